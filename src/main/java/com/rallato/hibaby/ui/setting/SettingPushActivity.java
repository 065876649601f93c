/*
 * Shows two push switches, attendance and notice, as selected or unselected images and keeps them
 * in step with the server. initData shows a loading dialog and asks the presenter for the current
 * status. A tap sends both flags with the tapped one inverted. The images change only after the
 * presenter reports that the server accepted the new values.
 */
package com.rallato.hibaby.ui.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PushStatusObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;

/**
 * 推送设置
 */
@Layout(R.layout.activity_setting_push)
public class SettingPushActivity extends MVPBaseActivity<SettingPushPresenter> implements SettingPushContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivAttendance)
    ImageView ivAttendance;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    /**
     * Local copy of both flags. It starts as a fresh object, so taps and the null case below have
     * something to read before the server answers.
     */
    PushStatusObject pushStatus = new PushStatusObject();

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_notice));
        bindTitle(toolbar);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getPushStatus();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected SettingPushPresenter loadPresenter() {
        return new SettingPushPresenter();
    }

    @Override
    @OnClick({R.id.ivAttendance, R.id.ivNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAttendance:
                // Flags go out as 1 or 0 with only the tapped one flipped: with sign true and info
                // false, tapping attendance sends (0, 0).
                mPresenter.setPushStatus(!pushStatus.sign ? 1 : 0, pushStatus.info ? 1 : 0);
                break;
            case R.id.ivNotice:
                mPresenter.setPushStatus(pushStatus.sign ? 1 : 0, !pushStatus.info ? 1 : 0);
                break;
        }
    }

    //获取设置详情响应
    @Override
    public void onGetPushStatusSuccess(PushStatusObject object) {
        // The content is revealed even when the server returned no object, in which case the
        // default pushStatus is shown.
        layoutContent.setVisibility(View.VISIBLE);

        if (object != null) {
            pushStatus = object;
        }

        ivAttendance.setSelected(pushStatus.sign);
        ivNotice.setSelected(pushStatus.info);
    }

    //设置推送设置响应
    @Override
    public void onSetPushStatusSuccess(boolean sign, boolean info) {
        // Local state changes only here, after the server has accepted the request.
        pushStatus.sign = sign;
        pushStatus.info = info;

        ivAttendance.setSelected(pushStatus.sign);
        ivNotice.setSelected(pushStatus.info);
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
