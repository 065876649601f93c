/*
 * Builds a four-page pager with custom tab views, then asks the presenter for the version, IM
 * login, IM user list and system notifications, and reacts to their results. The message tab's
 * badge shows the sum of two counts kept in separate fields, one set by updateUnread and one by
 * setSysUnReadCount, so either source can change without losing the other. Event-bus messages
 * force a logout when IM is logged in elsewhere, reload data when the school changes, and close
 * the bill screens when the bill book becomes invalid.
 */
package com.rallato.hibaby.ui.home;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventType;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.NoScrollViewPager;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.common.widget.upgrade.UpgradeHelper;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.discovery.DiscoveryHomeFragment;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.me.MyFragment;
import com.rallato.hibaby.ui.message.MessageFragment;
import com.rallato.hibaby.ui.work.WorkFragment;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.MessageUnreadWatcher;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Main shell: the work, message, discovery and me pages in a bottom tab bar.
 */
@Layout(pageName = "首页", value = R.layout.activity_home)
public class HomeActivity extends MVPBaseActivity<HomePresenter> implements HomeContact.View,
        MessageUnreadWatcher, OnHomeListener {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;

    /**
     * Index of the message page. It must match the position of messageFragment in fragments and
     * the position of its title in titles.
     */
    private static final int MESSAGE_TAB = 1;
    /**
     * Kept so that results and events can reload a page by its index.
     */
    private ArrayList<MVPBaseFragment> fragments;
    private UpgradeHelper upgradeHelper;
    private TextView tvMessageUnRead;
    /**
     * The two badge sources, summed in showUnRead.
     */
    private int imUnReadCount = 0;
    private int sysUnReadCount = 0;

    @Override
    protected void initData() {
        MessageFragment messageFragment = new MessageFragment();
        // Lets the message page call back into this activity.
        messageFragment.setHomeListener(this);
        fragments = new ArrayList<>();
        fragments.add(new WorkFragment());
        fragments.add(messageFragment);
        fragments.add(new DiscoveryHomeFragment());
        fragments.add(new MyFragment());
        String[] titles = new String[]{getResources().getString(R.string.home_tab_work),
                getResources().getString(R.string.home_tab_message),
                getResources().getString(R.string.home_tab_discover),
                getResources().getString(R.string.home_tab_my)};

        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit equal to the page count keeps every page once it is created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Creates the tabs from the adapter's titles. The custom views below need those tabs to
        // exist, so they are set after this call.
        tl_tab.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            // Inflated without a parent; the tab takes it over in setCustomView.
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null);
            ((TextView) tabView.findViewById(R.id.tab_text)).setText(titles[i]);
            if (MESSAGE_TAB == i) {
                // Only the message tab's badge view is kept, for showUnRead.
                tvMessageUnRead = (TextView) tabView.findViewById(R.id.tvUnRead);
            }
            tl_tab.getTabAt(i).setCustomView(tabView);
        }

        // The results come back through the HomeContact.View callbacks below.
        mPresenter.getVersion();
        mPresenter.imLogin();
        mPresenter.getIMUserList();
        mPresenter.getSysNotification();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected HomePresenter loadPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onGetVersionSuccess(VersionObject version) {
        // The helper is created on first use and reused for later checks.
        if (upgradeHelper == null) {
            upgradeHelper = new UpgradeHelper(this);
        }
        upgradeHelper.checkVersion(version);
    }

    @Override
    public void imLoginSuccess() {
        // The message page loads its conversations only once IM is logged in.
        if (MESSAGE_TAB == viewPager.getCurrentItem()) {
            // Other pages are not reloaded here.
            fragments.get(MESSAGE_TAB).reLoad();
        }
    }

    @Override
    public void imLoginFail() {
    }

    @Override
    public void onGetSysNotificationSuccess(NoticeObject obj) {
        // A null notice leaves the current system count unchanged.
        if (null != obj) {
            setSysUnReadCount(obj.unRead);
        }
    }

    @Override
    public void updateUnread(int count) {
        imUnReadCount = count;
        showUnRead();
    }

    @Override
    public void setSysUnReadCount(int count) {
        sysUnReadCount = count;
        showUnRead();
    }

    private void showUnRead() {
        // Example: 95 IM messages plus 10 system messages give 105, shown as 99+; a total of 0
        // hides the badge.
        int count = imUnReadCount + sysUnReadCount;
        tvMessageUnRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMessageUnRead.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Subscribe
    public void onEventHome(MyEvent event) {
        switch (event.enventType) {
            case 20:
                // IM was logged in on another device: same as a login elsewhere (event 8).
                if (UserManager.getInstance().isLogin()) {
                    // The user is cleared first, then the dialog explains the forced logout.
                    UserManager.getInstance().clearUser();
                    CustomAlertDialog dialog = CustomAlertDialog.newInstance(getResources().getString(R.string.home_tips_force_offline));
                    dialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            // After confirming, the login screen opens and every other tracked
                            // activity, this one included, is finished.
                            launchActivity(LoginActivity.class, true);
                            for (Activity activity : ExitApp.getInstance().getActivityList()) {
                                if (activity instanceof LoginActivity) continue;
                                activity.finish();
                            }
                        }
                    });
                    dialog.show(getFragmentManager(), "dialogFragment");
                }
                break;
            case 21:
                // The school changed: the IM user list was reset, and the shown page reloads;
                // the others reload when next shown. The sender stores the new school only after
                // posting, so the reload waits for the current message to end.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getIMUserList();
                        mPresenter.getSysNotification();
                        // A page whose view is not made yet loads the new school when first shown.
                        MVPBaseFragment shown = fragments.get(viewPager.getCurrentItem());
                        if (shown.getView() != null) shown.reLoad();
                    }
                });
                break;
            case EventType.BOOK_ABNORMAL:
                // The current bill book was cleared: leave the bill screens for a new choice.
                for (Activity activity : ExitApp.getInstance().getActivityList()) {
                    // Matches by package prefix, so any activity in the bill package or a
                    // subpackage of it closes, while this activity stays.
                    if (activity.getClass().getName().startsWith("com.rallato.hibaby.ui.bill.")) {
                        activity.finish();
                    }
                }
                break;
        }
    }
}
