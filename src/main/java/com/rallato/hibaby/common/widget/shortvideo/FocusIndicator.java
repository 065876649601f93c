package com.rallato.hibaby.common.widget.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks the spot the camera focuses on in the recording screen.
 */
public class FocusIndicator extends View {

    public FocusIndicator(Context context) {
        super(context);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
