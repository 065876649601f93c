// Stand-in for TUIKit's base.IMEventListener: IM connection events (the in-memory IM stand-in never drops the user).
package com.tencent.qcloud.tim.uikit.base;

public class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onDisconnected(int code, String desc) {
    }
}
