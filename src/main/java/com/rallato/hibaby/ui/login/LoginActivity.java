/*
 * Collects an area code and phone number, then asks LoginPresenter about that number and opens the
 * next login screen based on the answer. initData needs the int extra "code"; without it the
 * screen launches LoginAreaActivity and skips all setup. The area arrives three ways: from the
 * presenter's onGetPhoneArea at start, from typing in etAreaCode, or from the
 * SelectPhoneAreaCodeActivity result. The typed phone, the agreement check and phoneAreaCode are
 * the shared state that updateNextButtonState reads to enable tvNext, and onSuccess saves the
 * joined number under "telephone" for the screens that follow.
 */
package com.rallato.hibaby.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.regist.RegistActivity;

@Layout(value = R.layout.activity_login, pageName = "\u767b\u5f55")
public class LoginActivity extends MVPBaseActivity<LoginPresenter> implements LoginContact.View {
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvCreateSchool)
    TextView tvCreateSchool;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.layoutArea)
    ViewGroup layoutArea;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;

    private int countryCode = 86;
    /**
     * Text of etPhone after each change; null before the first edit, which TextUtils.isEmpty
     * counts as empty.
     */
    private String phone;
    /**
     * Area currently chosen; null while the typed area code matches no entry, and Next stays
     * disabled until it is set.
     */
    PhoneAreaCode phoneAreaCode;

    @Override
    protected void initData() {
        // Without a country code there is nothing to resolve, so the area picker opens instead and
        // the early return leaves the rest of setup undone.
        if (!getIntent().hasExtra("code")) {
            launchActivity(LoginAreaActivity.class,true);
            return;
        }
        countryCode = getIntent().getIntExtra("code", 0);
        ivCheck.setSelected(true);
        tvAgreement.setText(buildAgreementText());
        // LinkMovementMethod is what routes taps to the ClickableSpan built into the agreement
        // text.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvServicePhone.setText("01000000000");
        // 不显示客服
        tvServicePhone.setVisibility(View.GONE);
        tvNext.setEnabled(false);
        // The presenter answers synchronously through onGetPhoneArea, which fills the area views
        // and rechecks Next.
        mPresenter.getDefaultPhoneArea(countryCode);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(layoutArea);
        setOnCustomClickListener(ivCheck);
        setOnCustomClickListener(tvNext);
        setOnCustomClickListener(tvCreateSchool);
        setOnCustomClickListener(tvServicePhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks the typed digits up on every change: if 8 has no entry but 86 does, typing
                // 8 then 6 first clears tvArea and nulls phoneAreaCode, then shows +86, so Next is
                // enabled only for a complete known code.
                phoneAreaCode = SelectPhoneAreaCodeModel.getCountryCode(s.toString());
                if (null != phoneAreaCode) {
                    tvArea.setText("+" + phoneAreaCode.getCode());
                } else {
                    tvArea.setText("");
                }
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected LoginPresenter loadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCheck:
                ivCheck.setSelected(!ivCheck.isSelected());
                updateNextButtonState();
                break;
            case R.id.tvNext:
                UserManager.getInstance().clearUser();
                // phoneAreaCode is non-null here because tvNext is enabled only when it is set;
                // the joined number is the same one onSuccess later saves.
                mPresenter.confirm(PhoneUtils.joinPhone(phoneAreaCode.getCode(), phone));
                break;
            case R.id.tvCreateSchool:
                launchActivity(RegistActivity.class);
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
            case R.id.layoutArea:
                launchActivityForResult(SelectPhoneAreaCodeActivity.class, null, 1);
                break;
        }
    }

    /**
     * Builds the agreement sentence with the protocol title underlined, tinted light green and
     * clickable, the click opening UrlConstant.AGREEMENT in WebActivity with that title. All three
     * spans cover the range found by indexOf, so login_agreement must contain login_user_protocol;
     * otherwise the start is -1 and setSpan throws.
     */
    private SpannableString buildAgreementText() {
        // Clears the tap highlight the TextView would otherwise paint behind the pressed span.
        removeTextHighlight(tvAgreement);
        String wholeText = getString(R.string.login_agreement);
        String protocol = getString(R.string.login_user_protocol);
        SpannableString underlineText = new SpannableString(wholeText);
        underlineText.setSpan(new UnderlineSpan(), wholeText.indexOf(protocol), wholeText.indexOf(protocol) + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", protocol);
                bundle.putString("url", UrlConstant.AGREEMENT);
                launchActivity(WebActivity.class, false, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the link color and underline this span would add; the visible tint is left
                // to the ForegroundColorSpan on the same range.
                ds.setColor(getResources().getColor(android.R.color.transparent));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        underlineText.setSpan(clickableSpan, wholeText.indexOf(protocol), wholeText.indexOf(protocol) + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        underlineText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_light_green)), wholeText.indexOf(protocol), wholeText.indexOf(protocol) + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return underlineText;
    }

    private void removeTextHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * The presenter reports hasPassword true for reply code 1 and false for code 0. The joined
     * number is saved before navigating because PasswordActivity reads it back; true leads to
     * SendVerificationActivity with type 1, false to PasswordActivity.
     */
    @Override
    public void onSuccess(boolean hasPassword) {
        SPUtils.put(mContext, "telephone", PhoneUtils.joinPhone(phoneAreaCode.getCode(), phone));
        if (hasPassword) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            launchActivity(SendVerificationActivity.class, false, bundle);
        } else {
            launchActivity(PasswordActivity.class);
        }
    }

    @Override
    public void onGetPhoneArea(PhoneAreaCode phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
            tvArea.setText("+" + phoneAreaCode.getCode());
            // Setting this text fires the etAreaCode watcher, which looks the code up again and
            // replaces phoneAreaCode and tvArea with that lookup's result.
            etAreaCode.setText(phoneAreaCode.getCode());
            updateNextButtonState();
    }

    private void updateNextButtonState() {
        // For example, phone "12345" with the agreement checked and an area set enables Next;
        // emptying the phone, unchecking, or an unknown area code disables it.
        tvNext.setEnabled(!TextUtils.isEmpty(phone) && ivCheck.isSelected() && this.phoneAreaCode != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area picker's result is handled; its Serializable "data" extra becomes the new
        // area, and the text set on etAreaCode runs the watcher's lookup again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            phoneAreaCode = (PhoneAreaCode) data.getSerializableExtra("data");
            tvArea.setText("+" + phoneAreaCode.getCode());
            etAreaCode.setText(phoneAreaCode.getCode());
            updateNextButtonState();
        }
    }
}
