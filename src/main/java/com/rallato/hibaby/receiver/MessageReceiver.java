/*
 * Handles Tencent TAC messaging callbacks; register, unregister, tag and deletion results are only
 * logged. For a notification, the custom content of its text is parsed as JSON into a PushObject,
 * whose numeric type picks the action. When a notification arrives, only type 6 is acted on, by
 * posting it on the event bus. When one is clicked, a logged-in user is sent to the screen chosen
 * by its type, and anyone else to the login screen.
 */
package com.rallato.hibaby.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PushObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.activities.ActivitiesDetailActivity;
import com.rallato.hibaby.ui.approval.ApprovalHomeActivity;
import com.rallato.hibaby.ui.attend.AttendDetailActivity;
import com.rallato.hibaby.ui.attend.LeaveListActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.homework.HomeworkListActivity;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.notice.ClassNoticeDetailActivity;
import com.rallato.hibaby.ui.remind.RemindDetailActivity;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

public class MessageReceiver extends TACMessagingReceiver {

    /**
     * Receive message for register Request
     *
     * @param errorCode   error code defined in TACMessagingErrorCode
     * @param moduleId    TACMessagingToken
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 TACMessagingToken moduleId) {
        // The token string is only logged here, not stored.
        Log.i("messaging",
                "MyReceiver::OnRegisterResult : code is " + errorCode
                        + ", token is " + moduleId.getTokenString());
    }

    /**
     * Receive message for unregister Request
     *
     * @param context     Context
     * @param errorCode   error code define in TACMessagingErrorCode
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.i("messaging", "MyReceiver::onUnregisterResult : code is " + errorCode);
    }

    /**
     * Receive text message method
     *
     * @param context     Context
     * @param message     TACMessagingText
     * @param pushChannel PushChannel
     */
    @Override
    public void onMessageArrived(Context context, TACMessagingText message, PushChannel pushChannel) {
        Log.i("messaging",
                "MyReceiver::OnTextMessage : message is " + message
                        + " pushChannel " + pushChannel);
    }

