/*
 * Draws five stars as paths in equal cells across the content width, fills as many as the rounded
 * rating, and on a tap computes which cell was hit. setStar is the only path that changes the
 * value, so both code and touch go through its clamping and its redraw.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallato.hibaby.R;

/**
 * Five stars, the first star count of them filled; while clickable a tap sets the count to the
 * tapped star and reports it.
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    private float star;
    private OnRatingChangeListener listener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(getResources().getColor(R.color.rating_star_on));
        emptyPaint.setColor(getResources().getColor(R.color.rating_star_off));
    }

    public void setStar(float star) {
        // Keeps the value in 0..5, so a tap past the last star still counts as 5.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 24dp square per star plus padding, and resolveSize lets the parent's limits
        // win.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // The star fits 45% of the smaller of cell width and content height, leaving a margin
        // inside each cell.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.45f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            starPath.reset();
            // Ten points 36 degrees apart, starting straight up, alternate between the outer
            // radius and 40% of it to form the points and notches.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) starPath.moveTo(x, y);
                else starPath.lineTo(x, y);
            }
            starPath.close();
            // Rounding means a rating of 2.5 fills three stars and 2.4 fills two.
            canvas.drawPath(starPath, i < Math.round(star) ? fillPaint : emptyPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views beneath while the bar is read-only.
        if (!isClickable()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // With 120px of content each cell is 24px, so a release at x=50 gives 50/24=2, plus
            // one, which is star 3; a zero-width bar falls back to 5.
            int value = cell > 0 ? (int) ((event.getX() - getPaddingLeft()) / cell) + 1 : STAR_COUNT;
            setStar(value);
            // The listener gets the value after clamping.
            if (listener != null) listener.onRatingChange(star);
        }
        // Taking ACTION_DOWN is what lets this view go on to receive the ACTION_UP.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float value);
    }
}
