package com.rallato.hibaby;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the school server's replacement, a fresh session, and the moves a user
 * makes from one screen to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected SchoolServer server;
    private final java.util.Map<View, Long> lastClicks = new java.util.WeakHashMap<>();
    private final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    @Before
    public void startServer() throws IOException {
        server = SchoolServer.start();
        // ButterKnife's click debounce is one static flag, reset by a posted task that a finished
        // test may leave unrun.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Robolectric starts every test's clock at the same time, so the last tap that the app's
        // double-tap filter kept from a test before would look like a tap a moment ago.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.rallato.hibaby.manager.DoubleClickManager.class, "instance", null);
        // A test's screens are never destroyed: a fresh process would start without them on the
        // app's event bus and in its list of open screens (font and school changes go to both).
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        com.rallato.hibaby.common.exit.ExitApp.getInstance().getActivityList().clear();
        UrlManager.getInstance().clear();
        UserManager.getInstance().clearUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs a teacher in through the server, as the password screen does, and keeps the session. */
    protected UserObject loginAs(String phone, String password) throws IOException {
        String body = "{\"telephone\":\"" + phone + "\",\"password\":\""
                + java.util.Base64.getEncoder().encodeToString(password.getBytes()) + "\"}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/v2/user/login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).build();
        String json = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
        com.google.gson.JsonObject answer = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
        UserObject user = GsonUtils.parseJsonToBean(answer.get("data").toString(), UserObject.class);
        UserManager.getInstance().setUser(user);
        return user;
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the Work menu entry with this code, as the Work page's grid does, and opens its screen. */
    protected <T extends Activity> T menu(HomeActivity home, String iconCode, Class<T> screen) {
        HomeMenuObject item = new HomeMenuObject();
        item.iconCode = iconCode;
        item.launch(home);
        return next(home, screen);
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the screen that the given one started last, as the user sees it next. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName()))
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        return open(expected, intent);
    }

    /** Opens the screen that the given one started for a result, e.g. a picker. */
    protected <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen was started for a result from " + from.getClass().getSimpleName(), started);
        shadowOf(from).getNextStartedActivity();
        assertTrue(expected.getName().equals(started.intent.getComponent().getClassName()));
        requests.put(from, started.intent);
        return open(expected, started.intent);
    }

    /** Hands the result that the picker finished with back to the screen that started it. */
    protected void backWithResult(Activity from, Activity picker) {
        assertTrue(picker.getClass().getSimpleName() + " has not finished", picker.isFinishing());
        shadowOf(from).receiveResult(requests.get(from), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** How many data rows a list shows (an XRecyclerView's headers, footer and empty view left out). */
    protected int rows(android.support.v7.widget.RecyclerView list) {
        if (list.getAdapter() == null) return 0;
        if (!(list instanceof com.fenlevan.xrecyclerview.XRecyclerView)) return list.getAdapter().getItemCount();
        com.fenlevan.xrecyclerview.XRecyclerView.WrapAdapter wrap = ((com.fenlevan.xrecyclerview.XRecyclerView) list).getWrapAdapter();
        int rows = 0;
        for (int i = 0; i < wrap.getItemCount(); i++) {
            if (!wrap.isRefreshHeader(i) && !wrap.isHeader(i) && !wrap.isFooter(i) && !wrap.isEmptyView(i)) rows++;
        }
        return rows;
    }

    /** Row `position` of a list, as laid out on the screen. */
    protected View rowView(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        android.support.v7.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", row);
        return row.itemView;
    }

    /** Taps row `position` of a list. */
    protected void clickRow(android.support.v7.widget.RecyclerView list, int position) {
        click(rowView(list, position));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks as a person does: the app drops a second click on a view within one second. */
    protected void click(View view) {
        assertNotNull(view);
        assertTrue("a disabled view can't be tapped", view.isEnabled());
        Long last = lastClicks.get(view);
        long wait = last == null ? 0 : last + 1100 - System.currentTimeMillis();
        if (wait > 0) sleep(wait);
        lastClicks.put(view, System.currentTimeMillis());
        // A person takes a moment between taps: the app's clock moves on too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the server's answers arrive on it. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + lastToast());
            idle();
            sleep(10);
        }
        idle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the open wheel picker (a date or time) as it stands. */
    protected void confirmWheel() {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm));
    }

    /** A picture on the device, as the picker hands it over. */
    protected static File picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The image picker's answer: the chosen files, as its grid hands them back. */
    protected static Intent pickedImages(File... files) {
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            item.size = f.length();
            picked.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
    }
}
