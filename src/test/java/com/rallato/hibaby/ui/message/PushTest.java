/*
 * Calls the app's push receivers directly with built notifications, then checks the screens
 * started on the application, the dialog shown on a logout push and the push token handed to the
 * IM SDK. push builds a notification whose custom content is JSON with a numeric type and a string
 * value. tap delivers it as a click and returns the started intent, which needs
 * FLAG_ACTIVITY_NEW_TASK because it is started from the application context. The logout tests
 * first clear the app's list of open screens and unregister them from the event bus, so only
 * screens opened in the test can react.
 */
package com.rallato.hibaby.ui.message;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.BuildConfig;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.receiver.MEIZUPushReceiver;
import com.rallato.hibaby.receiver.MessageReceiver;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.notice.ClassNoticeDetailActivity;
import com.rallato.hibaby.ui.remind.RemindDetailActivity;
import com.rallato.hibaby.ui.approval.ApprovalHomeActivity;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push tap opens the screen of its type; the Meizu push id is handed on. */
public class PushTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private static TACNotification push(int type, String value, String content) {
        // For example, push(1, "71", "x") gives the custom content {"type":1,"value":"71"}, titled
        // HiBaby.
        return new TACNotification(new TACMessagingText("HiBaby", content,
                "{\"type\":" + type + ",\"value\":\"" + value + "\"}"));
    }

    /** The screen that tapping a push of this type opens. */
    private Intent tap(int type, String value) {
        // The receiver starts its screen on the application, so the intent is taken from the
        // application's shadow.
        new MessageReceiver().onNotificationClicked(app, push(type, value, "x"), PushChannel.XG);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void aTapOpensTheScreenOfItsTypeAndLoginWhenLoggedOut() throws Exception {
        // While logged out, even a notice push opens login.
        assertEquals(LoginActivity.class.getName(), tap(1, "71").getComponent().getClassName());
        loginAs("+86-13800000001", "abc123");
        Intent notice = tap(1, "71");
        assertEquals(ClassNoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        // The push's value is passed on as the id extra.
        assertEquals("71", notice.getStringExtra("id"));
        Intent approval = tap(9, "");
        assertEquals(ApprovalHomeActivity.class.getName(), approval.getComponent().getClassName());
        // Type 9 opens the approval home with 3 in its type extra.
        assertEquals(3, approval.getIntExtra("type", 0));
        assertEquals(RemindDetailActivity.class.getName(), tap(15, "5").getComponent().getClassName());
        // Type 6 and an unknown type such as 99 both fall back to home.
        assertEquals(HomeActivity.class.getName(), tap(6, "").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tap(99, "").getComponent().getClassName());
    }

    @Test
    public void aLogoutPushShowsItsMessageAndLeadsToLogin() throws Exception {
        loginAs("+86-13800000001", "abc123");
        // As in a fresh start: no screens of earlier tests left open to take the event first.
        for (Activity old : ExitApp.getInstance().getActivityList()) EventBusUtils.unregister(old);
        // The list is cleared too, so the earlier screens are no longer held.
        ExitApp.getInstance().getActivityList().clear();
        SearchContactsActivity screen = open(SearchContactsActivity.class);
        // Type 6 on arrival, rather than on a tap, logs the user out and has the open screen show
        // the push's text in a dialog.
        new MessageReceiver().onNotificationArrived(app, push(6, "", "Signed in on another phone"), PushChannel.XG);
        idle();
        assertFalse(UserManager.getInstance().isLogin());
        Dialog dialog = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("dialogFragment")).getDialog();
        TextView message = dialog.findViewById(R.id.tvAlertDialogContent);
        assertEquals("Signed in on another phone", message.getText().toString());
        // Confirming the dialog sends that screen on to login.
        click(dialog.findViewById(R.id.tvAlertDialogConfirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLogoutPushIsShownByTheScreenInFrontNotByAStoppedOneBelowIt() throws Exception {
        loginAs("+86-13800000001", "abc123");
        for (Activity old : ExitApp.getInstance().getActivityList()) EventBusUtils.unregister(old);
        ExitApp.getInstance().getActivityList().clear();
        // Below is set up first, then front opens, and below is paused, stopped and has its state
        // saved as when it is covered.
        ActivityController<SearchContactsActivity> below = Robolectric.buildActivity(SearchContactsActivity.class).setup();
        SearchContactsActivity front = open(SearchContactsActivity.class);
        below.pause().stop().saveInstanceState(new Bundle());
        new MessageReceiver().onNotificationArrived(app, push(6, "", "Signed in on another phone"), PushChannel.XG);
        idle();
        assertFalse(UserManager.getInstance().isLogin());
        // The dialog must be on the screen in front.
        assertNotNull(front.getFragmentManager().findFragmentByTag("dialogFragment"));
    }

    @Test
    public void theMeizuPushIdIsHandedOnOnceIMIsLoggedIn() throws Exception {
        // The brand is set before the login and before home opens.
        ShadowBuild.setBrand("Meizu");
        loginAs("+86-13800000001", "abc123");
        open(HomeActivity.class);
        // The register callback is delivered only after the IM login has completed.
        waitFor("the IM login", () -> BaseManager.getInstance().isLogined());
        new MEIZUPushReceiver().onRegisterStatus(app, new RegisterStatus("mz-4711"));
        // Reads the token the SDK stored: its business id must be the build's Meizu id, and its
        // token must be the registered push id.
        TIMOfflinePushToken token = ReflectionHelpers.getField(TIMManager.getInstance(), "offlinePushToken");
        assertEquals(BuildConfig.MZ_PUSH_BUZID, (long) ReflectionHelpers.getField(token, "bussid"));
        assertEquals("mz-4711", ReflectionHelpers.getField(token, "token"));
    }
}
