/*
 * Moves the pager forward with a self-reposting Runnable on the view's message queue. start and
 * stop set the playing flag and post or remove that Runnable, touches pause it while playing, and
 * detaching from the window drops it while the flag keeps its value.
 */
package com.rallato.hibaby.common.widget.autoplayview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves on one page every few seconds between start and stop, and waits while it
 * is touched.
 */
public class AutoPlayViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps the page after the last one back to 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Posting itself again keeps the cycle going, even with one page or none, until
            // removeCallbacks stops it.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        playing = true;
        // Removing first keeps repeated start calls from stacking several timers.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stop() {
        playing = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            removeCallbacks(nextPage);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // The full interval starts again only on release, so a page never turns while a
                // finger is down.
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting again here brings back the timer that onDetachedFromWindow removed.
        if (playing) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
