package com.rallato.hibaby.receiver;

import android.os.Build;
import android.text.TextUtils;

import com.rallato.hibaby.BuildConfig;
import com.rallato.hibaby.common.utils.FLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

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
        TIMOfflinePushToken token = new TIMOfflinePushToken(businessId(), thirdPushToken);
        TIMManager.getInstance().setOfflinePushToken(token, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                FLog.e(TAG, "setOfflinePushToken failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                FLog.i(TAG, "setOfflinePushToken succ");
            }
        });
    }

    /**
     * The business id of the push vendor whose service runs on this device: Xiaomi, Huawei or
     * Meizu; Firebase on any other.
     */
    private static long businessId() {
        if (IMFunc.isBrandXiaoMi()) {
            return BuildConfig.XM_PUSH_BUZID;
        } else if (IMFunc.isBrandHuawei()) {
            return BuildConfig.HW_PUSH_BUZID;
        } else if ("meizu".equalsIgnoreCase(Build.BRAND)) {
            return BuildConfig.MZ_PUSH_BUZID;
        }
        return BuildConfig.GOOGLE_FCM_PUSH_BUZID;
    }
}
