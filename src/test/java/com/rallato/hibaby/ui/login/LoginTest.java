/*
 * Drives the login flows end to end against the test case's server: each test walks the real
 * screens by clicking and typing, waits on the server's state or on the next started screen, then
 * checks what the user manager and the server's tables hold. phoneScreen is the shared start for
 * the phone-based flows. It goes from the launch screen through the country pick to submitting a
 * phone number, and the caller then waits to see whether the server's answer leads to the password
 * screen or the SMS screen. The two phones take different branches.
 */
package com.rallato.hibaby.ui.login;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in by password or SMS code, set and reset the password, activate the account. */
public class LoginTest extends AppTestCase {
    /**
     * Phone with country code and a dash. It logs in with password abc123 as the teacher named
     * Lily, so it reaches the password screen.
     */
    private static final String PRINCIPAL = "+86-13800000001";
    /**
     * A teacher the server finds by phone who reaches the SMS screen instead of the password one;
     * completedProfile gives this row a password before logging in.
     */
    private static final String NEW_TEACHER = "+86-13800000002";

    /** From the launcher through the area and phone screens; returns the next screen's owner. */
    private LoginActivity phoneScreen(String phone) {
        SplashActivity splash = open(SplashActivity.class);
        // With no one logged in, the launcher hands over to the login screen, which then starts
        // the area step; each started screen is followed in turn.
        LoginActivity redirect = next(splash, LoginActivity.class);
        LoginAreaActivity area = next(redirect, LoginAreaActivity.class);
        click(area, R.id.layoutArea);
        SelectAreaActivity countries = nextForResult(area, SelectAreaActivity.class);
        // chinaRow gives an index into the code list, and the extra 1 skips the header row that
        // sits above it in the view.
        clickRow(countries.findViewById(R.id.recyclerView), 1 + chinaRow());
        // The list was started for result, so the pick is returned to the area screen as an
        // activity result.
        backWithResult(area, countries);
        click(area, R.id.tvNext);
        LoginActivity login = next(area, LoginActivity.class);
        // Only the local part is typed. For "+86-13800000001", indexOf('-') is 3, so substring(4)
        // gives "13800000001"; the country code came from the list pick.
        type(login, R.id.etPhone, phone.substring(phone.indexOf('-') + 1));
        click(login, R.id.tvNext);
        // Returns before any reply, so callers wait for the next started screen, which only
        // appears once the server has answered the phone check.
        return login;
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity login = phoneScreen(PRINCIPAL);
        // peek leaves the started intent queued, so next() can still take it.
        waitFor("password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        PasswordActivity password = next(login, PasswordActivity.class);
        type(password, R.id.etPassword, "abc123");
        click(password, R.id.tvNext);
        waitFor("home", () -> shadowOf(password).peekNextStartedActivity() != null);
        next(password, HomeActivity.class);
        // The login stores the server's teacher in the user manager, and the token kept locally
        // must be one the server issued.
        assertEquals("Lily", UserManager.getInstance().getUser().teacherName);
        assertTrue(server.tokens.containsKey(UserManager.getInstance().getUserToken()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = phoneScreen(PRINCIPAL);
        waitFor("password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        PasswordActivity password = next(login, PasswordActivity.class);
        type(password, R.id.etPassword, "!");
        // A one-character input such as "!" keeps the next button disabled, so no request can be
        // made with it.
        assertFalse(password.findViewById(R.id.tvNext).isEnabled());
        type(password, R.id.etPassword, "wrong1");
        click(password, R.id.tvNext);
        // The toast is the server's own message, shown unchanged.
        waitFor("error", () -> "Wrong phone number or password".equals(lastToast()));
        // getNextStartedActivity, unlike peek, takes from the queue; null means nothing was
        // started after the failure.
        assertNull(shadowOf(password).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void teacherWithoutPasswordLogsInBySmsAndSetsOne() {
        LoginActivity login = phoneScreen(NEW_TEACHER);
        waitFor("SMS screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        SendVerificationActivity sms = next(login, SendVerificationActivity.class);
        click(sms, R.id.tvVerification);
        waitFor("SMS code", () -> server.smsCodes.containsKey(NEW_TEACHER));
        // The wrong code always differs from the real one: if the server's code is 000000, 111111
        // is typed, otherwise 000000.
        type(sms, R.id.etVerification, "000000".equals(server.smsCodes.get(NEW_TEACHER)) ? "111111" : "000000");
        click(sms, R.id.tvNext);
        waitFor("error", () -> "Wrong verification code".equals(lastToast()));
        // Retyping replaces the field with the code the server recorded for this phone.
        type(sms, R.id.etVerification, server.smsCodes.get(NEW_TEACHER));
        click(sms, R.id.tvNext);
        waitFor("password setting", () -> shadowOf(sms).peekNextStartedActivity() != null);
        SetPasswordActivity set = next(sms, SetPasswordActivity.class);
        type(set, R.id.etPassword, "newpass123");
        type(set, R.id.etConfirmPassword, "newpass123");
        click(set, R.id.tvNext);
        waitFor("home", () -> shadowOf(set).peekNextStartedActivity() != null);
        next(set, HomeActivity.class);
        // The new password is read back straight from the server's teachers table.
        assertEquals("newpass123", server.find("teachers", "telephone", NEW_TEACHER).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = phoneScreen(PRINCIPAL);
        waitFor("password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        PasswordActivity password = next(login, PasswordActivity.class);
        // No wait is needed here, because the forget link starts the SMS screen at once, without a
        // server reply.
        click(password, R.id.tvForget);
        SendVerificationActivity sms = next(password, SendVerificationActivity.class);
        click(sms, R.id.tvVerification);
        waitFor("SMS code", () -> server.smsCodes.containsKey(PRINCIPAL));
        type(sms, R.id.etVerification, server.smsCodes.get(PRINCIPAL));
        click(sms, R.id.tvNext);
        waitFor("password setting", () -> shadowOf(sms).peekNextStartedActivity() != null);
        SetPasswordActivity set = next(sms, SetPasswordActivity.class);
        type(set, R.id.etPassword, "xyzpass789");
        type(set, R.id.etConfirmPassword, "xyzpass789");
        click(set, R.id.tvNext);
        // No screen is checked; the test ends once the server's row holds the new password.
        waitFor("saved", () -> "xyzpass789".equals(server.find("teachers", "telephone", PRINCIPAL).get("password").getAsString()));
    }

    @Test
    public void completedProfileActivatesTheTeacherAndOpensTheTimeCards() throws Exception {
        // tom is the server's row itself, changed in place to have a password and an image url
        // before logging in, so the active flag read at the end is the server's.
        JsonObject tom = server.find("teachers", "telephone", NEW_TEACHER);
        tom.addProperty("password", "abc123");
        tom.addProperty("imgurl", "avatar.png");
        loginAs(NEW_TEACHER, "abc123");
        PerfectInfoActivity info = open(PerfectInfoActivity.class);
        // Submitting only works once the button is enabled, so the test waits for that rather than
        // clicking at once.
        waitFor("profile", () -> info.findViewById(R.id.tvSubmit).isEnabled());
        click(info, R.id.tvSubmit);
        waitFor("time cards", () -> shadowOf(info).peekNextStartedActivity() != null);
        next(info, com.rallato.hibaby.ui.me.MyTimeCardActivity.class);
        assertTrue(tom.get("active").getAsBoolean());
    }

    @Test
    public void startResumesALoggedInUserAndARefusedTokenGoesBackToLogin() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        SplashActivity splash = open(SplashActivity.class);
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, HomeActivity.class);

        // With the token list emptied, the server no longer knows the stored token. The next start
        // must drop the login and go back to the login screen.
        server.tokens.clear();
        SplashActivity again = open(SplashActivity.class);
        waitFor("login", () -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void areaCodeIsPickedFromTheList() {
        // Opens the login screen directly with area code 86 in its extras, skipping the launch
        // path.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("code", 86);
        LoginActivity login = open(LoginActivity.class, intent);
        click(login, R.id.layoutArea);
        // The area row starts the code list for result; that intent is taken from the shadow and
        // opened by hand.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhoneAreaCodeActivity.class.getName(), pick.getComponent().getClassName());
        SelectPhoneAreaCodeActivity list = open(SelectPhoneAreaCodeActivity.class, pick);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertNotNull(rows.getAdapter());
        assertTrue(rows.getAdapter().getItemCount() > 1);
    }

    /** China's row in the country list (+86, the seed's phones); row 0 of the list is its refresh header. */
    static int chinaRow() {
        java.util.List<com.rallato.hibaby.bean.PhoneAreaCode> codes = com.rallato.hibaby.common.utils.CountryAreaCodeUtil.getCodeList();
        // Returns the first entry whose code is "86", counted in the code list itself and not in
        // the view. The test fails if no entry matches.
        for (int i = 0; i < codes.size(); i++) if ("86".equals(codes.get(i).getCode())) return i;
        throw new AssertionError("no +86 in the country list");
    }
}
