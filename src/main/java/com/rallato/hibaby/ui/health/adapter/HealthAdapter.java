/*
 * Shows health records as a row of items, each with a year label, a month label, a selection
 * marker and a line. The line's top margin shrinks as the record's value approaches max. Positions
 * past the end of the records render as blank placeholders, so the adapter always reports at least
 * seven items. Callers set the highlighted position and max through setters and must refresh the
 * adapter themselves, since the setters do not notify. Clicks on real records go to the registered
 * OnItemClickListener.
 */
package com.rallato.hibaby.ui.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ViewGroupUtils;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.List;

public class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.ViewHolder> {
    private final List<HealthRecordObject> records;
    private int offset;
    /**
     * Index of the highlighted item, whose line is selected and whose marker is shown.
     */
    private int currentPosition = 0;
    private double max = 0;
    /**
     * Measured once, from the first bound middle line with a nonzero height. Before layout it is
     * 0, so bars bound earlier get no margin.
     */
    private int middleLineHeight = 0;

    public HealthAdapter(List<HealthRecordObject> records, int offset) {
        this.records = records;
        this.offset = offset;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setMax(double max) {
        this.max = max;
    }

    private OnItemClickListener<HealthRecordObject> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<HealthRecordObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HealthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health, parent, false);
        return new HealthAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HealthAdapter.ViewHolder holder, final int position) {
        HealthRecordObject healthRecordObject;
        // Positions at or past records.size() exist only to pad the count to seven.
        if (records == null || position > records.size() - 1) {
            healthRecordObject = null;
        } else {
            healthRecordObject = records.get(position);
        }

        if (null != healthRecordObject) {
            // Holders are recycled, so views that a placeholder hid are made visible again here.
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            // An empty year hides the label but keeps its space.
            if (!TextUtils.isEmpty(healthRecordObject.year)) {
                holder.tvYear.setVisibility(View.VISIBLE);
                holder.tvYear.setText(healthRecordObject.year);
            } else {
                holder.tvYear.setVisibility(View.INVISIBLE);
            }
            holder.tvDate.setText(DateUtils.formatMonth(healthRecordObject.recordDate));
            holder.viewLine.setSelected(currentPosition == position);
            holder.ivSelected.setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);

            if (0 == middleLineHeight && holder.viewMiddleLine.getHeight() > 0) {
                middleLineHeight = holder.viewMiddleLine.getHeight();
            }
            int diff = 0;
            if (max > 0) {
                // The margin is the middle line's height scaled by how far the value falls below
                // max. For example, height 200, max 80 and value 60 give 200*20/80 = 50. A value
                // equal to max gives 0, and a value of 0 gives the full height. With max at 0 or
                // below, the margin stays 0.
                diff = (int) (middleLineHeight * (max - healthRecordObject.getHealthData()) / max);
            }
            ViewGroupUtils.setMargins(holder.viewLine, 0, diff, 0, 0);

            final HealthRecordObject record = healthRecordObject;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // Reports the record together with the position captured when this holder
                        // was bound.
                        itemClickListener.onItemClick(record, v, position);
                    }
                }
            });
        } else {
            // For a placeholder everything is hidden and the click listener removed, so a recycled
            // holder does not report a stale record.
            holder.tvYear.setVisibility(View.INVISIBLE);
            holder.tvDate.setVisibility(View.INVISIBLE);
            holder.ivSelected.setVisibility(View.INVISIBLE);
            holder.viewLine.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Never fewer than seven: null records or 3 records give 7, and 10 records give 10.
        return null == records ? 7 : (records.size() >= 7 ? records.size() : 7);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which throws if any bound view is
     * missing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvYear)
        TextView tvYear;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.ivSelected)
        ImageView ivSelected;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.viewMiddleLine)
        View viewMiddleLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
