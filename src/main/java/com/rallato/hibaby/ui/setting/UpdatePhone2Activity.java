/*
 * Changes the account's phone number in three steps: request an SMS code for the new number,
 * submit the number and code, then send the user back to log in. The area code comes from
 * initDefaultArea, from the typed code through a SelectPhoneAreaCodeModel lookup, or from the
 * selection screen's result. The watchers keep phone, verificationCode and phoneAreaCode in
 * fields, and updateNextButtonState enables Next only when all three are present. Both the SMS
 * request and the update join the area code and number with PhoneUtils.joinPhone before calling
 * the presenter. After success, an alert dialog counts down five seconds, then clears the user and
 * opens the login screen.
 */
package com.rallato.hibaby.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;
import com.rallato.hibaby.common.utils.CountDownTimerUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.login.SelectPhoneAreaCodeActivity;

/**
 * 修改手机
 * <p>
 * 1 - 先发送验证码
 * <p>
 * 2 - 把新号码和验证码提交给后台
 * <p>
 * 3 - 修改成功后让用户重新登录
 */
@Layout(R.layout.activity_setting_update_phone2)
public class UpdatePhone2Activity extends MVPBaseActivity<UpdatePhone2Presenter> implements UpdatePhone2Contact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvVerification)
    TextView tvVerification;
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.layoutArea)
    ViewGroup layoutArea;

    TextView confirmView;
    CustomAlertDialog successDialog;

    /**
     * Both start null. TextUtils.isEmpty treats null as empty, so Next stays off until each field
     * has been typed into.
     */
    private String phone;
    private String verificationCode;

    CountDownTimerUtils countDownTimerUtils;
    /**
     * Null whenever the typed area code matches no known country; this disables Next and the SMS
     * request.
     */
    PhoneAreaCode phoneAreaCode;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_title_update_phone));
        bindTitle(toolbar);

        initDefaultArea();

        // Disabled at the start because no number or code has been entered yet.
        tvNext.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-runs the lookup. When it finds nothing, the +code label is blanked
                // and Next is disabled.
                phoneAreaCode = SelectPhoneAreaCodeModel.getCountryCode(s.toString());
                if (phoneAreaCode != null) {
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

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is kept as typed, with no trimming or filtering.
                phone = s.toString();
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationCode = s.toString();
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateNextButtonState() {
        // All three are needed: a number and a code with an unrecognised area code still leave
        // Next disabled.
        tvNext.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verificationCode) && phoneAreaCode != null);
    }

    @Override
    protected UpdatePhone2Presenter loadPresenter() {
        return new UpdatePhone2Presenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick({R.id.tvNext, R.id.tvVerification, R.id.layoutArea})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvNext: // next
                // The fields are checked again from the views, and a hint toast names the first
                // one that is empty.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(mContext, R.string.setting_hint_update_phone_new);
                } else if (TextUtils.isEmpty(etVerification.getText().toString())) {
                    ToastUtils.show(mContext, R.string.login_hint_verification);
                } else {
                    // The full number, the area code joined with the local number, goes to the
                    // presenter together with the SMS code.
                    mPresenter.update(PhoneUtils.joinPhone(phoneAreaCode.getCode(), etPhone.getText().toString()), etVerification.getText().toString());
                }
                break;

            case R.id.tvVerification: // 验证码
                // An empty number shows the hint. With no matching area code, the tap does nothing
                // and shows no message.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(mContext, R.string.setting_hint_update_phone_new);
                } else if (phoneAreaCode != null) {
                    //发送到服务器
                    mPresenter.sendSms(PhoneUtils.joinPhone(phoneAreaCode.getCode(), etPhone.getText().toString()));
                }
                break;

            case R.id.layoutArea:
                // Request code 1 is the only one onActivityResult accepts.
                launchActivityForResult(SelectPhoneAreaCodeActivity.class, null, 1);
                break;
        }
    }


    @Override
    public void onSendSmsSuccess() {
        // Created once and reused, so each later successful send restarts the same countdown on
        // tvVerification.
        if (countDownTimerUtils == null) {
            countDownTimerUtils = new CountDownTimerUtils(tvVerification);
        }
        countDownTimerUtils.start();
    }

    @Override
    public void onUpdateSuccess() {
        // 提示修改成功
        successDialog = CustomAlertDialog.newInstance(getResources().getString(R.string.setting_tips_update_phone_success));
        successDialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                exitToLogin();
            }
        });
        successDialog.show(getFragmentManager(), "dialog");
        successDialog.setOnShowCallBack(new CustomConfirmDialog.OnShowCallBack() {
            @Override
            public void onCallBack() {
                confirmView = (TextView) successDialog.getConfirmView();
                // Started only after the dialog is shown, because onTick writes to confirmView,
                // which is obtained here.
                countDownTimer.start();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so neither fires into a finished activity; only the dialog
        // timer is nulled.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Five-second countdown at about one tick per second. The label shows the whole seconds left
     * by integer division, e.g. 2999 ms shows 2. onFinish acts as if confirm had been tapped.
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
     * Clears the stored user, opens LoginActivity and finishes every other tracked activity,
     * leaving LoginActivity instances open.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only for request 1 with RESULT_OK; the chosen PhoneAreaCode arrives as
        // the serializable extra "data".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            phoneAreaCode = (PhoneAreaCode) data.getSerializableExtra("data");
            tvArea.setText("+" + phoneAreaCode.getCode());
            // With the area watcher attached, this setText reruns the lookup, which reassigns
            // phoneAreaCode from the typed code.
            etAreaCode.setText(phoneAreaCode.getCode());
            updateNextButtonState();
        }
    }


    private void initDefaultArea() {
        // Sets the starting area code on both the label and the code field before any user input.
        phoneAreaCode = SelectPhoneAreaCodeModel.getDefaultCountryCode();

        tvArea.setText("+" + phoneAreaCode.getCode());
        etAreaCode.setText(phoneAreaCode.getCode());
    }
}
