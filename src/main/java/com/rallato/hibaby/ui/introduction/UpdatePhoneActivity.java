/*
 * Screen for editing a phone number split into an area code and a local number. initData prefills
 * from intent extras: a "telephone" string, or for type 2 the telephone of a passed SchoolObject.
 * initEvent keeps phoneNumber and areaCode in step with the two text fields, enabling Next only
 * when both are set. For type 2, Next sends the joined number to the presenter, and
 * onUpdateSuccess posts the updated school on the event bus. Any other type returns the joined
 * number as a "telephone" result and finishes.
 */
package com.rallato.hibaby.ui.introduction;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.login.SelectPhoneAreaCodeActivity;

import java.util.List;

/**
 * 手机号
 */
@Layout(R.layout.activity_phone)
public class UpdatePhoneActivity extends MVPBaseActivity<UpdatePhonePresenter> implements
        UpdatePhoneContact.View {
    /**
     * Compared with the "type" intent extra to choose between saving to the server and returning a
     * result.
     */
    public static final int TYPE_SCHOOL_MOBILE = 2;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.layoutArea)
    ViewGroup layoutArea;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;

    /**
     * Read from the "type" extra, and 0 when that extra is absent, which takes the return-a-result
     * path.
     */
    private int type;

    /**
     * Null when the typed area code matches no entry; Next stays disabled while it is null.
     */
    PhoneAreaCode areaCode;
    private String phoneNumber;
    /**
     * Replaced by the passed object for type 2; that object is the one posted back after a
     * successful update.
     */
    private SchoolObject school = new SchoolObject();

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.school_introduction_phone));
        bindTitle(toolbar);

        type = getIntent().getIntExtra("type", 0);
        String phone = "";
        if (getIntent().hasExtra("telephone")) {
            phone = getIntent().getStringExtra("telephone");
        }

        if (type == TYPE_SCHOOL_MOBILE) {
            // For type 2 the "object" extra must be present, because its telephone is read right
            // away and overrides any "telephone" extra.
            school = (SchoolObject) getIntent().getSerializableExtra("object");
            phone = school.telephone;
        }

        String[] areaPhone = null;
        if (!TextUtils.isEmpty(phone)) {
            // Only a split into exactly two parts, area code then local number, is used below.
            areaPhone = PhoneUtils.splitPhone(phone);
        }
        // An empty phone or an unusable split falls back to the default area code with an empty
        // number, so Next starts disabled.
        if (areaPhone != null && areaPhone.length == 2) {
            selectAreaCode(areaPhone[0]);
            etPhone.setText(areaPhone[1]);
            etPhone.setSelection(etPhone.getText().length());
            // Read back from the field so phoneNumber matches what is shown, before the Next state
            // is computed.
            phoneNumber = etPhone.getText().toString();
            updateNextEnabled();
        } else {
            loadDefaultAreaCode();
            updateNextEnabled();
        }
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(tvNext);
        setOnCustomClickListener(layoutArea);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so input made only of spaces counts as empty and keeps Next disabled.
                phoneNumber = charSequence.toString().trim();
                updateNextEnabled();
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
                // Looks the code up on every keystroke. When nothing matches, areaCode becomes
                // null and the "+code" label is cleared.
                areaCode = SelectPhoneAreaCodeModel.getCountryCode(charSequence.toString());
                if (areaCode != null) {
                    tvArea.setText("" + "+" + areaCode.getCode());
                } else {
                    tvArea.setText("");
                }
                updateNextEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected UpdatePhonePresenter loadPresenter() {
        return new UpdatePhonePresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                //下一步
                if (TYPE_SCHOOL_MOBILE == type) {
                    // areaCode is non-null here because Next is only enabled when it is set. The
                    // joined number is what gets saved.
                    mPresenter.updateSchoolPhone(type, PhoneUtils.joinPhone(areaCode.getCode(), phoneNumber));
                } else {
                    Intent sendIntent = new Intent();
                    // Uses the same "telephone" key that initData reads, so the caller can pass
                    // the result back in to reopen this screen.
                    sendIntent.putExtra("telephone", PhoneUtils.joinPhone(areaCode.getCode(), phoneNumber));
                    setResult(RESULT_OK, sendIntent);
                    finish();
                }
                break;
            case R.id.layoutArea:
                /*select area code*/
                launchActivityForResult(SelectPhoneAreaCodeActivity.class, null, 1);
                break;
        }
    }

    private void updateNextEnabled() {
        tvNext.setEnabled(!TextUtils.isEmpty(phoneNumber) && areaCode != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The picker returns its choice as a serializable PhoneAreaCode under "data".
                areaCode = (PhoneAreaCode) data.getSerializableExtra("data");
                tvArea.setText("" + "+" + areaCode.getCode());
                // Setting this text also triggers the etAreaCode watcher, which looks the code up
                // again and reassigns areaCode from that lookup.
                etAreaCode.setText(areaCode.getCode());
                updateNextEnabled();
            }
        }
    }

    /**
     * 加载默认区号
     */
    private void loadDefaultAreaCode() {
        areaCode = SelectPhoneAreaCodeModel.getDefaultCountryCode();
        tvArea.setText("" + "+" + areaCode.getCode());
        etAreaCode.setText(areaCode.getCode());
    }

    /**
     * 根据区号选择相应国家或地区
     */
    private void selectAreaCode(String code) {
        // The code list is loaded on each call and scanned in order; the first entry with an equal
        // code wins.
        List<PhoneAreaCode> phoneCodeList = new SelectPhoneAreaCodeModel(mContext).getPhoneCodeList();
        int length = phoneCodeList.size();
        // Default used when nothing matches. For example, the code "999" with no list entry shows
        // "+86".
        PhoneAreaCode areaCode = new PhoneAreaCode();
        areaCode.setCountryName("China Mainland");
        areaCode.setCode("86");
        areaCode.setMark("CN");

        for (int i = 0; i < length; i++) {
            PhoneAreaCode phoneAreaCode = phoneCodeList.get(i);
            if (phoneAreaCode.getCode().equals(code)) {
                areaCode.setCountryName(phoneAreaCode.getCountryName());
                areaCode.setChineseName(phoneAreaCode.getChineseName());
                // A match copies the country name, Chinese name and code, but the mark stays "CN"
                // from the default.
                areaCode.setCode(phoneAreaCode.getCode());
                break;
            }
        }

        this.areaCode = areaCode;
        tvArea.setText("" + "+" + areaCode.getCode());
        // As in onActivityResult, filling etAreaCode lets its watcher, if attached, recompute
        // areaCode from the list.
        etAreaCode.setText(areaCode.getCode());
    }

    /**
     * 修改成功回调
     */
    @Override
    public void onUpdateSuccess(int type) {
        if (TYPE_SCHOOL_MOBILE == type) {
            // The number is rebuilt from the current fields rather than taken from the request,
            // then stored on the school posted below.
            school.telephone = PhoneUtils.joinPhone(areaCode.getCode(), phoneNumber);
            // Posts the updated school in a MyEvent with code 4. The screen finishes in both
            // branches.
            EventBusUtils.post(new MyEvent<>(4, school));
        }
        finish();
    }
}
