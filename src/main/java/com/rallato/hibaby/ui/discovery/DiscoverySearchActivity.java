/*
 * Search screen for discovery articles, made of a text field and the saved search history from
 * SearchHistoryManager. historyList is a local copy that is rebuilt from the manager after every
 * delete or clear and in onResume, and the history panel is hidden whenever the copy is empty. A
 * keyboard action, the search icon or a tap on a history entry records the term and opens
 * DiscoverySearchListActivity with it under "title".
 */
package com.rallato.hibaby.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.SearchHistoryManager;
import com.rallato.hibaby.ui.discovery.item.ArticleSearchHistoryItem;

import java.util.ArrayList;

@Layout(R.layout.activity_discovery_search)
public class DiscoverySearchActivity extends MVPBaseActivity {
    @BindView(R.id.etContent)
    ClearEditText etContent;

    @BindView(R.id.layoutSearchHistory)
    ViewGroup layoutSearchHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ArrayList<String> historyList;
    private SimpleAdapter historyAdapter;

    @Override
    protected BasePresenter loadPresenter() {
        // There is no presenter; the screen works with SearchHistoryManager directly.
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));

        // Starts empty and is filled in onResume, which runs after initData.
        historyList = new ArrayList<>();
        historyAdapter = new SimpleAdapter(historyList, ArticleSearchHistoryItem.class);
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    protected void initEvent() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs only when the action comes with a key event; returning false
                // leaves the action to the default handling.
                if (actionId == EditorInfo.IME_NULL ||actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        performSearch();
                    }
                }
                return false;
            }
        });

        historyAdapter.setExcessiveData(new ArticleSearchHistoryItem.OnExcessiveListener() {
            @Override
            public void onDelete(int position) {
                // Removes by index in the manager and then rebuilds the copy, so the adapter's
                // positions must match the manager's order, which the copy keeps.
                SearchHistoryManager.getInstance().removeHistory(position);
                historyList.clear();
                historyList.addAll(SearchHistoryManager.getInstance().getHistoryList());
                historyAdapter.notifyDataSetChanged();
                // Hides the history panel once the last entry has been deleted.
                layoutSearchHistory.setVisibility(historyList.size() <= 0 ? View.GONE : View.VISIBLE);
            }
        });
        //Item监听
        historyAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped term is recorded again before the result screen opens.
                SearchHistoryManager.getInstance().addHistory(historyList.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("title", historyList.get(position));
                launchActivity(DiscoverySearchListActivity.class, false, bundle);
            }
        });
    }

    @Override
    @OnClick({R.id.ivBack, R.id.ivDelete, R.id.ivSearch})
    public void onClick(View view) {
        // Taps that come too fast are ignored.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.ivDelete:
                    // Clearing asks for confirmation first; the history is removed only in
                    // onCallBack.
                    CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.discovery_tips_del_search_history));
                    dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            SearchHistoryManager.getInstance().removeAll();
                            historyList.clear();
                            historyList.addAll(SearchHistoryManager.getInstance().getHistoryList());
                            historyAdapter.notifyDataSetChanged();
                            layoutSearchHistory.setVisibility(historyList.size() <= 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                    dialog.show(getFragmentManager(), "CustomConfirmDialog");
                    break;
                case R.id.ivSearch:
                    performSearch();
                    break;
            }
        }
    }

    private void performSearch() {
        // Blank or whitespace-only input shows a toast. Otherwise the trimmed text, e.g. "  milk "
        // as "milk", is both stored and passed on.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.show(mContext, R.string.discovery_tips_search_empty);
        } else {
            SearchHistoryManager.getInstance().addHistory(etContent.getText().toString().trim());
            Bundle bundle = new Bundle();
            bundle.putString("title", etContent.getText().toString().trim());
            launchActivity(DiscoverySearchListActivity.class, false, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        historyList.clear();
        historyList.addAll(SearchHistoryManager.getInstance().getHistoryList());
        historyAdapter.notifyDataSetChanged();
        layoutSearchHistory.setVisibility(historyList.size() <= 0 ? View.GONE : View.VISIBLE);
    }
}
