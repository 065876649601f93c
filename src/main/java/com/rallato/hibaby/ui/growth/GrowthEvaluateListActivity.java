/*
 * Shows a student's growth evaluations in a pull-to-refresh list under a header with avatar, name
 * and age, and lets the user add or open an evaluation, open the growth record list, or set a
 * birthday. initData builds the list and the header, then asks the presenter for the record when
 * an id was passed. The presenter answers through onGetStudentSuccess or onGetStudentFail, which
 * fill evaluateList and stop the refresh indicators. Returning with RESULT_OK from a screen opened
 * with request code 1 reloads the record, and so does a successful birthday update.
 */
package com.rallato.hibaby.ui.growth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.ui.growth.item.GrowthEvaluateItem;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class GrowthEvaluateListActivity extends MVPBaseActivity<GrowthEvaluateListPresenter> implements GrowthEvaluateListContact.View {
    /**
     * Taken from the "id" intent extra and passed unchanged to every presenter call and every
     * launched screen.
     */
    private String studentId;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * The adapter reads evaluateList itself, so the list is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private SimpleAdapter evaluateAdapter;
    private ArrayList<GrowthEvaluateObject> evaluateList;

    // header view
    View headerView;
    ImageView headerImage;
    TextView studentNameView;
    TextView birthdayView;
    TextView addBirthdayView;
    ImageView growthRecordView;
    /**
     * Created on the first birthday tap and reused afterwards, so its change listener is attached
     * only once.
     */
    ChooseDateWheel birthdayWheel;

    /**
     * The last non-null student received; its birthday and age fields drive the age line in the
     * header.
     */
    private GrowthStudentObject student;

    @Override
    protected void initData() {
        studentId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.growth_title));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more is off because the whole evaluation list arrives in one response; only
        // pull-to-refresh reloads it.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        evaluateList = new ArrayList<>();
        evaluateAdapter = new SimpleAdapter<>(evaluateList, GrowthEvaluateItem.class);
        recyclerView.setAdapter(evaluateAdapter);
        // The header must exist before any response arrives, since onGetStudentSuccess writes into
        // its views.
        recyclerView.addHeaderView(initHeaderView());

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        // With no id, nothing is requested and the add icon is not set, so the list shows only the
        // empty view.
        if (!TextUtils.isEmpty(studentId)) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
            mPresenter.getGrowthRecord(studentId);
        }
    }

    private View initHeaderView() {
        headerView = View.inflate(mContext, R.layout.layout_growth_header, null);
        headerImage = (ImageView) headerView.findViewById(R.id.ivImage);
        studentNameView = (TextView) headerView.findViewById(R.id.tvStudentName);
        birthdayView = (TextView) headerView.findViewById(R.id.tvStudentBirthday);
        addBirthdayView = (TextView) headerView.findViewById(R.id.tvAddBirthday);
        growthRecordView = (ImageView) headerView.findViewById(R.id.ivGrowthRecord);
        // Taps on both views are routed to otherViewClick, which switches on the view id.
        setOnCustomClickListener(growthRecordView);
        setOnCustomClickListener(addBirthdayView);
        // Stays hidden until a response carries a non-null student.
        headerView.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", studentId);
                // Request code 1 matches the check in onActivityResult, so returning with
                // RESULT_OK reloads the list.
                launchActivityForResult(GrowthEvaluateAddActivity.class, bundle, 1);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getGrowthRecord(studentId);
            }

            @Override
            public void onLoadMore() {

            }
        });

        evaluateAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into evaluateList.
                bundle.putString("id", evaluateList.get(position).evaluateId);
                launchActivityForResult(GrowthEvaluateDetailActivity.class, bundle, 1);
            }
        });
    }

    @Override
    protected GrowthEvaluateListPresenter loadPresenter() {
        return new GrowthEvaluateListPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivGrowthRecord:
                Bundle bundle = new Bundle();
                bundle.putString("id", studentId);
                launchActivity(GrowthRecordListActivity.class, false, bundle);
                break;
            case R.id.tvAddBirthday:
                // The wheel is built lazily; each picked date is sent to the presenter, whose
                // success callback reloads the record.
                if (birthdayWheel == null) {
                    birthdayWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate customDate = new CustomDate(year, month, day);
                            // The picked date is sent as the text that CustomDate.toString
                            // produces.
                            mPresenter.setBirthday(studentId, customDate.toString());
                        }
                    });
                }
                birthdayWheel.show(v);
                break;
        }
    }

    @Override
    public void onGetStudentSuccess(GrowthStudentObject student) {
        // Cleared first so that each response replaces the list instead of appending to it. A null
        // student leaves the list empty while the header keeps its last state.
        evaluateList.clear();
        if (student != null) {
            headerView.setVisibility(View.VISIBLE);
            this.student = student;
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, student.imgurl, headerImage);
            studentNameView.setText(student.getStudentName());
            // 显示年龄
            if (TextUtils.isEmpty(this.student.birthday)) {
                // The age line is hidden when there is no birthday. Otherwise the year, month and
                // day fields fill the health_txt_age format.
                birthdayView.setVisibility(View.GONE);
            } else {
                birthdayView.setVisibility(View.VISIBLE);
                birthdayView.setText(String.format(getResources().getString(R.string.health_txt_age), this.student.year, this.student.month, this.student.day));
            }
        }
        // A student without a recordList still shows the header over an empty list.
        if (student != null && student.recordList != null) {
            evaluateList.addAll(student.recordList);
        }
        // Both indicators are stopped, whichever gesture started the load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        evaluateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetStudentFail() {
        // On failure the list and the header keep what they last showed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onSetBirthdaySuccess() {
        // Reloads so that the header's age line reflects the new birthday.
        mPresenter.getGrowthRecord(studentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && RESULT_OK == resultCode) {
            mPresenter.getGrowthRecord(studentId);
        }
    }
}
