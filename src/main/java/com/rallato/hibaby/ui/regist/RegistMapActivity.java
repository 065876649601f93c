/*
 * Hosts a MapFragment for choosing the kindergarten's coordinates, configured from the address and
 * latlng passed in. An earlier latlng string is split on a comma into latitude and longitude so
 * the map can open there with a marker; otherwise both stay 0.0 and no marker is requested.
 * Tapping next returns the fragment's current point as a latlng string with RESULT_OK, which
 * RegistAddressActivity then turns into its own result.
 */
package com.rallato.hibaby.ui.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.ui.login.MapFragment;

@Layout(R.layout.activity_regist_map)
public class RegistMapActivity extends MVPBaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    private MapFragment mapFragment;
    private double latitude;
    private double longitude;
    String latlng = "";
    private String address = "";

    @Override
    protected void initData() {
        tvServicePhone.setText("01000000000");
        tvServicePhone.setVisibility(View.GONE);
        // Expects "lat,lng"; e.g. "39.9,116.4" gives latitude 39.9 and longitude 116.4, while a
        // missing or empty extra skips parsing.
        if (getIntent().hasExtra("latlng")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("latlng"))) {
                latlng = getIntent().getStringExtra("latlng");
                String[] strings = latlng.split(",");
                this.latitude = Double.parseDouble(strings[0]);
                this.longitude = Double.parseDouble(strings[1]);
            }
        }
        address = getIntent().getStringExtra("address");
        Bundle bundle = new Bundle();
        bundle.putString("address",address);
        bundle.putBoolean("isDragEnable",true);
        bundle.putBoolean("isMyLocation",true);
        bundle.putBoolean("isEdit", true);
        // A point chosen before is shown again as the map's marker.
        bundle.putBoolean("showMarker", !TextUtils.isEmpty(latlng));
        bundle.putDouble("latitude", latitude);
        // The longitude goes under the key "longtitude", so whatever reads these arguments must
        // use that exact spelling.
        bundle.putDouble("longtitude", longitude);
        mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content, mapFragment).commit();
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvServicePhone);
        setOnCustomClickListener(tvNext);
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
                Intent intent = new Intent();
                // If no fragment exists an empty latlng is returned, still with RESULT_OK.
                if (mapFragment != null) {
                    intent.putExtra("latlng", mapFragment.getLatlongString());
                } else {
                    intent.putExtra("latlng", "");
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }
}
