package com.rallato.hibaby.ui.regist;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job R1: register a new kindergarten through its steps and an SMS code. */
public class RegistTest extends AppTestCase {
    private static final String PHONE = "+86-13700000009";

    private RegistActivity filledForm() {
        RegistActivity regist = open(RegistActivity.class);
        step(regist, R.id.layoutKindergarten, RegistSingleLineInputActivity.class, "Little Stars");
        step(regist, R.id.layoutMaster, RegistSingleLineInputActivity.class, "Ann Zhou");
        click(regist, R.id.layoutMasterPhone);
        RegistPhoneActivity phone = next(regist, RegistPhoneActivity.class);
        type(phone, R.id.etPhone, "13700000009");
        click(phone, R.id.tvNext);
        shadowOf(regist).receiveResult(phone.getIntent(), Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        idle();
        return regist;
    }

    private void step(RegistActivity regist, int row, Class<? extends Activity> screen, String value) {
        click(regist, row);
        Activity input = next(regist, screen);
        type(input, R.id.etContent, value);
        click(input, R.id.tvNext);
        shadowOf(regist).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        idle();
    }

    @Test
    public void registersAKindergartenWithTheSmsCode() {
        RegistActivity regist = filledForm();
        click(regist, R.id.tvVerification);
        waitFor("SMS code", () -> server.smsCodes.containsKey(PHONE));
        type(regist, R.id.etVerification, server.smsCodes.get(PHONE));
        click(regist, R.id.tvNext);
        waitFor("kept", () -> server.find("registrations", "telephone", PHONE) != null);
        JsonObject r = server.find("registrations", "telephone", PHONE);
        assertEquals("Little Stars", r.get("schoolName").getAsString());
        assertEquals("Ann Zhou", r.get("masterName").getAsString());
        waitFor("dialog", () -> regist.getFragmentManager().getFragments().size() > 0);
        click(((android.app.DialogFragment) regist.getFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.tvAlertDialogConfirm));
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegistActivity regist = filledForm();
        click(regist, R.id.tvVerification);
        waitFor("SMS code", () -> server.smsCodes.containsKey(PHONE));
        type(regist, R.id.etVerification, "000000".equals(server.smsCodes.get(PHONE)) ? "111111" : "000000");
        click(regist, R.id.tvNext);
        waitFor("error", () -> "Wrong verification code".equals(lastToast()));
        assertEquals(0, server.table("registrations").size());
    }
}