    /**
     * Receive notification method
     *
     * @param context      Context
     * @param notification TACNotification
     * @param pushChannel  PushChannel
     */
    @Override
    public void onNotificationArrived(Context context, TACNotification notification, PushChannel pushChannel) {
        Log.i("messaging",
                "MyReceiver::onNotificationArrived : notification is " + notification
                        + " pushChannel " + pushChannel);
        TACMessagingText appMessage = notification.getText();
        // A notification without a context or text is only logged.
        if (context != null && appMessage != null) {
            // The custom content is turned into a string; an empty result means there is no
            // payload to route.
            String custom = appMessage.getCustomContent().toString();
            if (custom == null || custom.length() == 0)
                return;
            PushObject push = GsonUtils.parseJsonToBean(custom, PushObject.class);
            switch (push.type) {
                // Type 6 copies the notification body into push.content before posting, so
                // subscribers to event code 8 get both the parsed fields and the shown text.
                case 6:
                    push.content = appMessage.getContent();
                    EventBusUtils.post(new MyEvent<>(8, push));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receive notification method
     *
     * @param context           Context
     * @param notification      TACNotification
     * @param notificationModel PushChannel
     */
    @Override
    public void onNotificationClicked(Context context, TACNotification notification, PushChannel notificationModel) {
        Log.i("messaging",
                "MyReceiver::onNotificationClicked : notification is " + notification
                        + " pushChannel " + notificationModel);

        TACMessagingText appMessage = notification.getText();
        if (context == null || appMessage == null)
            return;
        String custom = appMessage.getCustomContent().toString();
        if (custom == null || custom.length() == 0)
            return;

        PushObject push = GsonUtils.parseJsonToBean(custom, PushObject.class);

        Intent mIntent = new Intent();
        // Needed because the receiver's context is not an Activity, and Android requires a new
        // task to start an activity from such a context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Login is checked through UserManager, which may restore the user from preferences; when
        // logged out, the push target is dropped and the login screen opens.
        if (UserManager.getInstance().isLogin()) {
            switch (push.type) {
                // Types 1, 3 and 15 pass push.value as the "id" extra to their detail screens.
                case 1:
                    mIntent.putExtra("id", push.value);
                    mIntent.setClass(context, ClassNoticeDetailActivity.class);
                    break;
                case 3:
                    mIntent.putExtra("id", push.value);
                    mIntent.setClass(context, ActivitiesDetailActivity.class);
                    break;
                case 4:
                    // Type 4 opens the attendance detail with type 2 and passes no id.
                    mIntent.setClass(context, AttendDetailActivity.class);
                    mIntent.putExtra("type", 2);
                    break;
                case 5:
                    // Type 5 fills UrlConstant.NOTICE with push.value and takes its title from a
                    // string resource.
                    mIntent.putExtra("title", context.getResources().getString(R.string.notice_title_system));
                    mIntent.putExtra("url", String.format(UrlConstant.NOTICE, push.value));
                    mIntent.setClass(context, WebActivity.class);
                    break;
                case 6:
                    mIntent.setClass(context, HomeActivity.class);
                    break;
                case 7:
                    // Types 7 to 10 all open the approval home, mapped to "type" extras 1 to 4;
                    // for example, push type 9 gives extra 3.
                    mIntent.putExtra("type", 1);
                    mIntent.setClass(context, ApprovalHomeActivity.class);
                    break;
                case 8:
                    mIntent.putExtra("type", 2);
                    mIntent.setClass(context, ApprovalHomeActivity.class);
                    break;
                case 9:
                    mIntent.putExtra("type", 3);
                    mIntent.setClass(context, ApprovalHomeActivity.class);
                    break;
                case 10:
                    mIntent.putExtra("type", 4);
                    mIntent.setClass(context, ApprovalHomeActivity.class);
                    break;
                case 11: // 分享
                    // Type 11 builds the same URL as type 5 but takes its title from push.content
                    // and sets the share flag.
                    mIntent.putExtra("share", true);
                    mIntent.putExtra("title", push.content);
                    mIntent.putExtra("url", String.format(UrlConstant.NOTICE, push.value));
                    mIntent.setClass(context, WebActivity.class);
                    break;
                case 13:
                    // Type 13 opens the leave list with type 5.
                    mIntent.putExtra("type", 5);
                    mIntent.setClass(context, LeaveListActivity.class);
                    break;
                case 14:
                    mIntent.setClass(context, HomeworkListActivity.class);
                    break;
                case 15:
                    mIntent.putExtra("id", push.value);
                    mIntent.setClass(context, RemindDetailActivity.class);
                    break;
                default:
                    // Any unlisted type, such as 2 or 12, falls back to the home screen, so every
                    // path sets a target class.
                    mIntent.setClass(context, HomeActivity.class);
                    break;
            }
        } else {
            mIntent.setClass(context, LoginActivity.class);
        }
        // An activity is always started here once the payload parsed, either the routed screen or
        // login.
        context.startActivity(mIntent);
    }

    /**
     * Receive deleted notification method
     *
     * @param context      Context
     * @param notification TACNotification
     * @param pushChannel  PushChannel
     */
    @Override
    public void onNotificationDeleted(Context context, TACNotification notification, PushChannel pushChannel) {
        // Deletions are only logged and change no state.
        Log.i("messaging",
                "MyReceiver::onNotificationDeleted : notification is " + notification
                        + " pushChannel " + pushChannel);
    }

    /**
     * Receive bind tag result
     *
     * @param context   Context
     * @param errorCode error code define in TACMessagingErrorCode
     * @param s         tag
     */
    @Override
    public void onBindTagResult(Context context, int errorCode, String s) {
        // Tag bind results are only logged, with the error code and tag.
        Log.i("messaging", "MyReceiver::onBindTagResult : code is "
                + errorCode + " tag " + s);

    }

    /**
     * Receive unbind tag result
     *
     * @param context   Context
     * @param errorCode error code define in TACMessagingErrorCode
     * @param s         tag
     */
    @Override
    public void onUnbindTagResult(Context context, int errorCode, String s) {
        // Tag unbind results are likewise only logged.
        Log.i("messaging", "MyReceiver::onUnbindTagResult : code is "
                + errorCode + " tag " + s);
    }
}
