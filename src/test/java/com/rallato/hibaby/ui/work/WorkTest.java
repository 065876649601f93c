/*
 * Robolectric tests that drive the Work page of HomeActivity on a 360×800 dp screen and check the
 * outcome in started activities, toasts and the test server's tables. Each test first goes through
 * home(), which logs a teacher in by phone and waits for the menus to load. Scanning is driven
 * through QRActivity by scan(), which fills its text field and presses its last button. Menu
 * editing happens in WorkEditActivity through clickEdit(). After each action the tests poll with
 * waitFor, because the UI and the server answer later rather than at once.
 */
package com.rallato.hibaby.ui.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.attend.EmergencyAttendActivity;
import com.rallato.hibaby.ui.classmanagement.ClassManagementActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.introduction.SchoolIntroductionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.bertsir.zbar.QRActivity;

import static com.rallato.hibaby.ui.home.Views.row;
import static com.rallato.hibaby.ui.home.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Work page's menus and banners, scanning to check in, customising a menu group. */
@Config(qualifiers = "w360dp-h800dp")
public class WorkTest extends AppTestCase {

    /**
     * Uses the fixed password abc123 for every login and returns only once a view with the text
     * "Classes" exists, so callers can click menus straight away.
     */
    private HomeActivity home(String phone) throws Exception {
        loginAs(phone, "abc123");
        HomeActivity home = open(HomeActivity.class);
        waitFor("menus", () -> text(home.getWindow().getDecorView(), "Classes") != null);
        return home;
    }

    @Test
    public void menuOpensItsScreenOnlyWithThePermission() throws Exception {
        // home() always logs in with abc123, so this test gives teacher 12's record that password
        // before calling it.
        server.find("teachers", "teacherId", "12").addProperty("password", "abc123");
        HomeActivity home = home("+86-13800000002");
        View root = home.getWindow().getDecorView();
        click(row(root, "Classes"));
        // getNextStartedActivity removes the intent from Robolectric's queue, so the assertNull
        // below sees only what the "Class notices" click started.
        assertEquals(ClassManagementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(row(root, "Class notices"));
        // A refused menu shows this toast and starts nothing, which the next assertion confirms.
        assertEquals("You have no permission for this", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scanningTheSchoolsOrItsTerminalsCodeChecksTheTeacherIn() throws Exception {
        HomeActivity home = home("+86-13800000001");
        EmergencyAttendActivity terminal = open(EmergencyAttendActivity.class);
        // The terminal asks for its QR code 100 ms after it opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The terminal's code must exist on the server before the teacher scans it, and only the
        // terminal adds rows to attendQrCodes here.
        waitFor("terminal's code", () -> server.table("attendQrCodes").size() > 0);
        click(home, R.id.ivScan);
        // Text that is not a check-in code is refused with a toast and must not record an
        // attendance.
        scan(next(home, QRActivity.class), "not-a-code");
        waitFor("error", () -> "This is not your school's check-in code".equals(lastToast()));
        click(home, R.id.ivScan);
        scan(next(home, QRActivity.class), "HIBABY-CHECKIN-1");
        waitFor("check-in", () -> home.getString(R.string.mobile_attend_tips_success).equals(lastToast()));
        // The newest row is at the end of attends, so size minus one picks the record this scan
        // added.
        JsonObject record = server.table("attends").get(server.table("attends").size() - 1).getAsJsonObject();
        assertEquals("11", record.get("personId").getAsString());
        assertEquals("teacher", record.get("who").getAsString());

        click(home, R.id.ivScan);
        // Row 0 holds the code the terminal fetched, so this scan goes through the terminal rather
        // than the school's fixed code.
        scan(next(home, QRActivity.class), server.table("attendQrCodes").get(0).getAsJsonObject().get("code").getAsString());
        RecyclerView shown = terminal.findViewById(R.id.recyclerView);
        // The terminal's list grows to two entries: the check-in from the school code and the one
        // from its own code.
        waitFor("both check-ins on the terminal", () -> shown.getAdapter().getItemCount() == 2);
        assertEquals("Lily Chen", ((android.widget.TextView) terminal.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void menuGroupIsCustomisedAndReordered() throws Exception {
        HomeActivity home = home("+86-13800000001");
        click(home.findViewById(R.id.ivMore));
        WorkEditActivity edit = next(home, WorkEditActivity.class);
        RecyclerView grid = edit.findViewById(R.id.homeRecyclerView);
        // Waits until the grid holds more than two items before searching it, since clickEdit only
        // looks at views already laid out.
        waitFor("menus", () -> grid.getAdapter().getItemCount() > 2);
        // The same toolbar button is pressed before the edits and after them, and the second press
        // is followed by waiting for the save.
        click(edit, R.id.tvSimpleToolbarRight);
        // Classes leaves the home group and comes back at its end; Homework leaves it.
        clickEdit(grid, "Classes");
        clickEdit(grid, "Classes");
        clickEdit(grid, "Homework");
        click(edit, R.id.tvSimpleToolbarRight);
        // menuOrder appears on teacher 11 only once the edit is saved, so its presence marks the
        // save as done.
        waitFor("saved", () -> server.find("teachers", "teacherId", "11").has("menuOrder"));
        JsonObject t = server.find("teachers", "teacherId", "11");
        assertEquals("[\"homework_menu\"]", t.getAsJsonArray("hiddenMenus").toString());
        // Only the tail is checked: Classes went back to the end of the group, and Homework
        // follows it in the stored order even though it is hidden.
        assertTrue(t.getAsJsonArray("menuOrder").toString().endsWith("\"class_menu\",\"homework_menu\"]"));
        View root = home.getWindow().getDecorView();
        // The Work page reloads after the save, so Homework vanishing from it shows the hidden
        // list was applied, while Classes stays.
        waitFor("Work page reloaded", () -> text(root, "Homework") == null);
        assertNotNull(text(root, "Classes"));
    }

    /** Types the code's text into the scanner's stand-in and confirms it. */
    private void scan(QRActivity scanner, String code) {
        // Depends on QRActivity's layout, in which its LinearLayout is the first child of the
        // content frame.
        android.view.ViewGroup form = (android.view.ViewGroup) scanner.findViewById(android.R.id.content);
        android.view.ViewGroup root = (android.view.ViewGroup) form.getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Every EditText child gets the code, whichever position it has after an optional
            // title and description.
            if (root.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) root.getChildAt(i)).setText(code);
        }
        // The OK button is the last child. It ignores blank text and leaves the screen open, so
        // each call must pass a non-empty code.
        click(root.getChildAt(root.getChildCount() - 1));
    }

    /**
     * Only the RecyclerView's attached child views are searched, so a menu that is not laid out
     * ends in the AssertionError. The first item whose text matches gets its ivEdit clicked.
     */
    private void clickEdit(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (text(item, name) != null) {
                click(item.findViewById(R.id.ivEdit));
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }
}
