/*
 * Checks the teacher's medicine reminders. reminders logs in, opens the reminder list from Home's
 * menu and waits for today's two rows. The tests read those rows, open one to add a note and mark
 * it given, and check the older tab host. Results are checked both on screen and in the server's
 * medicines record.
 */
package com.rallato.hibaby.ui.remind;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parents' medicine reminders by day, marking one given and replying to it. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindTest extends AppTestCase {

    /**
     * Waits until the list holds exactly two rows, so callers can read rows 1 and 2 at once.
     */
    private RemindHomeActivity reminders() throws IOException {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        RemindHomeActivity list = menu(home, "remind_menu", RemindHomeActivity.class);
        waitFor("today's reminders", () -> rows(list.recyclerView) == 2);
        return list;
    }

    /**
     * Reads the text of the view with the given id inside one list row; the cast fails if that id
     * names something other than a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTodaysReminders() throws IOException {
        RemindHomeActivity list = reminders();
        assertTrue(text(rowView(list.recyclerView, 1), R.id.tvStudentName).contains("Li Amy"));
        assertTrue(text(rowView(list.recyclerView, 1), R.id.tvStatus).contains("Pending"));
        assertTrue(text(rowView(list.recyclerView, 2), R.id.tvStatus).contains("Cancelled"));
    }

    @Test
    public void repliesAndMarksGiven() throws IOException {
        RemindHomeActivity list = reminders();
        clickRow(list.recyclerView, 1);
        RemindDetailActivity detail = next(list, RemindDetailActivity.class);
        waitFor("the reminder", () -> detail.tvStudentName.getText().toString().contains("Li Amy"));
        // These are the reminder's items and its one existing note; the note sent below must bring
        // rvMessage to two rows.
        assertEquals(2, rows(detail.rvItems));
        assertEquals(1, rows(detail.rvMessage));

        click(detail.ivMessage);
        // Robolectric's record of the most recently shown popup, which the click on ivMessage
        // opens for writing a note.
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        // an empty note: the dialog's own message shows and nothing is sent
        click(popup.getContentView().findViewById(R.id.ivSend));
        assertEquals("Write a note", lastToast());
        ((TextView) popup.getContentView().findViewById(R.id.etContent)).setText("Given with lunch.");
        click(popup.getContentView().findViewById(R.id.ivSend));
        waitFor("the new note", () -> rows(detail.rvMessage) == 2);
        // Sending a note also closes the popup.
        assertTrue(!popup.isShowing());

        click(detail.tvFeed);
        // The confirm dialog is a framework fragment found by its tag, so it must already be shown
        // when the click on tvFeed returns.
        CustomConfirmDialog dialog = (CustomConfirmDialog) detail.getFragmentManager().findFragmentByTag("customConfirmDialog");
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
        // Marking the reminder given changes the status text and hides tvFeed.
        waitFor("the given status", () -> detail.tvStatus.getText().toString().contains("Chen Lily"));
        assertEquals(View.GONE, detail.tvFeed.getVisibility());
        // Record 61 now names teacher 11. Its remarks hold the earlier note at index 0 and the new
        // one at index 1.
        JsonObject m = server.find("medicines", "medicineId", "61");
        assertEquals("11", m.get("teacherId").getAsString());
        assertEquals("Given with lunch.", m.getAsJsonArray("remarks").get(1).getAsJsonObject().get("remark").getAsString());
    }

    /** The older tab host that nothing starts: pending and past reminders (RemindFragment). */
    @Test
    public void oldTabHostListsPendingAndPast() throws IOException {
        loginAs("+86-13800000001", "abc123");
        RemindHome1Activity tabs = open(RemindHome1Activity.class);
        assertEquals(2, tabs.tl_tab.getTabCount());
        // Fragment 0 belongs to the first tab. Fragment 1 is read only after the second tab is
        // selected, and its list loads from then on.
        RemindFragment pending = (RemindFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        waitFor("the pending reminder", () -> rows(pending.recyclerView) == 1);
        assertTrue(text(rowView(pending.recyclerView, 1), R.id.tvStudentName).contains("Li Amy"));
        tabs.tl_tab.getTabAt(1).select();
        RemindFragment past = (RemindFragment) tabs.getSupportFragmentManager().getFragments().get(1);
        waitFor("the revoked reminder", () -> rows(past.recyclerView) == 1);
        assertTrue(text(rowView(past.recyclerView, 1), R.id.tvStatus).contains("Cancelled"));
    }
}
