/*
 * Shows one AttendCountObject per row, read from the list on each bind: the date column comes from
 * the month text when present, else from dateTime formatted by DateUtils, and the count column is
 * the entry's getString. Rows take no taps.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.common.utils.DateUtils;

import java.util.List;

/**
 * One row per day (or month) of a statistics range: the date and attended over total.
 */
public class SchoolStatisticsDayAdapter extends RecyclerView.Adapter<SchoolStatisticsDayAdapter.ViewHolder> {

    /**
     * Held by reference; a null list shows no rows.
     */
    private final List<AttendCountObject> counts;

    public SchoolStatisticsDayAdapter(List<AttendCountObject> counts) {
        this.counts = counts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_statistics_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttendCountObject count = counts.get(position);
        // Monthly entries carry month, daily ones dateTime.
        holder.tvDate.setText(TextUtils.isEmpty(count.month) ? DateUtils.formatDate(count.dateTime) : count.getMonth());
        // The count text is whatever getString builds; this adapter adds no formatting.
        holder.tvCount.setText(count.getString());
    }

    @Override
    public int getItemCount() {
        return counts == null ? 0 : counts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
