// Stand-in for TUIKit (the Tencent chat/conversation UI module): set-up, login through the IM stand-in, event listener.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static Context appContext;
    private static TUIKitConfigs configs;
    private static IMEventListener eventListener;

    /**
     * sdkAppId is ignored and no IM SDK is started here, unlike TUIKit's init, which sets up the
     * IM SDK with that app id.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        TUIKit.configs = configs;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The listener is only stored in this stub and is never called, whereas TUIKit calls it on a
     * forced offline, an expired user sig or a disconnect.
     */
    public static void setIMEventListener(IMEventListener listener) {
        eventListener = listener;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }
}
