/*
 * Lets the user request an SMS code for the stored phone number and submit it. Clicks go through
 * otherViewClick to the presenter's sendSms and verifySms. The presenter calls back
 * onSendSmsSuccess, which starts a countdown on the request button, and onVerifySuccess, which
 * picks the next screen from the type read in initData. Next stays disabled until the code field
 * has text.
 */
package com.rallato.hibaby.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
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
import com.rallato.hibaby.common.utils.CountDownTimerUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;

@Layout(R.layout.activity_send_verification)
public class SendVerificationActivity extends MVPBaseActivity<SendVerificationPresenter> implements SendVerificationContact.View {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvVerification)
    TextView tvVerification;
    @BindView(R.id.etVerification)
    EditText etVerification;

    /**
     * Comes from the "type" intent extra. A value of 2 ends at HomeActivity; any other value goes
     * on to SetPasswordActivity, with the value passed along.
     */
    private int type = 0;
    /**
     * Read from SPUtils under "telephone", and empty if nothing was stored. It is passed unchanged
     * to both presenter calls.
     */
    private String telephone = "";

    /**
     * Created on the first successful send and reused for later sends.
     */
    CountDownTimerUtils countDownTimer;

    @Override
    protected void initData() {
        tvServicePhone.setText("01234567890");
        // The service phone label is filled in and then hidden.
        tvServicePhone.setVisibility(View.GONE);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        telephone = (String) SPUtils.get(mContext, "telephone", "");

        // Next starts disabled. The watcher below enables it once the field has at least one
        // character and disables it again when the field is cleared.
        tvNext.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvVerification);
        setOnCustomClickListener(tvNext);

        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNext.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected SendVerificationPresenter loadPresenter() {
        return new SendVerificationPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01234567890");
                break;
            case R.id.tvNext:
                // Submits the typed code with the stored telephone; success arrives through
                // onVerifySuccess.
                mPresenter.verifySms(telephone, etVerification.getText().toString());
                break;
            case R.id.tvVerification:
                mPresenter.sendSms(telephone, 1);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer exists only after a successful send, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSendSmsSuccess() {
        // Lazily created, so repeated sends restart the same timer on tvVerification.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimerUtils(tvVerification);
        }
        countDownTimer.start();
    }

    @Override
    public void onVerifySuccess() {

        // For type 2 the user that the presenter saved just before this callback is marked as
        // having a password, saved again, and HomeActivity is launched.
        if (2 == type) {
            UserObject userObject = UserManager.getInstance().getUser();
            userObject.isPassword = true;
            UserManager.getInstance().setUser(userObject);
            launchActivity(HomeActivity.class, true);
            // Every activity on the ExitApp list except HomeActivity instances is finished, so
            // home is the only screen left from that list.
            for (Activity activity : ExitApp.getInstance().getActivityList()) {
                if (activity instanceof HomeActivity) {
                    continue;
                }
                activity.finish();
            }
        } else {
            // Any other type is forwarded in a Bundle under "type" to SetPasswordActivity.
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            launchActivity(SetPasswordActivity.class, false, bundle);
        }
    }
}
