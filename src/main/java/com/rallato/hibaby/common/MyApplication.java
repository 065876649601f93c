/*
 * Sets up process-wide services at startup and tracks when the app moves between foreground and
 * background. onCreate stores the application context for the static getInstance. It then starts
 * analytics, registers or unregisters push by login state, and starts the IM SDK and its UI kit,
 * LitePal and the map SDK, in that order. IM setup runs only in the main process and also installs
 * brand-specific offline push and the lifecycle tracker. The tracker counts started activities and
 * moves the IM SDK to the foreground at the first and to the background at the last, ignoring
 * configuration changes.
 */
package com.rallato.hibaby.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.message.ConfigHelper;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.tac.TACApplication;
import com.tencent.tac.analytics.TACAnalyticsOptions;
import com.tencent.tac.analytics.TACAnalyticsStrategy;
import com.tencent.tac.messaging.TACMessagingService;
import com.tencent.tac.option.TACApplicationOptions;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.litepal.LitePal;

public class MyApplication extends Application {
    public static final String TAG = "MyApplication";
    /**
     * Set in onCreate; getInstance returns null before then, and the static push methods, the map
     * SDK and BaseActivity's font lookup all read it.
     */
    private static Context appContext;

    public static Context getInstance() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because registPush, unRegistPush and initMapSdk, all reached later in
        // onCreate, read this context.
        appContext = getApplicationContext();

        initTacSdk();

        // Login state picks the path: a logged-in user gets push registration and account binding,
        // a logged-out one gets every account unbound.
        if (UserManager.getInstance().isLogin()) {
            registPush();
        } else {
            unRegistPush();
        }

        initImSdk();

        LitePal.initialize(this);

        initMapSdk();
    }

    @Override
    public Resources getResources() {     //应用保存的字体缩放比例
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Same font-scale override as the one in BaseActivity, reading "font_scale" with default
        // 1.0 on every call.
        configuration.fontScale = (float) SPUtils.get(getApplicationContext(), "font_scale", 1.0f);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * Turns push debug off and registers the device. The account is bound to the current user id
     * only in onSuccess; onFail does nothing.
     */
    public static void registPush() {
        // 关闭信鸽的调试模式
        XGPushConfig.enableDebug(getInstance(), false);
        // 注册接口
        XGPushManager.registerPush(getInstance(), new XGIOperateCallback() {

            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ register push sucess. token:" + data + "flag" + flag);
                XGPushManager.bindAccount(getInstance(), UserManager.getInstance().getUserId());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    /**
     * Unbinds every account from this device, then stops the messaging service.
     */
    public static void unRegistPush() {
        // 删除账号
        XGPushManager.delAllAccount(getInstance());
        TACMessagingService.getInstance().stop(getInstance());
    }

    private void initTacSdk() {
        TACApplicationOptions options = TACApplicationOptions.newDefaultOptions(this);
        // SDK logging is turned off before the options are applied.
        options.setLoggingEnable(false);

        TACAnalyticsOptions analyticsOptions = (TACAnalyticsOptions) options.sub("analytics");
        analyticsOptions.strategy(TACAnalyticsStrategy.INSTANT); // 数据上报策略为即时上报

        TACApplication.configureWithOptions(this, options);  // 初始化
    }

    /**
     * 安装 MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so classes in secondary dex
        // files can load on older platform versions.
        MultiDex.install(this);
    }

    /**
     * 初始化sdk
     */
    private void initImSdk() {
        // Any other process of the app skips the whole IM setup, including offline push and the
        // foreground tracker.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            // 初始化IMSDK内核
            int sdkAppid = 1400174876;
            TIMSdkConfig config = new TIMSdkConfig(sdkAppid)
                    .setLogLevel(0);
            TIMManager.getInstance().init(getApplicationContext(), config);
            //初始化TUIKit配置
            ConfigHelper configHelper = new ConfigHelper();
            TUIKitConfigs configs = configHelper.getConfigs();
            // TUIKit receives the same config object that was passed to TIMManager.init.
            configs.setSdkConfig(config);
            TUIKit.init(this, sdkAppid, configs);
            registerImEventListener();
            registerPush();
            registerActivityLifecycleCallbacks(new AppForegroundTracker());
        }
    }

    private void registerImEventListener() {
        //设置IM监听器
        TUIKit.setIMEventListener(new IMEventListener() {

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                FLog.e("====", "onForceOffline");
                // Being forced offline is posted as event type 20 for screens to handle; the other
                // two callbacks only log.
                EventBusUtils.post(new MyEvent<>(20));
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                FLog.e("====", "onUserSigExpired");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                super.onDisconnected(code, desc);
                FLog.e("====", "onDisconnected:" + code + "--" + desc);
            }
        });
    }

    /**
     * 离线推送
     */
    public void registerPush() {
        // Only the two brands checked through IMFunc get offline push; a device of any other brand
        // registers nothing here.
        if (IMFunc.isBrandXiaoMi()) {
            // 小米离线推送
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (IMFunc.isBrandHuawei()) {
            // 华为离线推送
            HMSAgent.init(this);
            // The token result is only logged; a failed rtnCode is not acted on.
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int rtnCode) {
                    FLog.e("HMS token", "get token: end" + " code=" + rtnCode);
                }
            });
        }
    }

    /**
     * Counts started activities to tell foreground from background. changingConfiguration records
     * whether the last stop was part of a configuration change, so the restart that follows is not
     * treated as entering the foreground.
     */
    class AppForegroundTracker implements ActivityLifecycleCallbacks {
        private int startedActivityCount = 0;
        private boolean changingConfiguration;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: launching the app moves the count from 0 to 1 and calls doForeground, while
            // a second screen moving it from 1 to 2 does not. After a rotation stop (1 to 0,
            // changing), the restart back to 1 is skipped.
            startedActivityCount++;
            if (startedActivityCount == 1 && !changingConfiguration) {
                //说明当前进程处于前台状态
                FLog.i("MyApplication", "application enter foreground");
                // 应用进入前台，设置 sdk 在前台
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        FLog.e("MyApplication", "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        FLog.i("MyApplication", "doForeground success");
                    }
                });
            }
            // Cleared on every start, so only the start right after a configuration-change stop is
            // skipped.
            changingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // On reaching 0 outside a configuration change, the SDK is moved to the background
            // with the total unread count.
            if (startedActivityCount == 0 && !activity.isChangingConfigurations()) {
                //说明当前进程处于后台状态
                FLog.i("MyApplication", "application enter background");

                // 应用退到后台时调用 doBackground，让 sdk 处于后台状态
                // 汇总所有会话的未读消息数
                int unreadMsgCount = 0;
                // Sums the unread counts of every conversation; conversations with 2 and 3 unread
                // give 5, which is passed to doBackground as the C2C unread count.
                List<TIMConversation> conList = TIMManager.getInstance().getConversationList();
                for (TIMConversation con : conList) {
                    unreadMsgCount += con.getUnreadMessageNum();
                }

                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unreadMsgCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        FLog.e("MyApplication", "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        FLog.i("MyApplication", "doBackground success");
                    }
                });

            }
            // Recorded after the check, so the next onActivityStarted knows whether this stop was
            // a configuration change.
            changingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * 初始化地图sdk
     */
    private void initMapSdk() {
        // Uses the context stored at the start of onCreate.
        SDKInitializer.initialize(appContext);
    }


}
