/*
 * Puts MapFragment into the content container under a titled toolbar. The screen has no presenter
 * and no click or event handling of its own, so all of its work happens in initData.
 */
package com.rallato.hibaby.ui.test;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.login.MapFragment;

/**
 * Map test: the shared map fragment under a toolbar, following the device location.
 */
@Layout(R.layout.activity_test_map)
public class TestMapActivity extends MVPBaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @Override
    protected BasePresenter loadPresenter() {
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
        toolbar.setMainTitle(getResources().getString(R.string.test_map_title));
        bindTitle(toolbar);
        Bundle bundle = new Bundle();
        // These flags travel to the fragment in its arguments: the device's location and dragging
        // are on, and editing is off.
        bundle.putBoolean("isMyLocation", true);
        bundle.putBoolean("isDragEnable", true);
        bundle.putBoolean("isEdit", false);
        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        // replace swaps out whatever fragment R.id.content already holds, so running initData
        // again leaves one map instead of stacking a second on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mapFragment).commit();
    }
}
