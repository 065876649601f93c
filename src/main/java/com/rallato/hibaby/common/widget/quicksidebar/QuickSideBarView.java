/*
 * Splits the padded height evenly among the letters, draws each letter centred in its row, and
 * maps a touch's y to a row index clamped into range. A touch down reports that touching has
 * started and then its letter; moves report only when the row changes; up or cancel clears the
 * highlight and reports the end. The highlighted row is kept in choose, which setLetters also
 * resets.
 */
package com.rallato.hibaby.common.widget.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of index letters, one equal row each. Touching or sliding over it reports the letter under
 * the finger, once for each new letter.
 */
public class QuickSideBarView extends View {

    private List<String> letters = new ArrayList<>();
    private OnQuickSideBarTouchListener listener;
    /**
     * Index of the highlighted letter, or -1 when no touch is in progress; comparing against it
     * suppresses repeat reports of the same letter.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // A null list becomes empty, so the bar then draws nothing and ignores touches. The given
        // list is stored by reference, not copied.
        this.letters = letters == null ? new ArrayList<String>() : letters;
        choose = -1;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Example: a height of 520 with 10px top and bottom padding and 25 letters gives 20px per
        // row.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
            // Row centre: with 20px rows and 10px top padding, letter 3 is centred at 10 + 60 + 10
            // = 80.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the whole gesture, and it also avoids computing an index from a
        // zero row height.
        if (letters.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        // Touches above or below the rows are clamped to the first or last letter. Example with
        // 20px rows and 10px padding: y 5 gives (int) -0.25 = 0, and y 600 gives 29, which becomes
        // 24 for 25 letters.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(index, letters.size() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onLetterTouching(true);
                }
                // fall through: the first letter is reported on the touch down
            case MotionEvent.ACTION_MOVE:
                // choose is -1 at the start of every touch because up and cancel reset it, so a
                // touch down always reports its letter.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        // The y passed on is the row's centre, computed with the same formula that
                        // onDraw uses.
                        listener.onLetterChanged(letters.get(index), index, getPaddingTop() + itemHeight * index + itemHeight / 2);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                return true;
        }
        // Other actions, such as an extra pointer going down, get View's default handling.
        return super.onTouchEvent(event);
    }
}
