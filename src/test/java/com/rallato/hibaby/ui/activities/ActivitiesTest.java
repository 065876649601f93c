/*
 * End-to-end tests of the activities screens against the test server behind AppTestCase. A
 * logged-in user opens the activities list from the home menu, reads an activity's detail and its
 * sign-up list, publishes a new activity for a chosen class, and deletes one. Screens are driven
 * by clicks and typed text, each started screen is taken up with next, and a finished screen's
 * result is handed back to its caller with Robolectric shadows. Assertions check both what the
 * screens show and the records the server holds afterwards.
 */
package com.rallato.hibaby.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse and read activities, publish one, delete one, see who registered. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitiesTest extends AppTestCase {

    /**
     * Logs in, opens the home screen, reaches the list through the menu entry, and waits until the
     * seeded "Winter concert" row appears.
     */
    private ActivitiesListActivity list() throws IOException {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        ActivitiesListActivity list = menu(home, "event_info_menu", ActivitiesListActivity.class);
        waitFor("activities", () -> findText(list.getWindow().getDecorView(), "Winter concert") != null);
        return list;
    }

    /**
     * Walks up from the view showing the text to the direct child of the RecyclerView, that is the
     * whole row, so sibling views can be found by id; it fails with a message when the text is not
     * on screen.
     */
    private static View row(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Delivers the result code and intent set by the finished screen to the caller, as the answer
     * to the intent that started it.
     */
    private static void returnResult(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void readsActivityAndWhoRegistered() throws IOException {
        ActivitiesListActivity list = list();
        View concert = row(list, "Winter concert");
        // The row shows its counts of signed-up babies (2) and parents (3).
        assertEquals("* 2", ((TextView) concert.findViewById(R.id.tvBabyNum)).getText().toString());
        assertEquals("* 3", ((TextView) concert.findViewById(R.id.tvParentNum)).getText().toString());
        click(concert);
        ActivitiesDetailActivity detail = next(list, ActivitiesDetailActivity.class);
        waitFor("detail", () -> "Winter concert".equals(text(detail, R.id.tvTitle)));
        assertEquals("Children sing for their families in the hall.", detail.tvContent.getText().toString());
        assertEquals("* 2", text(detail, R.id.tvBabyNum));
        assertNotNull(findText(detail.getWindow().getDecorView(), "Sunshine class"));
        click(detail, R.id.layoutApply);
        JoinListActivity joins = next(detail, JoinListActivity.class);
        waitFor("sign-ups", () -> findText(joins.getWindow().getDecorView(), "Zhao Ben") != null);
        View amy = row(joins, "Li Amy");
        // Each sign-up row carries a contact line and a visible call button.
        assertTrue(((TextView) amy.findViewById(R.id.tvJoinContent)).getText().toString().contains("Contact: Mei Li"));
        assertEquals(View.VISIBLE, amy.findViewById(R.id.ivCall).getVisibility());
    }

    /**
     * Opening the field shows the date wheel; its default is set to the wanted day and then
     * confirmed.
     */
    private void pickDate(AddActivitiesActivity add, int field, LocalDate date) {
        click(add, field);
        add.dateWheel.defaultValue(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        confirmWheel();
    }

    @Test
    public void publishesActivityForChosenClass() throws IOException {
        ActivitiesListActivity list = list();
        click(list.findViewById(R.id.tvSimpleToolbarRight));
        // The intent is peeked, not taken, so it stays available for returning the add screen's
        // result to the list at the end.
        Intent addIntent = shadowOf(list).peekNextStartedActivity();
        AddActivitiesActivity add = next(list, AddActivitiesActivity.class);
        type(add, R.id.etTitle, "Lantern walk");
        type(add, R.id.etContent, "Bring a lantern; we walk round the garden.");
        LocalDate today = LocalDate.now();
        pickDate(add, R.id.tvBeginTime, today.plusDays(10));
        pickDate(add, R.id.tvEndTime, today.plusDays(10));
        pickDate(add, R.id.tvJoinBeginTime, today);
        // a sign-up end before its start is refused on the spot
        pickDate(add, R.id.tvJoinEndTime, today.minusDays(1));
        assertEquals(add.getString(R.string.attend_tips_times), lastToast());
        // Submitting is still refused while the sign-up end is invalid, with a different message.
        click(add, R.id.tvSubmit);
        assertEquals(add.getString(R.string.notice_release_tips_regist_time), lastToast());
        // A sign-up end of today + 5 lies between the sign-up start (today) and the event start
        // (today + 10).
        pickDate(add, R.id.tvJoinEndTime, today.plusDays(5));
        // This toggle is what makes countParent true on the stored event.
        click(add, R.id.ivIsCountParent);
        click(add, R.id.tvClass);
        Intent chooseIntent = shadowOf(add).peekNextStartedActivity();
        ChooseClassActivity choose = next(add, ChooseClassActivity.class);
        waitFor("classes", () -> findText(choose.getWindow().getDecorView(), "Sunshine class") != null);
        click(row(choose, "Sunshine class"));
        click(choose.findViewById(R.id.ivSimpleToolbarLeft));
        // The chosen class reaches the add screen only through this replayed result.
        returnResult(choose, add, chooseIntent);
        click(add, R.id.tvSubmit);
        waitFor("published", add::isFinishing);
        JsonObject kept = null;
        // The events table is searched by title; the last match is kept.
        for (JsonElement e : server.table("events")) {
            if ("Lantern walk".equals(e.getAsJsonObject().get("title").getAsString())) kept = e.getAsJsonObject();
        }
        assertNotNull(kept);
        // The stored event start is the picked begin date, and endTime is the sign-up end, not the
        // event end.
        assertEquals(today.plusDays(10).toString(), kept.get("eventStart").getAsString());
        assertEquals(today.plusDays(5).toString(), kept.get("endTime").getAsString());
        assertEquals("31", kept.get("classIds").getAsString());
        assertTrue(kept.get("countParent").getAsBoolean());
        // Returning the result lets the list reload and show the new title.
        returnResult(add, list, addIntent);
        waitFor("list with the new activity", () -> findText(list.getWindow().getDecorView(), "Lantern walk") != null);
    }

    @Test
    public void authorDeletesActivity() throws IOException {
        ActivitiesListActivity list = list();
        click(row(list, "Winter concert"));
        Intent started = shadowOf(list).peekNextStartedActivity();
        ActivitiesDetailActivity detail = next(list, ActivitiesDetailActivity.class);
        // The delete button appears only once the detail has loaded for its author, so the test
        // waits for it.
        waitFor("delete button", () -> detail.findViewById(R.id.tvDelete).getVisibility() == View.VISIBLE);
        click(detail, R.id.tvDelete);
        // The confirmation dialog is found through the fragment manager by its tag.
        CustomConfirmDialog dialog = (CustomConfirmDialog) detail.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
        waitFor("deleted", detail::isFinishing);
        // Deleting removes the event and every sign-up row that refers to it.
        assertNull(server.find("events", "infoId", "101"));
        assertTrue(server.where("eventJoins", "infoId", "101").isEmpty());
        returnResult(detail, list, started);
        waitFor("empty list", () -> findText(list.getWindow().getDecorView(), "Winter concert") == null);
    }
}
