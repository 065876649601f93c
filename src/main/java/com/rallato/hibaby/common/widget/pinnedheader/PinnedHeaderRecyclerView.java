/*
 * Takes over touches that land on the header drawn by PinnedHeaderItemDecoration, which exists
 * only as canvas drawing and would otherwise receive no events. On each touch down it asks every
 * such decoration for its header view and rectangle; when the point falls inside, the whole
 * gesture is consumed here. On release inside the rectangle, the deepest visible clickable view
 * under the finger gets performClick.
 */
package com.rallato.hibaby.common.widget.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView that passes taps on the pinned group row to that row's views, so its buttons work
 * while it is pinned.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * Filled by getPinnedView on each touch down, in list coordinates.
     */
    private final Rect pinnedRect = new Rect();
    /**
     * Non-null only while a gesture that began on the pinned header is in progress.
     */
    private View pinnedView;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A tap that starts and ends on the pinned row clicks its innermost clickable view there; the
     * rows under it get none of that touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinnedView = null;
            for (int i = 0; i < getItemDecorationCount(); i++) {
                if (getItemDecorationAt(i) instanceof PinnedHeaderItemDecoration) {
                    View view = ((PinnedHeaderItemDecoration) getItemDecorationAt(i)).getPinnedView(pinnedRect);
                    if (view != null && pinnedRect.contains(x, y)) {
                        pinnedView = view;
                    }
                }
            }
        }
        // Gestures that did not start on the header reach the list as usual.
        if (pinnedView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // A release outside the rectangle clicks nothing, so sliding off the header cancels the
        // tap; coordinates are made relative to the header's top-left before the search.
        if (action == MotionEvent.ACTION_UP && pinnedRect.contains(x, y)) {
            View target = findClickable(pinnedView, x - pinnedRect.left, y - pinnedRect.top);
            if (target != null) {
                target.performClick();
            }
        }
        // Cleared when the gesture ends, so the next touch down decides afresh.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pinnedView = null;
        }
        return true;
    }

    private View findClickable(View view, int x, int y) {
        if (view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so a later child drawn on top of an earlier
            // one wins. Each child is tested in its own coordinates: with a button at left 200, a
            // tap at x 210 checks the button at x 10.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        // A group counts only when none of its children matched, and a non-clickable view gives
        // null so the parent's search goes on.
        return view.isClickable() ? view : null;
    }
}
