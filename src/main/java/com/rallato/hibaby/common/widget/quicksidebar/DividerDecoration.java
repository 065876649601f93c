/*
 * Reserves a strip below every row through getItemOffsets and paints it in onDraw, before the rows
 * are drawn, so the strip fills the gap that the offset leaves. The line runs between the list's
 * left and right padding.
 */
package com.rallato.hibaby.common.widget.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey line below every row of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public DividerDecoration(Context context) {
        // The density is cut to an int before halving, so density 3.0 gives 1px, 4.0 gives 2px,
        // and 0.75 gives 0, which is then raised to 1.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin, which is where the reserved gap
            // begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
