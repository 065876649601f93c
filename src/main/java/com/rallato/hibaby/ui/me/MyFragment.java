/*
 * Shows the teacher's portrait and name on the "my" page and opens other screens when its menu
 * rows are tapped. The presenter fetches teacher info in lazyLoad and again in reLoad. The result
 * comes back through onGetTeacherInfoSuccess, which fills the portrait and name views. Every bound
 * tap first passes a fast-click check, then a switch on the view id picks which activity to
 * launch.
 */
package com.rallato.hibaby.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.discovery.DiscoveryCollectListActivity;
import com.rallato.hibaby.ui.dynamic.MyDynamicActivity;
import com.rallato.hibaby.ui.setting.SettingActivity;
import com.rallato.hibaby.ui.statistics.MySchoolActivity;

/**
 * Function:我的主页
 */
@Layout(R.layout.fragment_my)
public class MyFragment extends MVPBaseFragment<MyPresenter> implements MyContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.my_title));
        toolbar.setLeftTitleVisible(false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected MyPresenter loadPresenter() {
        return new MyPresenter();
    }

    @OnClick({R.id.layoutPortrait, R.id.tvMySchool, R.id.tvMyDynamic, R.id.tvMyTimeCard, R.id.tvSetting, R.id.tvMyCollect})
    @Override
    public void onClick(View v) {
        // A tap the manager reports as a fast repeat is dropped, so a quick double tap does not
        // open the same screen twice.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.layoutPortrait:
                launchActivity(MeActivity.class);
                break;
            case R.id.tvMySchool:
                // The only row that passes extras: the school screen gets "type" set to 2.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                launchActivity(MySchoolActivity.class, false, bundle);
                break;
            case R.id.tvMyDynamic:
                launchActivity(MyDynamicActivity.class);
                break;
            case R.id.tvMyTimeCard:
                launchActivity(MyTimeCardActivity.class);
                break;
            case R.id.tvSetting:
                launchActivity(SettingActivity.class);
                break;
            case R.id.tvMyCollect:
                launchActivity(DiscoveryCollectListActivity.class);
                break;
        }
    }

    @Override
    public void onGetTeacherInfoSuccess(TeacherObject data) {
        // A null result leaves the portrait and name as they already are.
        if (null != data) {
            // The default avatar drawable is passed along with the image URL for the circular
            // portrait load.
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, data.imgurl, ivPortrait);
            // Joins lastName, a space and teacherName, so "A" and "B" show as "A B".
            tvName.setText(String.format("%s %s", data.lastName, data.teacherName));
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first visible load triggers the teacher-info request.
        mPresenter.getTeacherInfo();
    }

    @Override
    public void reLoad() {
        super.reLoad();
        // A reload repeats the same request, so the header picks up changed profile data.
        mPresenter.getTeacherInfo();

    }
}
