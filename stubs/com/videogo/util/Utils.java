// Stand-in for EZOpenSDK's Utils (camera SDK that can't be had): stream time text and the play view's size.
package com.videogo.util;

import android.content.res.Configuration;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    public static String OSD2Time(Calendar osdTime) {
        if (osdTime == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(osdTime.getTime());
    }

    public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int localWidth,
                                                           int localHeight, int refWidth, int refHeight) {
        int width = localWidth;
        int height = localHeight;
        if (orientation != Configuration.ORIENTATION_PORTRAIT && ratio > 0) {
            width = refWidth;
            height = (int) (refWidth * ratio);
            if (height > refHeight) {
                height = refHeight;
                width = (int) (refHeight / ratio);
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }
}
