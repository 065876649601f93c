/*
 * Collects a kindergarten's registration details (name, address with coordinates, administrator
 * name and phone, and an SMS code) and submits them through RegistPresenter. Each tappable row
 * opens a child screen under its own request code, and onActivityResult copies the returned value
 * into the matching TextView and, for most rows, into a field. The next button is enabled only
 * when managerName, managerPhone and verifyCode are all non-empty, and this is rechecked whenever
 * one of those three changes. The presenter calls back onSendSmsSuccess to start a countdown on
 * the verification button, and onRegistSuccess to show a dialog that on code 0 opens the login
 * screen and finishes the other tracked activities.
 */
package com.rallato.hibaby.ui.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CountDownTimerUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.ui.login.LoginActivity;

@Layout(value = R.layout.activity_regist, pageName = "幼儿园资料填写")
public class RegistActivity extends MVPBaseActivity<RegistPresenter> implements RegistContact.View {

    /**
     * Request codes tell onActivityResult which child screen returned; REQUEST_ADDRESS is also
     * reused by RegistAddressActivity when it launches the map screen, so all four values must
     * stay distinct.
     */
    public static final int REQUEST_ADDRESS = 16;
    public static final int REQUEST_PHONE = 17;
    public static final int REQUEST_NAME = 1;
    public static final int REQUEST_MASTER = 2;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.layoutKindergarten)//幼儿园名称
            ViewGroup layoutKindergarten;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.etAddress)
    TextView etAddress;
    @BindView(R.id.layoutMaster)//管理员
            ViewGroup layoutMaster;
    @BindView(R.id.etManager)
    TextView etManager;
    @BindView(R.id.layoutMasterPhone)//管理员手机号
            ViewGroup layoutMasterPhone;
    @BindView(R.id.etManagerPhone)
    TextView etManagerPhone;
    @BindView(R.id.tvVerification)
    TextView tvVerification;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.layoutAddress)//地址
            ViewGroup layoutAddress;
    /**
     * Cached form values sent by the next button; address and latlng arrive together from the
     * address flow, and latlng stays null until that flow first returns.
     */
    private String address = "";
    private String latlng;
    private String managerName = "";
    private String managerPhone = "";
    /**
     * Mirrors the trimmed text of etVerification after each keystroke.
     */
    private String verifyCode = "";
    /**
     * Created lazily on the first successful SMS send and reused afterwards; while it is null no
     * countdown has started, which onActivityResult checks when deciding whether the verification
     * button may be enabled.
     */
    CountDownTimerUtils countDownTimer;//计时器
    @Override
    protected void initData() {
        tvServicePhone.setText("01000000000");
        tvServicePhone.setVisibility(View.GONE);
        // Both actions start disabled: next needs the three required values, and sending a code
        // needs a manager phone.
        tvNext.setEnabled(false);
        tvVerification.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvNext);
        setOnCustomClickListener(tvVerification);
        //用户信息输入
        setOnCustomClickListener(layoutKindergarten);
        setOnCustomClickListener(layoutMaster);
        setOnCustomClickListener(etAddress);
        setOnCustomClickListener(layoutMasterPhone);

        // This listener is the only place verifyCode changes, so the next-button check is repeated
        // here; e.g. with a name and phone already set, typing "  " trims to empty and keeps next
        // disabled.
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString().trim();
                tvNext.setEnabled(!TextUtils.isEmpty(managerName) && !TextUtils.isEmpty(managerPhone) && !TextUtils.isEmpty(verifyCode));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected RegistPresenter loadPresenter() {
        return new RegistPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        // One bundle is built per click and filled only by the branches that launch a child
        // screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
            case R.id.tvNext:
                // The kindergarten name is read from the view at submit time because the
                // REQUEST_NAME result is only written into etName, never into a field.
                mPresenter.regist(etName.getText().toString().trim(), address, latlng, managerName, managerPhone, verifyCode);
                break;
            case R.id.layoutKindergarten:
                // The single-line input screen receives a label and the current value under
                // "label" and "value", and returns the edited text under "value".
                bundle.putString("label", getResources().getString(R.string.regist_name));
                bundle.putString("value", etName.getText().toString().trim());
                launchActivityForResult(RegistSingleLineInputActivity.class, bundle, REQUEST_NAME);
                break;
            case R.id.layoutMaster:
                bundle.putString("label", getResources().getString(R.string.regist_manager));
                bundle.putString("value", etManager.getText().toString().trim());
                launchActivityForResult(RegistSingleLineInputActivity.class, bundle, REQUEST_MASTER);
                break;
            // The address row passes the current address and latlng so the address screen can
            // prefill them; on a first visit latlng is null.
            case R.id.etAddress:
                bundle.putString("address", address);
                bundle.putString("latlng", latlng);
                launchActivityForResult(RegistAddressActivity.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.layoutMasterPhone:
                bundle.putString("phone", managerPhone);
                launchActivityForResult(RegistPhoneActivity.class, bundle, REQUEST_PHONE);
                break;
            case R.id.tvVerification:
                // Without a manager phone there is nothing to send the code to, so the click is
                // ignored.
                if (TextUtils.isEmpty(managerPhone)) {
                    return;
                }
                mPresenter.sendSms(managerPhone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown drives tvVerification, so it is cancelled to stop further ticks once the
        // screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address flow nests its results in a Bundle under "object", unlike the other child
        // screens, which return plain extras.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("object");
            address = bundle.getString("address");
            latlng = bundle.getString("latlng");
            etAddress.setText(address);
        } else if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            managerPhone = data.getStringExtra("phone");
            etManagerPhone.setText(managerPhone);
            // Before any timer exists the button simply follows whether a phone was returned; once
            // a timer has been created, the check below sets it from the phone alone as well.
            tvVerification.setEnabled(countDownTimer == null && !TextUtils.isEmpty(managerPhone));
            if (countDownTimer != null) {
                tvVerification.setEnabled(!TextUtils.isEmpty(managerPhone));
            }
            tvNext.setEnabled(!TextUtils.isEmpty(managerName) && !TextUtils.isEmpty(managerPhone) && !TextUtils.isEmpty(verifyCode));
        } else if (requestCode == REQUEST_NAME && resultCode == RESULT_OK) {
            etName.setText(data.getStringExtra("value"));
        } else if (requestCode == REQUEST_MASTER && resultCode == RESULT_OK) {
            etManager.setText(data.getStringExtra("value"));
            // managerName is read back from the view trimmed, so a name of only spaces leaves next
            // disabled.
            managerName = etManager.getText().toString().trim();
            tvNext.setEnabled(!TextUtils.isEmpty(managerName) && !TextUtils.isEmpty(managerPhone) && !TextUtils.isEmpty(verifyCode));
        }
    }
    @Override
    public void onSendSmsSuccess() {
        // Reusing one timer means each repeated send restarts the same countdown on
        // tvVerification.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimerUtils(tvVerification);
        }
        countDownTimer.start();
    }

    @Override
    public void onRegistSuccess(final int code, String msg) {
        //注册成功，指定跳转
        CustomAlertDialog customAlertDialog = CustomAlertDialog.newInstance(msg);
        customAlertDialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                // Only result code 0 navigates; any other code just shows msg and leaves the form
                // open for correction.
                if (code == 0) {
                    launchActivity(LoginActivity.class,true);
                    // Each activity tracked by ExitApp except LoginActivity instances is finished,
                    // so the registration screens close behind the login screen.
                    for (Activity activity : ExitApp.getInstance().getActivityList()) {
                        if(activity instanceof LoginActivity){
                            continue;
                        }
                        activity.finish();
                    }
                }
            }
        });
        customAlertDialog.show(getFragmentManager(), "dialogFragment");
    }
}
