/*
 * Draws a flattened grade and class tree: the base class's mIndexMap turns each flat position into
 * a group index and a child index, and mDataList holds the groups with their parent grade and
 * child classes. Headers show the grade name and class count, class rows the class name and
 * student count, and the ivMore icon and its image follow chooseStatus.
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
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.common.widget.pinnedheader.expand.RecyclerExpandBaseAdapter;

import java.util.List;

/**
 * Grades as groups with their classes as children. chooseStatus 2 is multiple choice (grades and
 * classes carry a check icon), 1 single choice (no icons) and 0 no choice (classes carry an
 * arrow). Taps report the group and child index; a grade header tap, only in multiple choice,
 * reports child -1.
 */
public class GradeGroupAdapter extends RecyclerExpandBaseAdapter<GradeObject, ClassObject, GradeGroupAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's life; any value other than 1 or 2 behaves as 0, since the code only
     * tests for 1 and 2.
     */
    private final int chooseStatus;
    private OnStatusClickListener statusClickListener;

    public interface OnStatusClickListener {
        void onStatusClickListener(int groupPosition, int position);
    }

    public GradeGroupAdapter(List<ExpandGroupItemEntity<GradeObject, ClassObject>> list, int chooseStatus) {
        super(list);
        this.chooseStatus = chooseStatus;
    }

    public void setOnStatusClickListener(OnStatusClickListener listener) {
        this.statusClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a grade header; any other type is a class row.
        int layoutId = viewType == 0 ? R.layout.item_expand_tree_grade : R.layout.item_expand_tree_class;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both indices are final so the click listener below can report them.
        final int groupPosition = mIndexMap.get(position).getGroupIndex();
        final int childPosition = mIndexMap.get(position).getChildIndex();
        ExpandGroupItemEntity<GradeObject, ClassObject> group = mDataList.get(groupPosition);
        boolean selected;
        // On a header the child index is not used; on a class row it picks the class from the
        // group's child list.
        if (getItemViewType(position) == 0) {
            GradeObject grade = group.getParent();
            holder.tvName.setText(grade.gradeName);
            // A group with a null child list shows a count of 0 rather than failing.
            holder.tvCount.setText(String.format(holder.itemView.getResources().getString(R.string.class_txt_class_count),
                    group.getChildList() != null ? group.getChildList().size() : 0));
            holder.ivMore.setVisibility(chooseStatus == 2 ? View.VISIBLE : View.GONE);
            selected = grade.isSelected;
        } else {
            ClassObject classObject = group.getChildList().get(childPosition);
            holder.tvName.setText(classObject.className);
            holder.tvCount.setText(String.format(holder.itemView.getResources().getString(R.string.class_txt_student_count),
                    classObject.account));
            // chooseStatus 1 hides the class icon, 0 shows it with the arrow image, and 2 shows it
            // with the check image chosen from the class's isSelected.
            holder.ivMore.setVisibility(chooseStatus == 1 ? View.GONE : View.VISIBLE);
            selected = classObject.isSelected;
        }
        if (chooseStatus == 2) {
            // isSelected drives the image only in multiple choice; in the other modes every shown
            // icon is the arrow.
            holder.ivMore.setImageResource(selected ? R.drawable.ic_selected : R.drawable.ic_un_selected);
        } else {
            holder.ivMore.setImageResource(R.drawable.wode_jiantou);
        }
        // Grade headers answer taps only in multiple choice, where they select the whole grade.
        if (childPosition >= 0 || chooseStatus == 2) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusClickListener != null) {
                        statusClickListener.onStatusClickListener(groupPosition, childPosition);
                    }
                }
            });
        } else {
            // Headers outside multiple choice get a null listener, so their taps report nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * One holder type serves both view types, so it binds the same three ids in either layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.ivMore)
        ImageView ivMore;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
