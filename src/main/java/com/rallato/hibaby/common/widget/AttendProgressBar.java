/*
 * Draws a horizontal pill-shaped bar with three layers: a full-size background, a filled part
 * whose width is progress/max of the view width, and two text labels (a "progress/max" count at
 * the right edge and a free text at the left). The constructor first reads colors, sizes, max,
 * progress and text from styled attributes, then builds three Paint objects from those values.
 * onDraw uses only those paints and the current fields. Both setProgress overloads change the
 * numbers and call postInvalidate, so they can be called from a non-UI thread.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rallato.hibaby.R;

public class AttendProgressBar extends View {

    private Paint bgPaint;
    private int bgColor;

    private float strokeWidth;
    private Paint progressPaint;
    private int progressColor;

    private int max = 100;
    private int progress;
    private int defaultBgColor = Color.GRAY;
    private int defaultProgressColor = Color.GREEN;
    private int defaultStrokeWidth = 10;
    private int defaultMax = 100;
    private int defaultProgress = 10;

    private int textColor;
    private float textSize;
    private float textHeight;
    private Paint textPaint;
    private int defaultTextColor = Color.BLACK;
    private int defaultTextSize = 14;
    private String text;
    private float textMargin;

    /**
     * Attributes must be loaded before initPaints, because the paints copy the colors, stroke
     * width and text size at creation time.
     */
    public AttendProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initPaints();
    }

    /**
     * Attributes are read by position in the styleable array rather than by named constants, so
     * each index depends on the attribute order in that array. Dimension defaults are passed as
     * raw pixel values, not scaled by density.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AttendProgressBar,
                0, 0);
        bgColor = a.getColor(0, defaultBgColor);
        progressColor = a.getColor(3, defaultProgressColor);
        strokeWidth = a.getDimension(6, defaultStrokeWidth);
        max = a.getInt(1, defaultMax);
        progress = a.getInt(2, defaultProgress);

        textSize = a.getDimension(8, defaultTextSize);
        textColor = a.getColor(7, defaultTextColor);
        text = a.getString(4);
        textMargin = a.getDimension(5, 10);
        // The TypedArray is recycled only after every value has been read out of it.
        a.recycle();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full glyph height (ascent is negative, so its magnitude is taken), computed once here
        // and used by onDraw to place the text baseline.
        textHeight = Math.abs(fontMetrics.ascent) + fontMetrics.descent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // A corner radius of half the height gives round ends; getHeight() / 2 is integer
        // division.
        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, bgPaint);

        // Multiplication happens before the integer division, so truncation happens only once:
        // width 300, progress 30, max 100 gives 30*300/100 = 90 px. A max of zero or less draws a
        // zero-width bar instead of dividing by zero.
        RectF progressRect = new RectF(0, 0, max > 0 ? (progress * getWidth() / max) : 0, getHeight());
        canvas.drawRoundRect(progressRect, getHeight() / 2, getHeight() / 2, progressPaint);

        String progressText = String.format("%d/%d", progress, max);
        float progressTextWidth = textPaint.measureText(progressText, 0, progressText.length());
        // The count is right-aligned with textMargin of space before the edge. The baseline sits
        // at mid-height plus a quarter of the text height, e.g. height 40 and textHeight 20 give a
        // baseline at 25.
        canvas.drawText(progressText, getWidth() - progressTextWidth - textMargin, (getHeight() / 2) + textHeight / 4f, textPaint);
        canvas.drawText(text, textMargin, (getHeight() / 2) + textHeight / 4f, textPaint);
    }

    /**
     * Replaces both max and progress; the single-argument overload below keeps the current max.
     */
    public void setProgress(int max, int progress) {
        this.max = max;
        this.progress = progress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
