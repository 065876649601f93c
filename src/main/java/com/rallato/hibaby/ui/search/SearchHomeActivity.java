/*
 * Acts as the search entry screen. While the input is empty it shows a menu of categories fetched
 * through getType, and a submitted query goes to the presenter's search. onSearchSuccess flattens
 * the answer, a list of per-category groups, into one list of header rows, result rows and
 * optional "more" rows. A category tap or a "more" row hands off to SearchActivity, which searches
 * one category with paging, while result rows open their detail screens. The back button and back
 * key first clear a non-empty query and only then close the screen.
 */
package com.rallato.hibaby.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SearchOptionAdapter;
import com.rallato.hibaby.adapter.SearchResultAdapter;
import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.SearchObject;
import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.activities.ActivitiesDetailActivity;
import com.rallato.hibaby.ui.classmanagement.UpdateStudentActivity;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.notice.ClassNoticeDetailActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_search)
public class SearchHomeActivity extends MVPBaseActivity<SearchHomePresenter> implements SearchHomeContact.View {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.layoutSearchMenu)
    ViewGroup layoutSearchMenu;
    @BindView(R.id.rvType)
    RecyclerView rvType;

    /**
     * Flat list mixing group headers (itemType 1), results (itemType 0) and "more" rows (itemType
     * 2), shared with resultAdapter.
     */
    private ArrayList<SearchResultObject> resultList;
    private SearchResultAdapter resultAdapter;

    /**
     * Category options for the menu, replaced on every getType answer.
     */
    private ArrayList<OptionObject> optionList;
    private SearchOptionAdapter optionAdapter;

    @Override
    protected void initData() {
        // The menu shows from the start because the input begins empty.
        layoutSearchMenu.setVisibility(View.VISIBLE);

        // 初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more is turned off, and this class has no call that turns it back on; extra results
        // come through the "more" rows instead.
        recyclerView.setLoadingMoreEnabled(false);

        resultList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(resultList);
        recyclerView.setAdapter(resultAdapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_error)).setImageResource(R.drawable.ic_search_empty);
        ((TextView) emptyView.findViewById(R.id.tv_error)).setText(R.string.search_txt_empty);
        recyclerView.setEmptyView(emptyView);

        // 初始化 options
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.addItemDecoration(new SpaceItemDecoration(mContext, 16));

        optionList = new ArrayList<>();
        optionAdapter = new SearchOptionAdapter(optionList);
        rvType.setAdapter(optionAdapter);

        // 获取 searchOptions
        mPresenter.getType();

    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivSearch);// 搜索
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                OptionObject object = (OptionObject) item;
                openSearch(object, view, position);
            }

            // Opens SearchActivity with only the option's type set, leaving the query to be typed
            // on that screen.
            void openSearch(OptionObject object, View view, int position) {
                Bundle bundle = new Bundle();
                SearchResultObject resultObject = new SearchResultObject();
                resultObject.type = object.type;
                bundle.putSerializable("object", resultObject);
                launchActivity(SearchActivity.class, false, bundle);
            }
        });
        // 输入框回车键，搜索
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // As on SearchActivity, only an action that comes with a KeyEvent triggers the
                // search; false keeps the default handling.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && event != null) {// 回车键
                    performSearch();
                }
                return false;
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the trimmed text straight to the presenter, skipping
                // performSearch's blank check and keyboard hiding.
                mPresenter.search(etContent.getText().toString().trim());
            }

            // Left empty because load-more is never enabled on this list.
            @Override
            public void onLoadMore() {

            }
        });
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                SearchResultObject object = (SearchResultObject) item;
                openResult(object, view, position);
            }

            // A "more" row is passed as is to SearchActivity, where its title holds the query and
            // its type picks the category, so that screen searches again at once; result rows
            // dispatch by type as in SearchActivity, while header rows and unknown types do
            // nothing.
            void openResult(SearchResultObject object, View view, int position) {
                Bundle bundle = new Bundle();
                if (2 == object.itemType) {
                    bundle.putSerializable("object", object);
                    launchActivity(SearchActivity.class, false, bundle);
                } else if (object.itemType == 0)
                    switch (object.type) {
                        case 1://学生
                            StudentObject studentObject = new StudentObject();
                            studentObject.id = object.studentId;
                            bundle.putSerializable("object", studentObject);
                            launchActivityForResult(UpdateStudentActivity.class, bundle, 1);
                            break;
                        case 2://公告
                            bundle.putString("id", object.infoId);
                            launchActivity(ClassNoticeDetailActivity.class, false, bundle);
                            break;
                        case 3://活动
                            bundle.putString("id", object.infoId);
                            launchActivity(ActivitiesDetailActivity.class, false, bundle);
                            break;
                        case 5:
                            bundle.putBoolean("share", true);
                            bundle.putString("title", object.title);
                            bundle.putString("url", object.getUrl());
                            launchActivity(WebActivity.class, false, bundle);
                            break;
                    }
            }
        });
    }

    /**
     * Back does not always close the screen; handleBack decides.
     */
    @OnClick(R.id.ivBack)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                handleBack();
                break;
        }
    }

    @Override
    protected SearchHomePresenter loadPresenter() {
        return new SearchHomePresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                performSearch();
                break;
        }
    }

    /**
     * A blank query clears the results without calling the presenter; the menu returns only when
     * the text is truly empty, so an input of two spaces hides both the menu and the results.
     */
    private void performSearch() {
        hideSoftInput();
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            if (TextUtils.isEmpty(etContent.getText()))
                layoutSearchMenu.setVisibility(View.VISIBLE);
            else layoutSearchMenu.setVisibility(View.GONE);
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
            return;
        }
        mPresenter.search(etContent.getText().toString().trim());
    }


    /**
     * Replaces all options; a null list leaves the menu empty.
     */
    @Override
    public void onGetTypeSuccess(ArrayList<OptionObject> list) {
        optionList.clear();
        if (null != list) optionList.addAll(list);
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Each group with at least one item adds a header row (name, type), then its items, then, if
     * haveMore, a "more" row carrying the current query. Example: students with 3 items and
     * haveMore plus notices with none give 5 rows: header, 3 students, "more"; the notices group
     * is skipped, as are null groups.
     */
    @Override
    public void onSearchSuccess(ArrayList<SearchObject> list) {
        resultList.clear();
        if (null != list)
            for (SearchObject object : list) {
                if (null == object || null == object.list || object.list.isEmpty()) continue;
                SearchResultObject resultObject = new SearchResultObject();
                resultObject.itemType = 1;
                resultObject.title = object.name;
                resultObject.type = object.type;
                resultList.add(resultObject);
                resultList.addAll(object.list);
                if (object.haveMore) {
                    resultObject = new SearchResultObject();
                    resultObject.itemType = 2;
                    resultObject.title = etContent.getText().toString().trim();
                    resultObject.type = object.type;
                    resultList.add(resultObject);
                }
            }

        // Menu visibility follows the text as it stands when the answer arrives, not when the
        // query was sent.
        if (TextUtils.isEmpty(etContent.getText()))
            layoutSearchMenu.setVisibility(View.VISIBLE);
        else layoutSearchMenu.setVisibility(View.GONE);

        resultAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Leaves the current results and menu untouched and only stops the spinners.
     */
    @Override
    public void onSearchFail() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

    }


    /**
     * A blank box, including one holding only spaces, closes the screen; otherwise back empties
     * the box and reruns performSearch, which brings back the menu and clears the results.
     */
    private void handleBack() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            finish();
        } else {
            etContent.setText("");
            performSearch();
        }
    }

    /**
     * Consumes the back key so the default finish never runs and handleBack decides instead; other
     * keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The same student patch as in SearchActivity: a type 5 event updates the image URL and the
     * "lastName studentName" name of each matching student row; header and "more" rows are skipped
     * by the itemType 0 check.
     */
    @Subscribe
    public void onEventMainThread(MyEvent<StudentObject> event) {
        if (5 == event.enventType) {
            StudentObject object = event.object;
            if (null != object) {
                for (SearchResultObject resultObject : resultList)
                    if (resultObject.itemType == 0)
                        if (1 == resultObject.type)
                            if (resultObject.studentId.equals(object.studentId)) {
                                resultObject.imgurl = object.imgurl;
                                resultObject.studentName = object.lastName + " " + object.studentName;
                            }
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Subscribed from onStart until onDestroy, so edits made in the student editor reach this
     * list.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
