/*
 * Lists phone area codes and returns the one the user picks to the calling screen. initData sets
 * up the toolbar and fills the list from CountryAreaCodeUtil.getCodeList(). initEvent then
 * attaches the click handler, so it relies on initData having created the adapter first. A tap
 * returns the display name under "country" and the code as an int under "code" with RESULT_OK,
 * then finishes.
 */
package com.rallato.hibaby.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CountryAreaCodeUtil;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.login.item.CountryItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.List;

@Layout(R.layout.activity_recycler_list)
public class SelectAreaActivity extends MVPBaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    private SimpleAdapter adapter;
    /**
     * This list is kept so that a click position indexes the same list the adapter shows.
     */
    private List<PhoneAreaCode> areaCodes;

    @Override
    protected void initData() {

        toolbar.setMainTitle(getResources().getString(R.string.login_txt_select_title));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 1));
        // Paging and pull-to-refresh are both turned off because the whole list is loaded at once.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        areaCodes = CountryAreaCodeUtil.getCodeList();
        adapter = new SimpleAdapter<PhoneAreaCode>(areaCodes, CountryItem.class);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                intent.putExtra("country", areaCodes.get(pos).getShowName());
                // The code text is parsed to an int, so "86" becomes 86; code text that is not a
                // valid integer would throw NumberFormatException here.
                intent.putExtra("code", Integer.parseInt(areaCodes.get(pos).getCode()));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter and returns null.
        return null;
    }
}
