package com.rallato.hibaby.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Moves shared by the moments, album and growth tests: the Work menu, rows, dialogs. A tall screen binds every row. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class MomentsTestCase extends AppTestCase {

    protected HomeActivity home() throws IOException {
        loginAs("+86-13800000001", "abc123");
        return open(HomeActivity.class);
    }

    /** Lets a second passes on the app's clock, so a repeated tap is not taken for a double tap. */
    protected void aSecondLater() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The list row that shows this text. */
    protected static View row(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected void confirm(Activity activity, String tag) {
        CustomConfirmDialog dialog = (CustomConfirmDialog) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no confirmation " + tag, dialog);
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
    }

    /** Taps the choice with this label in the chooser that popped up last. */
    protected void choose(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no chooser", popup);
        View choice = findText(popup.getContentView(), label);
        assertNotNull("no choice " + label, choice);
        click(choice);
    }

    protected boolean chooserShows(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && findText(popup.getContentView(), label) != null;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    protected JsonObject find(String table, String field, String value) {
        return server.find(table, field, value);
    }

    protected static int color(String hex) {
        return Color.parseColor(hex);
    }
}
