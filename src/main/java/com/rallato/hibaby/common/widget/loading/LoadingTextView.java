/*
 * A text view for showing a loading percentage that adds no behaviour of its own. Each constructor
 * passes its arguments unchanged to AppCompatTextView, so inflating from XML and applying styles
 * work as they do for the base class.
 */
package com.rallato.hibaby.common.widget.loading;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text that shows the loading percentage of a live video.
 */
public class LoadingTextView extends AppCompatTextView {

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
