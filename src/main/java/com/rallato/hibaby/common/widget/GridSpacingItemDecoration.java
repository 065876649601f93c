/*
 * Sets the gap around each cell of a vertical grid by its column, which is the adapter position
 * modulo spanCount, so that every column ends up the same width; RecyclerView calls getItemOffsets
 * once per child view while laying it out.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even spacing of spacing dp between the cells of a grid of spanCount columns; with includeEdge
 * the outer edges get the same spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        // The dp value is converted to pixels once, here, and the int cast drops any fraction.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) means the view is not bound to an item, so the rect is left unchanged.
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30px the columns get left/right 30/10, 20/20 and 10/30,
            // so each cell has 40px and each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers the columns get 0/20, 10/10 and 20/0, so each inner gap is
            // still 30 and each cell gives up 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
