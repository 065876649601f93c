/*
 * Drives the attendance and leave screens end to end as the principal, checking both what the
 * screens show and what the server's tables hold afterwards. Each test is signed in by the @Before
 * method. It then reaches a screen from Home's Work menu or opens it directly, and finds list rows
 * by their visible text through the Screens helpers. It waits until lists fill, because the data
 * arrives asynchronously. Time pickers are driven by setting wheel positions on the latest dialog
 * or popup. The records helper reads the server's attends table to confirm what a make-up or a
 * card check-in stored.
 */
package com.rallato.hibaby.ui.attend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.wheelview.WheelView;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static com.rallato.hibaby.ui.attend.Screens.row;
import static com.rallato.hibaby.ui.attend.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance of classes, staff and one person, making it up, the terminal, leave. */
public class AttendTest extends AppTestCase {
    /**
     * Login phone of the principal account; the terminal test signs in a second time with the same
     * phone and password.
     */
    static final String PRINCIPAL = "+86-13800000001";

    /**
     * Runs before each test, so every screen opens with a signed-in principal.
     */
    @Before
    public void login() throws Exception {
        loginAs(PRINCIPAL, "abc123");
    }

    /** Opens a Work menu entry from Home, as its grid does. */
    <T extends Activity> T menu(String iconCode, Class<T> screen) {
        // Opens a fresh Home each call, so a test that calls menu twice gets a new target screen
        // rather than the one it opened earlier.
        return menu(open(HomeActivity.class), iconCode, screen);
    }

    /**
     * Returns the row of the RecyclerView with the given id that shows the text, waiting for it to
     * appear.
     */
    View waitRow(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        waitFor(text, () -> {
            // Lays the screen out on every poll, because a RecyclerView only creates its child
            // rows during layout; rows for newly arrived data would not be found otherwise.
            Screens.layout(activity);
            return row(rv, text) != null;
        });
        // Looks the row up once more, since the lambda given to waitFor cannot hand its result
        // out.
        return row(rv, text);
    }

    void waitText(Activity activity, String text) {
        // Screens.text lays the screen out itself and matches any shown TextView whose text
        // contains the given text.
        waitFor(text, () -> text(activity, text) != null);
    }

