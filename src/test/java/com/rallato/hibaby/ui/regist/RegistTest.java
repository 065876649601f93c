/*
 * Drives the kindergarten sign-up form end to end against the test server. filledForm fills the
 * school name, principal and phone steps by opening each input screen and handing its result back
 * to the form. The tests then request an SMS code and submit the form. Each sub-screen's result
 * reaches the form only through receiveResult, so every step must open, type, confirm and then
 * deliver, in that order. The phone kept from the phone step is the key for the SMS code lookups
 * and the registration search.
 */
package com.rallato.hibaby.ui.regist;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.login.MapFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Register a new kindergarten through its steps and an SMS code. */
public class RegistTest extends AppTestCase {
    /**
     * Set by filledForm from the phone screen's result and used as the key into server.smsCodes
     * and the registrations table; it is null until filledForm has run.
     */
    private String phone;

    private RegistActivity filledForm() {
        RegistActivity regist = open(RegistActivity.class);
        step(regist, R.id.layoutKindergarten, RegistSingleLineInputActivity.class, "Little Stars");
        step(regist, R.id.layoutMaster, RegistSingleLineInputActivity.class, "Ann Zhou");
        click(regist, R.id.layoutMasterPhone);
        RegistPhoneActivity phoneScreen = next(regist, RegistPhoneActivity.class);
        type(phoneScreen, R.id.etPhone, "13700000009");
        click(phoneScreen, R.id.tvNext);
        // Robolectric does not route a finished child screen's result on its own, so the phone
        // screen's result intent is delivered to the form here, as the system would deliver it.
        shadowOf(regist).receiveResult(phoneScreen.getIntent(), Activity.RESULT_OK, shadowOf(phoneScreen).getResultIntent());
        // Taken from the result rather than from the typed text, so the key matches whatever form
        // of the number the phone screen returns.
        this.phone = shadowOf(phoneScreen).getResultIntent().getStringExtra("phone");
        idle();
        return regist;
    }

    /**
     * One single-line step: click the form row, take the input screen it starts, type into
     * etContent, confirm, then pass the result back to the form. The value typed is what the
     * server later records, as the first test checks for the school and principal names.
     */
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
        // The code is issued asynchronously, so the test polls until the server has stored one
        // under this phone before reading it.
        waitFor("SMS code", () -> server.smsCodes.containsKey(phone));
        type(regist, R.id.etVerification, server.smsCodes.get(phone));
        click(regist, R.id.tvNext);
        // The app's confirmation comes after the server has kept the registration.
        waitFor("the confirmation", () -> com.rallato.hibaby.ui.home.Views.dialog(regist) != null);
        // Read only after the confirmation dialog appears, since the comment above ties that
        // dialog to the server having kept the record.
        JsonObject r = server.find("registrations", "telephone", phone);
        assertEquals("Little Stars", r.get("schoolName").getAsString());
        assertEquals("Ann Zhou", r.get("masterName").getAsString());
        click(com.rallato.hibaby.ui.home.Views.dialog(regist).getDialog().findViewById(R.id.tvAlertDialogConfirm));
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAddressMapOpensAgainAtThePointChosenBefore() {
        RegistActivity regist = open(RegistActivity.class);
        // The first call moves the map to 31.25,121.5 and expects that point back. The second call
        // moves nothing, so getting the same string shows the map reopened at the point chosen
        // before.
        assertEquals("31.25,121.5", pointFromMap(regist, 31.25, 121.5));
        assertEquals("31.25,121.5", pointFromMap(regist, null, null));
    }

    /** Opens the address step and its map from the form, moves the map's point when given one, and returns the point kept. */
    private String pointFromMap(RegistActivity regist, Double latitude, Double longitude) {
        click(regist, R.id.etAddress);
        RegistAddressActivity address = nextForResult(regist, RegistAddressActivity.class);
        type(address, R.id.etAddress, "8 Lake Street");
        click(address, R.id.tvNext);
        // The map is started by the address screen, not by the form, so its result goes to the
        // address screen first and the address screen's result goes to the form after.
        RegistMapActivity map = nextForResult(address, RegistMapActivity.class);
        if (latitude != null) {
            ((MapFragment) map.getSupportFragmentManager().findFragmentById(R.id.content)).setMarkerLatLong(latitude, longitude);
        }
        click(map, R.id.tvNext);
        backWithResult(address, map);
        backWithResult(regist, address);
        return shadowOf(address).getResultIntent().getBundleExtra("object").getString("latlng");
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegistActivity regist = filledForm();
        click(regist, R.id.tvVerification);
        waitFor("SMS code", () -> server.smsCodes.containsKey(phone));
        // Types a code sure to differ from the issued one: if the server sent "000000" the test
        // types "111111", otherwise it types "000000".
        type(regist, R.id.etVerification, "000000".equals(server.smsCodes.get(phone)) ? "111111" : "000000");
        click(regist, R.id.tvNext);
        waitFor("error", () -> "Wrong verification code".equals(lastToast()));
        // An empty registrations table shows that the refused code left nothing on the server.
        assertEquals(0, server.table("registrations").size());
    }
}
