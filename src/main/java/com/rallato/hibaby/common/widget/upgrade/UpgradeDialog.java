/*
 * Shows the upgrade prompt as a non-cancelable dialog whose text and "must upgrade" mode are
 * passed through fragment arguments. Confirming calls the registered listener and then dismisses
 * the dialog. A forced upgrade hides the close button, and the back key is swallowed in every
 * mode.
 */
package com.rallato.hibaby.common.widget.upgrade;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;

public class UpgradeDialog extends DialogFragment {

    private TextView messageView;
    private TextView confirmView;
    private ImageView closeView;
    private OnConfirmClickListener confirmListener;

    /**
     * Arguments go in a Bundle so the text and mode survive the fragment being recreated.
     * `setCancelable(false)` stops touches outside the dialog from closing it.
     */
    public static UpgradeDialog newInstance(String message, boolean isMust) {
        UpgradeDialog simpleDialog = new UpgradeDialog();
        simpleDialog.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("isMust", isMust);
        simpleDialog.setArguments(bundle);
        return simpleDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(R.layout.dialog_upgrade_version, container);
        messageView = (TextView) contentView.findViewById(R.id.tvContent);
        messageView.setText(getArguments().getString("message"));
        boolean isMust = getArguments().getBoolean("isMust", false);

        confirmView = (TextView) contentView.findViewById(R.id.tvConfirm);
         closeView = (ImageView) contentView.findViewById(R.id.ivClose);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog closes after it runs, whether one was set
                // or not.
                if (confirmListener != null) {
                    confirmListener.onCallBack();
                }
                dismiss();
            }
        });
        // When the upgrade is forced, the close button is hidden, so confirming is the only way
        // out.
        closeView.setVisibility(isMust ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps it from closing the dialog; other keys are passed
                // on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        return contentView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Returns null until `onCreateView` has run.
     */
    public View getConfirmView() { return confirmView; }

    public interface OnConfirmClickListener {
        public void onCallBack();
    }
}
