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
import com.lzy.imagepicker.bean.ImageItem;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SchoolServer.str;

/** Jobs B1-B8: bills and account books, through their screens against the school server's replacement. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillTest extends AppTestCase {
    static final String PRINCIPAL = "+86-13800000001";

    @Before
    public void toastWithView() throws Exception {
        // Robolectric's Toast.makeText gives a toast without a view, which CenterToastUtils styles; a device's has one.
        Toast centered = new Toast(RuntimeEnvironment.getApplication());
        centered.setView(new TextView(RuntimeEnvironment.getApplication()));
        Field toast = CenterToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, centered);
    }

    /** The bill home as the Work menu's Bills item opens it, once the seed's totals show. */
    private BillHomeActivity home() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        BillHomeActivity home = open(BillHomeActivity.class);
        waitFor("totals", () -> text(home, R.id.tvTotalAmount).length() > 0);
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the list row (or the view) that shows the text, under the root. */
    void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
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
        idle();
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    void toolbarRight(Activity a) {
        click(((SimpleToolbar) a.findViewById(R.id.simple_toolbar)).getRightView());
    }

    /** Picks an item of the bill home's more-options popup. */
    void option(BillHomeActivity home, int name) {
        toolbarRight(home);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        popup.getContentView().layout(0, 0, 600, 1000);
        clickText(popup.getContentView(), home.getString(name));
    }

    void confirmPassword(Activity a, String password) {
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag("CustomConfirmPasswordDialog");
        idle();
        ((TextView) dialog.getDialog().findViewById(R.id.etPasswordDialogPassword)).setText(password);
        click(dialog.getDialog().findViewById(R.id.tvPasswordDialogConfirm));
    }

    JsonObject bill(String remark) {
        return server.find("bills", "remark", remark);
    }

    @Test
    public void homeShowsTheCurrentBooksBillsByMonthWithTotals() throws Exception {
        BillHomeActivity home = home();
        assertEquals("School fund", ((TextView) home.findViewById(R.id.simple_toolbar).findViewById(R.id.tvSimpleToolbarTitle)).getText().toString());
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
        assertEquals("Please enter an amount", lastToast());
        type(add, R.id.etNumber, "30.25");
        click(add, R.id.tvSubmit);
        assertEquals("Choose a type", lastToast());

        click(add, R.id.layoutType);
        BillTypeEditActivity types = next(add, BillTypeEditActivity.class);
        waitFor("types", () -> shows(types, "Meals"));
        clickText(types, "Meals");
        back(add, types);
        assertEquals("Meals", text(add, R.id.tvType));

        click(add, R.id.ivStudent);
        click(add, R.id.tvStudent);
        BillClassActivity students = next(add, BillClassActivity.class);
        waitFor("classes", () -> shows(students, "Sunshine class"));
        clickText(students, "Sunshine class");
        waitFor("students", () -> shows(students, "Zhao Ben"));
        clickText(students, "Zhao Ben");
        back(add, students);

        File png = File.createTempFile("bill", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        click(((RecyclerView) add.findViewById(R.id.rvImage)).getChildAt(0));
        Intent picker = shadowOf(add).getNextStartedActivity();
        ImageItem image = new ImageItem();
        image.path = png.getPath();
        image.size = png.length();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image);
        shadowOf(add).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images));
        type(add, R.id.etNote, "Lunch money");
        click(add, R.id.tvSubmit);
        waitFor("saved", add::isFinishing);

        JsonObject bill = bill("Lunch money");
        assertEquals("30.25", str(bill, "amount"));
        assertEquals("42", str(bill, "studentId"));
        assertEquals("11", str(bill, "createId"));
        assertEquals(1, bill.get("inOrOut").getAsInt());
        String key = str(bill, "imgurl").substring(str(bill, "imgurl").indexOf("/file/") + 6);
        assertEquals(8, server.files.get(key).length);
        back(home, add);
        waitFor("new totals", () -> "+1,144.75".equals(text(home, R.id.tvTotalAmount)));
    }

    @Test
    public void editsABillsAmountAndRecorderThenDeletesIt() throws Exception {
        BillHomeActivity home = home();
        clickText(home, "Supplies");
        BillEditActivity edit = next(home, BillEditActivity.class);
        waitFor("bill", () -> "Crayons and paper".equals(text(edit, R.id.etNote)));
        assertEquals("Wu Tom", text(edit, R.id.tvRecord));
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
        assertEquals("11", str(bill, "createId"));
        back(home, edit);
        waitFor("new totals", () -> "+1,110".equals(text(home, R.id.tvTotalAmount)));

        clickText(home, "Supplies");
        BillEditActivity again = next(home, BillEditActivity.class);
        waitFor("bill", () -> "90".equals(text(again, R.id.etNumber)));
        click(again, R.id.tvDelete);
        DialogFragment dialog = (DialogFragment) again.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getDialog().findViewById(R.id.tvConfirmDialogConfirm));
        waitFor("deleted", again::isFinishing);
        assertNull(server.find("bills", "billId", "82"));
        back(home, again);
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
        recorders.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(filter, recorders);
        assertEquals("Chen Lily", text(filter, R.id.tvRecord));
        type(filter, R.id.etBeginNumber, "2000");
        type(filter, R.id.etEndNumber, "100");
        click(filter, R.id.tvSubmit);
        assertFalse(filter.isFinishing());
        type(filter, R.id.etEndNumber, "");
        type(filter, R.id.etBeginNumber, "1000");
        click(filter, R.id.tvSubmit);
        back(home, filter);
        waitFor("filtered totals", () -> "-0".equals(text(home, R.id.tvOutAmount)));
        assertEquals("+1,200", text(home, R.id.tvTotalAmount));
        assertFalse(shows(home, "Supplies"));
    }
}
