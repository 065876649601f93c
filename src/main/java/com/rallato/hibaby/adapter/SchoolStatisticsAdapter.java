/*
 * Lists SchoolObject entries with their short name and the student and teacher figures returned by
 * getStudentAttend and getTeacherAttend. Each row is inflated from item_school_statistics, and its
 * text views are bound by ButterKnife in the holder. A click reports the school and its bind-time
 * position to the owner's listener.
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
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class SchoolStatisticsAdapter extends RecyclerView.Adapter<SchoolStatisticsAdapter.ViewHolder> {

    private OnItemClickListener<SchoolObject> itemClickListener;
    private final List<SchoolObject> schools;

    public SchoolStatisticsAdapter(List<SchoolObject> schools) {
        this.schools = schools;
    }

    public void setOnItemClickListener(OnItemClickListener<SchoolObject> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_school_statistics, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // There is no bounds guard here, so position must be below schools.size(). getItemCount
        // ensures this as long as the list is unchanged between counting and binding.
        final SchoolObject school = schools.get(position);

        holder.tvSchoolName.setText(school.shortName);
        holder.tvStudentStatistics.setText(school.getStudentAttend());
        holder.tvTeacherStatistics.setText(school.getTeacherAttend());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, clicks do nothing. The listener is read at click time, so
                // setting it later still takes effect for rows that are already bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(school, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return schools == null ? 0 : schools.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSchoolName)
        TextView tvSchoolName;
        @BindView(R.id.tvTeacherStatistics)
        TextView tvTeacherStatistics;
        @BindView(R.id.tvStudentStatistics)
        TextView tvStudentStatistics;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
