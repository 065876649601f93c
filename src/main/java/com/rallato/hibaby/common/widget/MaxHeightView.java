/*
 * A FrameLayout that caps its own height at a limit fixed when it is constructed. The limit comes
 * from an optional fixed dimension and an optional ratio of the screen height, both read from XML
 * attributes. onMeasure rewrites the incoming height spec so that children are measured against
 * that cap.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallato.hibaby.R;

public class MaxHeightView extends FrameLayout {
    /**
     * Fraction of the screen height; 0 or less means not set.
     */
    private float heightRatio = 0f;
    /**
     * Height in pixels from the dimension attribute; 0 or less means not set.
     */
    private float fixedHeight = 0f;
    private float maxHeight = 0f;

    public MaxHeightView(Context context) {
        super(context);
        // Without attributes both inputs stay 0, so the cap becomes 0.6 of the screen height.
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * getIndexCount and getIndex visit only the attributes actually set, so unset ones keep their
     * 0 defaults. Index 1 is read as a float ratio and index 0 as a pixel dimension.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 1:
                    heightRatio = typedArray.getFloat(attr, 0f);
                    break;
                case 0:
                    fixedHeight = typedArray.getDimension(attr, 0f);
                    break;
            }
        }
        typedArray.recycle();
    }

    /**
     * On a 2000px screen: nothing set gives 1200, ratio 0.5 alone gives 1000, fixed 800 alone
     * gives 800, and both give min(800, 1000) = 800. The screen height is read only here, during
     * construction.
     */
    private void updateMaxHeight() {
        if (fixedHeight <= 0f && heightRatio <= 0f) {
            // 默认为最大高度为屏幕的0.6
            maxHeight = getScreenHeight(getContext()) * 0.6f;
        } else if (fixedHeight <= 0f && heightRatio > 0f) {
            maxHeight = getScreenHeight(getContext()) * heightRatio;
        } else if (fixedHeight > 0f && heightRatio <= 0f) {
            maxHeight = fixedHeight;
        } else {
            maxHeight = Math.min(fixedHeight, getScreenHeight(getContext()) * heightRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under EXACTLY and AT_MOST the size is clamped to maxHeight and the mode is kept;
        // UNSPECIFIED becomes AT_MOST with maxHeight. Under EXACTLY,
        // children are therefore measured at exactly the clamped height.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY && !(height <= maxHeight)) {
            height = (int) maxHeight;
        }

        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }

        if (mode == MeasureSpec.AT_MOST && !(height <= maxHeight)) {
            height = (int) maxHeight;
        }

        // The int cast truncates, so a cap of 1200.6 measures as 1200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Height in pixels of the default display, taken from the window manager.
     */
    private int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getHeight();
    }
}
