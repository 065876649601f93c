/*
 * Shows the students of one class in a pull-to-refresh list, and opens a student's evaluation list
 * when a row is tapped. initData reads the ClassObject from the "object" extra, titles the
 * toolbar, wires the XRecyclerView to a SimpleAdapter over studentList, and asks the presenter for
 * the students. initEvent repeats that request on pull-to-refresh and handles row taps. It uses
 * adapter, so it must run after initData. The presenter answers through onGetStudentSuccess or
 * onGetStudentFail, and both stop the refresh indicator.
 */
package com.rallato.hibaby.ui.growth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.growth.item.GrowthStudentItem;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 班级学生列表
 */
@Layout(R.layout.activity_recycler_list)
public class GrowthStudentListActivity extends MVPBaseActivity<GrowthStudentListPresenter> implements GrowthStudentListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private ClassObject classObject;
    private ArrayList<GrowthStudentObject> studentList;
    private SimpleAdapter adapter;

    @Override
    protected void initData() {
        // The extra must hold a ClassObject; if it is absent, classObject is null and the next
        // line throws.
        classObject = (ClassObject) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(classObject.className);
        bindTitle(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));

        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        // The success callback refills this same list in place and then notifies the adapter,
        // instead of assigning a new list.
        studentList = new ArrayList<>();
        adapter = new SimpleAdapter(studentList, GrowthStudentItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        // This is the first load; its result arrives through onGetStudentSuccess or
        // onGetStudentFail.
        mPresenter.getStudentList(classObject.id);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getStudentList(classObject.id);
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes studentList directly, and the tapped student's studentId
                // travels under the key "id".
                bundle.putString("id", studentList.get(position).studentId);
                launchActivity(GrowthEvaluateListActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected GrowthStudentListPresenter loadPresenter() {
        return new GrowthStudentListPresenter();
    }

    @Override
    public void onGetStudentSuccess(List<GrowthStudentObject> studentObjectList) {
        // The list is cleared even when the result is null, so a null result leaves an empty list.
        studentList.clear();
        if (studentObjectList != null)
            studentList.addAll(studentObjectList);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetStudentFail() {
        // On failure the rows already shown stay as they are; only the indicators stop.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

}
