/*
 * Logs each incoming FCM message, with the sender and any data or notification body. It also saves
 * each refreshed FCM token under "google_token" in shared preferences, and a new token overwrites
 * the old one. Messages are only logged here; nothing is shown or dispatched.
 */
package com.rallato.hibaby.receiver;

import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireBaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "FireBaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        FLog.d(TAG, "FCM received payload : " + GsonUtils.toJsonString(remoteMessage));
        FLog.d(TAG, "From: " + remoteMessage.getFrom());
        // Logs the data map only when it has entries.
        if (remoteMessage.getData().size() > 0) {
            FLog.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            FLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        SPUtils.put(MyApplication.getInstance(), "google_token", s);
        FLog.d(TAG, "FCM onNewToken : " + s);
    }
}
