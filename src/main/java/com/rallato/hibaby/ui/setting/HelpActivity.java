/*
 * Shows the help FAQ list, opens a tapped entry's URL in the web screen, and offers a button to
 * the feedback form. Pages are requested from the presenter starting at 1, and each response is
 * appended to the list. The response's has-next flag decides whether the list offers load-more,
 * which increments the page counter and requests again.
 */
package com.rallato.hibaby.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.FaqAdapter;
import com.rallato.hibaby.bean.FaqObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.home.WebActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_setting_help)
public class HelpActivity extends MVPBaseActivity<HelpPresenter> implements HelpContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private ArrayList<FaqObject> faqList;
    private FaqAdapter faqAdapter;
    /**
     * Number of the last page requested; it is incremented before each load-more request.
     */
    private int page = 1;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_help));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh stays off, and load-more stays off until the first response reports
        // another page.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        faqList = new ArrayList<>();
        faqAdapter = new FaqAdapter(faqList);
        recyclerView.setAdapter(faqAdapter);

        mPresenter.getData(page);
    }

    @Override
    protected void initEvent() {
        faqAdapter.setOnItemClickListener(new OnItemClickListener<FaqObject>() {
            @Override
            public void onItemClick(FaqObject item, View v, int position) {
                Bundle bundle = new Bundle();
                // The web screen gets the help title and the entry's URL.
                bundle.putString("title", getResources().getString(R.string.setting_help));
                bundle.putString("url", item.getUrl());
                launchActivity(WebActivity.class, false, bundle);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Left empty, since pull-to-refresh is disabled in initData.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getData(page);
            }
        });
    }

    @Override
    protected HelpPresenter loadPresenter() {
        return new HelpPresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Separate from otherViewClick; it handles the annotated feedback button and opens the
     * feedback form.
     */
    @OnClick({R.id.tvFeedback})
    public void OnClick(View v) {
        if (v.getId() == R.id.tvFeedback) {
            launchActivity(FeedbackActivity.class);
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<FaqObject> faqs, boolean hasNext) {
        // A null page adds nothing, but the loading state below is still ended.
        if (faqs != null) {
            faqList.addAll(faqs);
            faqAdapter.notifyDataSetChanged();
        }
        // Both completion calls run whichever kind of load was in progress, so the indicator stops
        // either way. Load-more is then re-enabled only when hasNext is true; false on the last
        // page stops further requests.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNext);
    }
}
