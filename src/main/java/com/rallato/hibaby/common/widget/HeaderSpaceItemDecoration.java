package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Vertical spacing for a list whose adapter puts a refresh header at position 0 and then
 * headerCount header views: those get no space, the first item gets firstSpace dp above it and
 * every later item space dp.
 */
public class HeaderSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int headerCount;
    private int firstSpace;

    public HeaderSpaceItemDecoration(Context context, int space) {
        this(context, space, 0, space);
    }

    public HeaderSpaceItemDecoration(Context context, int space, int headerCount, int firstSpace) {
        this.space = dpToPx(context, space);
        this.headerCount = headerCount;
        this.firstSpace = dpToPx(context, firstSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int first = 1 + headerCount;
        if (position == first) {
            outRect.top = firstSpace;
        } else if (position > first) {
            outRect.top = space;
        }
    }

    private static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
