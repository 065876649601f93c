// Stand-in for EZOpenSDK's CustomTouchListener (camera SDK that can't be had): turns touches on the play view into taps, pinch zoom (with the visible region) and drags; plain taps are left to the view's own click handling.
package com.videogo.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {

    private static final int DRAG_LEFT = 0;
    private static final int DRAG_RIGHT = 1;
    private static final int DRAG_UP = 2;
    private static final int DRAG_DOWN = 3;
    private static final int END_ZOOM = 1;
    private static final int END_DRAG = 2;

    private float maxScale = 1;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float scale = 1;
    private float centerX;
    private float centerY;
    private float startSpan;
    private boolean zooming;
    private boolean dragging;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent e);

    public abstract void onZoom(float scale);

    public abstract void onDrag(int direction, float distance, float rate);

    public abstract void onEnd(int mode);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = Math.max(1, maxScale);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        scale = 1;
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(v.getContext(), new Gestures());
            scaleDetector = new ScaleGestureDetector(v.getContext(), new Scales());
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        boolean consumed = zooming || dragging;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (zooming) {
                onEnd(END_ZOOM);
            } else if (dragging) {
                onEnd(END_DRAG);
            }
            zooming = false;
            dragging = false;
        }
        return consumed;
    }

    private void reportRegion() {
        float halfWidth = (right - left) / scale / 2f;
        float halfHeight = (bottom - top) / scale / 2f;
        centerX = Math.max(left + halfWidth, Math.min(right - halfWidth, centerX));
        centerY = Math.max(top + halfHeight, Math.min(bottom - halfHeight, centerY));
        onZoomChange(scale, new CustomRect(left, top, right, bottom),
                new CustomRect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight));
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleClick();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick(e);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scale > 1) {
                dragging = true;
                centerX += distanceX / scale;
                centerY += distanceY / scale;
                reportRegion();
                return true;
            }
            boolean horizontal = Math.abs(distanceX) >= Math.abs(distanceY);
            int direction = horizontal ? (distanceX > 0 ? DRAG_LEFT : DRAG_RIGHT) : (distanceY > 0 ? DRAG_UP : DRAG_DOWN);
            if (!canDrag(direction)) {
                return false;
            }
            dragging = true;
            float distance = Math.abs(horizontal ? distanceX : distanceY);
            float size = horizontal ? right - left : bottom - top;
            onDrag(direction, distance, size > 0 ? distance / size : 0);
            return true;
        }
    }

    private class Scales extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            startSpan = detector.getCurrentSpan();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float next = Math.max(1, Math.min(maxScale, scale * detector.getScaleFactor()));
            if (!canZoom(next)) {
                return false;
            }
            zooming = true;
            onZoom(startSpan > 0 ? detector.getCurrentSpan() / startSpan : detector.getScaleFactor());
            scale = next;
            reportRegion();
            return true;
        }
    }
}
