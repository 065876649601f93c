/*
 * Draws each cell from its CalanderCellObject on every bind: the day number, a circle when the
 * date is listed in selectDates, a text color from the state, and the enabled flag. The setters
 * only store values, and what they change shows once the caller makes the grid rebind its rows.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.calendar.CalanderCellObject;
import com.rallato.hibaby.common.widget.calendar.CalanderType;

import java.util.ArrayList;

/**
 * Month grid for picking the week to copy into. Days of the chosen week are circled, the source
 * week's days are orange, today is green and days of other months or out of reach are grey.
 */
public class CopyCalendarCellAdapter extends RecyclerView.Adapter<CopyCalendarCellAdapter.ViewHolder> {

    /**
     * Held by reference and never copied, so edits by the caller show after the adapter is
     * notified.
     */
    private final ArrayList<CalanderCellObject> cells;
    private OnItemClickListener<CalanderCellObject> itemClickListener;
    /**
     * The chosen week's dates, each as yyyy/MM/dd followed by a comma.
     */
    private String selectDates = "";

    public CopyCalendarCellAdapter(ArrayList<CalanderCellObject> cells) {
        this.cells = cells;
    }

    public void setSelectDates(String selectDates) {
        // Null becomes the empty string so the contains test in binding never runs on null.
        this.selectDates = selectDates == null ? "" : selectDates;
    }

    public void setOnItemClickListener(OnItemClickListener<CalanderCellObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CalanderCellObject cell = cells.get(position);
        holder.tvContent.setText(String.valueOf(cell.date.day));
        // A disabled item view ignores taps, so its click listener is never called for unreachable
        // days.
        holder.itemView.setEnabled(cell.state != CalanderType.UNREACH_DAY);
        // The date plus a trailing comma must occur in selectDates, matching the way each entry
        // there is ended.
        if (selectDates.contains(cell.date.toFormat("yyyy/MM/dd") + ",")) {
            holder.layoutStatus.setBackgroundResource(R.drawable.shape_bg_oval_custem_day);
        } else {
            // Reset on every bind because holders are reused; a recycled cell would otherwise keep
            // an old circle.
            holder.layoutStatus.setBackgroundResource(R.color.transparent);
        }
        int colorId;
        // Checked in this order, so any state other than the three named falls through to the
        // lighter grey.
        if (cell.state == CalanderType.SIGN_DAY) {
            colorId = R.color.color_orange;
        } else if (cell.state == CalanderType.TODAY) {
            colorId = R.color.color_light_green;
        } else if (cell.state == CalanderType.CURRENT_MONTH_DAY) {
            colorId = R.color.color_666666;
        } else {
            colorId = R.color.color_999999;
        }
        holder.tvContent.setTextColor(holder.itemView.getResources().getColor(colorId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(cell, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cells == null ? 0 : cells.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.layoutStatus)
        ViewGroup layoutStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each bound id must exist in item_calendar_cell, or creating the holder fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
