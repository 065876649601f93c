package com.rallato.hibaby.common.widget.pinnedheader.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat rows of expandable groups: each group row (view type 0) is followed by its children (type 1)
 * while it is expanded. mIndexMap gives a row's group and child index; it is rebuilt from
 * mDataList whenever the row count is asked, so changing the groups and notifying is enough.
 */
public abstract class RecyclerExpandBaseAdapter<G, C, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements PinnedHeaderAdapter<VH> {

    protected List<ExpandGroupItemEntity<G, C>> mDataList;
    protected List<IndexEntry> mIndexMap = new ArrayList<>();

    public RecyclerExpandBaseAdapter(List<ExpandGroupItemEntity<G, C>> dataList) {
        mDataList = dataList;
        buildIndex();
    }

    private void buildIndex() {
        mIndexMap.clear();
        if (mDataList == null) {
            return;
        }
        for (int g = 0; g < mDataList.size(); g++) {
            ExpandGroupItemEntity<G, C> entity = mDataList.get(g);
            int childCount = entity.getChildList() == null ? 0 : entity.getChildList().size();
            mIndexMap.add(new IndexEntry(g, -1, childCount));
            if (entity.isExpand()) {
                for (int c = 0; c < childCount; c++) {
                    mIndexMap.add(new IndexEntry(g, c, childCount));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        buildIndex();
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getChildIndex() < 0 ? 0 : 1;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return position >= 0 && position < mIndexMap.size() && getItemViewType(position) == 0;
    }

    @Override
    public VH onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * Where a row sits: its group, its child index (-1 for the group row) and the group's child count.
     */
    public static class IndexEntry {
        private final int groupIndex;
        private final int childIndex;
        private final int childCount;

        IndexEntry(int groupIndex, int childIndex, int childCount) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
            this.childCount = childCount;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public int getChildCount() {
            return childCount;
        }
    }
}