    /**
     * Reads a counter inside a row as the string the screen shows, for example the in, out, leave
     * or absent count of a class row.
     */
    static String count(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void selectTab(Activity activity, int position) {
        // The tabs are made when the day's counts arrive.
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        // Waits for more tabs than the index, so getTabAt(position) has a tab to return; position
        // 2, for example, needs at least three tabs.
        waitFor("the tabs", () -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        // Lets the work triggered by selecting the tab run on the main looper before the caller
        // looks for rows.
        idle();
    }

    /** Picks hour and minute in the open hour-minute wheel and confirms. */
    void pickTime(int hour, int minute) {
        // Takes the most recently shown dialog, so this must be called right after the click that
        // opened the hour-minute wheel.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wvHour)).setCurrentItem(hour);
        ((WheelView) wheel.findViewById(R.id.wvMinute)).setCurrentItem(minute);
        // The wheels take item indexes: the make-up test picks 0 and 5 and expects a stored time
        // ending in 00:05:00.
        click(wheel.findViewById(R.id.tvConfirm));
    }

    /** Today's records of a person kept by the server. */
    List<JsonObject> records(String who, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : server.where("attends", "personId", id)) {
            // Keeps only entries whose who field matches and whose time string starts with today's
            // ISO date.
            if (who.equals(a.get("who").getAsString()) && a.get("time").getAsString().startsWith(LocalDate.now().toString())) list.add(a);
        }
        // Sorts on the time string itself; in the "date HH:mm:ss" form the tests expect, text
        // order is time order, so index 1 is the later record.
        list.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return list;
    }

    @Test
    public void classAttendanceCountsEachClassAndOpensItsStudents() {
        ClassAttendActivity classes = menu("class_attendance_menu", ClassAttendActivity.class);
        // The seed's Sunshine class has one student arrived, one come and gone, and one on leave,
        // so each counter below reads 1 except absent.
        View sunshine = waitRow(classes, R.id.recyclerView, "Sunshine class");
        // Seed today: Amy arrived, Ben came and left, Cara is on an approved leave.
        assertEquals("1", count(sunshine, R.id.tvInCount));
        assertEquals("1", count(sunshine, R.id.tvOutCount));
        assertEquals("1", count(sunshine, R.id.tvLeaveCount));
        assertEquals("0", count(sunshine, R.id.tvAbsentCount));
        click(sunshine);
        // A class row leads to the same EmployeeAttendActivity used for staff, here listing that
        // class's students.
        EmployeeAttendActivity students = next(classes, EmployeeAttendActivity.class);
        waitRow(students, R.id.recyclerView, "Li Amy");
        assertNotNull(text(students, "Arrived (1)"));
        // Tab index 2 is where the student on leave, Sun Cara, is listed.
        selectTab(students, 2);
        waitRow(students, R.id.recyclerView, "Sun Cara");
    }

    @Test
    public void staffAttendanceSortsTeachersByTheirDay() {
        EmployeeAttendActivity staff = menu("workers_attendance_menu", EmployeeAttendActivity.class);
        waitRow(staff, R.id.recyclerView, "Chen Lily");
        assertNotNull(text(staff, "Absent (1)"));
        // Tab index 3 holds Wu Tom; tapping his row opens his day in AttendDetailActivity.
        selectTab(staff, 3);
        click(waitRow(staff, R.id.recyclerView, "Wu Tom"));
        AttendDetailActivity tom = next(staff, AttendDetailActivity.class);
        assertNotNull(text(tom, "Wu Tom"));
    }

    @Test
    public void ownDayShowsItsRecordsAndAStudentsDayItsLeave() {
        AttendDetailActivity mine = menu("my_attendance_menu", AttendDetailActivity.class);
        waitText(mine, "Check in");
        // 07:40 is the seeded check-in time of the principal's own day.
        assertNotNull(text(mine, "07:40"));

        ClassAttendActivity classes = menu("class_attendance_menu", ClassAttendActivity.class);
        click(waitRow(classes, R.id.recyclerView, "Sunshine class"));
        EmployeeAttendActivity students = next(classes, EmployeeAttendActivity.class);
        selectTab(students, 2);
        click(waitRow(students, R.id.recyclerView, "Sun Cara"));
        AttendDetailActivity cara = next(students, AttendDetailActivity.class);
        // A student on leave shows the leave's type and length, then its reason, instead of
        // check-in records.
        waitText(cara, "Sick leave, 1 day(s)");
        assertNotNull(text(cara, "Has a cold"));
    }

    @Test
    public void makingUpAttendanceSignsInAndOutAndTheCountsFollow() {
        ClassAttendActivity classes = menu("class_attendance_menu", ClassAttendActivity.class);
        click(waitRow(classes, R.id.recyclerView, "Sunshine class"));
        EmployeeAttendActivity students = next(classes, EmployeeAttendActivity.class);
        waitRow(students, R.id.recyclerView, "Li Amy");
        // The right action of the students' toolbar opens the make-up screen for that class.
        click(students, R.id.tvSimpleToolbarRight);
        SupplementAttendActivity supplement = next(students, SupplementAttendActivity.class);

        click(waitRow(supplement, R.id.recyclerView, "Sun Cara"));
        // Selecting a student enables the submit button that opens the time dialog.
        assertTrue(supplement.findViewById(R.id.ivSubmit).isEnabled());
        click(supplement, R.id.ivSubmit);
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.tvConfirm));
        // Confirming without a time only shows a toast; the test keeps using the same dialog to
        // pick the time.
        assertEquals("Please choose a time", lastToast());
        click(edit.findViewById(R.id.tvTime));
        // Hour index 0 and minute index 5 give a make-up at 00:05 today.
        pickTime(0, 5);
        click(edit.findViewById(R.id.tvConfirm));
        waitFor("signed in", () -> "Signed in".equals(lastToast()));
        // Sun Cara is student 43; exactly one record today shows the make-up sign-in is her only
        // one so far.
        List<JsonObject> cara = records("student", "43");
        assertEquals(1, cara.size());
        assertEquals(LocalDate.now() + " 00:05:00", cara.get(0).get("time").getAsString());

