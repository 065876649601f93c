/*
 * Gives RecyclerView grid items spacing offsets. Position 0 and otherPosition get no offsets.
 * Every other position is renumbered so that items before otherPosition form one grid and items
 * after it start a new grid at column 0. The constructor and setSpacing convert spacing from dp to
 * px.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.rallato.hibaby.common.utils.FLog;

public class WorkItemDecoration extends RecyclerView.ItemDecoration{
    private int spanCount;
    private int spacing;

    private int edgeSpacing;

    private boolean includeEdge;
    private Context context;
    /**
     * 不设置偏移量的位置
     */
    private int otherPosition = 0;

    public void setOtherPosition(int otherPosition) {
        this.otherPosition = otherPosition;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    /**
     *
     * @param spanCount 列数
     * @param spacing 相邻item间距
     * @param includeEdge 是否包含边缘间距
     * @param edgeSpacing 边缘间距
     */
    public WorkItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge, int edgeSpacing) {
        this.context = context;
        this.spanCount = spanCount;
        this.spacing = dipToPx(context,spacing);
        this.includeEdge = includeEdge;
        this.edgeSpacing = dipToPx(context,edgeSpacing);
    }

    public void setSpacing(int spacing){
        this.spacing = dipToPx(context,spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // item position
        int position = parent.getChildAdapterPosition(view);
        FLog.e("======" ,"getItemOffsets:"+ position);
        // Returning early leaves outRect at the zeros RecyclerView set before the call.
        if(position == 0 || otherPosition == position){
            return;}
        // For example, with otherPosition 5, position 3 becomes 2 and position 7 becomes 1.
        if(position < otherPosition){
            position = position - 1;
        }else{
            position = position -otherPosition -1;
        }
        // item column
        int column = position % spanCount;

        if (includeEdge) {
            //每个view占容器的1/spanCount
            //spacing -（spacing*column / spanCount）
            //使每一个left+right = spacing,而left和right都是具有数据逻辑的
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row of each renumbered grid gets top spacing. Every item gets bottom
            // spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom

        } else {

            // Outer edges get nothing. With 3 columns and spacing 30, left/right are 0/20, 10/10
            // and 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    /**
     * dip to px.
     */
    private int dipToPx(Context context,int dip){
        // The cast drops the fraction. For example, 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
