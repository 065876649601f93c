/*
 * Asks the user for their password before a protected action and, once the presenter reports
 * success, opens the screen for that action. The "type" intent extra picks the action, changing
 * the bound phone by default or emergency attendance, and it sets the title, tips and the screen
 * that follows. Input is kept to letters and digits as it is typed, and Next is enabled only while
 * the field is non-empty. Tapping Next sends the trimmed text to PasswordVerifyPresenter.
 */
package com.rallato.hibaby.ui.setting;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.attend.EmergencyAttendActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Layout(R.layout.activity_setting_update_phone1)
public class PasswordVerifyActivity extends MVPBaseActivity<PasswordVerifyPresenter> implements PasswordVerifyContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvBindedPhone)
    TextView tvBindedPhone;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Holds the "type" extra; a value other than UPDATE_PHONE gets the emergency-attendance labels
     * in initData, but only EMERGENCY_ATTEND opens a screen after verification.
     */
    private int verifyType;
    /**
     * Starts as an empty object; in the phone-update case initData replaces it with the "object"
     * extra.
     */
    private TeacherObject teacher = new TeacherObject();

    // 验证类型 ==> 修改手机号
    public static final int UPDATE_PHONE = 1;
    // 验证类型 ==> 紧急考勤
    public static final int EMERGENCY_ATTEND = 2;

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {

            // ivEye reaches this method through setOnCustomClickListener in initEvent, not through
            // Butter Knife.
            case R.id.ivEye:
                changePasswordVisible();
                break;

            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvNext:
                // Blank input shows a toast and never reaches the presenter.
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.tips_empty);
                    return;
                }
                mPresenter.verifyPassword(etPassword.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    @Override
    public void onVerifyPasswordSuccess() {
        hideSoftInput();
        if (UPDATE_PHONE == verifyType) {
            launchActivity(UpdatePhone2Activity.class);
        } else if (EMERGENCY_ATTEND == verifyType) {
            launchActivity(EmergencyAttendActivity.class, true);
        }
    }

    @Override
    protected void initData() {
        // A missing extra defaults to the phone-update flow.
        verifyType = getIntent().getIntExtra("type", UPDATE_PHONE);
        if (UPDATE_PHONE == verifyType) {
            toolbar.setMainTitle(getResources().getString(R.string.setting_title_update_phone));
            tvTips.setText(R.string.setting_tips_update_phone);
            // 设置被绑定手机号
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
            // For UPDATE_PHONE the caller must pass a TeacherObject under "object"; its telephone
            // fills the format string.
            tvBindedPhone.setText(String.format(getResources().getString(R.string.setting_update_phone_bind), teacher.telephone));
        } else {
            toolbar.setMainTitle(getResources().getString(R.string.mobile_attend_title));
            tvTips.setText(R.string.mobile_attend_txt_note);
            etPassword.setHint(R.string.mobile_attend_txt_password);
            tvNext.setText(R.string.mobile_attend_btn_next);
        }
        bindTitle(toolbar);
        // Starts disabled; afterTextChanged enables it once the field holds a character.
        tvNext.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivEye);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 限制输入：1 数字； 2 字母
                // 判断是否有非法字符
                String input = etPassword.getText().toString(); // 获取当前文字框的内容
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher m = p.matcher(input);
                // Example: "ab-1 2" becomes "ab12", since every character outside a–z, A–Z and 0–9
                // is removed.
                input = m.replaceAll("").trim(); // 则将非法字符清除，利用replaceAll(“”)方法
                // setText fires afterTextChanged again, so it runs only when something was
                // stripped; the second pass finds nothing to strip and stops there.
                if (!etPassword.getText().toString().equals(input)) {
                    etPassword.setText(input);
                    etPassword.setSelection(input.length()); // 将光标调整到最后
                }
                tvNext.setEnabled(!TextUtils.isEmpty(etPassword.getText().toString().trim()));
            }
        });
    }

    @Override
    protected PasswordVerifyPresenter loadPresenter() {
        return new PasswordVerifyPresenter();
    }

    public void changePasswordVisible() {
        ivEye.setSelected(!ivEye.isSelected());
        // The selected eye shows plain text through the visible-password variation, and otherwise
        // the text is masked; each variation is combined with TYPE_CLASS_TEXT because a variation
        // applies within a class.
        etPassword.setInputType( ivEye.isSelected() ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
        // Moves the cursor back to the end after the input type changes.
        etPassword.setSelection(etPassword.getText().length());
    }
}
