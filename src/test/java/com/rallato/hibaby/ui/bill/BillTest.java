/*
 * Exercises the bill and account-book screens against the test server as the principal, checking
 * what the screens show and what rows the server stores. Most tests start at the bill home once
 * its seed totals show, then walk child screens opened with next. Each finished child's result is
 * handed to its parent with back, because nothing here returns it on its own. Views are matched by
 * exact visible text with find and clicked through clickText, which climbs to a clickable
 * ancestor. The more-options popup and the confirm dialogs are laid out by hand or looked up by
 * tag. A @Before step gives CenterToastUtils a toast that has a view.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SchoolServer.str;

/** Bills and account books, through their screens against the school server's replacement. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillTest extends AppTestCase {
    /**
     * Login phone of the principal account, teacher 11 in the server's seed.
     */
    static final String PRINCIPAL = "+86-13800000001";

    @Before
    public void toastWithView() throws Exception {
        // Robolectric's Toast.makeText gives a toast without a view, which CenterToastUtils styles; a device's has one.
        Toast centered = new Toast(RuntimeEnvironment.getApplication());
        // Gives the toast a TextView so CenterToastUtils has a view to style.
        centered.setView(new TextView(RuntimeEnvironment.getApplication()));
        Field toast = CenterToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        // The field is static, so it is set with a null target; every later centered toast in the
        // test then uses this one.
        toast.set(null, centered);
    }

    /** The bill home as the Work menu's Bills item opens it, once the seed's totals show. */
    private BillHomeActivity home() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        BillHomeActivity home = open(BillHomeActivity.class);
        // A non-empty total is the sign that the current book's bills have loaded.
        waitFor("totals", () -> text(home, R.id.tvTotalAmount).length() > 0);
        return home;
    }

    /** The bill home opened from Home's Bills menu item. */
    private BillHomeActivity homeFromMenu() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        HomeActivity start = open(HomeActivity.class);
        // Waits until the Work menu has drawn, with Classes as its marker, before searching it for
        // Bills.
        waitFor("the Work menus", () -> shows(start, "Classes"));
        // Scrolls by up to 20 steps of 300 pixels until Bills is visible, so a missing item ends
        // the loop instead of hanging it.
        for (int i = 0; i < 20 && !shows(start, "Bills"); i++) scroll(start.getWindow().getDecorView());
        clickText(start, "Bills");
        BillHomeActivity home = next(start, BillHomeActivity.class);
        waitFor("totals", () -> text(home, R.id.tvTotalAmount).length() > 0);
        return home;
    }

    /** Scrolls every list under the view down a little, as a finger does. */
    static void scroll(View view) {
        // Hidden subtrees are neither scrolled nor searched.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only these scrolling containers move; every other group is just searched deeper for
        // them.
        if (view instanceof RecyclerView || view instanceof android.widget.ScrollView || view instanceof android.support.v4.widget.NestedScrollView)
            view.scrollBy(0, 300);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the list row (or the view) that shows the text, under the root. */
    void clickText(View root, String text) {
        // Finds the first visible TextView whose text equals the given text exactly, then climbs
        // toward something that can be clicked.
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs to the first ancestor with a click listener, but stops at a direct child of a
        // RecyclerView, so a list row gets the click even when it has no listener.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            if (view.hasOnClickListeners()) break;
            view = (View) view.getParent();
        }
        click(view);
    }

    void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    static View find(View root, String text) {
        // Unlike Screens.text, this needs an exact match and only checks each view's own
        // visibility flag.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    boolean shows(Activity a, String text) {
        // Idles first so pending main-thread work, such as rows that loaded, is on screen before
        // the search.
        idle();
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    void back(Activity parent, Activity child) {
        // Fails early if the child is still open, because handing back a result only makes sense
        // once it has finished.
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        // Passes the child's own starting intent, so the parent treats the result as the answer to
        // the request that opened the child.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    void toolbarRight(Activity a) {
        // The right view of SimpleToolbar is the more-options action on the bill home and the edit
        // action on the list screens.
        click(((SimpleToolbar) a.findViewById(R.id.simple_toolbar)).getRightView());
    }

    /** Picks an item of the bill home's more-options popup. */
    void option(BillHomeActivity home, int name) {
        toolbarRight(home);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The popup is never laid out by a window here, so it is measured 600 wide and up to 1000
        // tall and placed by hand; list rows only exist after layout.
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        popup.getContentView().layout(0, 0, 600, 1000);
        clickText(popup.getContentView(), home.getString(name));
    }

    void confirmPassword(Activity a, String password) {
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag("CustomConfirmPasswordDialog");
        // Idles so the fragment's dialog exists before its password field is filled.
        idle();
        ((TextView) dialog.getDialog().findViewById(R.id.etPasswordDialogPassword)).setText(password);
        click(dialog.getDialog().findViewById(R.id.tvPasswordDialogConfirm));
    }


    /** The list row (a direct child of its RecyclerView) that shows the text. */
    View row(Activity a, String text) {
        View view = find(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    JsonObject bill(String remark) {
        // The server returns null when no bill has the remark, which the delete test relies on.
        return server.find("bills", "remark", remark);
    }

    @Test
    public void homeShowsTheCurrentBooksBillsByMonthWithTotals() throws Exception {
        BillHomeActivity home = homeFromMenu();
        assertEquals("School fund", ((TextView) home.findViewById(R.id.simple_toolbar).findViewById(R.id.tvSimpleToolbarTitle)).getText().toString());
        // The seed's 1,200 of income minus 85.5 of spending gives the total of +1,114.5.
        assertEquals("+1,114.5", text(home, R.id.tvTotalAmount));
        assertEquals("+1,200", text(home, R.id.tvInAmount));
        assertEquals("-85.5", text(home, R.id.tvOutAmount));
        assertTrue(shows(home, "Supplies"));
    }

    @Test
    public void recordsABillWithTypeStudentTimeAndImage() throws Exception {
        BillHomeActivity home = home();
        click(home, R.id.layoutAddBill);
        BillAddActivity add = next(home, BillAddActivity.class);
        click(add, R.id.tvSubmit);
        // The amount is checked before the type, so each empty field gets its own toast in turn.
        assertEquals("Please enter an amount", lastToast());
        type(add, R.id.etNumber, "30.25");
        click(add, R.id.tvSubmit);
        assertEquals("Choose a type", lastToast());

        click(add, R.id.layoutType);
        BillTypeEditActivity types = next(add, BillTypeEditActivity.class);
        waitFor("types", () -> shows(types, "Meals"));
        clickText(types, "Meals");
        // Hands the chosen type back to the add screen, which then shows it.
        back(add, types);
        assertEquals("Meals", text(add, R.id.tvType));

        // The student switch is turned on before tvStudent is tapped to open the class and student
        // chooser.
        click(add, R.id.ivStudent);
        click(add, R.id.tvStudent);
        BillClassActivity students = next(add, BillClassActivity.class);
        waitFor("classes", () -> shows(students, "Sunshine class"));
        clickText(students, "Sunshine class");
        waitFor("students", () -> shows(students, "Zhao Ben"));
        clickText(students, "Zhao Ben");
        back(add, students);

        File png = File.createTempFile("bill", ".png");
        // The file holds only the 8-byte PNG signature, enough for the upload to be counted byte
        // for byte below.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The first cell of the image grid starts the picker, whose intent is then answered with
        // the temporary file.
        click(((RecyclerView) add.findViewById(R.id.rvImage)).getChildAt(0));
        Intent picker = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, pickedImages(png));
        type(add, R.id.etNote, "Lunch money");
        click(add, R.id.tvSubmit);
        waitFor("saved", add::isFinishing);

        JsonObject bill = bill("Lunch money");
        assertEquals("30.25", str(bill, "amount"));
        assertEquals("42", str(bill, "studentId"));
        assertEquals("11", str(bill, "createId"));
        assertEquals(1, bill.get("inOrOut").getAsInt());
        // The file key is whatever follows "/file/" in the stored image URL, which is why 6
        // characters are skipped.
        String key = str(bill, "imgurl").substring(str(bill, "imgurl").indexOf("/file/") + 6);
        assertEquals(8, server.files.get(key).length);
        back(home, add);
        // The bill is stored with inOrOut 1, so 30.25 adds to the total: 1,114.5 + 30.25 =
        // 1,144.75.
        waitFor("new totals", () -> "+1,144.75".equals(text(home, R.id.tvTotalAmount)));
    }

    @Test
    public void editsABillsAmountAndRecorderThenDeletesIt() throws Exception {
        BillHomeActivity home = home();
        clickText(home, "Supplies");
        BillEditActivity edit = next(home, BillEditActivity.class);
        waitFor("bill", () -> "Crayons and paper".equals(text(edit, R.id.etNote)));
        assertEquals("Wu Tom", text(edit, R.id.tvRecord));
        // Supplies was seeded at 85.5; the edit raises it to 90.
        type(edit, R.id.etNumber, "90");
        click(edit, R.id.layoutRecord);
        BillRecorderActivity recorders = next(edit, BillRecorderActivity.class);
        waitFor("recorders", () -> shows(recorders, "Chen Lily"));
        clickText(recorders, "Chen Lily");
        back(edit, recorders);
        click(edit, R.id.tvSubmit);
        waitFor("saved", edit::isFinishing);
        JsonObject bill = server.find("bills", "billId", "82");
        assertEquals("90", str(bill, "amount"));
        // Choosing Chen Lily as recorder stores her id 11 as createId.
        assertEquals("11", str(bill, "createId"));
        back(home, edit);
        // With spending now 90, the total is 1,200 - 90 = +1,110.
        waitFor("new totals", () -> "+1,110".equals(text(home, R.id.tvTotalAmount)));

        clickText(home, "Supplies");
        BillEditActivity again = next(home, BillEditActivity.class);
        // Waits until the form shows the saved amount, so the delete applies to the loaded bill.
        waitFor("bill", () -> "90".equals(text(again, R.id.etNumber)));
        click(again, R.id.tvDelete);
        // The delete confirmation is a DialogFragment found by its tag.
        DialogFragment dialog = (DialogFragment) again.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getDialog().findViewById(R.id.tvConfirmDialogConfirm));
        waitFor("deleted", again::isFinishing);
        assertNull(server.find("bills", "billId", "82"));
        back(home, again);
        // With the bill gone, only the 1,200 of income is left.
        waitFor("new totals", () -> "+1,200".equals(text(home, R.id.tvTotalAmount)));
    }

    @Test
    public void filtersBillsByRecorderAndAmount() throws Exception {
        BillHomeActivity home = home();
        click(home, R.id.ivFilter);
        BillFilterActivity filter = next(home, BillFilterActivity.class);
        click(filter, R.id.layoutRecord);
        BillRecorderActivity recorders = next(filter, BillRecorderActivity.class);
        waitFor("recorders", () -> shows(recorders, "Chen Lily"));
        clickText(recorders, "Chen Lily");
        // Pressing back on the recorder list makes it finish and carry Chen Lily back to the
        // filter.
        recorders.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(filter, recorders);
        assertEquals("Chen Lily", text(filter, R.id.tvRecord));
        type(filter, R.id.etBeginNumber, "2000");
        type(filter, R.id.etEndNumber, "100");
        click(filter, R.id.tvSubmit);
        // A minimum of 2000 above a maximum of 100 is refused, and the filter screen stays open.
        assertFalse(filter.isFinishing());
        type(filter, R.id.etEndNumber, "");
        // Clearing the maximum leaves only a minimum of 1000.
        type(filter, R.id.etBeginNumber, "1000");
        click(filter, R.id.tvSubmit);
        back(home, filter);
        // Only the 1,200 income bill passes, so spending shows -0 and Supplies disappears from the
        // list.
        waitFor("filtered totals", () -> "-0".equals(text(home, R.id.tvOutAmount)));
        assertEquals("+1,200", text(home, R.id.tvTotalAmount));
        assertFalse(shows(home, "Supplies"));
    }

    @Test
    public void addsDeletesOrdersSwitchesAndRenamesBooks() throws Exception {
        BillHomeActivity home = home();
        option(home, R.string.bill_txt_switch);
        BookListActivity list = next(home, BookListActivity.class);
        waitFor("books", () -> shows(list, "My expenses"));
        toolbarRight(list);
        // The toolbar's right action shows New private book, which opens a one-line input for the
        // name.
        clickText(list, "New private book");
        BillSingleLineInputActivity input = next(list, BillSingleLineInputActivity.class);
        // Submit stays disabled until a name is typed.
        assertFalse(input.findViewById(R.id.tvSubmit).isEnabled());
        type(input, R.id.etContent, "Trip fund");
        click(input, R.id.tvSubmit);
        waitFor("book added", input::isFinishing);
        back(list, input);
        assertTrue(shows(list, "Trip fund"));
        JsonObject trip = server.find("books", "bookName", "Trip fund");
        // A private book is stored with bookType 2 and, placed after the existing book, with
        // bookOrder 2.
        assertEquals(2, trip.get("bookType").getAsInt());
        assertEquals(2, trip.get("bookOrder").getAsInt());

        click(row(list, "My expenses").findViewById(R.id.ivDelete));
        // A wrong password leaves book 62, My expenses, on the server.
        confirmPassword(list, "wrong1");
        waitFor("refusal", () -> "Wrong password".equals(lastToast()));
        assertNotNull(server.find("books", "bookId", "62"));
        click(row(list, "My expenses").findViewById(R.id.ivDelete));
        confirmPassword(list, "abc123");
        waitFor("deleted", () -> !shows(list, "My expenses"));
        assertNull(server.find("books", "bookId", "62"));
        toolbarRight(list);
        // With book 62 gone, Trip fund's order drops to 1 once the second tap on the toolbar's
        // right action saves the order.
        waitFor("order saved", () -> trip.get("bookOrder").getAsInt() == 1 && !shows(list, "New private book"));

        clickText(list, "Trip fund");
        waitFor("switched", list::isFinishing);
        // Switching stores the chosen book id as teacher 11's billBookId and closes the list.
        assertEquals(str(trip, "bookId"), str(server.find("teachers", "teacherId", "11"), "billBookId"));
        // The new book has no bills, so the home shows a total of 0.
        waitFor("the new book's totals", () -> "0".equals(text(home, R.id.tvTotalAmount)));

        option(home, R.string.bill_txt_setting);
        BookSettingActivity setting = next(home, BookSettingActivity.class);
        assertEquals("Trip fund", text(setting, R.id.tvName));
        click(setting, R.id.layoutName);
        BillSingleLineInputActivity rename = next(setting, BillSingleLineInputActivity.class);
        type(rename, R.id.etContent, "Trip savings");
        click(rename, R.id.tvSubmit);
        waitFor("renamed", rename::isFinishing);
        back(setting, rename);
        assertEquals("Trip savings", text(setting, R.id.tvName));
        assertEquals("Trip savings", str(trip, "bookName"));
        // A rename updates the setting screen, the server row and the book name that UserManager
        // holds.
        assertEquals("Trip savings", UserManager.getInstance().getBookName());
    }

    @Test
    public void withoutABookTheBillHomeAsksForANewOne() throws Exception {
        // Emptying the teacher's billBookId is what makes the bill home open the book list
        // straight away.
        server.find("teachers", "teacherId", "11").addProperty("billBookId", "");
        loginAs(PRINCIPAL, "abc123");
        BillHomeActivity home = open(BillHomeActivity.class);
        BookListActivity list = next(home, BookListActivity.class);
        waitFor("books", () -> shows(list, "New private book"));
        clickText(list, "New private book");
        BillSingleLineInputActivity input = next(list, BillSingleLineInputActivity.class);
        type(input, R.id.etContent, "First book");
        click(input, R.id.tvSubmit);
        waitFor("book added", input::isFinishing);
        back(list, input);
        // The list closes itself once the first book exists, and its result reaches the home.
        assertTrue(list.isFinishing());
        back(home, list);
        waitFor("the new book's totals", () -> "0".equals(text(home, R.id.tvTotalAmount)));
        assertEquals("First book", UserManager.getInstance().getBookName());
        assertEquals(UserManager.getInstance().getBookId(), str(server.find("teachers", "teacherId", "11"), "billBookId"));
    }

    @Test
    public void addsRenamesOrdersAndDeletesBillTypes() throws Exception {
        BillHomeActivity home = home();
        option(home, R.string.bill_txt_setting);
        BookSettingActivity setting = next(home, BookSettingActivity.class);
        click(setting, R.id.layoutExpend);
        BillTypeEditActivity types = next(setting, BillTypeEditActivity.class);
        waitFor("types", () -> shows(types, "Outings"));
        clickText(types, home.getString(R.string.bill_setting_btn_add_type));
        BillSingleLineInputActivity input = next(types, BillSingleLineInputActivity.class);
        type(input, R.id.etContent, "Supplies");
        click(input, R.id.tvSubmit);
        // A type named like an existing one is refused, and the input screen stays open.
        waitFor("refusal", () -> "This type already exists".equals(lastToast()));
        type(input, R.id.etContent, "Cleaning");
        click(input, R.id.tvSubmit);
        waitFor("type added", input::isFinishing);
        back(types, input);
        JsonObject cleaning = server.find("billTypes", "billTypeName", "Cleaning");
        // The type list reached from layoutExpend adds expense types (inOrOut 2), placed third
        // after the two seeded ones.
        assertEquals(2, cleaning.get("inOrOut").getAsInt());
        assertEquals(3, cleaning.get("billTypeOrder").getAsInt());

        clickText(types, "Outings");
        BillSingleLineInputActivity rename = next(types, BillSingleLineInputActivity.class);
        assertEquals("Outings", text(rename, R.id.etContent));
        type(rename, R.id.etContent, "Field trips");
        click(rename, R.id.tvSubmit);
        waitFor("renamed", rename::isFinishing);
        back(types, rename);
        assertTrue(shows(types, "Field trips"));
        // Type 74 is the seeded Outings.
        assertEquals("Field trips", str(server.find("billTypes", "id", "74"), "billTypeName"));

        click(row(types, "Supplies").findViewById(R.id.ivDelete));
        confirmPassword(types, "abc123");
        // Type 73 is the seeded Supplies; the server drops it first, then the list reloads without
        // it.
        waitFor("deleted", () -> server.find("billTypes", "id", "73") == null);
        waitFor("list without it", () -> !shows(types, "Supplies"));
        toolbarRight(types);
        // After deleting Supplies and saving the order, Field trips is first and Cleaning second.
        waitFor("order saved", () -> cleaning.get("billTypeOrder").getAsInt() == 2);
        assertEquals(1, server.find("billTypes", "id", "74").get("billTypeOrder").getAsInt());
    }

    @Test
    public void bookSettingsShowTheOperationLog() throws Exception {
        BillHomeActivity home = home();
        option(home, R.string.bill_txt_setting);
        BookSettingActivity setting = next(home, BookSettingActivity.class);
        click(setting, R.id.layoutOperate);
        BillOperateListActivity log = next(setting, BillOperateListActivity.class);
        waitFor("log", () -> shows(log, "November tuition"));
        // The log lists both the tuition income and the supplies bill.
        assertTrue(shows(log, "+1,200"));
        assertTrue(shows(log, "Crayons and paper"));
    }

    @Test
    public void statisticsByStudentAndByTypeLeadToTheirBills() throws Exception {
        BillHomeActivity home = home();
        option(home, R.string.bill_txt_statistics);
        BillStatisticsHomeActivity stats = next(home, BillStatisticsHomeActivity.class);
        click(stats, R.id.tvStudentStatistics);
        BillStatisticsStudentActivity byStudent = next(stats, BillStatisticsStudentActivity.class);
        waitFor("students", () -> shows(byStudent, "Li Amy"));
        assertTrue(shows(byStudent, "Sunshine class"));
        // Amy of Sunshine class is listed by student, while Ben is not.
        assertFalse(shows(byStudent, "Zhao Ben"));

        click(stats, R.id.tvTypeStatistics);
        BillStatisticsTypeActivity byType = next(stats, BillStatisticsTypeActivity.class);
        waitFor("types", () -> shows(byType, "-85.5"));
        assertTrue(shows(byType, "+1,200"));
        clickText(byType, "Supplies");
        // Tapping a type opens another bill home limited to that type's bills.
        BillHomeActivity supplies = next(byType, BillHomeActivity.class);
        waitFor("that type's bills", () -> "-85.5".equals(text(supplies, R.id.tvTotalAmount)));
        // Supplies has spending only, so its income reads +0.
        assertEquals("+0", text(supplies, R.id.tvInAmount));
    }
}
