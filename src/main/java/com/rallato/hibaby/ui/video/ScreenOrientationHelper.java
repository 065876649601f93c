package com.rallato.hibaby.ui.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Switches a player screen between portrait and full-screen landscape, by button or by the sensor.
 */
public class ScreenOrientationHelper {
    private Activity activity;

    /**
     * fullscreenButton turns to landscape, exitButton back to portrait; either may be null.
     */
    public ScreenOrientationHelper(Activity activity, View fullscreenButton, View exitButton) {
        this.activity = activity;
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    landscape();
                }
            });
        }
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    portrait();
                }
            });
        }
    }

    public void portrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void enableSensorOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Keeps the orientation the screen has now.
     */
    public void disableSensorOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
