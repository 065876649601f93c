/*
 * Exercises the Settings screen and the screens it opens, signed in as the principal whose teacher
 * record is teacherId 11. It covers logout, the update check and download, cache clearing,
 * language, font size, push switches, password and login phone changes, and help with feedback.
 * Every test except the download test opens Settings through settings(), which goes through Home's
 * Me tab. Results are checked in the UI and in the test server's tables. Every click goes through
 * the overridden click, which first advances the main looper by 1.1 seconds.
 */
package com.rallato.hibaby.ui.setting;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.me.Fresh;
import com.rallato.hibaby.ui.me.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings reached from the Me tab. */
public class SettingTest extends AppTestCase {
    /**
     * The principal's login phone, in the "+area-number" form that loginAs takes and that
     * server.smsCodes uses as keys.
     */
    private static final String PRINCIPAL = "+86-13800000001";

    /**
     * Runs before every test, so each test starts signed in; Fresh.singletons() is called after
     * the login.
     */
    @Before
    public void logIn() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        Fresh.singletons();
    }

    /**
     * Advances the main looper by 1.1 s and runs whatever falls due before each click. Consecutive
     * clicks are therefore at least that far apart in looper time, and posted work due within that
     * span has already run.
     */
    @Override
    protected void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        super.click(view);
    }

    /** Settings, opened from Home's Me tab. */
    private SettingActivity settings() {
        // Home is opened and moved to page 3. The loop below finds MyFragment among the attached
        // fragments and clicks its tvSetting; if none is attached, no click happens.
        HomeActivity home = open(HomeActivity.class);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) click(f.getView().findViewById(R.id.tvSetting));
        }
        return next(home, SettingActivity.class);
    }

    /**
     * The server record of the signed-in teacher, looked up on each call so that asserts see later
     * changes.
     */
    private JsonObject teacher() {
        return server.find("teachers", "teacherId", "11");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * idle() runs first so the dialog fragment shown by the previous click has been committed and
     * can be found by its tag; then the dialog's confirm button is clicked.
     */
    private void confirmDialog(Activity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        click(dialog.getDialog().findViewById(R.id.tvConfirmDialogConfirm));
    }

    /** The list row that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Searches depth-first. Returns the direct child of list that holds a TextView whose text
        // equals text exactly, or that TextView itself when it is a direct child. Returns null
        // when nothing matches, and at once for an empty list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ViewGroup && row((ViewGroup) child, text) != null) return child;
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
        }
        return null;
    }

    /**
     * Each call makes a new small temporary file ending in .png. The file is closed by
     * try-with-resources before it is returned and is not deleted afterwards.
     */
    private static File image() throws Exception {
        File png = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5});
        }
        return png;
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToLogin() {
        SettingActivity settings = settings();
        // Kept before logout so the test can check afterwards that the server has dropped this
        // token.
        String token = UserManager.getInstance().getUserToken();
        android.content.SharedPreferences push = settings.getSharedPreferences("xg_push", 0);
        // Logging in bound the push account to teacher id 11; logout must clear it.
        assertEquals("11", push.getString("account", null));
        click(settings, R.id.tvLogout);
        confirmDialog(settings, "LogoutDialog");
        // The login screen starts only after the server answers, so the test polls before taking
        // it.
        waitFor("login", () -> shadowOf(settings).peekNextStartedActivity() != null);
        next(settings, LoginActivity.class);
        assertFalse(server.tokens.containsKey(token));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull("push account unbound", push.getString("account", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheckTellsTheLatestVersionOrOffersTheNewOne() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutVersion);
        assertEquals(settings.getString(R.string.setting_version_tips), lastToast());
        assertEquals(View.GONE, settings.findViewById(R.id.ivVersion).getVisibility());

        // Raising the server's versionCode to 27 makes a newer release available. Settings is
        // reopened so the new screen checks the version again and shows ivVersion.
        server.db.getAsJsonObject("version").addProperty("versionCode", 27);
        server.db.getAsJsonObject("version").addProperty("content", "Faster class lists");
        settings.finish();
        SettingActivity again = settings();
        waitFor("new version mark", () -> again.findViewById(R.id.ivVersion).getVisibility() == View.VISIBLE);
        click(again, R.id.layoutVersion);
        assertNotNull(again.getFragmentManager().findFragmentByTag("UpgradeDialog"));
    }

    @Test
    public void anUpdateThatFinishesWhileTheAppIsAwayOpensTheInstallerAndLeavesNoProgressBehind() {
        // The latch holds the APK response open until the test releases it, so the download is
        // still running when Home is stopped. An interrupt while waiting is rethrown unchecked.
        CountDownLatch hold = new CountDownLatch(1);
        server.on("GET", "/app.apk", c -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return "the new app";
        });
        server.db.getAsJsonObject("version").addProperty("versionCode", 27);
        server.db.getAsJsonObject("version").addProperty("url", server.url() + "/app.apk");
        // A mounted card whose Download folder lies under the storage root, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // setup() takes Home through create, start and resume; the upgrade offer then appears
        // without any click.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the offer", () -> home.get().getFragmentManager().findFragmentByTag("UpgradeDialog") != null);
        DialogFragment offer = (DialogFragment) home.get().getFragmentManager().findFragmentByTag("UpgradeDialog");
        click(offer.getDialog().findViewById(R.id.tvConfirm));
        // The user switches to another app while the download runs.
        home.pause().stop().saveInstanceState(new Bundle());
        // Released only after Home is stopped and its state saved, so the download finishes while
        // the app is away.
        hold.countDown();
        // The installer is recognised by an ACTION_VIEW intent started from Home.
        waitFor("the installer", () -> {
            Intent started = shadowOf(home.get()).peekNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });
        // Back in the app, the finished download's progress no longer covers Home.
        home.restart().resume();
        idle();
        // After the restart, no dialog fragment is left under the progress tag.
        assertNull(home.get().getFragmentManager().findFragmentByTag("UpgradeProgressDialog"));
    }

    @Test
    public void imageCacheIsCleared() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutClearCache);
        confirmDialog(settings, "ClearDialog");
        // "0.0B" is the size the screen shows for an emptied cache.
        assertEquals("0.0B", text(settings, R.id.tvCache));
        assertEquals(settings.getString(R.string.setting_clear_success), lastToast());
    }

    @Test
    public void languageIsSwitchedAndKept() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutUpdateLanguage);
        LanguageActivity languages = next(settings, LanguageActivity.class);
        // The language row is found by its exact label, so this check depends on that label as the
        // list shows it.
        click(row(languages.findViewById(R.id.recyclerView), "Tiếng Việt"));
        assertTrue(languages.isFinishing());
        // The choice is stored under "language" as "vi" and applied to the screen's resources at
        // once.
        assertEquals("vi", SPUtils.get(languages, "language", ""));
        assertEquals("vi", languages.getResources().getConfiguration().locale.getLanguage());
        idle();
        // The idle() above lets Settings refresh its label after the language screen finishes.
        assertEquals("Tiếng Việt", ((TextView) settings.findViewById(R.id.tvLanguage)).getText().toString());
        click(settings, R.id.layoutUpdateLanguage);
        LanguageActivity again = next(settings, LanguageActivity.class);
        assertEquals("vi", again.getResources().getConfiguration().locale.getLanguage());
        // Reopening the language screen shows the stored language still applied and its row
        // checked.
        assertEquals(View.VISIBLE, row(again.findViewById(R.id.recyclerView), "Tiếng Việt").findViewById(R.id.ivChecked).getVisibility());
    }

    @Test
    public void fontSizeIsKeptAndAppliedAfterSliding() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutFont);
        SettingFontActivity font = next(settings, SettingFontActivity.class);
        View slider = font.findViewById(R.id.fontResizeView);
        float before = ((TextView) font.findViewById(R.id.tvFontTitle)).getTextSize();
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at the slider's right edge, halfway down, is sent straight to the view with
        // no down event; the title's text size must then grow.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        assertTrue(((TextView) font.findViewById(R.id.tvFontTitle)).getTextSize() > before);
        font.onBackPressed();
        idle();
        // Going back stores a font_scale above 1.0 and applies it to the application's
        // configuration, and Settings is expected to be destroyed for its restart in that size.
        float scale = (float) SPUtils.get(font, "font_scale", 1.0f);
        assertTrue(String.valueOf(scale), scale > 1.0f);
        assertEquals(scale, MyApplication.getInstance().getResources().getConfiguration().fontScale, 0.001f);
        assertTrue("settings restarted in the new size", settings.isDestroyed());
    }

    @Test
    public void pushPreferencesAreToggled() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutNotice);
        SettingPushActivity push = next(settings, SettingPushActivity.class);
        // Both switches start on; the wait covers the status loading from the server.
        waitFor("status", () -> push.findViewById(R.id.ivAttendance).isSelected());
        assertTrue(push.findViewById(R.id.ivNotice).isSelected());
        click(push, R.id.ivAttendance);
        waitFor("attendance push off", () -> !push.findViewById(R.id.ivAttendance).isSelected());
        // Turning ivAttendance off clears tipsSign on the teacher record while tipsInfo and
        // ivNotice stay on, which ties each switch to one field.
        assertFalse(teacher().get("tipsSign").getAsBoolean());
        assertTrue(teacher().get("tipsInfo").getAsBoolean());
        assertTrue(push.findViewById(R.id.ivNotice).isSelected());
    }

    @Test
    public void passwordChangeChecksTheOldOne() {
        SettingActivity settings = settings();
        click(settings, R.id.layoutUpdatePassword);
        UpdatePasswordActivity screen = next(settings, UpdatePasswordActivity.class);
        type(screen, R.id.etOldPassword, "abc999");
        type(screen, R.id.etPassword, "newpass12");
        // "newpass1" differs from "newpass12" by one character, so tvNext stays disabled until the
        // confirmation matches.
        type(screen, R.id.etConfirmPassword, "newpass1");
        assertFalse(screen.findViewById(R.id.tvNext).isEnabled());
        type(screen, R.id.etConfirmPassword, "newpass12");
        assertTrue(screen.findViewById(R.id.tvNext).isEnabled());
        click(screen, R.id.tvNext);
        waitFor("refusal", () -> "The old password is wrong".equals(lastToast()));
        // The refused change leaves the stored password as it was at login.
        assertEquals("abc123", teacher().get("password").getAsString());

        type(screen, R.id.etOldPassword, "abc123");
        click(screen, R.id.tvNext);
        // A fragment tagged "dialog" marks success, after which the server holds the new password.
        waitFor("done", () -> screen.getFragmentManager().findFragmentByTag("dialog") != null);
        assertEquals("newpass12", teacher().get("password").getAsString());
    }

    @Test
    public void loginPhoneIsChangedAfterThePasswordAndAnSmsCode() {
        SettingActivity settings = settings();
        // Nothing on the screen shows the teacher's info; the phone screen is handed what has come.
        waitFor("teacher info", () -> org.robolectric.util.ReflectionHelpers.<com.rallato.hibaby.bean.TeacherObject>getField(settings, "teacher").telephone != null);
        click(settings, R.id.layoutUpdatePhone);
        PasswordVerifyActivity verify = next(settings, PasswordVerifyActivity.class);
        // contains is used, so the bound phone passes with or without its area-code prefix.
        assertTrue(text(verify, R.id.tvBindedPhone).contains("13800000001"));
        type(verify, R.id.etPassword, "abc124");
        click(verify, R.id.tvNext);
        // A wrong password shows the refusal and starts no next screen.
        waitFor("refusal", () -> "Wrong password".equals(lastToast()));
        assertNull(shadowOf(verify).peekNextStartedActivity());
        type(verify, R.id.etPassword, "abc123");
        click(verify, R.id.tvNext);
        waitFor("next step", () -> shadowOf(verify).peekNextStartedActivity() != null);
        UpdatePhone2Activity phone = next(verify, UpdatePhone2Activity.class);
        // The area code and the number are typed separately. The test expects the server to key
        // the SMS code as "+86-13700000009", joined from 86 and 13700000009.
        type(phone, R.id.etAreaCode, "86");
        type(phone, R.id.etPhone, "13800000002");
        click(phone, R.id.tvVerification);
        // A number already registered to another account is refused before any code is sent.
        waitFor("refusal", () -> "This phone number is already registered".equals(lastToast()));
        type(phone, R.id.etPhone, "13700000009");
        click(phone, R.id.tvVerification);
        String newPhone = "+86-13700000009";
        waitFor("SMS code", () -> server.smsCodes.containsKey(newPhone));
        type(phone, R.id.etVerification, server.smsCodes.get(newPhone));
        click(phone, R.id.tvNext);
        // The change is confirmed when the teacher record's telephone becomes the new
        // "+area-number" string.
        waitFor("changed", () -> newPhone.equals(teacher().get("telephone").getAsString()));
    }

    @Test
    public void faqIsListedAndFeedbackIsSentWithImages() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.layoutHelp);
        HelpActivity help = next(settings, HelpActivity.class);
        ViewGroup list = help.findViewById(R.id.recyclerView);
        waitFor("FAQ", () -> row(list, "How do I bind my time card?") != null);
        assertNotNull(row(list, "How do I change my login phone?"));

        click(help, R.id.tvFeedback);
        FeedbackActivity feedback = next(help, FeedbackActivity.class);
        type(feedback, R.id.etFeedbackTitle, "Album upload");
        // A title alone leaves Submit disabled; the content typed next enables it.
        assertFalse(feedback.findViewById(R.id.tvSubmit).isEnabled());
        type(feedback, R.id.etContent, "Photos of the spring trip upload slowly.");
        ViewGroup grid = feedback.findViewById(R.id.rvImages);
        // The grid's last cell starts an activity for a result. Its intent is then answered with
        // request code 1004 and two new image files.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, 1004, pickedImages(image(), image()));
        // Counted before submitting, so the check below sees exactly the two uploaded files.
        int filesBefore = server.files.size();
        click(feedback, R.id.tvSubmit);
        waitFor("sent", feedback::isFinishing);
        JsonObject advice = server.table("advices").get(0).getAsJsonObject();
        assertEquals("Album upload", advice.get("title").getAsString());
        assertEquals("Photos of the spring trip upload slowly.", advice.get("adviceContent").getAsString());
        // imgurl holds the uploaded images joined by commas, two entries here.
        assertEquals(2, advice.get("imgurl").getAsString().split(",").length);
        assertEquals(filesBefore + 2, server.files.size());
    }
}
