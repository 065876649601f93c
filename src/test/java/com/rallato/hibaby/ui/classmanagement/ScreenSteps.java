package com.rallato.hibaby.ui.classmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.wheelview.WheelView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moves shared by the class management and homework tests: rows, menus, confirmations and results. */
public abstract class ScreenSteps extends AppTestCase {
    private final Map<Activity, Integer> requests = new HashMap<>();

    protected void loginPrincipal() throws Exception {
        loginAs("+86-13800000001", "abc123");
    }

    /** The screen the given one started for a result; its answer comes back through back(). */
    protected <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), started);
        requests.put(from, started.requestCode);
        Intent intent = started.intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, parcelled(intent));
    }

    /** A copy of the intent as it crosses between screens: extras are copies, not the sender's objects. */
    protected Intent parcelled(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands a finished screen's result to the screen that started it. */
    protected void back(Activity child, Activity parent) throws Exception {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        deliver(parent, requests.get(parent), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Hands a result to the screen that asked for it, as a picker screen answers. */
    protected void deliver(Activity parent, int requestCode, int resultCode, Intent data) throws Exception {
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(parent, requestCode, resultCode, parcelled(data));
        idle();
    }

    /** Lays the window out as a frame would, so lists hold their rows. */
    protected void settle(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    protected TextView findShownText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findShownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected boolean shows(Activity activity, String text) {
        settle(activity.getWindow().getDecorView());
        return findShownText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the list row that shows the text. */
    protected void clickRow(View root, String text) {
        settle(root);
        View v = findShownText(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a choice in the menu or list that popped up last. */
    protected void choose(String text) {
        PopupWindow popup = popup();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        View v = findShownText(content, text);
        assertNotNull("the menu has no " + text, v);
        while (v.getParent() != null && !(v.getParent() instanceof RecyclerView) && v.getParent() != content) v = (View) v.getParent();
        click(v);
    }

    /** Turns the wheel that popped up last to the given row and confirms it. */
    protected void wheel(int wheelId, int index) {
        View content = popup().getContentView();
        ((WheelView) content.findViewById(wheelId)).setCurrentItem(index);
        click(content.findViewById(R.id.tvConfirm));
    }

    /** Confirms the question asked last. */
    protected void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvConfirmDialogConfirm));
    }

    protected JsonObject row(String table, String field, String value) {
        return server.find(table, field, value);
    }
}
