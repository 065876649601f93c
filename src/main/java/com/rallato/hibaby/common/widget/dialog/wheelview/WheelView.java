/*
 * Draws the items of a WheelViewAdapter as centered text rows. The current item sits between two
 * lines in the middle, and its neighbours appear above and below in a lighter color. A drag builds
 * up scrollOffset in onTouchEvent and moves currentItem one step through setCurrentItem for each
 * half row passed; releasing snaps the offset back to zero. setCurrentItem is where listeners are
 * told of changes, while setViewAdapter only clamps currentItem to the new item count. The height
 * the wheel asks for is itemHeight times visibleItems, plus padding.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: the current item sits in the middle row, a drag turns the wheel
 * one item per row height, and every change of the current item is told to the listeners.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 2.2 times the text size: 17 sp at a density of 2.0 gives 34 px text
     * and 74.8 px rows.
     */
    private float itemHeight;
    private float lastY;
    /**
     * Pixels dragged since the current item last changed, positive when the finger moves up. It
     * stays within about half a row except at the ends of the list, and is reset to 0 on release.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = textPaint.getTextSize() * 2.2f;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = getItemsCount();
        // Clamps without telling listeners: with 3 items, a currentItem of 7 becomes 2, and with
        // no items it becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // requestLayout is needed because the height computed in onMeasure depends on this count.
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indices are moved to the nearest item; listeners hear of real changes only.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Loops over a copy, so a listener added during a callback does not disturb the loop;
            // it is first called on the next change.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One row more than fits is drawn on each side, so rows sliding in during a drag are
        // visible. For example, 5 visible items give half = 3 and rows -3 to 3.
        int half = visibleItems / 2 + 1;
        // ascent is negative, so this is the distance from the middle of the glyphs to the
        // baseline; subtracting it below centers the text on y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // Subtracting scrollOffset moves every row up as the finger drags up.
            float y = centerY + i * itemHeight - scrollOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(text.toString(), centerX, y - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes the events on to other views while the wheel is disabled or
        // empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as scroll containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // Each half row passed moves one item and removes a full row from the offset. With
                // 74.8 px rows, a 40 px drag up passes 37.4, moves to the next item and leaves
                // -34.8. At the last or first item these loops stop, and the offset keeps growing
                // until release.
                while (scrollOffset >= itemHeight / 2 && currentItem < getItemsCount() - 1) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                while (scrollOffset <= -itemHeight / 2 && currentItem > 0) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or animation: the wheel jumps back so the current item is
                // centered.
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
