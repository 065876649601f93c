package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Grid spacing for a list whose adapter puts a refresh header at position 0 and then headerCount
 * header views; those get none, the cells spacing dp between columns and edgeSpacing dp at the
 * outer edges.
 */
public class HeaderGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int headerCount;
    private int edgeSpacing;

    public HeaderGridSpaceItemDecoration(Context context, int spanCount, int spacing, int headerCount, int edgeSpacing) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = dpToPx(context, spacing);
        this.headerCount = headerCount;
        this.edgeSpacing = dpToPx(context, edgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - 1 - headerCount;
        if (position < 0) return;
        int column = position % spanCount;
        outRect.left = column == 0 ? edgeSpacing : spacing / 2;
        outRect.right = column == spanCount - 1 ? edgeSpacing : spacing / 2;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }

    private static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
