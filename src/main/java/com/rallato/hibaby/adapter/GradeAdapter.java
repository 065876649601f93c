/*
 * Shows grade names with a check icon on the row whose id matches selectedGradeId; a tap passes
 * the grade, view and position to the listener. The adapter never changes the selection itself:
 * the caller calls setSelectGradeId and refreshes the list.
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
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

/**
 * Single-choice list of grades. The checked icon marks the row whose id equals selectedGradeId.
 */
public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHolder> {

    private final List<GradeObject> grades;
    /**
     * Starts at -1, so no row is checked until set unless some grade's id is -1.
     */
    private int selectedGradeId = -1;
    private OnItemClickListener<GradeObject> itemClickListener;

    public GradeAdapter(List<GradeObject> grades) {
        this.grades = grades;
    }

    /**
     * Stores the id only; rows change their icon when rebound.
     */
    public void setSelectGradeId(int gradeId) {
        this.selectedGradeId = gradeId;
    }

    public void setOnItemClickListener(OnItemClickListener<GradeObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GradeObject grade = grades.get(position);
        holder.tvName.setText(grade.gradeName);
        // Visibility and selected state are both set on every bind, so a reused row that was
        // checked is cleared when its grade does not match.
        holder.ivChecked.setVisibility(selectedGradeId == grade.id ? View.VISIBLE : View.GONE);
        holder.ivChecked.setSelected(selectedGradeId == grade.id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the grade captured at bind time with its bound position.
                    itemClickListener.onItemClick(grade, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return grades == null ? 0 : grades.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
