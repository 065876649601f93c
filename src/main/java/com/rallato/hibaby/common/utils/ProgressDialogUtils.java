/*
 * Keeps at most one modal progress dialog in a static field shared by all callers. show() first
 * closes any dialog already up and then builds a new one from the progress layout. Only dismiss()
 * removes the dialog, because the back key and outside taps are turned off.
 */
package com.rallato.hibaby.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * One modal progress dialog with a message; a new show replaces the one showing.
 */
public class ProgressDialogUtils {
    /**
     * The single shared dialog; it is null whenever nothing is showing or the last dismiss has
     * run.
     */
    private static Dialog dialog;

    public static void show(Context context, String message) {
        // The old dialog closes first, so a caller whose activity is finishing still clears it
        // even though no new one opens.
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_core_progress, null);
        ((TextView) view.findViewById(R.id.tvCoreProgressMessage)).setText(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both cancel paths off, the dialog stays up until dismiss() is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void show(Context context, int messageId) {
        show(context, context.getResources().getString(messageId));
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window's activity is already gone.
                FLog.e("ProgressDialogUtils", e.getMessage());
            }
            // The field is cleared even when dismissing throws, so the next call does not try that
            // window again.
            dialog = null;
        }
    }
}
