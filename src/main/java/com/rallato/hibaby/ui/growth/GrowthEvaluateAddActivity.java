/*
 * A screen for adding a growth evaluation for one student. It asks its presenter for the list of
 * evaluation types and shows each type as a row in a RecyclerView. Rating changes from those rows
 * are written into the same shared list, which is sent together with the typed text when the user
 * submits. The submit view stays disabled until a non-empty type list arrives, and a successful
 * add returns RESULT_OK to the caller and closes the screen.
 */
package com.rallato.hibaby.ui.growth;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.growth.item.GrowthEvaluateTypeItem;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;

import java.util.ArrayList;

/**
 * @Desc: 添加成长评语
 */
@Layout(R.layout.activity_growth_evaluate_add)
public class GrowthEvaluateAddActivity extends MVPBaseActivity<GrowthEvaluateAddPresenter> implements GrowthEvaluateAddContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.rvType)
    RecyclerView recyclerView;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etContent)
    EditText etContent;

    private SimpleAdapter typeAdapter;
    private ArrayList<GrowthEvaluateTypeObject> evaluateTypes;       // 模块列表
    private String studentId;

    @Override
    protected void initData() {
        // The caller passes the student id under the "id" extra. If that extra is absent,
        // getStringExtra yields null, and the null is sent unchanged on submit.
        studentId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.growth_record_add_title));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));

        // The adapter keeps this exact list instance, and OnClick later submits it. Updates must
        // therefore change its contents in place and call notifyDataSetChanged, not assign a new
        // list.
        evaluateTypes = new ArrayList<GrowthEvaluateTypeObject>();
        typeAdapter = new SimpleAdapter<>(evaluateTypes, GrowthEvaluateTypeItem.class);
        recyclerView.setAdapter(typeAdapter);

        // Submit stays off until onGetEvaluateTypeListSuccess delivers at least one type, so an
        // evaluation without any types cannot be sent.
        tvSubmit.setEnabled(false);

        mPresenter.getEvaluateTypeList();
    }

    @Override
    protected void initEvent() {
        typeAdapter.setExcessiveData(new GrowthEvaluateTypeItem.OnExcessiveListener() {
            @Override
            public void onRatingChange(int position, float rating) {
                // The cast truncates toward zero, so a rating of 3.5 is stored as 3. The position
                // indexes evaluateTypes, which is the list the adapter draws from.
                evaluateTypes.get(position).evaluateValue = (int) rating;
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected GrowthEvaluateAddPresenter loadPresenter() {
        return new GrowthEvaluateAddPresenter();
    }

    @OnClick(R.id.tvSubmit)
    public void OnClick(View v) {
        // Taps that the manager judges too soon after the previous one are dropped, in addition to
        // the binding's own debouncing.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.tvSubmit) {
            GrowthEvaluateObject object = new GrowthEvaluateObject();
            object.studentId = studentId;
            object.evaluateContent = etContent.getText().toString();
            // This passes the live list itself, so the ratings written by the listener in
            // initEvent travel with the request.
            object.evaluateList = evaluateTypes;
            mPresenter.addEvaluate(object);
        }
    }

    @Override
    public void onGetEvaluateTypeListSuccess(ArrayList<GrowthEvaluateTypeObject> list) {
        // The list is refilled in place so the adapter and the later submit both see the new
        // contents. A null list leaves it empty, which keeps submit disabled.
        evaluateTypes.clear();
        if (list != null) {
            evaluateTypes.addAll(list);
        }
        typeAdapter.notifyDataSetChanged();
        tvSubmit.setEnabled(!evaluateTypes.isEmpty());
    }

    @Override
    public void onAddEvaluateSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
