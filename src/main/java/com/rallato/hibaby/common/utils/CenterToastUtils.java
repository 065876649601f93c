/*
 * Shows a long-duration toast centered on screen, through one static Toast that every call reuses.
 * The first call builds it from the application context, centers it and applies the toast
 * background when it has a view. Later calls only replace the text, so a newer message takes over
 * the visible toast instead of queuing behind it.
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.rallato.hibaby.R;

public class CenterToastUtils {
    /**
     * Null until the first show call. After that it keeps its gravity and background for the life
     * of the process.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (toast.getView() != null) toast.getView().setBackgroundResource(R.drawable.shape_bg_toast);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    public static void show(Context context, int msgId) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getResources().getString(msgId), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (toast.getView() != null) toast.getView().setBackgroundResource(R.drawable.shape_bg_toast);
        } else {
            toast.setText(context.getResources().getString(msgId));
        }

        toast.show();
    }
}
