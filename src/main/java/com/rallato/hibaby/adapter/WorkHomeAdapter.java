/*
 * Drives an expandable list built on RecyclerExpandBaseAdapter, whose mIndexMap turns each flat
 * position into a group index and, for menu rows, a child index into mDataList. Headers bind their
 * own TitleItemHolder. Menu rows reuse WorkMoreAdapter's SubItemHolder and bindMenu. Both kinds
 * report taps to one HomeMenuObject listener, so header taps arrive as a menu built from the
 * group.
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
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.common.widget.pinnedheader.expand.RecyclerExpandBaseAdapter;

import java.util.List;

/**
 * Menu groups of the work tab. A group header shows its name and a more icon; a tap on the icon
 * hands the listener a menu whose type is the group's id, a tap on a menu hands that menu.
 */
public class WorkHomeAdapter extends RecyclerExpandBaseAdapter<SingleObject, HomeMenuObject, RecyclerView.ViewHolder> {

    /**
     * Optional; taps on headers and menus are dropped while it is null.
     */
    private OnItemClickListener<HomeMenuObject> clickListener;

    public WorkHomeAdapter(List<ExpandGroupItemEntity<SingleObject, HomeMenuObject>> list) {
        super(list);
    }

    public void setOnItemClickListener(OnItemClickListener<HomeMenuObject> listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a group header; any other type is a menu item.
        if (viewType == 0) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_home_header, parent, false));
        }
        // Uses WorkMoreAdapter's holder class, because bindMenu below takes that type.
        return new WorkMoreAdapter.SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // Looked up once for both branches; the view type then decides whether the child index is
        // used as well.
        int groupIndex = mIndexMap.get(pos).getGroupIndex();
        if (getItemViewType(pos) == 0) {
            TitleItemHolder titleHolder = (TitleItemHolder) holder;
            SingleObject group = mDataList.get(groupIndex).getParent();
            titleHolder.tvName.setText(group.value);
            // A fresh object is built on each bind from the group's id and value, so one listener
            // type also serves header taps; for example, a group with id 5 and value "Class"
            // yields new HomeMenuObject(5, 0, "Class").
            final HomeMenuObject groupMenu = new HomeMenuObject(group.id, 0, group.value);
            titleHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(groupMenu, view, pos);
                    }
                }
            });
        } else {
            // The child index from mIndexMap selects the menu inside its group's child list; a
            // flat position mapped to group 1, child 2 reads the third menu of the second group.
            final HomeMenuObject menuObject = mDataList.get(groupIndex).getChildList().get(mIndexMap.get(pos).getChildIndex());
            // The click handler is handed to bindMenu rather than set here, and it reports the
            // flat position, not the child index.
            WorkMoreAdapter.bindMenu((WorkMoreAdapter.SubItemHolder) holder, menuObject, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(menuObject, view, pos);
                    }
                }
            });
        }
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivMore)
        ImageView ivMore;

        TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
