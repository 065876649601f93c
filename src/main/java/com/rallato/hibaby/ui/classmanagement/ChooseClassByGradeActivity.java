/*
 * Lists the classes of one grade and returns the tapped class to the caller. initData reads the
 * previously chosen class from "object" and the grade id from "id" (0 when absent). It sets up a
 * list with pull-refresh and load-more turned off, then asks the presenter for that grade's
 * classes. onGetDataSuccess appends them to the list the adapter shares, and a tap puts the class
 * in the result as "object" and finishes.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ClassAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 根据年级获取班级
 *
 */

@Layout(R.layout.activity_recycler_list)
public class ChooseClassByGradeActivity extends MVPBaseActivity<ChooseClassByGradePresenter> implements ChooseClassByGradeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    ClassObject selectedClass;
    int gradeId;
    private ClassAdapter adapter;
    private ArrayList<ClassObject> classes;

    @Override
    protected void initData() {
        selectedClass = (ClassObject) getIntent().getSerializableExtra("object");
        // The grade id arrives as an int and is turned into a string only when passed to the
        // presenter.
        gradeId = getIntent().getIntExtra("id", 0);

        toolbar.setMainTitle(getResources().getString(R.string.class_title_class));
        bindTitle(toolbar);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        classes = new ArrayList<>();
        adapter = new ClassAdapter(classes);
        // When the caller passed a current class, its id is handed to the adapter so that class
        // can be shown as chosen.
        if (null != selectedClass) {
            adapter.setSelectClassId(selectedClass.id);
        }
        recyclerView.setAdapter(adapter);

        mPresenter.getData(String.valueOf(gradeId));
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener<ClassObject>() {
            @Override
            public void onItemClick(ClassObject item, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("object", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected ChooseClassByGradePresenter loadPresenter() {
        return new ChooseClassByGradePresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<ClassObject> list) {
        // A null list is ignored. Otherwise the classes are appended to the list held by the
        // adapter and the view is refreshed.
        if (null != list) {
            classes.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
