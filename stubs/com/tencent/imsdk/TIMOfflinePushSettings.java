// Stand-in for the Tencent IM SDK (imsdk) TIMOfflinePushSettings: offline push switch and sounds.
package com.tencent.imsdk;

import android.net.Uri;

public class TIMOfflinePushSettings {

    private boolean enabled;
    private Uri c2cSound;
    private Uri groupSound;
    private Uri videoSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri uri) {
        this.c2cSound = uri;
    }

    public void setGroupMsgRemindSound(Uri uri) {
        this.groupSound = uri;
    }

    public void setVideoSound(Uri uri) {
        this.videoSound = uri;
    }
}
