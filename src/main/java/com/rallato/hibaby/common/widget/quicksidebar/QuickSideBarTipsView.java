/*
 * Draws one filled circle against the view's right edge with the chosen letter centred in it, at
 * the height passed to setText. Nothing is drawn until setText supplies text. The given y is used
 * as-is in this view's own coordinates, so it lines up with the side bar only if both views share
 * a top.
 */
package com.rallato.hibaby.common.widget.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round bubble showing the letter being touched on the side bar, drawn at the letter's height.
 */
public class QuickSideBarTipsView extends View {

    private String text;
    /**
     * -1 until setText is called; onDraw clamps it into range anyway.
     */
    private float centerY = -1;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 28dp radius makes the bubble 56dp across; at density 2.0 the radius is 56px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        bubblePaint.setColor(Color.parseColor("#4CAF50"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, getResources().getDisplayMetrics()));
    }

    /**
     * y is the letter's centre in the side bar, which this view is expected to sit level with.
     */
    public void setText(String text, int position, float y) {
        this.text = text;
        this.centerY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        // Keeps the whole circle inside the view: with radius 56 and height 400, a y of 20 becomes
        // 56 and a y of 390 becomes 344.
        float cy = Math.max(radius, Math.min(centerY, getHeight() - radius));
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, cy, radius, bubblePaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // just enough to centre the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
