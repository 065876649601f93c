package com.rallato.hibaby.common.widget.pinnedheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose group rows PinnedHeaderItemDecoration keeps at the top of the list.
 */
public interface PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    boolean isPinnedPosition(int position);

    VH onCreatePinnedViewHolder(ViewGroup parent, int viewType);

    void onBindPinnedViewHolder(VH holder, int position);
}
