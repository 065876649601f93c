/*
 * Renders teachers as rows with a round avatar, the name and a tick. The adapter never changes
 * selection itself: a tap is only reported to the listener with the teacher and its position.
 * Because the array is keyed by position, any reorder, insert or removal of teachers changes which
 * rows look checked unless the array is rebuilt to match.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

/**
 * Multiple-choice list of teachers. Checked states are read by row position from the array the
 * caller keeps and changes.
 */
public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder> {

    private final List<TeacherObject> teachers;
    /**
     * Empty by default, so every row shows unselected until setSelectTeachers is called, because
     * SparseBooleanArray.get returns false for absent keys.
     */
    private SparseBooleanArray selectTeachers = new SparseBooleanArray();
    private OnItemClickListener<TeacherObject> itemClickListener;

    public TeacherAdapter(List<TeacherObject> teachers) {
        this.teachers = teachers;
    }

    public void setSelectTeachers(SparseBooleanArray selectTeachers) {
        // Kept by reference, so later changes the caller makes to the array show on the next bind.
        this.selectTeachers = selectTeachers;
    }

    public void setOnItemClickListener(OnItemClickListener<TeacherObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherObject teacher = teachers.get(position);
        // Last name first, e.g. lastName "Li" and teacherName "Ming" give "Li Ming".
        holder.tvName.setText(String.format("%s %s", teacher.lastName, teacher.teacherName));
        // Passes the default round avatar resource together with imgurl to GlideUtils, which fills
        // ivImage.
        GlideUtils.loadCircleImage(holder.ivImage.getContext(), R.drawable.morentouxiang_circle, teacher.imgurl, holder.ivImage);
        // The icon is set on every bind, either way, so a recycled view never keeps the tick of
        // the teacher it showed before.
        holder.ivChecked.setImageResource(selectTeachers.get(position) ? R.drawable.ic_selected : R.drawable.ic_un_selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(teacher, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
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
