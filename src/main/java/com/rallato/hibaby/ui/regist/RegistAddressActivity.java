/*
 * Second step of the address flow: shows an editable address prefilled from the caller, then
 * forwards it with any earlier latlng to RegistMapActivity so coordinates can be picked. When the
 * map returns RESULT_OK, the address and the new latlng are packed into a Bundle under "object"
 * and returned to RegistActivity, and this screen finishes. The address is captured from the text
 * box at the moment next is tapped, and that captured value is what the returned Bundle carries.
 * Next is enabled only while the trimmed text is non-empty.
 */
package com.rallato.hibaby.ui.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;

@Layout(R.layout.activity_regist_address)
public class RegistAddressActivity extends MVPBaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etAddress)
    EditText etAddress;
    /**
     * The empty defaults are overwritten in initData by the caller's extras, which are null when
     * the caller passed none.
     */
    private String address = "";
    private String latlng = "";
    @Override
    protected void initData() {
        tvServicePhone.setText("01000000000");
        tvServicePhone.setVisibility(View.GONE);
        address = getIntent().getStringExtra("address");
        latlng = getIntent().getStringExtra("latlng");
        etAddress.setText(address);
        // TextUtils.isEmpty treats null as empty, so a first visit without an address starts with
        // next disabled.
        tvNext.setEnabled(!TextUtils.isEmpty(address));
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvNext);
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, e.g. "   " keeps next disabled.
                tvNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvServicePhone:
                PhoneUtils.callPhone(mContext, "01000000000");
                break;
            case R.id.tvNext:
                address = etAddress.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                bundle.putString("latlng", latlng);
                // Reuses RegistActivity.REQUEST_ADDRESS as the request code; onActivityResult
                // below checks the same constant.
                launchActivityForResult(RegistMapActivity.class, bundle, RegistActivity.REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RegistActivity.REQUEST_ADDRESS && resultCode == RESULT_OK) {
            // Only latlng comes from the map; address keeps the value taken when next was tapped.
            latlng = data.getStringExtra("latlng");
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putString("address",address);
            bundle.putString("latlng",latlng);
            intent.putExtra("object",bundle);
            // Setting the result before finishing is what lets RegistActivity read the "object"
            // bundle.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }
}
