/*
 * Lets the user enter a phone number and an international area code, then hands the joined number
 * back to the calling screen. initData pre-fills both from the "phone" extra by splitting it with
 * PhoneUtils.splitPhone, or falls back to a default code, and initEvent wires the clicks and two
 * text watchers. The fields phone and selectedAreaCode are the shared state, and each path that
 * changes them calls updateNextButton so Next is enabled only while both are set. The area code
 * can come from the initial split, from typing into etAreaCode, or from the picker screen whose
 * result arrives in onActivityResult under request code 1.
 */
package com.rallato.hibaby.ui.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.ui.login.SelectPhoneAreaCodeActivity;

import java.util.List;

@Layout(R.layout.activity_regist_phone)
public class RegistPhoneActivity extends MVPBaseActivity {

    /**
     * Trimmed local number, kept current by the etPhone watcher and read when the result is built.
     */
    private String phone;

    @BindView(R.id.ivBack)
    ImageView         ivBack;
    @BindView(R.id.tvServicePhone)
    TextView          tvServicePhone;
    @BindView(R.id.tvNext)
    TextView          tvNext;
    @BindView(R.id.etPhone)
    EditText          etPhone;
    @BindView(R.id.layoutArea)
    ViewGroup         layoutArea;
    @BindView(R.id.tvArea)
    TextView          tvArea;
    @BindView(R.id.etAreaCode)
    EditText          etAreaCode;
    /**
     * Current area code; null whenever the typed code matches no known entry, which keeps Next
     * disabled.
     */
    PhoneAreaCode selectedAreaCode;

    @Override
    protected void initData() {
        // This local shadows the field; the field is only assigned after etPhone has been filled.
        String phone = getIntent().getStringExtra("phone");
        String[] info = null;
        if (!TextUtils.isEmpty(phone)) {
            info = PhoneUtils.splitPhone(phone);
        }
        // Only a split into exactly two parts is used; an empty or missing extra, or any other
        // split result, falls back to the default code.
        if (info != null && info.length == 2) {
            setAreaCode(info[0]);
            etPhone.setText(info[1]);
            // Assigned directly so the state is right even if the etPhone watcher is not attached
            // yet.
            this.phone = etPhone.getText().toString();
            updateNextButton();
        } else {
            setDefaultAreaCode();
        }

        // The service number is filled in but the view is hidden, so its click handler cannot fire
        // while it stays gone.
        tvServicePhone.setText("01000000000");
        tvServicePhone.setVisibility(View.GONE);
        etPhone.setSelection(etPhone.getText().toString().trim().length());
        etPhone.requestFocus();
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvNext);
        setOnCustomClickListener(layoutArea);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means input of only spaces counts as empty and keeps Next disabled.
                phone = charSequence.toString().trim();
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit resolves the whole typed text again, so a partial code that matches no
                // entry yields null, clears the "+code" label and disables Next until a full match
                // is typed.
                selectedAreaCode = SelectPhoneAreaCodeModel.getCountryCode(charSequence.toString());
                if (selectedAreaCode != null) {
                    tvArea.setText("+" + selectedAreaCode.getCode());
                } else {
                    tvArea.setText("");
                }
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
            case R.id.tvNext:
                Intent intent = new Intent();
                // selectedAreaCode is non-null here because Next is enabled only when it is set;
                // joinPhone is the counterpart of the splitPhone call in initData.
                intent.putExtra("phone", PhoneUtils.joinPhone(selectedAreaCode.getCode(), phone));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layoutArea:
                // Request code 1 must match the case handled in onActivityResult.
                launchActivityForResult(SelectPhoneAreaCodeActivity.class, null, 1);
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 更新 下一步 按钮
     */
    private void updateNextButton() {
        tvNext.setEnabled(!TextUtils.isEmpty(phone) && selectedAreaCode != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picker returns its choice under "data"; setting etAreaCode below fires
                    // its watcher, which resolves the code again and may replace this object.
                    selectedAreaCode = (PhoneAreaCode) data.getSerializableExtra("data");
                    tvArea.setText("+" + selectedAreaCode.getCode());
                    etAreaCode.setText(selectedAreaCode.getCode());
                    updateNextButton();
                }
                break;
        }
    }

    private void setDefaultAreaCode() {
        // Setting etAreaCode also fires its watcher, which resolves the same code again.
        selectedAreaCode = SelectPhoneAreaCodeModel.getDefaultCountryCode();
        tvArea.setText("+" + selectedAreaCode.getCode());
        etAreaCode.setText(selectedAreaCode.getCode());
    }

    /**
     * Starts from a preset entry for code "86" and copies name, Chinese name and code from the
     * first list entry whose code equals the given one; if none matches, the preset is kept
     * unchanged.
     */
    private void setAreaCode(String code) {
        List<PhoneAreaCode> phoneAreaCodes = new SelectPhoneAreaCodeModel(mContext).getPhoneCodeList();

        int size = phoneAreaCodes.size();
        PhoneAreaCode phoneAreaCode = new PhoneAreaCode();
        phoneAreaCode.setCountryName("China Mainland");
        phoneAreaCode.setCode("86");
        phoneAreaCode.setMark("CN");
        for (int i = 0; i < size; i++) {
            PhoneAreaCode item = phoneAreaCodes.get(i);
            if (item.getCode().equals(code)) {
                phoneAreaCode.setCountryName(item.getCountryName());
                phoneAreaCode.setChineseName(item.getChineseName());
                phoneAreaCode.setCode(item.getCode());
                break;
            }
        }
        selectedAreaCode = phoneAreaCode;
        tvArea.setText("+" + selectedAreaCode.getCode());
        // This text change re-runs the etAreaCode watcher, which looks the code up once more.
        etAreaCode.setText(phoneAreaCode.getCode());
    }
}
