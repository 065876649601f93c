/*
 * Password step of login for the number that LoginActivity saved under "telephone". As the user
 * types, the password is stripped to ASCII letters and digits, and Next sends it with the number
 * to PasswordPresenter.login. onSuccess marks the stored user as having a password, opens
 * HomeActivity and finishes every other listed activity, while onNotCommonDeviceLogin opens
 * SendVerificationActivity with type 2. The forget link opens that screen with type 0, and the eye
 * icon toggles whether the password is readable.
 */
package com.rallato.hibaby.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Layout(R.layout.activity_password)
public class PasswordActivity extends MVPBaseActivity<PasswordPresenter> implements PasswordContact.View {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Empty rather than null, so login gets strings and not null when nothing was saved or typed.
     */
    private String telephone = "";
    private String password = "";

    @Override
    protected void initData() {
        tvServicePhone.setText("01000000000");
        // 不显示客服
        tvServicePhone.setVisibility(View.GONE);
        tvNext.setEnabled(false);
        telephone = (String) SPUtils.get(mContext, "telephone", "");
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivEye);
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvForget);
        setOnCustomClickListener(tvNext);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清除符号
                String strPassWord = etPassword.getText().toString();
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(strPassWord);
                // For example, "ab#c 1" becomes "abc1": the pattern also removes the space, so
                // trim has nothing left to cut.
                strPassWord = m.replaceAll("").trim();
                //替换字符后刷新
                if(!etPassword.getText().toString().equals(strPassWord)) {
                    etPassword.setText(strPassWord);
                    etPassword.setSelection(strPassWord.length());//光标置于最后
                }
                password = strPassWord;
                // Next is enabled once at least one letter or digit remains.
                tvNext.setEnabled(strPassWord.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected PasswordPresenter loadPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivEye:
                changePasswordVisible();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
            case R.id.tvForget:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                launchActivity(SendVerificationActivity.class, false, bundle);
                break;
            case R.id.tvNext:
                //密码登录
                mPresenter.login(telephone, password);
                break;
        }
    }

    @Override
    public void onSuccess() {
        UserObject user = UserManager.getInstance().getUser();
        // Expects UserManager to already hold a user here, since getUser's result is written to
        // without a check.
        user.isPassword = true;
        UserManager.getInstance().setUser(user);
        launchActivity(HomeActivity.class,true);
        //登录后，关闭首页以外的activity
        List<Activity> activities = ExitApp.getInstance().getActivityList();
        // Every activity that ExitApp lists is finished, including this one, except HomeActivity
        // instances.
        for (Activity activity : activities) {
            if (activity instanceof HomeActivity) {
                continue;
            }
            activity.finish();
        }
    }

    @Override
    public void onNotCommonDeviceLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // Type 2 separates this route from type 0 for a forgotten password and type 1 from
        // LoginActivity, for SendVerificationActivity to read.
        launchActivity(SendVerificationActivity.class, false, bundle);
    }

    public void changePasswordVisible() {
        // The eye's selected state alone decides visibility: selected shows the password as plain
        // text, and unselected masks it.
        ivEye.setSelected(!ivEye.isSelected());
        etPassword.setInputType(ivEye.isSelected() ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setSelection(etPassword.getText().length());//光标置于最后
    }
}
