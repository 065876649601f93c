/*
 * Shows a message with two buttons in a title-less dialog on a transparent window background.
 * Callers build it through newInstance, which stores the texts in the fragment's arguments, and
 * then set listeners. onCreateView reads those arguments back when the view is built and wires
 * both buttons. Each button runs its listener, if one is set, and then dismisses the dialog.
 */
package com.rallato.hibaby.common.widget.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Message with a cancel and a confirm button; either button closes the dialog after its listener
 * runs.
 */
public class CustomConfirmDialog extends DialogFragment {

    /**
     * Both listeners are optional; when one is null its button only closes the dialog. They are
     * held in fields, not in the arguments Bundle, so they are not among the values stored with
     * the fragment's arguments.
     */
    private OnConfirmClickListener confirmListener;
    private OnCancleClickListener cancleListener;

    /**
     * Passes null for both button texts, so the layout's default texts stay.
     */
    public static CustomConfirmDialog newInstance(String message) {
        return newInstance(message, null, null);
    }

    /**
     * Null button texts keep the default Cancel and Confirm.
     */
    public static CustomConfirmDialog newInstance(String message, String cancelText, String confirmText) {
        CustomConfirmDialog dialog = new CustomConfirmDialog();
        // The texts go into the arguments Bundle under the keys message, cancel and confirm, which
        // onCreateView reads back. Keeping them in the arguments rather than in fields lets the
        // framework restore them when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("cancel", cancelText);
        bundle.putString("confirm", confirmText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // ARGB 0 is fully transparent, so the window draws nothing of its own behind the inflated
        // layout. This runs in onStart because the dialog's window exists by then.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes before the
        // layout is inflated into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_custom_confirm, container);
        TextView messageView = (TextView) contentView.findViewById(R.id.tvConfirmDialogContent);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tvConfirmDialogCancel);
        TextView confirmView = (TextView) contentView.findViewById(R.id.tvConfirmDialogConfirm);
        messageView.setText(getArguments().getString("message"));
        // TextUtils.isEmpty is true for both null and "", so an empty string also keeps the
        // layout's text.
        if (!TextUtils.isEmpty(getArguments().getString("cancel"))) {
            cancelView.setText(getArguments().getString("cancel"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("confirm"))) {
            confirmView.setText(getArguments().getString("confirm"));
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still attached.
                if (cancleListener != null) {
                    cancleListener.onCallBack();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCallBack();
                }
                dismiss();
            }
        });
        return contentView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnCancleClickListener(OnCancleClickListener cancleListener) {
        this.cancleListener = cancleListener;
    }

    public interface OnConfirmClickListener {
        void onCallBack();
    }

    public interface OnCancleClickListener {
        void onCallBack();
    }

    /**
     * Runs once the dialog's views exist and it is on screen.
     */
    public interface OnShowCallBack {
        void onCallBack();
    }
}
