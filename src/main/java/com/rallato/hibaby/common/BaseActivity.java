/*
 * Gives every screen shared setup and teardown. onCreate loads the layout and page name from the
 * Layout annotation, locks portrait, binds or clears the push account by login state, and adds the
 * activity to ExitApp's list; onDestroy removes it. The page name drives the statistics calls in
 * onResume and onPause. A push event of type 8 logs the user out and, on confirm, opens the login
 * screen and finishes the other screens. getResources reapplies the saved font scale on every
 * call.
 */
package com.rallato.hibaby.common;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallato.hibaby.bean.PushObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.utils.LanguageUtil;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.StatusBarUtil;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.SplashActivity;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Uses the runtime subclass's simple name, so each screen logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Stays null when the subclass has no Layout annotation, and is then passed as null to the
     * statistics calls.
     */
    private String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.isLanguageChanged(this, SplashActivity.class);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A screen without the annotation gets no content view here and has to set its own.
        Layout annotation = this.getClass().getAnnotation(Layout.class);
        mContext = this;
        if (annotation != null) {
            setContentView(annotation.value());
            pageName = annotation.pageName();
        }
        applyStatusBarStyle();
        // Binding needs both a login and a non-empty user id; otherwise every account bound on
        // this device is removed.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            XGPushManager.bindAccount(getApplicationContext(), UserManager.getInstance().getUserId());
        } else {
            XGPushManager.delAllAccount(getApplicationContext());
        }

        // Registration here lets the logout flow in onEventPush reach and finish this screen
        // later.
        ExitApp.getInstance().addActivity(this);
    }

    public void hideSoftInput() {
        // peekDecorView returns null before the window has a decor view; there is then no window
        // token, so nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, false);
    }

    public void launchActivity(Class<?> cls, boolean isFinish) {
        launchActivity(cls, isFinish, null);
    }

    /**
     * This screen finishes only after startActivity is called, so the new screen is already
     * requested when this one closes.
     */
    public void launchActivity(Class<?> cls, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        if (isFinish) finish();
    }

    public void launchActivityForResult(Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity keeps the logout loop from finishing a screen that is already
        // destroyed.
        ExitApp.getInstance().getActivityList().remove(this);
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEventPush(MyEvent<PushObject> event) {
        // Only a started screen takes it: a stopped one below it may have saved its state already
        // and could not show the dialog.
        if (8 == event.enventType && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            final PushObject object = event.object;
            // Only a logged-in user is logged out, and the user data is cleared at once, before
            // the dialog is confirmed.
            if (UserManager.getInstance().isLogin()) {
                UserManager.getInstance().clearUser();
                final CustomAlertDialog dialog = CustomAlertDialog.newInstance(object.content);
                dialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // Opens login and finishes this screen. The loop then finishes every other
                        // listed activity but skips login screens, so the new one is not closed.
                        launchActivity(LoginActivity.class, true);

                        List<Activity> list = ExitApp.getInstance().getActivityList();
                        for (Activity activity : list) {
                            if (activity instanceof LoginActivity) {
                                continue;
                            }
                            activity.finish();
                        }
                    }
                });
                dialog.show(getFragmentManager(), "dialogFragment");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on each start but unregisters only in onDestroy, so a stopped screen stays
        // subscribed; this is why onEventPush checks the lifecycle state.
        EventBusUtils.register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftInput();
            // The up button acts like back and hides the keyboard first; the super call still runs
            // and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.pageStart(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.pageEnd(this, pageName);
    }

    public boolean checkPermission(@NonNull String permission) {
        // Before API 23, permissions are granted at install time, so the check returns true.
        if (Build.VERSION.SDK_INT >= 23)
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        else return true;
    }

    /**
     * 设置状态栏为浅色模式（深色图标和文字）
     */
    private void applyStatusBarStyle() {
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Reads "font_scale" (default 1.0) on every call and writes it into the shared
        // configuration; a saved 1.2 makes text 20% larger than normal.
        configuration.fontScale = (float) SPUtils.get(MyApplication.getInstance(), "font_scale", 1.0f);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
