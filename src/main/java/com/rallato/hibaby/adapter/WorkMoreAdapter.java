/*
 * Feeds a RecyclerView with an expandable two-level list. Group headers show a SingleObject's
 * value, and children are HomeMenuObject menu cells with an icon, a name and an unread badge. Each
 * flat adapter position is turned into a group index and a child index through mIndexMap, which
 * comes from the base class. View type 0 marks a header and any other type marks a child.
 * switchExpand flips a group's expanded flag, and a tap on a child is passed to the listener with
 * its menu object, view and flat position.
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
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.common.widget.pinnedheader.expand.RecyclerExpandBaseAdapter;

import java.util.List;

/**
 * 工作和更多适配器
 */
public class WorkMoreAdapter extends RecyclerExpandBaseAdapter<SingleObject, HomeMenuObject, RecyclerView.ViewHolder> {

    /**
     * May stay null, in which case taps on menu cells do nothing.
     */
    private OnItemClickListener<HomeMenuObject> clickListener;
    /**
     * Width of the parent list, taken from its measured width when a holder is created; 0 means it
     * has not been taken yet, so a parent measured at 0 is read again next time.
     */
    private int viewWidth = 0;

    public WorkMoreAdapter(List<ExpandGroupItemEntity<SingleObject, HomeMenuObject>> list) {
        super(list);
    }

    public void setOnItemClickListener(OnItemClickListener<HomeMenuObject> listener) {
        clickListener = listener;
    }

    /**
     * Only the group index is used, so passing the position of a header or of any of its children
     * toggles the same group. notifyDataSetChanged then redraws every row instead of signalling
     * single inserts or removals.
     */
    public void switchExpand(int flatPosition) {
        int groupIndex = mIndexMap.get(flatPosition).getGroupIndex();
        ExpandGroupItemEntity<SingleObject, HomeMenuObject> itemEntity = mDataList.get(groupIndex);
        itemEntity.setExpand(!itemEntity.isExpand());
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == viewWidth) {
            viewWidth = parent.getMeasuredWidth();
        }
        // Type 0 inflates the header layout; every other type gets a menu cell.
        if (viewType == 0) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_header, parent, false));
        }
        return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // Casts whatever the base class builds, so the base must return a TitleItemHolder or this
        // throws ClassCastException.
        return (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (getItemViewType(pos) == 0) {
            int groupIndex = mIndexMap.get(pos).getGroupIndex();
            TitleItemHolder typeHolder = (TitleItemHolder) holder;
            // The group entity is stored as the header view's tag so code holding only the view
            // can reach its group.
            typeHolder.itemView.setTag(mDataList.get(groupIndex));
            SingleObject singleObject = mDataList.get(groupIndex).getParent();
            typeHolder.mTextName.setText(singleObject.value);
        } else {
            SubItemHolder childHolder = (SubItemHolder) holder;
            int groupIndex = mIndexMap.get(pos).getGroupIndex();
            int childIndex = mIndexMap.get(pos).getChildIndex();

            // Child lookup: e.g. a flat position mapped to group 1, child 2 reads the third menu
            // of the second group.
            final HomeMenuObject menuObject = mDataList.get(groupIndex).getChildList().get(childIndex);
            // pos is captured when the row is bound, so the listener receives the position the row
            // had at bind time.
            bindMenu(childHolder, menuObject, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(menuObject, view, pos);
                    }
                }
            });
        }
    }

    /** A menu cell: its name, its unread badge, its icon; a tap goes to the given listener. */
    static void bindMenu(SubItemHolder childHolder, HomeMenuObject menuObject, View.OnClickListener onClick) {
        childHolder.tvContent.setText(menuObject.name);
        // The count is always written, but the badge only shows for a positive count: unRead 3
        // shows "3", while 0 or less hides it and frees its space.
        childHolder.tvNoticeNumber.setText(String.valueOf(menuObject.unRead));
        childHolder.tvNoticeNumber.setVisibility(menuObject.unRead > 0 ? View.VISIBLE : View.GONE);
        loadLogo(childHolder.ivLogo, menuObject);
        childHolder.itemView.setOnClickListener(onClick);
    }

    static void loadLogo(ImageView ivLogo, HomeMenuObject menuObject) {
        // A non-empty iconPath is loaded in preference to the icon; a null or empty iconPath falls
        // back to the local logoResId.
        if (TextUtils.isEmpty(menuObject.iconPath)) {
            GlideUtils.loadImageView(ivLogo.getContext(), menuObject.logoResId, ivLogo);
        } else {
            GlideUtils.loadImageView(ivLogo.getContext(), menuObject.iconPath, ivLogo);
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int pos) {
        super.onBindPinnedViewHolder(holder, pos);
    }

    /**
     * Header row; ButterKnife.bind fills mTextName from the item view.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView mTextName;

        TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Menu-cell row; its four views are filled by ButterKnife.bind in the constructor.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.layoutContent)
        ViewGroup layoutContent;
        @BindView(R.id.tvNoticeNumber)
        TextView tvNoticeNumber;

        public SubItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
