/*
 * Shows one student's BMI value, level text, height and weight, or an empty message when no usable
 * data exists. The student id comes from the "id" argument that getInstance sets. Both lazyLoad
 * and refresh ask the presenter for data, and the presenter answers with onGetDataSuccess or
 * onGetDataFail. The last successful data stays in bmiData, so a later failure can still decide
 * which layout to show.
 */
package com.rallato.hibaby.ui.health;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.health.object.HealthBMIObject;

@Layout(R.layout.fragment_health_bmi)
public class BMIFragment extends MVPBaseFragment<BMIPresenter> implements BMIContact.View {

    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvLevelDesc)
    TextView tvLevelDesc;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.layoutDetail)
    ViewGroup layoutDetail;
    @BindView(R.id.layoutEmpty)
    ViewGroup layoutEmpty;
    @BindView(R.id.tv_error)
    TextView tv_error;
    
    /**
     * Holds the last data passed to onGetDataSuccess; it stays null until then, and onGetDataFail
     * reads it.
     */
    HealthBMIObject bmiData;

    private String studentId;


    /**
     * Create the fragment through this factory so that initData finds the id under the "id" key; a
     * fragment created without arguments has getArguments() return null, and initData then throws.
     */
    public static BMIFragment getInstance(String id) {
        BMIFragment fragment = new BMIFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        studentId = getArguments().getString("id");
        // Hides the empty layout until a response decides which layout to show.
        layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onGetDataSuccess(HealthBMIObject data) {
        bmiData = data;
        // Data counts as empty when it is null or when height or weight is zero or negative; e.g.
        // a height of 0 with a weight of 15 still shows the empty message.
        if (bmiData==null||bmiData.height <=0||bmiData.weight<=0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);
            tv_error.setText(R.string.health_txt_bmi_empty);
        }else{
            layoutDetail.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            // The level text comes from a resource id that the data object picks, and the number
            // above it is formatted by PriceUtils.format.
            tvLevel.setText(PriceUtils.format(bmiData.bmiValue));
            tvLevelDesc.setText(data.getLevelResId());
            // The unit is appended after formatting, e.g. a height formatted as "105" shows as
            // "105cm".
            tvHeight.setText(String.format("%scm", PriceUtils.format(bmiData.height)));
            tvWeight.setText(String.format("%skg", PriceUtils.format(bmiData.weight)));
        }

    }

    @Override
    public void onGetDataFail() {
        // On failure the layout follows the last data kept: with no usable data the empty message
        // shows; otherwise the earlier detail stays visible with its old values.
        if (bmiData==null||bmiData.height <=0||bmiData.weight<=0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);
            tv_error.setText(R.string.health_txt_bmi_empty);
        }else{
            layoutDetail.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected BMIPresenter loadPresenter() {
        return new BMIPresenter();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Requests data only after the base lazy-load step, using the id that initData read.
        mPresenter.getData(studentId);
    }

    /**
     * Reloads without the base lazy-load step; the result replaces bmiData through the same
     * callbacks.
     */
    public void refresh() {
        mPresenter.getData(studentId);
    }
}
