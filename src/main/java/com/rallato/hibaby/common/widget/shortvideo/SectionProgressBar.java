/*
 * Fills the view from the left in proportion to progress over totalTime, which must be in the same
 * unit. Setting either value redraws the bar.
 */
package com.rallato.hibaby.common.widget.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rallato.hibaby.R;

/**
 * Recording progress bar of the recording screen.
 */
public class SectionProgressBar extends View {

    private final Paint progressPaint = new Paint();
    private long totalTime;
    private long progress;

    public SectionProgressBar(Context context) {
        super(context);
        init();
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(getResources().getColor(R.color.color_5ccac1));
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a positive total is set, which also keeps the division below from
        // using zero.
        if (totalTime <= 0) {
            return;
        }
        // Capped at the full width: with a 1000 px view and a total of 10000, progress 2500 fills
        // 250 px and 12000 fills 1000 px.
        float width = getWidth() * Math.min(1f, (float) progress / totalTime);
        canvas.drawRect(0, 0, width, getHeight(), progressPaint);
    }
}
