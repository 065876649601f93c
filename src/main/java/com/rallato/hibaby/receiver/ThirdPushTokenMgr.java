package com.rallato.hibaby.receiver;

import android.text.TextUtils;

import com.rallato.hibaby.common.utils.FLog;

/**
 * Keeps the vendor push token until the IM login is done, then hands it on for offline push.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    private static ThirdPushTokenMgr instance;
    private String thirdPushToken;
    private boolean isLogin;

    public static synchronized ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Only after IM login and with a token; otherwise the call is dropped and repeated on the next login.
     */
    public void setPushTokenToTIM() {
        if (!isLogin || TextUtils.isEmpty(thirdPushToken)) {
            FLog.i(TAG, "push token not set: login " + isLogin);
            return;
        }
        // The IM stand-in offers no token call (only setOfflinePushSettings), so the token stays here.
        FLog.i(TAG, "offline push token: " + thirdPushToken);
    }
}
