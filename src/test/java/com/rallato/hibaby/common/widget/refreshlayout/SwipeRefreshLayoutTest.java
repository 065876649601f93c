/*
 * Drives a refresh layout built in code from a classic header, a target view and a load-more
 * footer, given the header, target and footer ids, and counts how often its refresh and load-more
 * listeners fire. Callbacks are triggered both through setRefreshing and setLoadingMore and by
 * synthetic drags on the layout. After each state change the layout is measured and laid out again
 * at 480x800, so the target's top offset reflects the layout's current state. The tests cover
 * repeated starts, disabled gestures and a short pull that springs back.
 */
package com.rallato.hibaby.common.widget.refreshlayout;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnLoadMoreListener;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnRefreshListener;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Refresh layout callbacks from the setters and from pulling the target.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshLayoutTest {

    private SwipeRefreshLayout layout;
    private View target;
    /**
     * The counters start at zero for each test because JUnit 4 creates a new test instance per
     * test method.
     */
    private int refreshCount;
    private int loadMoreCount;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new SwipeRefreshLayout(context);
        ClassicRefreshHeaderView header = new ClassicRefreshHeaderView(context);
        // The ids are set before the views are added, so each child already carries its role when
        // the layout receives it.
        header.setId(R.id.swipe_refresh_header);
        target = new View(context);
        target.setId(R.id.swipe_target);
        ClassicLoadMoreFooterView footer = new ClassicLoadMoreFooterView(context);
        footer.setId(R.id.swipe_load_more_footer);
        layout.addView(header);
        layout.addView(target);
        layout.addView(footer);
        header.setTips("Previous month");
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCount++;
            }
        });
        // An initial pass gives every child a position before any test reads getTop.
        relayout();
    }

    /**
     * The target's top only changes after a layout pass, so every check of getTop follows a call
     * to this method.
     */
    private void relayout() {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /**
     * A drag is a down, a move to the midpoint, a move to the end and an up, 10 ms apart;
     * drag(100, 600), for example, pulls 500 px down through y = 350.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        relayout();
    }

    @Test
    public void setRefreshingCallsOnRefreshOncePerStart() {
        layout.setRefreshing(true);
        // A second start while refreshing is already on does not fire again; only a false followed
        // by a true counts as a new start.
        layout.setRefreshing(true);
        assertEquals(1, refreshCount);
        layout.setRefreshing(false);
        layout.setRefreshing(true);
        assertEquals(2, refreshCount);
        assertEquals(0, loadMoreCount);
    }

    @Test
    public void setLoadingMoreCallsOnLoadMore() {
        layout.setLoadingMore(true);
        assertEquals(1, loadMoreCount);
        relayout();
        // While loading more, the target sits above the top (negative offset), and it returns to 0
        // once loading stops.
        assertTrue(target.getTop() < 0);
        layout.setLoadingMore(false);
        relayout();
        assertEquals(0, target.getTop());
        assertEquals(0, refreshCount);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        // A 500 px pull down starts a refresh, and the target stays pushed down while it runs.
        drag(100, 600);
        assertEquals(1, refreshCount);
        assertTrue(target.getTop() > 0);
        // Refreshing is ended first so the following 500 px pull up can start loading more.
        layout.setRefreshing(false);
        drag(600, 100);
        assertEquals(1, loadMoreCount);
    }

    @Test
    public void disabledGesturesDoNothing() {
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(false);
        drag(100, 600);
        drag(600, 100);
        assertEquals(0, refreshCount);
        assertEquals(0, loadMoreCount);
        // With both gestures off, neither 500 px drag moves the target or fires a listener.
        assertEquals(0, target.getTop());
    }

    @Test
    public void shortPullSpringsBack() {
        // A 30 px pull is too short to refresh, and the target returns to 0.
        drag(100, 130);
        assertEquals(0, refreshCount);
        assertEquals(0, target.getTop());
    }
}
