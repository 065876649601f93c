/*
 * Draws one month grid of calendar cells. It shows day numbers for days of the shown month, a
 * highlight behind the chosen date, colours for today and for unreachable days, and an attendance
 * mark read from a map keyed by the date string. setCustomDate must be called before the first
 * bind, because onBindViewHolder reads customDate without a null check. Taps on cells with no
 * visible number, which are the padding days from other months, never reach the listener.
 */
package com.rallato.hibaby.adapter;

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
import com.rallato.hibaby.common.widget.calendar.CalanderCellObject;
import com.rallato.hibaby.common.widget.calendar.CalanderType;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarCellAdapter extends RecyclerView.Adapter<CalendarCellAdapter.ViewHolder>{

    private final List<CalanderCellObject> cells;
    private CustomDate customDate;
    private OnItemClickListener<CalanderCellObject> itemClickListener;
    /**
     * Maps date.toString() to a status: 1 shows the attendance-on icon, -1 hides the icon, and any
     * other value shows the leave icon. The adapter keeps its own copy, so later changes to the
     * caller's map do not show.
     */
    private HashMap<String,Integer> statusMap = new HashMap<>();

    public CalendarCellAdapter(ArrayList<CalanderCellObject> cells){
        this.cells = cells;

    }
    public void setStatusMap(HashMap<String,Integer> statusMap){
        // Null clears the statuses without calling notifyDataSetChanged, so rows already on screen
        // keep their icons until they are bound again.
        if(null==statusMap){
            this.statusMap.clear();
            return;
        }
        this.statusMap.clear();
        this.statusMap.putAll(statusMap);
        notifyDataSetChanged();
    }


    public void setCustomDate(CustomDate customDate){
        this.customDate = customDate;
    }

    public void setOnItemClickListener(OnItemClickListener<CalanderCellObject> listener){
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_cell,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CalanderCellObject cellObject = cells.get(position);
        // Days of the previous or next month get empty text, and the today colour and the click
        // handler later read that empty text to tell padding cells apart.
        holder.tvContent.setText(cellObject.state == CalanderType.PAST_MONTH_DAY||cellObject.state==CalanderType.NEXT_MONTH_DAY?"":String.valueOf(cellObject.date.day));
        // Re-enabled on every bind because a recycled holder may have been disabled by the
        // unreachable-day branch below.
        holder.itemView.setEnabled(true);
        // The highlight compares only month and day, not the year, and never applies to padding
        // cells.
        if(customDate.month==cellObject.date.month&&customDate.day==cellObject.date.day&&!(cellObject.state == CalanderType.PAST_MONTH_DAY||cellObject.state==CalanderType.NEXT_MONTH_DAY)){
            holder.layoutStatus.setBackgroundResource(R.drawable.shape_bg_oval_custem_day);
        }else{
            holder.layoutStatus.setBackgroundResource(R.color.transparent);
        }
        // Today turns green only when its number is shown; unreachable days of the current month
        // turn light grey and are disabled; all other cells use the default grey.
        if (DateUtil.isToday(cellObject.date)&&!TextUtils.isEmpty(holder.tvContent.getText().toString())) {// 如果是今天
            holder.tvContent.setTextColor(holder.itemView.getResources().getColor(R.color.color_light_green));
        } else if (DateUtil.isCurrentMonth(cellObject.date) && CalanderType.UNREACH_DAY==cellObject.state) {// 不可达的日期
            holder.tvContent.setTextColor(holder.itemView.getResources().getColor(R.color.color_999999));
            holder.itemView.setEnabled(false);
        } else {
            holder.tvContent.setTextColor(holder.itemView.getResources().getColor(R.color.color_666666));
        }
        // The icon appears only when the date has a status other than -1 and the cell is not an
        // unreachable day.
        if(statusMap.containsKey(cellObject.date.toString())&&-1!=statusMap.get(cellObject.date.toString())&&cellObject.state!=CalanderType.UNREACH_DAY){
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(1==statusMap.get(cellObject.date.toString())?R.drawable.ic_attend_status_on:R.drawable.ic_attend_status_leave);
        }else{
            holder.ivStatus.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    // Blank text marks a padding day, so the tap is dropped before it reaches the
                    // listener.
                    if(TextUtils.isEmpty(holder.tvContent.getText().toString().trim())){
                        return;
                    }
                    itemClickListener.onItemClick(cellObject,v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cells==null?0:cells.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.layoutStatus)
        ViewGroup layoutStatus;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
