// Stand-in for PLDroidShortVideo's PLVideoEncodeSetting (vendor SDK that can't be had): video encoding settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    public PLVideoEncodeSetting(Context context) {
    }
}
