/*
 * Finds the group row that owns the topmost visible row, binds it into a private view holder, and
 * draws that view over the list's top after the rows are drawn. When the next group row comes
 * within the header's height of the top, the drawn header is shifted up by the overlap, so the new
 * row seems to push it out. Each draw also records where the header appeared, which getPinnedView
 * passes to PinnedHeaderRecyclerView for taps. The holder is reused from frame to frame and
 * recreated only when the view type changes.
 */
package com.rallato.hibaby.common.widget.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the group row of the topmost visible row over the top of the list; the next group row
 * pushes it up as it arrives. Works with adapters that are PinnedHeaderAdapters.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedViewType = -1;
    private final Rect pinnedRect = new Rect();

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Cleared first so that any early return leaves getPinnedView reporting no header.
        pinnedRect.setEmpty();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;
        // If the top child has no adapter position (-1), the loop below never runs and nothing is
        // drawn; otherwise it walks back to the nearest pinned position, which may be the top row
        // itself.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        for (int p = firstPosition; p >= 0; p--) {
            if (pinnedAdapter.isPinnedPosition(p)) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        // A new holder is made only on first use or when the group row's view type differs;
        // otherwise the same holder is rebound for each frame.
        if (pinnedHolder == null || pinnedViewType != viewType) {
            pinnedHolder = pinnedAdapter.onCreatePinnedViewHolder(parent, viewType);
            pinnedViewType = viewType;
        }
        pinnedAdapter.onBindPinnedViewHolder(pinnedHolder, headerPosition);
        View header = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Measured at the list's inner width and its own preferred height, then laid out at 0,0,
        // because it is placed by translating the canvas and is never added to the list.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, width, header.getMeasuredHeight());
        int height = header.getMeasuredHeight();

        int offset = 0;
        // Starts at child 1 because child 0 is the row being covered, and stops at the first group
        // row found. Example: with a 60px header and the next group row's top at 40px, offset is
        // -20, so the header is drawn 20px higher.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (pinnedAdapter.isPinnedPosition(parent.getChildAdapterPosition(child))) {
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        // The saved rectangle uses the same left, top and offset as the drawing, so it matches
        // where the header actually appears.
        pinnedRect.set(left, top, left + width, top + height);
    }

    /**
     * The pinned row's view and where it was last drawn, for taps on it; null when none shows.
     */
    View getPinnedView(Rect outRect) {
        if (pinnedHolder == null || pinnedRect.isEmpty()) {
            return null;
        }
        outRect.set(pinnedRect);
        return pinnedHolder.itemView;
    }
}
