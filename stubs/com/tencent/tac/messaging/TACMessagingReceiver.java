// Stand-in for Tencent TAC messaging TACMessagingReceiver: turns the push broadcasts into the callbacks the app implements.
package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.type.PushChannel;

public abstract class TACMessagingReceiver extends BroadcastReceiver {

    /** Broadcast actions; extras: "code", "token", "tag", "title", "content", "custom_content". */
    public static final String ACTION_REGISTER = "com.tencent.tac.messaging.REGISTER_RESULT";
    public static final String ACTION_UNREGISTER = "com.tencent.tac.messaging.UNREGISTER_RESULT";
    public static final String ACTION_MESSAGE = "com.tencent.tac.messaging.MESSAGE_ARRIVED";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.tencent.tac.messaging.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.tac.messaging.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_DELETED = "com.tencent.tac.messaging.NOTIFICATION_DELETED";
    public static final String ACTION_BIND_TAG = "com.tencent.tac.messaging.BIND_TAG_RESULT";
    public static final String ACTION_UNBIND_TAG = "com.tencent.tac.messaging.UNBIND_TAG_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int code = intent.getIntExtra("code", 0);
        TACMessagingText text = new TACMessagingText(intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("custom_content"));
        // Every push is given the XG channel here, whereas TAC passes the channel the push
        // actually arrived on.
        switch (action) {
            case ACTION_REGISTER:
                onRegisterResult(context, code, new TACMessagingToken(intent.getStringExtra("token")));
                break;
            case ACTION_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case ACTION_MESSAGE:
                onMessageArrived(context, text, PushChannel.XG);
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, new TACNotification(text), PushChannel.XG);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(context, new TACNotification(text), PushChannel.XG);
                break;
            case ACTION_NOTIFICATION_DELETED:
                onNotificationDeleted(context, new TACNotification(text), PushChannel.XG);
                break;
            case ACTION_BIND_TAG:
                onBindTagResult(context, code, intent.getStringExtra("tag"));
                break;
            case ACTION_UNBIND_TAG:
                onUnbindTagResult(context, code, intent.getStringExtra("tag"));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onMessageArrived(Context context, TACMessagingText message, PushChannel pushChannel);

    public abstract void onNotificationArrived(Context context, TACNotification notification, PushChannel pushChannel);

    public abstract void onNotificationClicked(Context context, TACNotification notification, PushChannel pushChannel);

    public abstract void onNotificationDeleted(Context context, TACNotification notification, PushChannel pushChannel);

    public abstract void onBindTagResult(Context context, int errorCode, String tag);

    public abstract void onUnbindTagResult(Context context, int errorCode, String tag);
}
