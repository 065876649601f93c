package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.rallato.hibaby.R;

/**
 * Short toasts; one toast is reused, so a new message replaces the one showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void show(Context context, int msgId) {
        show(context, context.getResources().getString(msgId));
    }

    /**
     * For a failed video edit or upload: the message with the SDK's error code.
     */
    public static void toastErrorCode(Context context, int errorCode) {
        show(context, context.getResources().getString(R.string.core_toast_error_code, errorCode));
    }
}
