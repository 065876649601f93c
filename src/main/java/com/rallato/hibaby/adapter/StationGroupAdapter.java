/*
 * Shows bus stations as expandable groups, each with its students as child rows, on top of
 * RecyclerExpandBaseAdapter. The base's mDataList holds the groups, and its mIndexMap turns an
 * adapter position into a group index, child index and child count. View type 0 is a station
 * heading and all other types are student rows; switchExpand flips one group's expanded flag and
 * redraws everything. The pinned header reuses the heading holder with its spacer hidden, and in
 * delete mode, set once by the constructor, null children become "add" rows. User actions go out
 * through OnStatusClickListener as group and child indices.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.common.widget.pinnedheader.expand.RecyclerExpandBaseAdapter;
import com.rallato.hibaby.ui.bus.object.BusStationObject;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

import java.util.List;

public class StationGroupAdapter extends RecyclerExpandBaseAdapter<BusStationObject, BusStudentObject, RecyclerView.ViewHolder> {

    /**
     * Fixed by the constructor; turns on delete icons and the add placeholder for null children.
     */
    private boolean showDelete = false;
    /**
     * Optional; each click handler checks it for null before calling.
     */
    private OnStatusClickListener statusClickListener;

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.statusClickListener = onStatusClickListener;
    }

    /**
     * Receives row actions as indices into mDataList and the group's child list, as they were when
     * the row was bound.
     */
    public interface OnStatusClickListener {
        void onDeleteClickListener(int groupPosition, int childPosition);

        /**
         * Called only from an add placeholder row, so there is no child index.
         */
        void onAddClickListener(int groupPosition);

        void onItemClickListener(int groupPosition, int childPosition);
    }

    /**
     * list becomes the base class's data; show selects delete mode for the adapter's lifetime.
     */
    public StationGroupAdapter(List<ExpandGroupItemEntity<BusStationObject, BusStudentObject>> list, boolean show) {
        super(list);
        this.showDelete = show;
    }

    /**
     * 展开与合并
     */
    public void switchExpand(int position) {
        // position is an adapter position, and every position inside a group, heading or child,
        // maps to the same group index, so it toggles that group. notifyDataSetChanged redraws all
        // rows, since expanding or collapsing changes how many rows follow.
        int groupPosition = mIndexMap.get(position).getGroupIndex();
        ExpandGroupItemEntity<BusStationObject, BusStudentObject> entity = mDataList.get(groupPosition);
        entity.setExpand(!entity.isExpand());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 0 inflates the station heading; all other types inflate a student row.
        if (viewType == 0) {
            final StationTitleViewHolder stationTitleViewHolder = new StationTitleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_expand_station_title, parent, false));
            stationTitleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return stationTitleViewHolder;
        } else
            return new StudentItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_expand_student, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the base class builds pinned holders as station headings. The pinned
        // header never shows the spacer, and onBindPinnedViewHolder hides it again after each
        // bind.
        StationTitleViewHolder stationTitleViewHolder = (StationTitleViewHolder) super.onCreatePinnedViewHolder(parent, viewType);
        stationTitleViewHolder.viewSpace.setVisibility(View.GONE);
        return stationTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            int groupPosition = mIndexMap.get(position).getGroupIndex();
            final StationTitleViewHolder stationTitleViewHolder = (StationTitleViewHolder) holder;
            // Stores the group entity on the heading view so code that has only the view can reach
            // its group.
            stationTitleViewHolder.itemView.setTag(mDataList.get(groupPosition));
            BusStationObject stationObject = mDataList.get(groupPosition).getParent();
            stationTitleViewHolder.tvName.setText(stationObject.stationName);

            // The spacer shows when no student rows follow the heading, that is, when the group is
            // collapsed or is expanded with zero children. A group whose children are shown hides
            // it.
            if (mDataList.get(groupPosition).isExpand()) {
                if (mIndexMap.get(position).getChildCount() == 0) {
                    stationTitleViewHolder.viewSpace.setVisibility(View.VISIBLE);
                } else {
                    stationTitleViewHolder.viewSpace.setVisibility(View.GONE);
                }
            } else {
                stationTitleViewHolder.viewSpace.setVisibility(View.VISIBLE);
            }
        } else {
            StudentItemViewHolder studentItemViewHolder = (StudentItemViewHolder) holder;
            final int groupPosition = mIndexMap.get(position).getGroupIndex();
            final int childPosition = mIndexMap.get(position).getChildIndex();
            BusStudentObject studentObject = mDataList.get(groupPosition).getChildList().get(childPosition);
            // Delete icon visibility is set on every bind so recycled rows follow showDelete.
            studentItemViewHolder.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // In delete mode a null child is a placeholder: only the add text is shown, and the
            // student layout and markers are hidden.
            if (studentObject == null && showDelete) {
                studentItemViewHolder.ivOn.setVisibility(View.GONE);
                studentItemViewHolder.layoutStudent.setVisibility(View.GONE);
                studentItemViewHolder.tvAdd.setVisibility(View.VISIBLE);
                studentItemViewHolder.tvStatus.setVisibility(View.GONE);
            } else {
                // The status badge appears only for studentRelation 2 or 3, which the branch below
                // styles.
                studentItemViewHolder.tvStatus.setVisibility((2 == studentObject.studentRelation || 3 == studentObject.studentRelation) ? View.VISIBLE : View.GONE);
                studentItemViewHolder.ivOn.setVisibility(studentObject.onBus ? View.VISIBLE : View.GONE);
                studentItemViewHolder.layoutStudent.setVisibility(View.VISIBLE);
                studentItemViewHolder.tvAdd.setVisibility(View.GONE);
                // ivStatus is shown when isActive is false, and ivOn when onBus is true.
                studentItemViewHolder.ivStatus.setVisibility(!studentObject.isActive ? View.VISIBLE : View.GONE);

                // The name is lastName, a space, then studentName.
                studentItemViewHolder.tvName.setText(String.format("%s %s", studentObject.lastName, studentObject.studentName));

                GlideUtils.loadCircleImage(studentItemViewHolder.itemView.getContext(), R.drawable.morentouxiang_circle, studentObject.imgurl, studentItemViewHolder.ivImage);
                // Relation 2 gets a green outline and the no-station text, and 3 an orange one and
                // the no-route text. Other values keep whatever style the recycled view had, but
                // the badge is hidden for them.
                if (2 == studentObject.studentRelation) {
                    studentItemViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_oval_green_empty);
                    studentItemViewHolder.tvStatus.setTextColor(studentItemViewHolder.tvStatus.getResources().getColor(R.color.color_light_green));
                    studentItemViewHolder.tvStatus.setText(R.string.bus_route_student_no_station);
                } else if (3 == studentObject.studentRelation) {
                    studentItemViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_oval_orange_empty);
                    studentItemViewHolder.tvStatus.setTextColor(studentItemViewHolder.tvStatus.getResources().getColor(R.color.color_orange));
                    studentItemViewHolder.tvStatus.setText(R.string.bus_route_student_no_route);
                }

            }
            // The separator is hidden under the last child only: with 3 children, childPosition 2
            // gives 3 == 3 and hides it, while 0 and 1 show it.
            studentItemViewHolder.viewSeparation.setVisibility(mDataList.get(groupPosition).getChildList().size() != childPosition + 1 ? View.VISIBLE : View.GONE);
            // Listeners are reset on each bind and capture the indices from this bind; tvAdd
            // reports the group alone.
            studentItemViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (statusClickListener != null) {
                        statusClickListener.onDeleteClickListener(groupPosition, childPosition);
                    }
                }
            });
            studentItemViewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (statusClickListener != null) {
                        statusClickListener.onAddClickListener(groupPosition);
                    }
                }
            });
            studentItemViewHolder.layoutStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (statusClickListener != null) {
                        statusClickListener.onItemClickListener(groupPosition, childPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After the base class binds the pinned header, the spacer is hidden, overriding any
        // visibility a heading bind may have set.
        super.onBindPinnedViewHolder(holder, position);
        StationTitleViewHolder stationTitleViewHolder = (StationTitleViewHolder) holder;
        stationTitleViewHolder.viewSpace.setVisibility(View.GONE);
    }

    /**
     * Heading holder; viewSpace is the spacer shown when no child rows follow the heading.
     */
    static class StationTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View viewSpace;

        StationTitleViewHolder(View view) {
            super(view);
            viewSpace = view.findViewById(R.id.view_space);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }

    /**
     * Student or placeholder row; its views are found by id once, when the holder is created.
     */
    static class StudentItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutStudent;
        ImageView ivImage;
        ImageView ivStatus;
        TextView tvName;
        TextView tvStatus;
        View viewSeparation;
        ImageView ivDelete;
        TextView tvAdd;
        ImageView ivOn;

        StudentItemViewHolder(View view) {
            super(view);
            layoutStudent = (ViewGroup) view.findViewById(R.id.layoutStudent);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
            tvName = (TextView) view.findViewById(R.id.tvName);
            viewSeparation = view.findViewById(R.id.viewSparation);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvAdd = (TextView) view.findViewById(R.id.tvAdd);
            ivOn = (ImageView) view.findViewById(R.id.ivOn);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        }
    }
}
