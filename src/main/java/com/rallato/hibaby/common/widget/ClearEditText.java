/*
 * An edit text that shows a clear icon at its right end while it has focus and holds text;
 * releasing a touch over that icon empties the field. The icon is stored as the right compound
 * drawable, so the presence of that drawable is both what the user sees and what onTouchEvent
 * checks before testing the hit area. The view registers itself as its own focus and text
 * listener, and both callbacks toggle the icon. A static helper builds a horizontal shake
 * animation.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.rallato.hibaby.R;

/**
 * A EditText that can clear the content
 */
public class ClearEditText extends ContainsEmojiEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps normal edit-text styling when the view
        // is inflated without an explicit style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSelection();
    }

    private void initSelection() {
        // Slot 2 of getCompoundDrawables is the right drawable, so an icon set in XML is reused,
        // with a bundled drawable as the fallback. setBounds is required because
        // setCompoundDrawables draws using the drawable's existing bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.btn_clear_et_close);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener, so any external call to setOnFocusChangeListener
        // replaces it and stops the focus-driven toggling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // Only a release counts, and only strictly inside the icon's horizontal band: width
            // 600, right padding 20 and icon width 40 accept x between 540 and 580. The vertical
            // position is not checked.
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() > getWidth() - getPaddingRight()
                    - clearIcon.getIntrinsicWidth()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touchable) {
                setText("");
            }
        }
        // The event is always passed on to super, so the cursor and keyboard handling still run
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? clearIcon : null;
        // Rewrites only the right slot and passes the other three drawables through unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * Moves the view between 0 and 10 px on the x axis; CycleInterpolator repeats that motion
     * counts times within 1000 ms, so setShakeAnimation's 5 cycles take 200 ms each.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
