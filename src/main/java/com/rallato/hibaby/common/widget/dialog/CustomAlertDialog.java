/*
 * Builds a no-title message dialog whose text travels in its arguments. The confirm button first
 * calls the optional listener and then dismisses the dialog. The show callback runs from onStart,
 * after onCreateView has stored the confirm view, so it can safely use getConfirmView.
 */
package com.rallato.hibaby.common.widget.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Message with a single confirm button; it closes only through that button.
 */
public class CustomAlertDialog extends DialogFragment {

    private TextView confirmView;
    private OnConfirmClickListener confirmListener;
    private CustomConfirmDialog.OnShowCallBack showCallBack;

    public static CustomAlertDialog newInstance(String message) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        // Not cancelable, so neither Back nor a tap outside the dialog closes it.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        // The message goes into the arguments rather than a field, so it is still there when the
        // framework re-creates the fragment.
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own background shape show without the
        // default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // onStart runs on every start, so the callback may fire more than once.
        if (showCallBack != null) {
            showCallBack.onCallBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before any content is attached to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_custom_alert, container);
        TextView messageView = (TextView) contentView.findViewById(R.id.tvAlertDialogContent);
        messageView.setText(getArguments().getString("message"));
        confirmView = (TextView) contentView.findViewById(R.id.tvAlertDialogConfirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCallBack();
                }
                // The listener runs before the dialog is dismissed.
                dismiss();
            }
        });
        return contentView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Set after show(); it runs when the dialog starts, once getConfirmView has a view.
     */
    public void setOnShowCallBack(CustomConfirmDialog.OnShowCallBack showCallBack) {
        this.showCallBack = showCallBack;
    }

    /**
     * This is null until onCreateView has run.
     */
    public View getConfirmView() {
        return confirmView;
    }

    public interface OnConfirmClickListener {
        void onCallBack();
    }
}
