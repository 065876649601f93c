/*
 * Exercises the Me tab, the profile editors, the address and the time cards against the test
 * server. Each test logs in the principal, opens home on the Me tab and walks into an editor, then
 * checks the server's row for teacher 11 and what the screens show. meTab and profile are the
 * shared entry points, and teacher() reads the row afresh so waits can poll it until a save lands.
 * click is overridden to move the main looper's clock past the tap guard's window before each tap,
 * and Fresh.singletons resets that guard and other statics for each test.
 */
package com.rallato.hibaby.ui.me;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.wheelview.WheelView;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.login.MapFragment;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me page, the profile and its editors, the address and the time cards. */
public class MeTest extends AppTestCase {
    /**
     * Set by meTab, then used by callers to take the screens that home starts.
     */
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        loginAs("+86-13800000001", "abc123");
        // Resets state kept in statics across tests, such as the tap guard, the upload host and
        // the centered toast, so this test's server and clock apply.
        Fresh.singletons();
    }

    @Override
    protected void click(View view) {
        // 1100 ms is just past the one-second window in which a tap after the previous one is
        // dropped, so every tap in these tests counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        super.click(view);
    }

    /** Home's Me tab, as the user sees it after switching to it. */
    private MyFragment meTab() {
        home = open(HomeActivity.class);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Lets the pager switch to page 3 and attach its fragment before the fragments are
        // searched for the Me tab.
        idle();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        // Fails the test if page 3 attached no MyFragment.
        throw new AssertionError("no Me tab");
    }

    /** The profile screen, opened from the Me tab's portrait row and filled from the server. */
    private MeActivity profile() {
        MyFragment me = meTab();
        click(me.getView().findViewById(R.id.layoutPortrait));
        MeActivity profile = next(home, MeActivity.class);
        // The profile fills from the server asynchronously; the first name Lily appearing marks it
        // as loaded.
        waitFor("profile", () -> "Lily".equals(text(profile, R.id.tvName)));
        return profile;
    }

    private JsonObject teacher() {
        // Row 11 is the logged-in teacher. It is looked up on every call, so polling sees each
        // save.
        return server.find("teachers", "teacherId", "11");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // The latest popup the application shadow recorded; the assertion fails if none was shown.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    private void confirmDialog(Activity activity, String tag) {
        // Idling lets the dialog fragment be committed before it is looked up by tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        click(dialog.getDialog().findViewById(R.id.tvConfirmDialogConfirm));
    }

    @Test
    public void meTabShowsTheTeacherAndOpensTheProfile() {
        MyFragment me = meTab();
        TextView name = me.getView().findViewById(R.id.tvName);
        // The tab shows last name then first name, "Chen Lily", while the profile shows them in
        // separate fields.
        waitFor("name", () -> name.getText().toString().equals("Chen Lily"));
        click(me.getView().findViewById(R.id.layoutPortrait));
        MeActivity profile = next(home, MeActivity.class);
        waitFor("profile", () -> "Lily".equals(text(profile, R.id.tvName)));
        assertEquals("Chen", text(profile, R.id.tvLastName));
        assertEquals("8 Lake Street", text(profile, R.id.tvAddress));
        assertEquals("Bachelor", text(profile, R.id.tvEducation));
    }

    @Test
    public void profileGenderIsPickedAndTheAvatarUploaded() throws Exception {
        MeActivity profile = profile();
        click(profile, R.id.layoutGender);
        View wheel = popup();
        ((WheelView) wheel.findViewById(R.id.wvList)).setCurrentItem(2);
        // Wheel item 2 is stored as gender 3 and shown as Other, so the stored value is one more
        // than the wheel index.
        click(wheel.findViewById(R.id.tvConfirm));
        waitFor("gender saved", () -> teacher().get("gender").getAsInt() == 3);
        waitFor("gender shown", () -> "Other".equals(text(profile, R.id.tvGender)));

        click(profile, R.id.layoutPortrait);
        UpdateImageActivity avatar = next(profile, UpdateImageActivity.class);
        // The toolbar's right view opens a popup, and its second child is the entry that starts an
        // activity for result, taken here as the image picker.
        click(((com.rallato.hibaby.common.widget.SimpleToolbar) avatar.findViewById(R.id.simple_toolbar)).getRightView());
        click(((android.view.ViewGroup) popup()).getChildAt(1));
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // A seven-byte file is written so its size can be checked after the upload.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The picked file is delivered back to the avatar screen with request code 1004; the
        // screen finishes once the avatar is saved.
        shadowOf(avatar).receiveResult(pick, 1004, pickedImages(png));
        waitFor("avatar saved", () -> avatar.isFinishing());
        String url = teacher().get("imgurl").getAsString();
        // The stored url must point under the server's /file/ path.
        assertTrue(url, url.startsWith(server.url() + "/file/"));
        // The key in server.files is whatever follows the last "/file/", which is six characters
        // long: ".../file/abc" gives "abc". The stored bytes must be the seven written.
        assertEquals(7, server.files.get(url.substring(url.lastIndexOf("/file/") + 6)).length);
    }

    @Test
    public void oneLineAndFreeTextEditorsSaveAndAnEmptyNameIsRefused() {
        MeActivity profile = profile();
        click(profile, R.id.layoutLastName);
        // The editor is started for result, so it is opened from the started intent rather than
        // through next().
        UpdateNameActivity lastName = open(UpdateNameActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        assertEquals("Chen", text(lastName, R.id.etContent));
        // Spaces alone count as empty: the editor shows the empty tip as a toast and stays open.
        type(lastName, R.id.etContent, "  ");
        click(lastName, R.id.tvSubmit);
        assertEquals(lastName.getString(R.string.tips_empty), lastToast());
        type(lastName, R.id.etContent, "Wang");
        click(lastName, R.id.tvSubmit);
        waitFor("last name saved", lastName::isFinishing);
        assertEquals("Wang", teacher().get("teacherLastName").getAsString());
        // The profile shows the saved name without being reopened.
        assertEquals("Wang", text(profile, R.id.tvLastName));

        click(profile, R.id.layoutIdCard);
        UpdateNameActivity idCard = open(UpdateNameActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        type(idCard, R.id.etContent, "110101 199001011234");
        click(idCard, R.id.tvSubmit);
        waitFor("id saved", idCard::isFinishing);
        // The space typed into the id number is removed before saving, so "110101 199001011234" is
        // stored as "110101199001011234".
        assertEquals("110101199001011234", teacher().get("idNumber").getAsString());

        click(profile, R.id.layoutResume);
        UpdateResumeActivity resume = next(profile, UpdateResumeActivity.class);
        type(resume, R.id.etContent, "Ten years with the little ones.\nLoves music.");
        click(resume, R.id.tvSubmit);
        waitFor("resume saved", resume::isFinishing);
        // The free-text editor keeps the newline in what it saves.
        assertEquals("Ten years with the little ones.\nLoves music.", teacher().get("resume").getAsString());
    }

    @Test
    public void addressAndMapPointAreSaved() {
        MeActivity profile = profile();
        click(profile, R.id.layoutAddress);
        AddessActivity address = next(profile, AddessActivity.class);
        assertEquals("8 Lake Street", text(address, R.id.tvContent));
        click(address, R.id.ivEdit);
        UpdateAddressActivity edit = next(address, UpdateAddressActivity.class);
        type(edit, R.id.etContent, "12 River Road");
        click(edit, R.id.tvSubmit);
        // Submitting the address starts the map for result instead of finishing; both the address
        // and the point are checked only after the map is submitted.
        UpdateMapctivity map = open(UpdateMapctivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
        for (android.support.v4.app.Fragment f : map.getSupportFragmentManager().getFragments()) {
            // The marker is set directly on the map fragment; 31.25 and 121.5 are then stored as
            // the string "31.25,121.5".
            if (f instanceof MapFragment) ((MapFragment) f).setMarkerLatLong(31.25, 121.5);
        }
        click(map, R.id.tvSubmit);
        waitFor("saved", map::isFinishing);
        assertEquals("12 River Road", teacher().get("address").getAsString());
        assertEquals("31.25,121.5", teacher().get("latitudeLongitude").getAsString());
        // The address screen below also shows the new address.
        assertEquals("12 River Road", text(address, R.id.tvContent));
    }

    @Test
    public void timeCardIsBoundThenReportedLostAndATakenCardIsRefused() {
        MyFragment me = meTab();
        click(me.getView().findViewById(R.id.tvMyTimeCard));
        MyTimeCardActivity cards = next(home, MyTimeCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The card row is missing until the list has loaded; the teacher starts with no card
        // bound.
        waitFor("card list", () -> list.findViewById(R.id.tvTimeCard) != null);
        assertEquals(cards.getString(R.string.me_not_bind), ((TextView) list.findViewById(R.id.tvTimeCard)).getText().toString());

        // Card 0099, held by teacher 12 at school 1, is added to the server's table, so binding
        // that card must be refused.
        JsonObject taken = new JsonObject();
        taken.addProperty("cardNum", "0099");
        taken.addProperty("teacherId", "12");
        taken.addProperty("schoolId", "1");
        server.table("timeCards").add(taken);
        // With no card bound, this button starts the bind screen for result.
        click(list.findViewById(R.id.ivLost));
        Intent toBind = shadowOf(cards).getNextStartedActivityForResult().intent;
        TimeCardActivity bind = open(TimeCardActivity.class, toBind);
        type(bind, R.id.etContent, "0099");
        click(bind, R.id.tvSubmit);
        waitFor("refusal", () -> "This card is already in use".equals(lastToast()));
        // After the refusal the bind screen stays open so another number can be entered.
        assertFalse(bind.isFinishing());
        type(bind, R.id.etContent, "0042");
        click(bind, R.id.tvSubmit);
        waitFor("bound", bind::isFinishing);
        // The bind screen's result is passed to the card list by hand; the list then shows card
        // 0042.
        shadowOf(cards).receiveResult(toBind, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        waitFor("card shown", () -> "0042".equals(((TextView) list.findViewById(R.id.tvTimeCard)).getText().toString()));

        // With a card bound, the same button asks for confirmation. Confirming reports the card
        // lost, which removes teacher 11's card rows on the server.
        click(list.findViewById(R.id.ivLost));
        confirmDialog(cards, "CustomConfirmDialog");
        waitFor("card lost", () -> server.where("timeCards", "teacherId", "11").isEmpty());
        waitFor("list reloaded", () -> cards.getString(R.string.me_not_bind).equals(((TextView) list.findViewById(R.id.tvTimeCard)).getText().toString()));
    }
}
