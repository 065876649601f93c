/*
 * Lets the user enter a new password twice and submits it through SetPasswordPresenter once three
 * checks pass. initData sets the starting state. initEvent wires the clicks and two TextWatchers
 * that strip every character outside a-z, A-Z and 0-9, store the result in password or
 * confirmPassword, and rerun refreshSubmitState to light the tip views and enable Next. Clicking
 * Next hands both strings to the presenter, which answers through onUpdatePasswordSuccess. That
 * method marks the stored user as having a password, opens HomeActivity and finishes the other
 * tracked activities.
 */
package com.rallato.hibaby.ui.login;

import android.app.Activity;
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
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ValidateUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;

import java.util.regex.Pattern;

@Layout(R.layout.activity_set_password)
public class SetPasswordActivity extends MVPBaseActivity<SetPasswordPresenter> implements SetPasswordContact.View {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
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
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.ivConfirmEye)
    ImageView ivConfirmEye;


    /**
     * Filtered text of the two fields. They start empty, so refreshSubmitState keeps Next disabled
     * until the user types.
     */
    private String password = "";
    private String confirmPassword = "";
    /**
     * Read from the "type" extra. A value of 1 selects the first-password tip text; any other
     * value, including the default 0, selects the update-password tip.
     */
    private int type = 0;

    @Override
    protected void initData() {
        if (getIntent().hasExtra("type")) type = getIntent().getIntExtra("type", 0);
        tvServicePhone.setText("01234567890");
        tvServicePhone.setVisibility(View.GONE);
        // Next and the three tip views start off, and only refreshSubmitState turns them on.
        tvNext.setEnabled(false);
        tvTipsLength.setSelected(false);
        tvTipsFormat.setSelected(false);
        tvTipsSame.setSelected(false);
        tvTips.setText(1 == type ? R.string.login_tips_first_password : R.string.login_tips_update_password);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivEye);
        setOnCustomClickListener(ivConfirmEye);
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvNext);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPassword.getText().toString();
                // Removes every non-alphanumeric character, so "ab#1 2" becomes "ab12".
                String content = Pattern.compile("[^a-zA-Z0-9]").matcher(pwd).replaceAll("").trim();
                if (!pwd.equals(content)) {
                    // Writing the filtered text back fires this watcher again. That second pass
                    // finds the text already clean and skips this block, so there is no loop. The
                    // caret is then placed at the end so typing continues after the last
                    // character.
                    etPassword.setText(content);
                    etPassword.setSelection(content.length());
                }
                password = content;
                refreshSubmitState();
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
                String pwd = etConfirmPassword.getText().toString();
                // Same filtering as the first field, kept separate so each field stores into its
                // own member.
                String content = Pattern.compile("[^a-zA-Z0-9]").matcher(pwd).replaceAll("").trim();
                if (!pwd.equals(content)) {
                    etConfirmPassword.setText(content);
                    etConfirmPassword.setSelection(content.length());
                }
                confirmPassword = content;
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void refreshSubmitState() {
        // An empty password clears every tip and disables Next, even when the confirmation field
        // holds text.
        if (TextUtils.isEmpty(password)) {
            tvTipsLength.setSelected(false);
            tvTipsFormat.setSelected(false);
            tvTipsSame.setSelected(false);
            tvNext.setEnabled(false);
            return;
        }
        tvTipsLength.setSelected(password.length() >= 8);
        tvTipsFormat.setSelected(ValidateUtils.isPassword(password));
        tvTipsSame.setSelected(password.equals(confirmPassword));
        // Next needs all three checks. For example, with "abc12345" and confirmation "abc1234",
        // the length check passes (8 >= 8) but the match fails, so Next stays disabled whatever
        // ValidateUtils.isPassword returns.
        tvNext.setEnabled(tvTipsFormat.isSelected() && tvTipsSame.isSelected() && tvTipsLength.isSelected());
    }

    @Override
    protected SetPasswordPresenter loadPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01234567890");
                break;
            case R.id.ivEye:
                changePasswordVisible(ivEye, etPassword);
                break;
            case R.id.ivConfirmEye:
                changePasswordVisible(ivConfirmEye, etConfirmPassword);
                break;
            case R.id.tvNext:
                // Sends the filtered strings; the result comes back through
                // onUpdatePasswordSuccess.
                mPresenter.updatePassword(password, confirmPassword);
                break;
        }
    }

    @Override
    public void onUpdatePasswordSuccess() {
        // Saves the flag back so later reads of the user see that a password now exists.
        UserObject user = UserManager.getInstance().getUser();
        user.isPassword = true;
        UserManager.getInstance().setUser(user);
        launchActivity(HomeActivity.class, true);
        // HomeActivity is launched before this loop so that it survives; every other activity in
        // the ExitApp list is finished.
        for (Activity activity : ExitApp.getInstance().getActivityList()) {
            if (activity instanceof HomeActivity) continue;
            activity.finish();
        }
    }

    /**
     * 显示/隐藏密码
     */
    public void changePasswordVisible(ImageView view, EditText editText) {
        // The icon's selected state doubles as the visibility flag: selected shows plain text, and
        // unselected masks it.
        view.setSelected(!view.isSelected());
        editText.setInputType(view.isSelected()
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSelection(editText.getText().length());//定位到最后面
    }
}
