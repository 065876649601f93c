/*
 * First login step: choose an area, save its numeric code under "area_code" and hand it to
 * LoginActivity as the "code" extra. A code saved on an earlier run is restored at start and
 * enables Next only when it matches an entry in CountryAreaCodeUtil's list; otherwise the
 * SelectAreaActivity result supplies the name and code.
 */
package com.rallato.hibaby.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CountryAreaCodeUtil;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.manager.UrlManager;

import java.util.List;

@Layout(R.layout.activity_login_area)
public class LoginAreaActivity extends MVPBaseActivity {
    @BindView(R.id.layoutArea)
    ViewGroup layoutArea;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    public static final int REQUEST_AREA =1;
    /**
     * Numeric area code sent on Next; set from the saved value or from the picker's result.
     */
    private int selectedCode = 86;

    @Override
    protected void initData() {
       ivBack.setVisibility(View.GONE);
        tvNext.setEnabled(false);
        // -1 marks that no area was saved yet; a saved code without a matching list entry still
        // becomes selectedCode but leaves Next disabled.
        int area_code = (int) SPUtils.get(mContext,"area_code",-1);
        if(-1 !=area_code){
            selectedCode = area_code;
            List<PhoneAreaCode> codeList = CountryAreaCodeUtil.getCodeList();
            for(int i=0;i<codeList.size();i++){
                // Codes in the list are parsed as integers, so each must be a numeric string or
                // parseInt throws.
                if(selectedCode == Integer.parseInt(codeList.get(i).getCode())){
                    tvArea.setText(codeList.get(i).getShowName());
                    tvNext.setEnabled(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(layoutArea);
        setOnCustomClickListener(tvNext);
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == layoutArea) {
            launchActivityForResult(SelectAreaActivity.class,null,REQUEST_AREA);
        } else if (view == tvNext) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", selectedCode);
            // Saving here lets the next launch restore this choice in initData.
            SPUtils.put(mContext,"area_code",selectedCode);
            UrlManager.getInstance().clear();
            CountryManager.getInstance().clear();
            launchActivity(LoginActivity.class, false, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_AREA == requestCode && resultCode == RESULT_OK){
            String country = data.getStringExtra("country");
            tvArea.setText(country);
            // Falls back to 86 if the result carries no "code" extra.
            selectedCode = data.getIntExtra("code", 86);
            tvNext.setEnabled(true);
        }
    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
