package com.rallato.hibaby.ui.album;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.rallato.hibaby.common.utils.FLog;

/**
 * Grid spacing for grouped lists. Title rows, whose childIndex is below 0, get no offsets. Cells
 * get even gaps, plus extra space above a group's first row and below its last.
 */
public class AlbumGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** item之间的间距 */
    private int space;

    /** 每行数目 */
    private int spanCount;

    /** 分组首行顶部及末行底部间距 */
    private int rowSpacing;

    /** section占个item数 */
    private int headerCount = 0;

    /** section item底部间距 */
    private int headerSpacing;

    /** 回调接口 用于分组recycleView */
    private OnBaseAlbumSectionListener sectionListener;

    /**
     * There is no section listener here, so rowSpacing stays 0 and positions are not regrouped.
     */
    public AlbumGridSpaceItemDecoration(Context context,int spanCount, int space) {
        this.space = dpToPx(context, space);
        this.headerSpacing = this.space ;
        this.spanCount = spanCount;
    }

    public AlbumGridSpaceItemDecoration(Context context, int spanCount, int space, int rowSpacing , int headerCount, int headerSpacing, OnBaseAlbumSectionListener sectionListener) {
        this.space = dpToPx(context, space);
        this.rowSpacing = dpToPx(context, rowSpacing) ;
        this.headerSpacing = dpToPx(context, headerSpacing);
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.sectionListener = sectionListener;
    }

    public AlbumGridSpaceItemDecoration(Context context, int spanCount, int space, int headerCount, int headerSpacing, OnBaseAlbumSectionListener sectionListener) {
        this.space = dpToPx(context, space);
        // Here rowSpacing equals space.
        this.rowSpacing = this.space ;
        this.headerSpacing = dpToPx(context, headerSpacing);
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.sectionListener = sectionListener;
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Positions 1 to headerCount are headers and get headerSpacing below them. Position 0 gets
        // nothing.
        if (parent.getChildAdapterPosition(view) > headerCount) {

            int pos = parent.getChildLayoutPosition(view);

            // Shifts past position 0 and the headers so that pos indexes the listener's data.
            pos = pos - (headerCount + 1);

            if (null != sectionListener && sectionListener.getChildIndex(pos) < 0){
                return;
            }

            if (null != sectionListener){
                int count = sectionListener.getChildCount(pos);
                // From here pos is the index within its group, so columns restart at each group.
                pos = sectionListener.getChildIndex(pos);

                int totalRow;
                // Rounds up, so 6 cells in 4 columns make 2 rows.
                if (count % spanCount == 0){
                    totalRow = count / spanCount;
                }
                else{
                    totalRow = count / spanCount + 1;
                }

                int row;
                // The 1-based row of pos. With 4 columns, pos 5 is row 2, the last of 6 cells, so
                // it gets rowSpacing below.
                if ((pos + 1) % spanCount == 0){
                    row = (pos + 1) / spanCount;
                }
                else{
                    row = (pos + 1) / spanCount + 1;
                }

                FLog.e("====","totalRow:" + totalRow +",row:" + row);
                FLog.e("====","pos:" + pos +",count:" + count);

                if (row == totalRow){
                    outRect.bottom = rowSpacing;
                }
            }

            int column = pos % spanCount;

            if ((0 == column)) {
                outRect.left = space;
            } else {
                // Splits the gap so each cell gives up the same width. With space 20 and 4
                // columns, column 1 gets left 15 and right 10, and column 2 gets left 10 and right
                // 15. The outer edges get the full space.
                outRect.left = space - space * column / spanCount;
            }

            if ((spanCount - 1) == column ){
                outRect.right = space ;
            } else {
                outRect.right = (column + 1) * space / spanCount;
            }

            // A group's first row gets rowSpacing above it, and later rows get space.
            if (pos >= spanCount) {
                outRect.top = space;
            }else {
                outRect.top = rowSpacing;
            }
        } else if (parent.getChildAdapterPosition(view) > 0){

            outRect.bottom = headerSpacing;
        }
        else{
            outRect.bottom = 0;
        }
    }

    private int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
