/*
 * Shows the grades fetched for the current user's school as a single-select list and returns the
 * one the user taps. initData reads any earlier choice from the "object" extra, sets up the list
 * and asks ChooseGradePresenter for data. The presenter answers through onGetDataSuccess, which
 * fills the list. A tap puts the tapped GradeObject back under the same "object" key with
 * RESULT_OK and closes the screen.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.GradeAdapter;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * @description:选择年级
 */
@Layout(R.layout.activity_recycler_list)
public class ChooseGradeActivity extends MVPBaseActivity<ChooseGradePresenter> implements ChooseGradeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private GradeAdapter gradeAdapter;
    private ArrayList<GradeObject> gradeList;
    /**
     * Grade passed in by the caller; it is null when the caller sent none, and then no row is
     * marked as chosen.
     */
    GradeObject selectedGrade;

    @Override
    protected void initData() {
        selectedGrade = (GradeObject) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.class_title_grade));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh and load-more are both off, so the rows come only from the single
        // getData request made below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        //设置年级列表
        gradeList = new ArrayList<>();
        gradeAdapter = new GradeAdapter(gradeList);
        if (selectedGrade != null) {
            // Only the id is handed to the adapter, so the mark depends on the loaded grades
            // carrying a matching id.
            gradeAdapter.setSelectGradeId(selectedGrade.id);
        }
        recyclerView.setAdapter(gradeAdapter);
        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {
        gradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object mData, View v, int position) {
                // The listener is raw, so mData arrives as Object and is cast; the adapter's items
                // are GradeObject.
                GradeObject object =(GradeObject) mData;
                Intent intent = new Intent();
                // The result uses the same "object" key that initData reads, so the returned grade
                // can be passed back in as the preselection.
                intent.putExtra("object", object);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected ChooseGradePresenter loadPresenter() {
        return new ChooseGradePresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<GradeObject> data) {
        // A null list leaves the screen unchanged. A non-null one is appended to gradeList, so a
        // second call would add rows rather than replace them.
        if (data != null) {
            gradeList.addAll(data);
            gradeAdapter.notifyDataSetChanged();
        }
    }
}
