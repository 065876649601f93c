/*
 * Asks for a password in a title-less dialog on a transparent window background. newInstance
 * stores the title and the note in the arguments, and onCreateView reads them back. It wires
 * Cancel, which only dismisses, and Confirm, which checks the field before it calls the listener
 * and closes the dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Title, a smaller note and a password field; confirm hands the typed password to the listener and
 * stays open while the field is empty.
 */
public class CustomConfirmPasswordDialog extends DialogFragment {

    /**
     * Optional; when it is null, a valid Confirm still closes the dialog but reports the password
     * to no one.
     */
    private OnConfirmClickListener confirmListener;

    public static CustomConfirmPasswordDialog newInstance(String title, String subTitle) {
        CustomConfirmPasswordDialog dialog = new CustomConfirmPasswordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // ARGB 0 is fully transparent, so only the inflated layout draws a background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must come before the layout is added to the dialog, because window features cannot
        // be requested once content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_custom_confirm_password, container);
        ((TextView) contentView.findViewById(R.id.tvPasswordDialogTitle)).setText(getArguments().getString("title"));
        ((TextView) contentView.findViewById(R.id.tvPasswordDialogSubTitle)).setText(getArguments().getString("subTitle"));
        final EditText passwordView = (EditText) contentView.findViewById(R.id.etPasswordDialogPassword);
        contentView.findViewById(R.id.tvPasswordDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tvPasswordDialogConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes leading and trailing whitespace, so "  ab " is reported as "ab" and
                // a field holding only spaces counts as empty.
                String password = passwordView.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    // The error marker shows the hint text on the field, and the return keeps the
                    // dialog open for another try.
                    passwordView.setError(getString(R.string.password_dialog_hint));
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onCallBack(password);
                }
                dismiss();
            }
        });
        return contentView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmClickListener {
        void onCallBack(String password);
    }
}
