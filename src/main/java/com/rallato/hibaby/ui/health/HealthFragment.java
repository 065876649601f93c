/*
 * Shows one kind of health measurement for a student as a horizontal, paged chart list, with a
 * header showing the selected record's value and date. The type argument picks the unit: 1 gives
 * cm, 2 gives kg, and any other value gives ℃. lazyLoad and setMax request a page through
 * HealthPresenter, which answers with onGetDataSuccess or onGetDataFail, and flinging back toward
 * the start of the list requests further pages, which are prepended. The scroll listener, those
 * callbacks and the edit button share records, position, page, loadingState and hasNextPage, and
 * initEvent relies on the adapter created in initData.
 */
package com.rallato.hibaby.ui.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.ui.health.adapter.HealthAdapter;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_health)
public class HealthFragment extends MVPBaseFragment<HealthPresenter> implements HealthContact.View {

    /**
     * Index into records of the selected record; the header and the edit button both read this
     * entry, so it has to be moved whenever records are prepended.
     */
    private int position = 0;

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty)
    ViewGroup layoutEmpty;

    /**
     * Kept in display order: each batch from the server is inserted reversed at the front, so the
     * first server item of page 1 ends up at the right end.
     */
    private ArrayList<HealthRecordObject> records;
    private HealthAdapter adapter;
    private int type;
    private String studentId;
    private int page = 1;
    /**
     * Scale maximum handed to the adapter after every load; it comes from the arguments and is
     * replaced through setMax.
     */
    private double maxValue = 0.0;

    /**
     * True only when the last fling went toward the start while the first item was visible.
     */
    private boolean atTop = false;
    LinearLayoutManager layoutManager;

    // 1 = idle, 2 = loading the next page
    private int loadingState = 1;

    /**
     * Copied from the last successful response; while it is false, flings never request another
     * page.
     */
    private boolean hasNextPage = false;

    /**
     * Stores a new scale maximum and, once initData has created the adapter, restarts from page 1
     * so the list is rebuilt. Called earlier, it only stores the value, and initData then
     * overwrites it from the arguments.
     */
    public void setMax(double maxValue) {
        this.maxValue = maxValue;
        if (adapter != null) {
            page = 1;
            mPresenter.getData(page, studentId, type);
        }
    }

    /**
     * Packs type, student id and scale maximum into the fragment arguments; initData reads them
     * back with the same keys.
     */
    public static HealthFragment getInstance(int type, String studentId, double max) {
        HealthFragment fragment = new HealthFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", studentId);
        bundle.putDouble("max", max);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {

        maxValue = getArguments().getDouble("max", 0.0);
        type = getArguments().getInt("type", 0);
        studentId = getArguments().getString("id");

        // Horizontal layout, which is why the fling check below looks at velocityX and the first
        // visible item.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        records = new ArrayList<>();
        adapter = new HealthAdapter(records, type);
        adapter.setMax(maxValue);
        recyclerView.setAdapter(adapter);

        layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                showRecord((HealthRecordObject) object, view, position);
            }

            // Makes the tapped record the selected one: the header shows its value with the unit
            // for the type and its date, and the adapter redraws with the new highlight.
            public void showRecord(HealthRecordObject object, View view, int position) {
                HealthFragment.this.position = position;

                if (1 == type) {
                    tvValue.setText(String.format("%s(cm)", PriceUtils.format(records.get(HealthFragment.this.position).getHealthData())));
                } else if (2 == type) {
                    tvValue.setText(String.format("%s(kg)", PriceUtils.format(records.get(HealthFragment.this.position).getHealthData())));
                } else {
                    tvValue.setText(String.format("%s(℃)", PriceUtils.format(records.get(HealthFragment.this.position).getHealthData())));
                }

                tvDate.setText(DateUtils.formatDate((object.recordDate)));

                adapter.setCurrentPosition(HealthFragment.this.position);
                adapter.notifyDataSetChanged();
            }
        });

        // Returns false so normal fling scrolling still happens; the listener only decides whether
        // to load more.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // velocityX < 0 is a fling toward the start; with item 0 visible, the leftmost
                // loaded record has been reached.
                if (velocityX < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    atTop = true;
                } else {
                    atTop = false;
                }

                // loadingState 1 blocks a second request while one is in flight; page is
                // incremented now and rolled back in onGetDataFail if the request fails.
                if (atTop && hasNextPage && 1 == loadingState) {
                    page++;
                    loadingState = 2;
                    mPresenter.getData(page, studentId, type);
                }
                return false;
            }
        });

    }

    @Override
    protected void otherViewClick(View view) {
    }

    @OnClick(R.id.ivEdit)
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The record is tagged with this fragment's type before it is serialized, so the edit
        // screen knows which measurement it holds.
        records.get(position).type = type;
        bundle.putSerializable("object", records.get(position));

        Intent intent = new Intent();
        intent.setClass(getActivity(), HealthEditActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected HealthPresenter loadPresenter() {
        return new HealthPresenter();
    }

    /**
     * On page 1 the list is cleared and the header shows objects.get(0), which lands at index
     * size-1 after the reversed insert, so position points at it. Example: page 1 returns A0..A9,
     * records become A9..A0 and position is 9; page 2 returns B0..B9, records become B9..B0,A9..A0
     * and position moves to 19, still A0.
     */
    @Override
    public void onGetDataSuccess(List<HealthRecordObject> objects, boolean hasNextPage) {
        // Reset first so a later fling can load again even when this response carries no records.
        loadingState = 1;
        this.hasNextPage = hasNextPage;

        if (1 == page) {
            records.clear();

            if (objects != null && !objects.isEmpty()) {
                position = objects.size() - 1;

                if (1 == type) {
                    tvValue.setText(String.format("%s(cm)", PriceUtils.format(objects.get(0).getHealthData())));
                } else if (2 == type) {
                    tvValue.setText(String.format("%s(kg)", PriceUtils.format(objects.get(0).getHealthData())));
                } else {
                    tvValue.setText(String.format("%s(℃)", PriceUtils.format(objects.get(0).getHealthData())));
                }
                tvDate.setText(DateUtils.formatDate((objects.get(0).recordDate)));

                adapter.setCurrentPosition(position);
            }
        }

        if (objects != null) {
            for (HealthRecordObject object : objects) {
                // Inserting each item at index 0 reverses the batch and places it before
                // everything already loaded.
                records.add(0, object);
            }

            // Only the first record of each year shows the year label
            int year = 0;
            for (HealthRecordObject object : records) {
                CustomDate date = RefreshDateUtil.getDay(object.recordDate);

                // Compared with the record to its left, so a label appears at each change of year,
                // walking left to right.
                if (year != date.year) {
                    year = date.year;
                    object.year = String.valueOf(date.year);
                } else {
                    object.year = "";
                }
            }

            if (1 == page) {
                // On the first page, jump to the selected record at the right end.
                recyclerView.scrollToPosition(position);
            } else {
                // An older page shifts every existing index right by the batch size, so the
                // selection keeps following its record.
                position += objects.size();
            }

            adapter.setCurrentPosition(position);
        }

        // With no records, the header and chart are hidden but keep their space, and the empty
        // layout is shown.
        if (!records.isEmpty()) {
            layoutEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.INVISIBLE);
        }

        adapter.setMax(maxValue);
        adapter.notifyDataSetChanged();

        // Keeps the record that was leftmost before the load at the left edge; it now sits at
        // index objects.size().
        if (page > 1 && objects != null) {
            layoutManager.scrollToPositionWithOffset(objects.size(), 0);
        }
    }

    /**
     * Only resets the loading flag and undoes the page increment made by the fling; the list and
     * the selection stay as they were, and page 1 is never decremented.
     */
    @Override
    public void onGetDataFail() {
        loadingState = 1;

        if (page > 1) {
            page--;
        }
    }

    /**
     * Requests the current page, which is 1 unless a fling has advanced it.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        mPresenter.getData(page, studentId, type);
    }
}
