/*
 * Shows paged search results limited to one result type. SearchHomeActivity opens it with a
 * SearchResultObject: its type fixes the category, and its title, when present, is searched at
 * once. Each search sends the trimmed input, the type and a page number to the presenter through
 * getData, and the answer returns through onGetDataSuccess or onGetDataFail. The page field ties
 * these paths together: performSearch resets it to 1, load-more increments it, a failure undoes
 * that increment, and a success replaces the list on page 1 and appends on later pages. Tapping a
 * row opens its detail screen, and a student-update event on the event bus patches student rows in
 * place.
 */
package com.rallato.hibaby.ui.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SearchResultAdapter;
import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.activities.ActivitiesDetailActivity;
import com.rallato.hibaby.ui.classmanagement.UpdateStudentActivity;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.notice.ClassNoticeDetailActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_search)
public class SearchActivity extends MVPBaseActivity<SearchPresenter> implements SearchContact.View {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Backing list shared with resultAdapter; it is only cleared and refilled in place after
     * initData, so the adapter always sees the same instance.
     */
    private ArrayList<SearchResultObject> resultList;
    private SearchResultAdapter resultAdapter;
    /**
     * Kept as a field so performSearch can hide it when the input is blank.
     */
    View emptyView;

    @Override
    protected void initData() {
        // The launching intent must carry a SearchResultObject under "object", since its fields
        // are read without a null check; type picks the category for every request and title
        // becomes the starting keyword.
        SearchResultObject object = (SearchResultObject) getIntent()
                .getSerializableExtra("object");
        searchType = object.type;
        keyword = object.title;
        Drawable drawable = getResources().getDrawable(object.getIconResId());
        etContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        etContent.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));

        // 初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts off; onGetDataSuccess switches it on only while a response reports
        // haveMore.
        recyclerView.setLoadingMoreEnabled(false);

        resultList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(resultList);
        recyclerView.setAdapter(resultAdapter);

        emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_error)).setImageResource(R.drawable.ic_search_empty);
        ((TextView) emptyView.findViewById(R.id.tv_error)).setText(R.string.search_txt_empty);
        recyclerView.setEmptyView(emptyView);

        // A passed-in keyword (SearchHomeActivity passes the query of a "more" row) is put in the
        // box with the cursor at its end and searched at once; an option tap on the home screen
        // sets only the type.
        if (!TextUtils.isEmpty(keyword)) {
            etContent.setText(keyword);
            etContent.setSelection(etContent.getText().toString().length());
            performSearch();
        }

    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivSearch);// 搜索
        // 输入框回车键，搜索
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only when a KeyEvent comes with the action; returning false keeps the
                // editor's default handling.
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
                // Pull-to-refresh restarts from page 1 through performSearch.
                performSearch();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the response handler sees the page
                // that was asked for; onGetDataFail rolls it back.
                page++;
                mPresenter.getData(etContent.getText().toString().trim(), searchType, page);
            }
        });
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                SearchResultObject object = (SearchResultObject) item;
                openResult(object, view, position);
            }

            // Types 1, 2, 3 and 5 open the student editor (for a result, request code 1), a notice
            // detail, an activity detail or a shareable web page; any other type does nothing.
            void openResult(SearchResultObject object, View view, int position) {
                if (null == object) return;
                Bundle bundle = new Bundle();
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
     * Back closes this screen directly, unlike the home search screen, which first clears a
     * non-empty query.
     */
    @OnClick(R.id.ivBack)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected SearchPresenter loadPresenter() {
        return new SearchPresenter();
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
     * A blank or whitespace-only query stops any refresh or load-more spinner, hides the empty
     * view and clears the results without calling the presenter; any other query restarts at page
     * 1.
     */
    private void performSearch() {
        hideSoftInput();
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                emptyView.setVisibility(View.GONE);
            }
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
            return;
        }
        page = 1;
        mPresenter.getData(etContent.getText().toString().trim(), searchType, page);

    }

    /**
     * Page 1 replaces the list and later pages append, so page 1 with 10 rows followed by page 2
     * with 5 rows shows 15; a null list keeps what is already shown.
     */
    @Override
    public void onGetDataSuccess(ArrayList<SearchResultObject> list, boolean haveMore) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (1 == page) resultList.clear();
        if (null != list) resultList.addAll(list);
        resultAdapter.notifyDataSetChanged();
        recyclerView.setLoadingMoreEnabled(haveMore);
    }

    /**
     * Example: a failed request for page 3 drops page back to 2, so the next load-more asks for
     * page 3 again; a failed page 1 leaves page at 1.
     */
    @Override
    public void onGetDataFail() {
        // On failure the list stays as it is and a failed later page is requested again next time;
        // the spinners stop.
        if (page > 1) page--;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Set from the intent in initData and sent with every request.
     */
    private int searchType;
    private String keyword;
    /**
     * Page last requested; starts at 1 and is shared by performSearch, onLoadMore and both
     * response callbacks.
     */
    private int page = 1;

    /**
     * Event type 5 carries an updated StudentObject; each student row (itemType 0, type 1) with
     * the same studentId takes the new image URL and a name made of lastName, a space, then
     * studentName. The adapter redraws whenever the event has an object, whether or not a row
     * matched.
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
     * Subscribed from onStart until onDestroy, so an update posted while the student editor is in
     * front still reaches this list.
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
