package com.rallato.hibaby.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Title bar: a back button on the left, the title in the middle and an icon or text button on the
 * right.
 */
public class SimpleToolbar extends RelativeLayout {

    private ImageView leftView;
    private TextView titleView;
    private TextView rightView;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_toolbar, this);
        if (getBackground() == null) {
            setBackgroundResource(R.color.simple_toolbar_bg);
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.simple_toolbar_height));
        leftView = (ImageView) findViewById(R.id.ivSimpleToolbarLeft);
        titleView = (TextView) findViewById(R.id.tvSimpleToolbarTitle);
        rightView = (TextView) findViewById(R.id.tvSimpleToolbarRight);
        // Back closes the screen until a caller sets its own listener.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public void setMainTitleSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    public void setLeftTitleVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * Shows an icon on the right in place of any text.
     */
    public void setRightTitleDrawable(int resId) {
        rightView.setText("");
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Shows text on the right in place of any icon.
     */
    public void setRightTitleText(String text) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightView.setText(text);
    }

    public void setRightTitleVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public View getRightView() {
        return rightView;
    }
}
