/*
 * Lists homework items for one class page by page, and opens the detail, add and class-choice
 * screens for results. initData shows a progress dialog and asks the presenter for the default
 * class, and onGetDefaultClass stores that class and loads page 1. pageIndex is shared state:
 * refresh and a new class set it to 1, load-more increments it, and onGetDataFail steps it back.
 * onGetDataSuccess replaces the list on page 1 and appends on later pages. A RESULT_OK from the
 * detail or add screen reloads page 1 of the current class.
 */
package com.rallato.hibaby.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.homework.item.HomeworkItem;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业列表页面
 */
@Layout(R.layout.activity_homework_list)
public class HomeworkListActivity extends MVPBaseActivity<HomeworkListPresenter> implements HomeworkListContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tvFilter)
    TextView tvFilter;

    /**
     * Request codes for onActivityResult. The detail and add screens share REQUEST_EDIT because
     * both results end in a reload.
     */
    public static final int REQUEST_CLASS = 0x01;
    public static final int REQUEST_EDIT = 0x02;

    private ArrayList<HomeworkObject> homeworkList;
    private SimpleAdapter adapter;

    private ClassObject currentClass;
    /**
     * Passed back to the class chooser as the current selection. It is set from the chooser's "id"
     * result, or built as a comma followed by the default class id, so id 7 gives ",7".
     */
    private String classFilterId = "";
    /**
     * Pages count from 1.
     */
    private int pageIndex = 1;
    ImagePicker imagePicker = null;

    @OnClick(R.id.tvFilter)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", true);
                bundle.putSerializable("id", classFilterId);
                launchActivityForResult(ChooseClassActivity.class, bundle, REQUEST_CLASS);
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.homework_title));
        // The add icon appears only with the homework_add permission, but the toolbar click
        // listener is attached either way.
        if (UserManager.getInstance().hasPermission("homework_add")) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
        }
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Load-more stays off until a reply reports more pages.
        recyclerView.setLoadingMoreEnabled(false);

        homeworkList = new ArrayList<>();
        adapter = new SimpleAdapter<HomeworkObject>(homeworkList, HomeworkItem.class);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);


        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();
    }


    @Override
    protected void initEvent() {
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The item is sent as a Serializable extra under "object", the key
                // HomeworkDetailActivity reads.
                bundle.putSerializable("object", (Serializable) homeworkList.get(position));
                launchActivityForResult(HomeworkDetailActivity.class, bundle, REQUEST_EDIT);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no class chosen there is nothing to fetch, so the refresh spinner stops at
                // once and a toast is shown.
                if (currentClass == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_class);
                    recyclerView.refreshComplete();
                    return;
                }
                pageIndex = 1;
                mPresenter.getData(pageIndex, currentClass.id);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, and onGetDataFail steps it back. For example, a
                // failed page 3 leaves pageIndex at 2, so the next load-more asks for page 3
                // again.
                pageIndex++;
                mPresenter.getData(pageIndex, currentClass.id);
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivityForResult(AddHomeworkActivity.class, null, REQUEST_EDIT);
            }
        });
    }

    @Override
    protected HomeworkListPresenter loadPresenter() {
        return new HomeworkListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CLASS && resultCode == RESULT_OK) {
            // Only the first chosen class is used.
            ArrayList<ClassObject> temp = (ArrayList<ClassObject>) data.getSerializableExtra("object");
            currentClass = temp.get(0);
            classFilterId = data.getStringExtra("id");
            tvFilter.setText(currentClass.className);

            pageIndex = 1;
            // Posted so the dialog is shown after onActivityResult returns rather than during it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtils.show(mContext, R.string.listview_loading);
                }
            });
            mPresenter.getData(pageIndex, currentClass.id);
        } else if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            pageIndex = 1;
            // no class chosen yet: nothing to reload
            if (currentClass != null) {
                mPresenter.getData(pageIndex, currentClass.id);
            }
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<HomeworkObject> list, boolean hasMore) {
        // Page 1 replaces the list: a refresh returning 10 items leaves exactly those 10, and page
        // 2 then appends to make 20.
        if (1 == pageIndex) {
            homeworkList.clear();
        }

        if (list != null) {
            homeworkList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load-more is offered only while the reply says more pages exist.
        recyclerView.setLoadingMoreEnabled(hasMore);
    }

    @Override
    public void onGetDataFail() {
        // A failure on page 1 leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDefaultClass(ClassObject data) {
        if (data != null) {
            this.currentClass = data;
            // The leading comma belongs only to the value given to the chooser. The fetch below
            // uses currentClass.id directly.
            classFilterId = "," + data.id;
            tvFilter.setText(currentClass.className);
            mPresenter.getData(pageIndex, currentClass.id);
        }
    }

    @Override
    public void onDeleteSuccess(int position) {
        homeworkList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
