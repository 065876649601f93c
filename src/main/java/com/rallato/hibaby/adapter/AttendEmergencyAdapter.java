/*
 * Lists attendance records as rows with a circular photo and one text line. The line joins the
 * name, a localized success message and the formatted attendance time. getItemCount caps the
 * number of rows, so only the first records in the list are ever bound, whatever its size.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.AttendObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

public class AttendEmergencyAdapter extends RecyclerView.Adapter<AttendEmergencyAdapter.ViewHolder> {

    private final List<AttendObject> items;
    private OnItemClickListener<AttendObject> listener;

    public AttendEmergencyAdapter(List<AttendObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<AttendObject> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attend_emergency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Indexing is safe only because getItemCount never exceeds items.size().
        final AttendObject item = this.items.get(position);
        // Loads item.imgurl as a circular image into ivImage through GlideUtils, passing a
        // drawable resource along with the url.
        GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle,
                item.imgurl, holder.ivImage);
        // Joins the name, the success text and the time in that order with single spaces. The time
        // comes from DateUtils.formatDateTotal applied to attendanceTime.
        String content = String.format("%s %s %s", item.name
                , holder.itemView.getResources().getString(R.string.mobile_attend_tips_success)
                , DateUtils.formatDateTotal(item.attendanceTime));
        holder.tvName.setText(content);
    }

    @Override
    public int getItemCount() {
        // show at most five entries
        if (items == null) {
            // With 8 records the count is 5, so positions 5 to 7 are never bound. With 3 records
            // it is 3.
            return 0;
        } else if (items.size() > 5) {
            return 5;
        } else {
            return items.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
