/*
 * Lists time cards, one per school, in a pull-to-refresh list. From each row the user can either
 * report a card lost or go bind a card. The "type" extra chooses between two modes. TYPE_ME, the
 * default, shows a title and finishes on back. Any other value shows a logo, a tip header and a
 * Next button, and back goes to HomeActivity. The presenter's getData runs at start, on pull
 * refresh and after a successful result from TimeCardActivity. It answers through onGetDataSuccess
 * or onGetDataFail, and both end the refresh indicator.
 */
package com.rallato.hibaby.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.me.item.TimeCardItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Function:时间卡
 */
@Layout(R.layout.activity_me_time_card)
public class MyTimeCardActivity extends MVPBaseActivity<MyTimeCardPresenter> implements MyTimeCardContact.View {
    /**
     * Values of the "type" extra that select the page mode.
     */
    public static final int TYPE_LOGIN = 1; //登录
    public static final int TYPE_ME = 2;  //我的

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.txt_main_title)
    TextView tvMainTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tvNext)
    TextView tvNext;

    private SimpleAdapter adapter;
    private ArrayList<SchoolObject> schoolList;
    /**
     * Stays TYPE_ME when the starting intent carries no "type" extra.
     */
    private int pageType = TYPE_ME;


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        // Only exactly TYPE_ME gets the plain mode; 1 or any other value takes the login-style
        // branch below.
        pageType = getIntent().getIntExtra("type", TYPE_ME);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // The whole list comes in one request, so load-more is off and onLoadMore does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        schoolList = new ArrayList<>();
        // The adapter keeps this same list object. onGetDataSuccess therefore changes it in place
        // and notifies the adapter; assigning a new list would leave the adapter showing the old
        // one.
        adapter = new SimpleAdapter<>(schoolList, TimeCardItem.class);
        recyclerView.setAdapter(adapter);

        if (TYPE_ME == pageType) {
            tvMainTitle.setText(getResources().getString(R.string.my_txt_time_card));
            ivBack.setImageResource(R.drawable.wode_back);
            tvNext.setVisibility(View.GONE);
        } else {
            // Login-style mode hides the title and back button and shows the logo and Next button.
            tvMainTitle.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.ic_login_back);
            ivLogo.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            // The tip is built in code and added as a list header above the card rows.
            TextView headView = new TextView(mContext);
            int padding = (int) getResources().getDimension(R.dimen.common_spacing);
            headView.setPadding(padding, 0, padding, 0);
            headView.setText(getResources().getString(R.string.login_tips_time_card));
            headView.setTextColor(getResources().getColor(R.color.color_666666));
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            headView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title_secondary));
            recyclerView.addHeaderView(headView);
        }

        // Shown by the list when it has no rows, for example when the server returns an empty or
        // null list.
        View empty_view = View.inflate(mContext, R.layout.layout_empty, null);
        ((TextView) empty_view.findViewById(R.id.tv_error)).setText(R.string.my_time_card_empty);
        recyclerView.setEmptyView(empty_view);

        // Initial fetch; the rows appear when onGetDataSuccess fills schoolList.
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {
        adapter.setExcessiveData(new TimeCardItem.OnExcessiveListener() {
            @Override
            public void onLostClick(View v, final int position) {
                // The row position is used directly as the index into schoolList.
                final SchoolObject schoolObject = schoolList.get(position);
                // A school with no card number opens TimeCardActivity to add one, with type 1 and
                // request code 1. A school that has a card instead asks for confirmation and then
                // reports it lost.
                if (TextUtils.isEmpty(schoolObject.cardNum)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("timeCard", schoolObject.cardNum);
                    bundle.putString("schoolId", schoolObject.schoolId);
                    // Request code 1 is matched in onActivityResult, which reloads the list on
                    // success.
                    launchActivityForResult(TimeCardActivity.class, bundle, 1);
                } else {
                    CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.me_tips_lose_time_card));
                    dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            mPresenter.lost(schoolObject.schoolId, schoolObject.cardNum);
                        }
                    });
                    // The dialog is shown through the platform fragment manager under a fixed tag.
                    dialog.show(getFragmentManager(), "CustomConfirmDialog");
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh refetches the entire list.
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected MyTimeCardPresenter loadPresenter() {
        return new MyTimeCardPresenter();
    }

    @OnClick({R.id.ivBack, R.id.tvNext})
    @Override
    public void onClick(View v) {
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivBack:
                exitPage();
                break;
            case R.id.tvNext:
                // Next moves on to HomeActivity.
                launchActivity(HomeActivity.class, true);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<SchoolObject> data) {
        // Cleared before adding, so a null result ends with an empty list and the empty view.
        schoolList.clear();
        if (null != data) {
            schoolList.addAll(data);
        }

        adapter.notifyDataSetChanged();
        // Both completion calls run, so whichever indicator is active stops.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        // On failure the rows already shown stay as they were; only the indicators stop.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1 reloads; a cancelled add leaves the list unchanged.
        if (1 == requestCode && RESULT_OK == resultCode) {
            mPresenter.getData();
        }
    }

    /**
     * 回退与返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through exitPage. Login-style mode then goes to
        // HomeActivity instead of closing the page.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitPage();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出当前页面
     */
    private void exitPage() {
        // Plain mode just closes the page; login-style mode continues to HomeActivity.
        if (pageType == TYPE_ME) {
            finish();
        } else {
            launchActivity(HomeActivity.class, true);
        }
    }
}
