/*
 * Robolectric tests of a class's daily plan. Picking a class opens today's plan list, and its
 * toolbar action opens the week editor for a result. The editor adds a last row that holds the
 * submit button, so item(list, rows) reaches it. Saving finishes the editor; the tests then read
 * the planDays table by date and hand the result back so the list reloads. Pictures, week copying
 * and rooms each open a child screen for a result, and backWithResult returns its answer to the
 * editor. item and pictures are static and shared with the recipe tests.
 */
package com.rallato.hibaby.ui.plan;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.dynamic.MomentsTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's plan by day, editing the week in text and images, copying a week, rooms. */
public class PlanTest extends MomentsTestCase {

    /**
     * Reaches Sunshine class's plan and waits until today's two rows are shown.
     */
    private PlanListActivity plans() throws Exception {
        ChooseClassActivity choose = menu(home(), "week_plan_menu", ChooseClassActivity.class);
        waitFor("the classes", () -> shows(choose, "Sunshine class"));
        click(row(choose, "Sunshine class"));
        PlanListActivity plans = next(choose, PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor("today's plan", () -> rows(list) == 2);
        return plans;
    }

    /**
     * rows is the number of plan rows the editor should show; the editor adds one more row holding
     * the submit button, so the wait expects rows + 1.
     */
    private AddPlanActivity edit(PlanListActivity plans, int rows) {
        click(plans, R.id.tvSimpleToolbarRight);
        AddPlanActivity add = nextForResult(plans, AddPlanActivity.class);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        waitFor("the week's plan", () -> rows(list) == rows + 1);
        return add;
    }

    /**
     * Opens the platform time picker that the field shows, sets it and presses OK; idle lets the
     * picked time reach the field before the next step reads it.
     */
    private void setTime(View field, int hour, int minute) {
        click(field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The yyyy-MM-dd form of LocalDate.toString, the key by which the planDays table is searched.
     */
    private static String today() {
        return LocalDate.now().toString();
    }

    @Test
    public void aClassPlanShowsTheDaysRowsWithTheirRooms() throws Exception {
        PlanListActivity plans = plans();
        assertTrue(shows(plans, "Morning circle: songs and the weather"));
        assertTrue(shows(plans, "Music: clapping rhythms"));
        assertTrue(shows(plans, "Music room"));
        // Times show as begin～end with a full-width tilde.
        assertTrue(shows(plans, "09:30～10:10"));
    }

    @Test
    public void editingTheWeekAddsATimedRow() throws Exception {
        PlanListActivity plans = plans();
        AddPlanActivity add = edit(plans, 2);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        // Row 2 is the submit row. Its layoutAdd inserts an empty plan row before it, so the new
        // row takes index 2 and submit moves to index 3: 2 plan rows + 1 new + 1 submit = 4.
        click(item(list, 2).findViewById(R.id.layoutAdd));
        assertEquals(4, rows(list));
        setTime(item(list, 2).findViewById(R.id.tvBeginTime), 10, 30);
        setTime(item(list, 2).findViewById(R.id.tvEndTime), 11, 0);
        ((EditText) item(list, 2).findViewById(R.id.tvDetail)).setText("Garden walk");
        idle();
        click(item(list, 3).findViewById(R.id.tvSubmit));
        waitFor("the saved week", add::isFinishing);

        // The saved day gains a third row, with the picked begin time in HH:mm.
        JsonObject day = day("planDays", today());
        JsonArray rows = day.getAsJsonArray("list");
        assertEquals(3, rows.size());
        assertEquals("10:30", rows.get(2).getAsJsonObject().get("beginTime").getAsString());
        assertEquals("Garden walk", rows.get(2).getAsJsonObject().get("detail").getAsString());

        backWithResult(plans, add);
        RecyclerView shown = plans.findViewById(R.id.recyclerView);
        waitFor("the new row", () -> rows(shown) == 3 && shows(plans, "Garden walk"));
    }

    @Test
    public void aRowWithWordsButNoTimesIsNotSent() throws Exception {
        AddPlanActivity add = edit(plans(), 2);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        click(item(list, 2).findViewById(R.id.layoutAdd));
        ((EditText) item(list, 2).findViewById(R.id.tvDetail)).setText("Story time");
        idle();
        // A row with text but no begin and end times is refused with a Please complete toast: the
        // editor stays open and the day keeps its two rows.
        click(item(list, 3).findViewById(R.id.tvSubmit));
        assertTrue(lastToast(), lastToast().startsWith("Please complete"));
        assertFalse(add.isFinishing());
        assertEquals(2, day("planDays", today()).getAsJsonArray("list").size());
    }

    @Test
    public void picturesReplaceTheTextOfTheChosenDays() throws Exception {
        PlanListActivity plans = plans();
        // Next week has no plan yet: the editor offers text or pictures.
        click(plans.findViewById(R.id.ivNext));
        // With 0 the editor shows a single row, the one offering text or pictures.
        AddPlanActivity add = edit(plans, 0);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        click(item(list, 0).findViewById(R.id.tvAddImage));
        AddPlanImageActivity images = nextForResult(add, AddPlanImageActivity.class);
        click(images, R.id.tvBeginTime);
        confirmWheel();
        click(images, R.id.tvEndTime);
        confirmWheel();
        RecyclerView grid = images.findViewById(R.id.rvImages);
        // The first grid cell opens the picture picker for a result, and the test answers it
        // directly with two generated pictures.
        click(rowView(grid, 0));
        android.content.Intent picker = shadowOf(images).getNextStartedActivityForResult().intent;
        shadowOf(images).receiveResult(picker, 1004, pickedImages(picture("plan1.png", color("#3366AA")), picture("plan2.png", color("#AA3366"))));
        idle();
        assertTrue(images.findViewById(R.id.tvSubmit).isEnabled());
        click(images, R.id.tvSubmit);
        // Submitting first asks for confirmation in a dialog tagged confirmDialog, and the screen
        // finishes only after that.
        confirm(images, "confirmDialog");
        waitFor("the saved pictures", images::isFinishing);

        JsonObject day = day("planDays", today());
        // A picture day keeps comma-joined picUrls and an empty row list.
        assertEquals(2, day.get("picUrls").getAsString().split(",").length);
        assertEquals(0, day.getAsJsonArray("list").size());

        // The editor reloads the day as pictures (two and the add cell), and so does the plan.
        backWithResult(add, images);
        waitFor("the pictures in the editor", () -> pictures(list) == 3);
        // The pictures were saved for today, so the plan list steps back from next week to show
        // them.
        click(plans.findViewById(R.id.ivPre));
        waitFor("the pictures in the plan", () -> pictures(plans.findViewById(R.id.recyclerView)) == 2);
    }

    /** How many picture cells the first row of a plan or recipe list shows. */
    public static int pictures(RecyclerView list) {
        // Returns 0 when the first row has no rvImages grid, as with a text row; otherwise it
        // counts the grid's child views.
        RecyclerView grid = item(list, 0).findViewById(R.id.rvImages);
        return grid == null ? 0 : grid.getChildCount();
    }

    @Test
    public void copyingAWeekBringsItsPlanToTheShownWeek() throws Exception {
        PlanListActivity plans = plans();
        click(plans.findViewById(R.id.ivNext));
        AddPlanActivity add = edit(plans, 0);
        click(add, R.id.tvSimpleToolbarRight);
        CopyPlanActivity copy = nextForResult(add, CopyPlanActivity.class);
        assertFalse(copy.findViewById(R.id.tvSubmit).isEnabled());
        LocalDate now = LocalDate.now();
        // lead is the number of blank cells before day 1 in a month grid that starts on Sunday.
        // getValue gives Monday 1 to Sunday 7, and % 7 maps Sunday to 0. For a month starting on a
        // Wednesday lead is 3, so the 10th is cell 3 + 10 - 1 = 12.
        int lead = now.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        RecyclerView month = copy.findViewById(R.id.rvList);
        clickRow(month, lead + now.getDayOfMonth() - 1);
        click(copy, R.id.tvSubmit);
        // Choosing today's week and confirming the dialog tagged ConfirmDialog copies its plan
        // into the editor, which still has to be submitted to save.
        confirm(copy, "ConfirmDialog");
        backWithResult(add, copy);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        waitFor("the copied plan", () -> shows(add, "Music: clapping rhythms"));
        // The submit row is the last one, whatever number of rows the copy produced.
        click(item(list, rows(list) - 1).findViewById(R.id.tvSubmit));
        waitFor("the saved week", add::isFinishing);

        // The copy lands on the same weekday one week later, with today's two rows.
        LocalDate sameDayNextWeek = now.plusDays(7);
        assertEquals(2, day("planDays", sameDayNextWeek.toString()).getAsJsonArray("list").size());
        // The copied week's other days are saved too, as they were (empty).
        LocalDate sunday = sameDayNextWeek.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        // sunday is the Sunday on or before that day. When that day is itself a Sunday, the Monday
        // after it is checked instead, so the day checked for emptiness is never the copied one.
        // For a Wednesday it checks the Sunday three days before.
        assertEquals(0, day("planDays", sunday.plusDays(sunday.equals(sameDayNextWeek) ? 1 : 0).toString()).getAsJsonArray("list").size());
    }

    @Test
    public void aRoomIsChosenForARow() throws Exception {
        AddPlanActivity add = edit(plans(), 2);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        // Row 0's location field opens the room list for a result; clicking a room sets the result
        // at once, a RoomObject under the extra object.
        click(item(list, 0).findViewById(R.id.tvLocation));
        ChooseRoomActivity rooms = nextForResult(add, ChooseRoomActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.recyclerView);
        waitFor("the rooms", () -> rows(roomList) == 2);
        click(item(roomList, 1));
        assertEquals("Playground", ((RoomObject) shadowOf(rooms).getResultIntent().getSerializableExtra("object")).roomName);
        backWithResult(add, rooms);
        assertTrue(shows(add, "Playground"));
        click(item(list, 2).findViewById(R.id.tvSubmit));
        waitFor("the saved week", add::isFinishing);
        // The first row is saved with the chosen room's id, 2 for Playground.
        assertEquals(2, day("planDays", today()).getAsJsonArray("list").get(0).getAsJsonObject().get("roomId").getAsInt());
    }

    /** Row i of an XRecyclerView, its headers left out. */
    public static View item(RecyclerView list, int i) {
        // XRecyclerView puts its refresh header and any other headers before the data, so p skips
        // them to reach the adapter position of data row 0.
        com.fenlevan.xrecyclerview.XRecyclerView.WrapAdapter wrap = ((com.fenlevan.xrecyclerview.XRecyclerView) list).getWrapAdapter();
        int p = 0;
        while (wrap.isRefreshHeader(p) || wrap.isHeader(p)) p++;
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is
        // measured and laid out at 720 px wide and up to 3200 px tall first.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 3200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p + i);
        org.junit.Assert.assertNotNull("row " + i + " is not shown", row);
        return row.itemView;
    }

    private JsonObject day(String table, String date) {
        // Returns the first record kept for the date and fails the test when there is none.
        for (JsonObject d : server.where(table, "date", date)) return d;
        throw new AssertionError("nothing kept for " + date);
    }
}