        // Tab index 1 of the make-up screen is where Cara is listed for signing out.
        selectTab(supplement, 1);
        click(waitRow(supplement, R.id.recyclerView, "Sun Cara"));
        click(supplement, R.id.ivSubmit);
        edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.tvTime));
        pickTime(0, 30);
        click(edit.findViewById(R.id.tvConfirm));
        waitFor("signed out", () -> "Signed out".equals(lastToast()));
        // Sorted by time, index 1 is the 00:30 sign-out, which the server stores with kind 4.
        assertEquals(4, records("student", "43").get(1).get("kind").getAsInt());

        // Back on the class list: Cara has left school now.
        ClassAttendActivity again = menu("class_attendance_menu", ClassAttendActivity.class);
        View sunshine = waitRow(again, R.id.recyclerView, "Sunshine class");
        // Ben had already left in the seed, so Cara's sign-out raises the out count from 1 to 2,
        // and she no longer counts as on leave.
        waitFor("counts", () -> "2".equals(count(sunshine, R.id.tvOutCount)));
        assertEquals("0", count(sunshine, R.id.tvLeaveCount));
    }

    @Test
    public void terminalShowsCardCheckInsAndThoseOfOtherTerminals() throws Exception {
        EmergencyAttendActivity terminal = open(EmergencyAttendActivity.class);
        // The screen asks for its QR code 100 ms after it opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        waitFor("QR code", () -> ((ImageView) terminal.findViewById(R.id.ivQr)).getDrawable() != null);
        // Exactly one QR code row must exist on the server after the terminal asks once.
        assertEquals(1, server.table("attendQrCodes").size());

        // Switches the terminal from its QR code to typed card codes.
        click(terminal, R.id.ivSwitch);
        type(terminal, R.id.etCode, "9999");
        click(terminal, R.id.ivSubmit);
        // Card 9999 matches no one in the school, so it is refused with this toast.
        waitFor("unknown card", () -> "This card is not bound to anyone of this school".equals(lastToast()));

        type(terminal, R.id.etCode, "0041");
        click(terminal, R.id.ivSubmit);
        waitFor("check-in", () -> "Amy Li".equals(((TextView) terminal.findViewById(R.id.tvName)).getText().toString()));
        // Amy already had one record today in the seed, so the card check-in makes two.
        assertEquals(2, records("student", "41").size());

        // A second phone of the school checks Ben in on its terminal: this terminal hears of it on its socket.
        loginAs(PRINCIPAL, "abc123");
        EmergencyAttendActivity other = open(EmergencyAttendActivity.class);
        click(other, R.id.ivSwitch);
        type(other, R.id.etCode, "0042");
        click(other, R.id.ivSubmit);
        // The name shown is read on the first terminal, which did not handle card 0042 itself.
        waitFor("pushed check-in", () -> "Ben Zhao".equals(((TextView) terminal.findViewById(R.id.tvName)).getText().toString()));
        Screens.layout(terminal);
        // Two entries are listed, one for each check-in this terminal has shown: Amy's own and
        // Ben's pushed one.
        assertEquals(2, ((RecyclerView) terminal.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void applyingForLeaveSendsTypeTimesDaysAndApprovers() {
        LeaveListActivity list = menu("leave_menu", LeaveListActivity.class);
        waitRow(list, R.id.recyclerView, "Bank appointment");
        click(list, R.id.tvSimpleToolbarRight);
        ApplyLeaveActivity apply = next(list, ApplyLeaveActivity.class);
        waitText(apply, "Sick leave");
        // The leave types lie in the flType layout rather than a RecyclerView; row returns its
        // direct child showing the text.
        click(row((android.view.ViewGroup) apply.findViewById(R.id.flType), "Sick leave"));

        click(apply, R.id.tvSubmit);
        // Times are checked before the approver, so the approver toast only comes once both times
        // are set.
        assertEquals("Please choose the begin and end time", lastToast());
        click(apply, R.id.tvBeginTime);
        pickLeaveTime(0, 0);
        click(apply, R.id.tvEndTime);
        pickLeaveTime(23, 59);
        // The day count is typed as a string and sent as typed, 1.5.
        type(apply, R.id.etDays, "1.5");
        type(apply, R.id.etContent, "Flu");
        click(apply, R.id.tvSubmit);
        assertEquals("Choose an approver", lastToast());
        // Remembers the table size so the new leave can be found at that index afterwards.
        int before = server.table("teacherLeaves").size();

        click(apply, R.id.tvLabelClass);
        ChooseApproverActivity chooser = next(apply, ChooseApproverActivity.class);
        click(waitRow(chooser, R.id.recyclerView, "Chen Lily"));
        click(chooser, R.id.ivSimpleToolbarLeft);
        // Across processes the result is a copy of the list the screen handed over, not the list itself.
        ArrayList<?> chosen = new ArrayList<>((ArrayList<?>) shadowOf(chooser).getResultIntent().getSerializableExtra("object"));
        assertEquals(1, chosen.size());
        // Feeds the chooser's list back to the apply screen as its result, with request code 2.
        shadowOf(apply).callOnActivityResult(2, RESULT_OK, new Intent().putExtra("object", chosen));
        idle();
        click(apply, R.id.tvSubmit);
        // The apply screen finishes itself once the server has accepted the leave.
        waitFor("sent", () -> apply.isFinishing());
        assertEquals(before + 1, server.table("teacherLeaves").size());
        JsonObject leave = server.table("teacherLeaves").get(before).getAsJsonObject();
        // Sick leave is sent as leaveType 2.
        assertEquals("2", leave.get("leaveType").getAsString());
        assertEquals("1.5", leave.get("leaveDays").getAsString());
        // Leave-time wheel positions 0 and 0 become today at 00:00:00; 23 and 59 become 23:59:00
        // below.
        assertEquals(LocalDate.now() + " 00:00:00", leave.get("leaveBeginTime").getAsString());
        assertEquals(LocalDate.now() + " 23:59:00", leave.get("leaveEndTime").getAsString());
        // masterIds is a JSON array of approver ids, here only the chosen teacher's id 11.
        assertEquals("[\"11\"]", leave.get("masterIds").toString());

        // Tells the list that its apply screen returned OK, so it reloads and shows the new leave
        // by its content, Flu.
        shadowOf(list).callOnActivityResult(LeaveListActivity.REQUEST_APPLY, RESULT_OK, null);
        waitRow(list, R.id.recyclerView, "Flu");
    }

    /** Picks today at the given hour and minute in the open leave-time wheel and confirms. */
    void pickLeaveTime(int hour, int minute) {
        // Leave times are chosen in a PopupWindow rather than a dialog, so the application's
        // latest popup is read.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(R.id.wvHour)).setCurrentItem(hour);
        ((WheelView) wheel.getContentView().findViewById(R.id.wvMinute)).setCurrentItem(minute);
        click(wheel.getContentView().findViewById(R.id.tvConfirm));
    }

    @Test
    public void revokingAPendingLeaveWithdrawsIt() {
        LeaveListActivity list = menu("leave_menu", LeaveListActivity.class);
        View pending = waitRow(list, R.id.recyclerView, "Bank appointment");
        // Family visit's row keeps its revoke action hidden, while the pending Bank appointment
        // offers one.
        assertEquals(View.GONE, row((RecyclerView) list.findViewById(R.id.recyclerView), "Family visit").findViewById(R.id.tvRevoke).getVisibility());
        click(pending.findViewById(R.id.tvRevoke));
        waitFor("revoked", () -> "Done".equals(lastToast()));
        // Revoking marks leave 73, the Bank appointment, with isAgree -1.
        assertEquals(-1, server.find("teacherLeaves", "id", "73").get("isAgree").getAsInt());
        // Lays the list out again so the row is read with its updated state.
        Screens.layout(list);
        assertNotNull(text(row((RecyclerView) list.findViewById(R.id.recyclerView), "Bank appointment"), "Withdrawn"));
    }
}
