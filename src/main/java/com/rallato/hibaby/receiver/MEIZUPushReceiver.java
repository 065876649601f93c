/*
 * Receives Meizu push SDK callbacks. Only onRegisterStatus has an effect: it hands the Meizu push
 * id to ThirdPushTokenMgr and then asks that manager to report it to TIM. Every other callback is
 * empty, only logs, or defers to the superclass.
 */
package com.rallato.hibaby.receiver;

import android.content.Context;
import android.content.Intent;

import com.rallato.hibaby.common.utils.FLog;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MEIZUPushReceiver extends MzPushMessageReceiver {

    private static final String TAG = "MEIZUPushReceiver";
    // 回调结果
    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        FLog.i(TAG, "onRegisterStatus token = " + registerStatus.getPushId());
        // The token is stored before setPushTokenToTIM runs, so the report sends the new push id.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerStatus.getPushId());
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        super.onNotifyMessageArrived(context, s);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Expects the intent to carry extras, since toString is called on them directly.
        FLog.i(TAG, "flyme3 onMessage = " + intent.getExtras().toString());
    }

    @Override
    public void onMessage(Context context, String s) {
        FLog.i(TAG, "onMessage method1 msg = " + s);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // Defers to the base class, keeping the SDK's own notification builder setup.
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }
}
