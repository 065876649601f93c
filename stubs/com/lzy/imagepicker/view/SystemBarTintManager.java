// Stand-in for the ImagePicker library's status bar tinter (com.lzy.imagepicker.view.SystemBarTintManager).
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public class SystemBarTintManager {

    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** A colour resource tints the status bar; 0 clears it. */
    public void setStatusBarTintResource(int res) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(res == 0 ? Color.TRANSPARENT : activity.getResources().getColor(res));
        }
    }
}
