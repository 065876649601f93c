/*
 * A RecyclerView that never intercepts touches and claims every touch sent to it without running
 * RecyclerView's own touch handling, so dragging does not scroll it.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Children always get gestures first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Skipping super skips scrolling; returning true keeps the gesture here.
        return true;
    }
}
