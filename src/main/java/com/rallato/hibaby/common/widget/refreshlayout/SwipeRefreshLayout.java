/*
 * Lays the target out at the padded top moved by offset, with the header directly above it and the
 * footer directly below the padded bottom, so changing offset and laying out again slides all
 * three together. Touches are taken from the children only once a vertical drag beyond the touch
 * slop starts while the target cannot scroll further that way and nothing is in progress. The drag
 * sets offset, and the release chooses between refreshing, loading more and returning to 0. Every
 * change of offset takes effect at once, with no animation.
 */
package com.rallato.hibaby.common.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnLoadMoreListener;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnRefreshListener;

/**
 * Pull-to-refresh layout around the children with ids swipe_refresh_header, swipe_target and
 * swipe_load_more_footer. Pulling the target down past the header's height starts refreshing,
 * pulling it up past the footer's height starts loading more; each start calls its listener and
 * keeps the header or footer shown until it is set back to false.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /**
     * Each of the three is found by its id in onViewAdded and may be null; a missing header or
     * footer counts as 0 tall and is not laid out.
     */
    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * While either this flag or loadingMore is true, no new drag starts, and turning the other
     * state off leaves the offset where it is.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /** How far the target is moved down (positive) or up (negative). */
    private int offset;
    /**
     * Distance in pixels the finger must travel from initialY before a drag starts.
     */
    private final int touchSlop;
    /**
     * The y of the last touch down, set in both touch paths, because the down reaches onTouchEvent
     * only when no child consumed it.
     */
    private float initialY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only children with these ids are laid out; any other child is measured but never placed
        // by onLayout.
        if (child.getId() == R.id.swipe_refresh_header) {
            headerView = child;
        } else if (child.getId() == R.id.swipe_target) {
            targetView = child;
        } else if (child.getId() == R.id.swipe_load_more_footer) {
            footerView = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Switches the pull-down gesture; setRefreshing still works.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Switches the pull-up gesture; setLoadingMore still works.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * true shows the header and calls onRefresh; false hides it again. Setting the current state
     * again does nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // Uses the measured header height, which is 0 before the first measure; onMeasure
            // applies the offset again while refreshing, so the header still ends up fully shown.
            moveTo(headerHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (!loadingMore) {
            // While loading more is still on, the footer stays shown and the offset is left
            // unchanged.
            moveTo(0);
        }
    }

    /**
     * true shows the footer and calls onLoadMore; false hides it again.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            moveTo(-footerHeight());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (!refreshing) {
            moveTo(0);
        }
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView == null ? 0 : footerView.getMeasuredHeight();
    }

    /**
     * Only sets the offset and requests a new layout, so the children jump to their new places
     * without animating.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                // The target fills the padded area exactly, while the header and footer get the
                // full inner width and their own preferred height.
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        // Applied again after every measure so that a header or footer whose height changes stays
        // fully shown while its state is on.
        if (refreshing) {
            offset = headerHeight();
        } else if (loadingMore) {
            offset = -footerHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(), top + offset + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom edge meets the target's top, so at offset 0 it lies entirely
            // above the padded top.
            int headerTop = top + offset - headerView.getMeasuredHeight();
            headerView.layout(left, headerTop, left + headerView.getMeasuredWidth(), top + offset);
        }
        if (footerView != null) {
            // The footer's top meets the padded bottom, so a negative offset raises it into view
            // together with the target.
            footerView.layout(left, bottom + offset, left + footerView.getMeasuredWidth(), bottom + offset + footerView.getMeasuredHeight());
        }
    }

    /**
     * Called on each move until a direction is chosen, always measuring from initialY; returns
     * true once one is set.
     */
    private boolean startDrag(float y) {
        if (refreshing || loadingMore || targetView == null) {
            return false;
        }
        float dy = y - initialY;
        // A pull down starts only when the target is already at its top, and a pull up only when
        // it is at its bottom. Example with a slop of 24: dy 30 at the top starts a pull down,
        // while dy 10 starts nothing yet.
        if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, every later event is intercepted, so the target stops
                // receiving the gesture.
                return dragDirection != 0 || startDrag(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragDirection = 0;
                // Claims the down so that later moves come here when no child handled the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDrag(ev.getY())) {
                    return true;
                }
                // Half of the finger's way, never past twice the header or footer height.
                int pulled = (int) ((ev.getY() - initialY) / 2);
                // Example: with an 80px header, a finger 100px down gives 50, and 400px gives 200,
                // which is capped at 160; moving back above the start point gives 0.
                if (dragDirection > 0) {
                    moveTo(Math.max(0, Math.min(pulled, headerHeight() * 2)));
                } else {
                    moveTo(Math.min(0, Math.max(pulled, -footerHeight() * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The direction is saved and then reset so the next gesture starts fresh; a cancel
                // counts as no drag, so it never starts a refresh or a load.
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    direction = 0;
                }
                // Releasing at an offset of at least the header height starts refreshing, which
                // moves the offset to exactly that height; a header 0 tall never triggers it.
                // Example: with an 80px header, release at 100 refreshes and release at 60 returns
                // to 0.
                if (direction > 0 && offset >= headerHeight() && headerHeight() > 0) {
                    setRefreshing(true);
                } else if (direction < 0 && -offset >= footerHeight() && footerHeight() > 0) {
                    setLoadingMore(true);
                } else if (!refreshing && !loadingMore) {
                    moveTo(0);
                }
                return true;
        }
        // Other actions, such as an extra pointer going down, get View's default handling.
        return super.onTouchEvent(ev);
    }
}
