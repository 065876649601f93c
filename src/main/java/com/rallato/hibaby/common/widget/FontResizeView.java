/*
 * A slider for font size with four stops at 12, 14, 16 and 18 between a small and a large "A".
 * onDraw and onTouchEvent compute the same track ends, 32 dp inside the padding on each side, so
 * touches land on the stops that are drawn. The current stop index is the only state; setFontSize
 * moves it without notifying anyone, while touch moves it and reports the new size to the
 * listener. Sizes are passed as plain numbers here, and the drawn letters multiply them by the
 * screen density.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallato.hibaby.R;

/**
 * Font size slider with a small and a large "A" at its ends and one stop per size from 12 to 18
 * in steps of 2; dragging or tapping snaps to the nearest stop and reports its size.
 */
public class FontResizeView extends View {

    /**
     * Stop i stands for size MIN_SIZE + STEP * i, so the stops are 12, 14, 16 and 18.
     */
    private static final float MIN_SIZE = 12;
    private static final float STEP = 2;
    private static final int STOPS = 4;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the selected stop, from 0 to STOPS - 1; the default of 1 stands for size 14.
     */
    private int stop = 1;
    private OnFontChangeListener listener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontResizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(getResources().getColor(R.color.font_resize_line));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(getResources().getColor(R.color.font_resize_thumb));
        textPaint.setColor(getResources().getColor(R.color.font_resize_line));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (80 * density));
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb to the stop nearest to fontSize.
     */
    public void setFontSize(float fontSize) {
        // Out-of-range sizes are clamped to the ends; for example, 15 gives 1.5, which rounds to
        // stop 2 (size 16), and 30 is clamped to stop 3.
        stop = Math.max(0, Math.min(STOPS - 1, Math.round((fontSize - MIN_SIZE) / STEP)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The 32 dp inset on each side leaves room for the "A" letters drawn 16 dp outside the
        // track ends.
        float left = getPaddingLeft() + 32 * density;
        float right = getWidth() - getPaddingRight() - 32 * density;
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, right, y, linePaint);
        for (int i = 0; i < STOPS; i++) {
            float x = stopX(i, left, right);
            canvas.drawLine(x, y - 6 * density, x, y + 6 * density, linePaint);
        }
        textPaint.setTextSize(MIN_SIZE * density);
        canvas.drawText("A", left - 16 * density, y + 4 * density, textPaint);
        // The large "A" uses the largest stop's size, 18, scaled by density.
        textPaint.setTextSize((MIN_SIZE + STEP * (STOPS - 1)) * density);
        canvas.drawText("A", right + 16 * density, y + 6 * density, textPaint);
        canvas.drawCircle(stopX(stop, left, right), y, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + 32 * density;
        float right = getWidth() - getPaddingRight() - 32 * density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Touch position maps linearly onto the track; for example, with left 0, right 300
                // and x 160, 160/300 × 3 = 1.6 rounds to stop 2. When the track has no width, the
                // stop is left as it is.
                int nearest = right > left ? Math.round((event.getX() - left) / (right - left) * (STOPS - 1)) : stop;
                nearest = Math.max(0, Math.min(STOPS - 1, nearest));
                // The listener is called only when the stop changes, so a drag within one stop
                // reports nothing.
                if (nearest != stop) {
                    stop = nearest;
                    invalidate();
                    if (listener != null) listener.onFontChange(MIN_SIZE + STEP * stop);
                }
                // Returning true on DOWN keeps the MOVE and UP events coming, so dragging works.
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float stopX(int index, float left, float right) {
        // Stops are spread evenly; with left 0 and right 300 they fall at 0, 100, 200 and 300.
        return left + (right - left) * index / (STOPS - 1);
    }

    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }
}
