/*
 * Renders a two-level expandable list of bill types. Group rows carry a three-state selection icon
 * and an expand arrow; child rows carry a selectable icon. Every adapter position is turned into a
 * group index and a child index through mIndexMap from the base class, and switchExpand flips a
 * group's expanded flag and rebinds all rows. A tap on a group's icon reports (groupIndex, -1) to
 * OnStatusClickListener, and a tap on a child row reports (groupIndex, childIndex). The pinned
 * header reuses the title holder with its spacer hidden.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.common.widget.pinnedheader.expand.RecyclerExpandBaseAdapter;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeParentObject;

import java.util.List;

public class BillTypeGroupAdapter extends RecyclerExpandBaseAdapter<BillTypeParentObject, BillTypeObject, RecyclerView.ViewHolder> {

    /**
     * Receives the selection taps; while it is null, taps do nothing.
     */
    private OnStatusClickListener statusClickListener;

    public void setOnStatusClickListener(OnStatusClickListener listener){
        this.statusClickListener = listener;
    }

    public BillTypeGroupAdapter(List<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> datas) {
        super(datas);
    }

    /**
     * 展开/合并 子项布局
     */
    public void switchExpand(int position){
        //展开收缩算法
        int groupIndex = mIndexMap.get(position).getGroupIndex();
        // Any position, title or child, resolves to its group, so the toggle works from either
        // kind of row; a full notifyDataSetChanged is used because the number of visible rows
        // changes.
        ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject> entity = mDataList.get(groupIndex);
        boolean isExpand = entity.isExpand();
        entity.setExpand(!isExpand);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 builds a group title row; any other type builds a child row.
        if (viewType==0){
            BillTypeTitleViewHolder viewHolder = new BillTypeTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_bill_type_title, parent, false));
            // Setting even an empty listener marks the row clickable, so it takes taps itself;
            // expanding happens only through switchExpand.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return viewHolder;
        }
        return new BillTypeSubViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_bill_type_sub, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the base class to supply a title holder for the pinned header; the
        // spacer is hidden from creation on.
        BillTypeTitleViewHolder vh = (BillTypeTitleViewHolder) super.onCreatePinnedViewHolder(parent, viewType);
        vh.spaceView.setVisibility(View.GONE);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int holderType = getItemViewType(position);
        if(holderType==0){
            final int groupIndex = mIndexMap.get(position).getGroupIndex();
            BillTypeTitleViewHolder titleHolder = (BillTypeTitleViewHolder) holder;
            titleHolder.itemView.setTag(mDataList.get(groupIndex));
            BillTypeParentObject object = mDataList.get(groupIndex).getParent();
            // selectStatus 1 gives the selected icon and 0 the unselected icon; any other value,
            // such as 2 or -1, gives the partly selected icon, so the initial value is always
            // overwritten.
            int status = R.drawable.ic_selected;
            if(1==object.selectStatus){
                status = R.drawable.ic_selected;
            }else if(object.selectStatus==0){
                status = R.drawable.ic_un_selected;
            }else{
                status = R.drawable.ic_selected_part;
            }
            titleHolder.statusIcon.setImageResource(status);
            titleHolder.nameText.setText(object.name);
            titleHolder.expandFlag.setImageResource(mDataList.get(groupIndex).isExpand()?R.drawable.arrow_up:R.drawable.arrow_down);
            // The spacer shows for a collapsed group, or for an expanded group with no children;
            // it is hidden only when an expanded group has child rows below it.
            if(mDataList.get(groupIndex).isExpand()){
                if(mIndexMap.get(position).getChildCount()==0){
                    //没有子节点的，显示空格
                    titleHolder.spaceView.setVisibility(View.VISIBLE);
                }else{
                    titleHolder.spaceView.setVisibility(View.GONE);
                }
            }else{
                //当前组是折叠的
                titleHolder.spaceView.setVisibility(View.VISIBLE);
            }
            titleHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null!=statusClickListener){
                        // A child index of -1 marks a tap on the whole group rather than on one
                        // child.
                        statusClickListener.onStatusClickListener(groupIndex,-1);
                    }
                }
            });
        }else{
            BillTypeSubViewHolder subViewHolder = (BillTypeSubViewHolder) holder;
            final int groupIndex = mIndexMap.get(position).getGroupIndex();
            final int childIndex = mIndexMap.get(position).getChildIndex();
            BillTypeObject object = mDataList.get(groupIndex).getChildList().get(childIndex);
            subViewHolder.nameText.setText(object.billTypeName);
            subViewHolder.statusIcon.setSelected(object.isSelected);
            subViewHolder.statusIcon.setVisibility(View.VISIBLE);
            // Every child except the last in its group gets a separator: with 3 children, indexes
            // 0 and 1 show it and index 2 hides it.
            subViewHolder.separator.setVisibility((mDataList.get(groupIndex).getChildList().size()!=childIndex+1)?View.VISIBLE:View.GONE);
            subViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null!=statusClickListener){
                        statusClickListener.onStatusClickListener(groupIndex,childIndex);
                    }
                }
            });
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds the header like a title row; the spacer is then always hidden so
        // the pinned header never shows the gap.
        super.onBindPinnedViewHolder(holder, position);
        BillTypeTitleViewHolder titleHolder = (BillTypeTitleViewHolder) holder;
        titleHolder.spaceView.setVisibility(View.GONE);
    }

    static class BillTypeTitleViewHolder extends RecyclerView.ViewHolder{
        ImageView statusIcon;
        View spaceView;
        TextView nameText;
        ImageView expandFlag;
        BillTypeTitleViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.ivStatus);
            spaceView = itemView.findViewById(R.id.view_space);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            expandFlag = (ImageView) itemView.findViewById(R.id.image_expand_flag);
        }
    }

    static class BillTypeSubViewHolder extends RecyclerView.ViewHolder{
        ImageView statusIcon;
        TextView nameText;
        View separator;
        BillTypeSubViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.ivStatus);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            separator = itemView.findViewById(R.id.viewSparation);
        }
    }

    /**
     * Callback for selection taps; childPosition is -1 when the group icon was tapped.
     */
    public interface OnStatusClickListener{
        void onStatusClickListener(int groupPosition,int childPosition);
    }
}
