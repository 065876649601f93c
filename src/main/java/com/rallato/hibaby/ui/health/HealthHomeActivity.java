/*
 * Health home screen for one student: a header with photo, name, age, blood type and allergy
 * status, above four tabs for temperature, height, weight and BMI. initData asks
 * HealthHomePresenter for the student's health summary, and onGetHealthSuccess fills the header
 * and calls setupPages, which builds the tabs on the first call and pushes new maxima into the
 * existing fragments on later calls. Coming back from either edit screen with RESULT_OK, or a
 * successful birthday update, fetches the summary again, so the header and all tabs refresh
 * through the same path.
 */
package com.rallato.hibaby.ui.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.NoScrollViewPager;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.health.object.HealthObject;

import java.util.ArrayList;

@Layout(R.layout.activity_health_home)
public class HealthHomeActivity extends MVPBaseActivity<HealthHomePresenter> implements HealthHomeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvStudentBirthday)
    TextView tvStudentBirthday;
    @BindView(R.id.tvBlood)
    TextView tvBlood;
    @BindView(R.id.tvAllergy)
    TextView tvAllergy;

    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    NoScrollViewPager vp_pager;

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    private String studentId;
    private HealthObject healthObject;

    /**
     * Four titles, one per tab, in the same order as fragments.
     */
    private String[] tabTitles = new String[4];
    private BasePagerAdapter pagerAdapter;
    /**
     * Null until the first non-null summary arrives; setupPages uses this to tell the first build
     * from a refresh.
     */
    private ArrayList<MVPBaseFragment> fragments;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.health_title));
        bindTitle(toolbar);
        toolbar.setRightTitleDrawable(R.drawable.nav_add);

        studentId = getIntent().getStringExtra("id");

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));

        mPresenter.getBirthday(studentId);
    }

    /**
     * Runs only after onGetHealthSuccess has checked that healthObject is non-null. The type
     * numbers match HealthFragment's units: 3 temperature, 1 height, 2 weight. The refresh branch
     * casts fragments by index, so the order built here must stay as it is.
     */
    private void setupPages() {

        if (fragments == null) {
            tabTitles[0] = getResources().getString(R.string.health_txt_temperature);
            tabTitles[1] = getResources().getString(R.string.health_txt_height);
            tabTitles[2] = getResources().getString(R.string.health_txt_weight);
            tabTitles[3] = getResources().getString(R.string.health_txt_bmi);

            fragments = new ArrayList<>();
            fragments.add(HealthFragment.getInstance(3, studentId, healthObject.maxTemperature));
            fragments.add(HealthFragment.getInstance(1, studentId, healthObject.maxHeight));
            fragments.add(HealthFragment.getInstance(2, studentId, healthObject.maxWeight));
            fragments.add(BMIFragment.getInstance(studentId));

            pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
            vp_pager.setAdapter(pagerAdapter);

            tl_tab.setupWithViewPager(vp_pager);
            // A limit of 4 with four pages keeps every page's fragment in place, so none is torn
            // down when another tab is shown.
            vp_pager.setOffscreenPageLimit(4);
        } else {
            ((HealthFragment) fragments.get(0)).setMax(healthObject.maxTemperature);
            ((HealthFragment) fragments.get(1)).setMax(healthObject.maxHeight);
            ((HealthFragment) fragments.get(2)).setMax(healthObject.maxWeight);
            ((BMIFragment) fragments.get(3)).refresh();
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected void initEvent() {
        // The add button opens HealthEditActivity with only the student id, under request code 0.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("studentId", studentId);
                launchActivityForResult(HealthEditActivity.class, bundle, 0);
            }
        });
    }

    @Override
    protected HealthHomePresenter loadPresenter() {
        return new HealthHomePresenter();
    }

    /**
     * Opens the student editor with the current summary, under request code 1.
     */
    @OnClick({R.id.layoutStudent})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutStudent) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", healthObject);

            launchActivityForResult(HealthStudentEditActivity.class, bundle, 1);
        }
    }

    /**
     * A null summary leaves the screen as it is and builds no tabs.
     */
    @Override
    public void onGetHealthSuccess(HealthObject object) {
        healthObject = object;

        if (healthObject != null) {
            layoutContent.setVisibility(View.VISIBLE);

            GlideUtils.loadCircleImage(this, R.drawable.morentouxiang_circle, healthObject.imgurl, ivImage);

            tvStudentName.setText(String.format("%s %s", healthObject.studentLastName, healthObject.studentName));

            if (TextUtils.isEmpty(healthObject.birthday)) {
                tvStudentBirthday.setVisibility(View.GONE);
            } else {
                tvStudentBirthday.setVisibility(View.VISIBLE);
                // The age text is a format resource filled with the summary's year, month and day
                // fields.
                tvStudentBirthday.setText(String.format(getResources().getString(R.string.health_txt_age), healthObject.year, healthObject.month, healthObject.day));
            }

            // An empty blood type shows "--"; the allergy text says only whether an allergy is
            // recorded, not what it is.
            tvBlood.setText(TextUtils.isEmpty(healthObject.bloodType) ? "--" : healthObject.getBlood(mContext));
            tvAllergy.setText(TextUtils.isEmpty(healthObject.allergy) ? R.string.health_txt_allergy_none : R.string.health_txt_allergy_exist);

            setupPages();
        }
    }

    @Override
    public void onSetBirthdaySuccess() {
        mPresenter.getBirthday(studentId);
    }

    /**
     * RESULT_OK under any request code re-fetches the summary, which refreshes the header and,
     * through setupPages, all four tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            mPresenter.getBirthday(studentId);
        }
    }
}
