/*
 * Settings screen that opens sub-screens, clears the image cache, checks for an upgrade and logs
 * out. initData asks SettingPresenter for the teacher, cache size and latest version, and the
 * replies arrive through the onGet callbacks, which fill the fields and labels that later clicks
 * use. The phone-update entry passes the stored teacher on to PasswordVerifyActivity, and the
 * version entry needs the version fetched earlier. The activity registers on the event bus in
 * onStart so it can refresh its language label when LanguageActivity posts event type 3.
 */
package com.rallato.hibaby.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.GlideCacheUtils;
import com.rallato.hibaby.common.utils.TelephonyUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.upgrade.UpgradeHelper;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.LanguageManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_setting)
public class SettingActivity extends MVPBaseActivity<SettingPresenter> implements SettingContact.View {

    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.ivVersion)
    ImageView ivVersion;

    /**
     * Starts as an empty object so the phone-update click has something to pass before
     * onGetTeacherInfoSuccess arrives.
     */
    private TeacherObject teacher = new TeacherObject();
    /**
     * Created on the first version click that has a version, and reused afterwards.
     */
    private UpgradeHelper upgradeHelper;
    /**
     * Stays null until the presenter returns a non-null version; until then the version click only
     * shows a tip.
     */
    private VersionObject version;

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick({R.id.layoutClearCache, R.id.tvLogout, R.id.layoutUpdatePassword, R.id.layoutUpdateLanguage,
            R.id.layoutUpdatePhone, R.id.layoutNotice, R.id.layoutAbout, R.id.layoutHelp, R.id.layoutFont, R.id.layoutVersion})
    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before any dialog or screen opens.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layoutUpdatePassword:
                launchActivity(UpdatePasswordActivity.class);
                break;
            case R.id.layoutUpdateLanguage:
                launchActivity(LanguageActivity.class);
                break;
            case R.id.layoutUpdatePhone:
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", teacher);
                // PasswordVerifyActivity reads "object" for its phone label; no "type" is added,
                // so it takes the phone-update flow by default.
                launchActivity(PasswordVerifyActivity.class, false, bundle);
                break;
            case R.id.layoutNotice:
                launchActivity(SettingPushActivity.class);
                break;
            case R.id.layoutAbout:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", getResources().getString(R.string.setting_about_us));
                // The about page is shown in WebActivity from the given title and URL extras.
                bundle1.putString("url", UrlConstant.ABOUT_US);
                launchActivity(WebActivity.class, false, bundle1);
                break;
            case R.id.layoutHelp:
                launchActivity(HelpActivity.class);
                break;
            case R.id.layoutFont:
                launchActivity(SettingFontActivity.class);
                break;
            case R.id.layoutClearCache:
                // The confirmation text embeds the size that tvCache currently shows.
                CustomConfirmDialog clearDialog = CustomConfirmDialog.newInstance(String.format(getResources().getString(R.string.setting_tips_clear), tvCache.getText().toString()));
                clearDialog.show(getFragmentManager(), "ClearDialog");
                clearDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        GlideCacheUtils.getInstance().clearImageAllCache(mContext);
                        CenterToastUtils.show(mContext, R.string.setting_clear_success);
                        // Rather than asking the presenter to measure again, the label is set
                        // directly to "0.0B" through the same callback that shows a measured size.
                        onGetCacheSizeSuccess("0.0B");
                    }
                });
                break;
            case R.id.layoutVersion:
                if (version != null) {
                    if (upgradeHelper == null) {
                        upgradeHelper = new UpgradeHelper(this);
                    }
                    // If checkVersion returns false, the same tip is shown as when no version has
                    // been fetched.
                    if (!upgradeHelper.checkVersion(version)) {
                        CenterToastUtils.show(mContext, R.string.setting_version_tips);
                    }
                } else {
                    CenterToastUtils.show(mContext, R.string.setting_version_tips);
                }
                break;
            case R.id.tvLogout:
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.setting_tips_logout));
                dialog.show(getFragmentManager(), "LogoutDialog");
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // Logout runs only after the user confirms; onLogoutSuccess does the
                        // cleanup.
                        mPresenter.logout();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_title));
        bindTitle(toolbar);
        mPresenter.getTeacherInfo();
        mPresenter.getCacheSize();
        mPresenter.getVersion();
        // 获取语言
        tvLanguage.setText(LanguageManager.getInstance().getLanguageContent());
        // 获取版本号
        tvVersion.setText("V" + TelephonyUtils.getAppVersionName());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected SettingPresenter loadPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onLogoutSuccess() {
        // 退出登录时清除用户信息
        UserManager.getInstance().clearUser();
        // Login is launched first, then every tracked activity except LoginActivity instances is
        // finished, so the login screen survives and this one closes.
        launchActivity(LoginActivity.class, true);
        // 清理除了登录界面的Activity
        for (Activity activity : ExitApp.getInstance().getActivityList()) {
            if (activity instanceof LoginActivity) {
                continue;
            }
            activity.finish();
        }
    }

    @Override
    public void onGetTeacherInfoSuccess(TeacherObject teacher) {
        // A null teacher keeps the earlier object, so the phone-update click never passes null.
        if (teacher != null) {
            this.teacher = teacher;
        }
    }

    @Override
    public void onGetCacheSizeSuccess(String cache) {
        tvCache.setText(cache);
    }

    @Override
    public void onGetVersionSuccess(VersionObject version) {
        if (version != null) {
            this.version = version;
            int currentVersion = TelephonyUtils.getVersionCode();
            // The badge shows only when the server's versionCode is strictly greater than the
            // installed one: 12 against 11 shows it, while 11 against 11 hides it.
            ivVersion.setVisibility(version.versionCode > currentVersion ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called by the event bus for each posted MyEvent once onStart has registered this activity.
     */
    @Subscribe
    public void onEventMainThread(MyEvent event) {
        // Only type 3 is handled; other event types are ignored.
        switch (event.enventType) {
            // language changed
            case 3:
                tvLanguage.setText(LanguageManager.getInstance().getLanguageContent());
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
