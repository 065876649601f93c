/*
 * Lets a signed-in user change their password. Three fields hold the old, new and confirmation
 * passwords, and each is stripped to letters and digits as the user types. Every edit re-runs
 * updateSubmitState, which lights the rule hints and enables Next only when all rules pass. Next
 * hands the three stored strings to the presenter. When it reports success through
 * onUpdateSuccess, an alert dialog counts down five seconds on its confirm button, and tapping
 * confirm or the countdown ending clears the stored user and returns to the login screen.
 */
package com.rallato.hibaby.ui.setting;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ValidateUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
@Layout(R.layout.activity_setting_password)
public class UpdatePasswordActivity extends MVPBaseActivity<UpdatePasswordPresenter> implements UpdatePasswordContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.tvTipsLength)
    TextView tvTipsLength;
    @BindView(R.id.tvTipsFormat)
    TextView tvTipsFormat;
    @BindView(R.id.tvTipsSame)
    TextView tvTipsSame;

    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.ivConfirmEye)
    ImageView ivConfirmEye;
    @BindView(R.id.ivOldEye)
    ImageView ivOldEye;

    /**
     * Confirm button of the success dialog, read once the dialog reports it is shown, so the
     * countdown can rewrite its label.
     */
    TextView confirmView;
    CustomAlertDialog successDialog;

    /**
     * Filtered copies of the three fields, kept by the watchers; updateSubmitState and the Next
     * click read these, not the views.
     */
    private String oldPassword = "";
    private String password = "";
    private String confirmPassword = "";

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_update_password));
        bindTitle(toolbar);
    }

    @Override
    protected void initEvent() {
        // Clicks on these four views are handled in otherViewClick.
        setOnCustomClickListener(ivOldEye);
        setOnCustomClickListener(ivEye);
        setOnCustomClickListener(ivConfirmEye);
        setOnCustomClickListener(tvNext);

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤特殊字符
                String str = etOldPassword.getText().toString();
                // Any character that is not an ASCII letter or digit is removed, e.g. "ab#1 "
                // becomes "ab1".
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(str);
                String filtered = m.replaceAll("").trim();
                // Writing the filtered text back fires this watcher again; on that pass the text
                // already equals its filtered form, so the branch is skipped and the recursion
                // ends. The cursor is put back at the end after the text is replaced.
                if (!str.equals(filtered)) {
                    etOldPassword.setText(filtered);
                    etOldPassword.setSelection(filtered.length());
                }
                oldPassword = filtered;
                // Recomputed on every edit of any field, since the button state depends on all
                // three values.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤特殊字符
                String str = etPassword.getText().toString();
                // Same letter-and-digit filter as the old-password field.
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(str);
                String filtered = m.replaceAll("").trim();
                if (!str.equals(filtered)) {
                    etPassword.setText(filtered);
                    etPassword.setSelection(filtered.length());
                }
                password = filtered;
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤特殊字符
                String str = etConfirmPassword.getText().toString();
                // Same letter-and-digit filter as the old-password field.
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(str);
                String filtered = m.replaceAll("").trim();
                if (!str.equals(filtered)) {
                    etConfirmPassword.setText(filtered);
                    etConfirmPassword.setSelection(filtered.length());
                }
                confirmPassword = filtered;
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateSubmitState() {
        // With no new password, every hint is cleared and Next is disabled, whatever the other
        // fields hold.
        if (TextUtils.isEmpty(password)) {
            tvTipsLength.setSelected(false);
            tvTipsFormat.setSelected(false);
            tvTipsSame.setSelected(false);
            tvNext.setEnabled(false);
            return;
        }

        // Each hint's selected state marks one rule as met: at least 8 characters, the
        // ValidateUtils.isPassword check, and equality with the confirmation. For example,
        // "abc1234" has 7 characters and fails the length rule, so Next stays off.
        tvTipsLength.setSelected(password.length() >= 8);
        tvTipsFormat.setSelected(ValidateUtils.isPassword(password));
        tvTipsSame.setSelected(password.equals(confirmPassword));

        // Next also needs a non-empty old password; the old password is not checked against any
        // other rule here.
        tvNext.setEnabled(!TextUtils.isEmpty(oldPassword) && tvTipsFormat.isSelected() && tvTipsSame.isSelected() && tvTipsLength.isSelected());
    }

    @Override
    protected UpdatePasswordPresenter loadPresenter() {
        return new UpdatePasswordPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext: // 下一步
                // Sends the filtered values; this screen moves on only through the presenter's
                // success callback.
                mPresenter.updateInfo(oldPassword, password, confirmPassword);
                break;

            case R.id.ivOldEye:
                changePasswordVisible(ivOldEye, etOldPassword);
                break;

            case R.id.ivEye:
                changePasswordVisible(ivEye, etPassword);
                break;

            case R.id.ivConfirmEye:
                changePasswordVisible(ivConfirmEye, etConfirmPassword);
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {
        // 提示修改成功
        successDialog = CustomAlertDialog.newInstance(getResources().getString(R.string.setting_update_password_success));
        successDialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                exitToLogin();
            }
        });
        successDialog.show(getFragmentManager(), "dialog");
        // The countdown starts only once the dialog is shown, because onTick writes to
        // confirmView, which is read from the dialog at that point.
        successDialog.setOnShowCallBack(new CustomConfirmDialog.OnShowCallBack() {
            @Override
            public void onCallBack() {
                confirmView = (TextView) successDialog.getConfirmView();
                countDownTimer.start();
            }
        });
    }

    /**
     * Five-second countdown ticking about once per second. onTick shows the whole seconds left by
     * integer division, e.g. 3999 ms shows 3. onFinish closes the dialog and logs out as if
     * confirm had been tapped.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            confirmView.setText(String.format(getResources().getString(R.string.setting_btn_confirm_count_down), (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            successDialog.dismiss();
            exitToLogin();
        }
    };

    /**
     * Clears the stored user and opens LoginActivity. It then finishes every activity in the
     * ExitApp list except LoginActivity instances, so the new login screen stays open.
     */
    private void exitToLogin() {
        // 退出登录
        UserManager.getInstance().clearUser();
        launchActivity(LoginActivity.class, true);
        for (Activity activity : ExitApp.getInstance().getActivityList()) {
            if (activity instanceof LoginActivity) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * Toggles the eye icon's selected state, which stands for visible text. Selected switches the
     * field to a visible-password input type; unselected switches it back to a masked one.
     */
    public void changePasswordVisible(ImageView imageView, EditText editText) {
        imageView.setSelected(!imageView.isSelected());
        editText.setInputType(imageView.isSelected() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor is placed at the end of the text again after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks or onFinish from touching the dialog or opening login
        // after the activity is gone; the field is then nulled.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
