/*
 * Generic one-field editor: it shows a caption and starting text taken from the "label" and
 * "value" extras and returns the trimmed edited text under "value". Next sets RESULT_OK and
 * finishes; back finishes without setting a result, so the caller receives RESULT_CANCELED. No
 * presenter is used.
 */
package com.rallato.hibaby.ui.regist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;

@Layout(pageName = "", value = R.layout.activity_regist_single_input)
public class RegistSingleLineInputActivity extends MVPBaseActivity<BasePresenter> {


    private String label = "";
    private String value = "";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvLabel)
    TextView  tvLabel;
    @BindView(R.id.etContent)
    EditText  etContent;
    @BindView(R.id.tvNext)
    TextView  tvNext;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;

    @Override
    protected void initData() {
        tvServicePhone.setText("01000000000");
        // The service number is filled in but hidden, so its click case cannot fire while the view
        // stays gone.
        tvServicePhone.setVisibility(View.GONE);
        label = getIntent().getStringExtra("label");
        value = getIntent().getStringExtra("value");
        tvLabel.setText(label);
        etContent.setText(value);
        // Puts the cursor after the pre-filled text so typing continues at its end.
        etContent.setSelection(etContent.getText().toString().length());
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(tvNext);
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvNext:
                Intent intent = new Intent();
                // Next is never disabled on this screen, so an empty or spaces-only entry is
                // returned as an empty string.
                intent.putExtra("value", etContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
