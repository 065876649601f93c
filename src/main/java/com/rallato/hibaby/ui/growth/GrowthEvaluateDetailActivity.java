/*
 * A screen that shows one growth evaluation. It requests the record by the id given in the
 * launching intent. The header is filled with an avatar, the teacher's name, a formatted time, the
 * teacher's comment and the parent's remark, and a RecyclerView lists the rated evaluation types.
 * The content layout and the delete icon are shown only once a non-null record arrives. A tap on
 * the toolbar's right title opens a confirmation dialog, and confirming deletes the record; on
 * success the screen returns RESULT_OK and closes.
 */
package com.rallato.hibaby.ui.growth;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.growth.item.GrowthEvaluateTypeItem;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;

import java.util.ArrayList;

/**
 * @Desc: 成长评语详情
 */
@Layout(R.layout.activity_growth_evaluate_detail)
public class GrowthEvaluateDetailActivity extends MVPBaseActivity<GrowthEvaluateDetailPresenter> implements GrowthEvaluateDetailContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.rvType)
    RecyclerView recyclerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTeacherNote)
    TextView tvTeacherNote;
    @BindView(R.id.tvParentNote)
    TextView tvParentNote;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    private SimpleAdapter typeAdapter;
    private ArrayList<GrowthEvaluateTypeObject> evaluateTypes;       // 模块列表
    private String evaluateId;

    @Override
    protected void initData() {
        // The same id is used both to load the record and to delete it.
        evaluateId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.growth_evaluation_record));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));

        // The adapter holds this exact list, so each load refills it in place rather than
        // replacing it.
        evaluateTypes = new ArrayList<GrowthEvaluateTypeObject>();
        typeAdapter = new SimpleAdapter<>(evaluateTypes, GrowthEvaluateTypeItem.class);
        recyclerView.setAdapter(typeAdapter);

        mPresenter.getEvaluateDetail(evaluateId);
    }

    @Override
    protected void initEvent() {
        // This listener is attached here, before any record has loaded.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomConfirmDialog dialogFragment = CustomConfirmDialog.newInstance(getResources().getString(R.string.growth_tips_delete));
                // The delete request is sent only from the dialog's confirm callback.
                dialogFragment.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.deleteEvaluate(evaluateId);
                    }
                });
                dialogFragment.show(getFragmentManager(), "CustomConfirmDialog");
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected GrowthEvaluateDetailPresenter loadPresenter() {
        return new GrowthEvaluateDetailPresenter();
    }

    @Override
    public void onGetEvaluateDetailSuccess(GrowthEvaluateObject object) {
        // The list is cleared before the null check, so a null record empties the rows but leaves
        // any header text already shown.
        evaluateTypes.clear();
        if (object != null) {
            // The content is made visible here, only when a record is present.
            layoutContent.setVisibility(View.VISIBLE);
            toolbar.setRightTitleDrawable(R.drawable.ic_album_remove);
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, object.imgurl, ivImage);
            tvName.setText(object.getTeacherName());
            tvTime.setText(DateUtils.formatDateTotal(object.createTime));
            tvTeacherNote.setText(object.evaluateContent);
            tvParentNote.setText(object.remark);
            // The teacher's comment row is hidden when its text is null or empty. The parent's
            // remark gets no such check.
            tvTeacherNote.setVisibility(TextUtils.isEmpty(object.evaluateContent) ? View.GONE : View.VISIBLE);
        }

        // Rows are added only when both the record and its list are non-null.
        if (object != null && object.evaluateList != null) {
            evaluateTypes.addAll(object.evaluateList);
        }
        // The adapter is notified on every call, so a null record also clears rows that were
        // already shown.
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteEvaluateSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
