/*
 * Hosts a map screen. initData builds an arguments bundle with a fixed address, with dragging and
 * editing turned off, then adds a new NewMapFragment to the content container. The activity
 * creates no presenter and sets up no click or event handling of its own.
 */
package com.rallato.hibaby.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;

/**
 * 中转的
 */
@Layout(R.layout.activity_test_transfer_map)
public class TransferMapActivity extends MVPBaseActivity {
    private Fragment mapFragment;

    @Override
    protected BasePresenter loadPresenter() {
        // This activity supplies no presenter.
        return null;
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        bundle.putString("address", "重庆市渝中区珊瑚公园");
        bundle.putBoolean("isDragEnable", false);
        bundle.putBoolean("isEdit", false);
        mapFragment = new NewMapFragment();
        mapFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content,mapFragment).commit();
    }
}
