// Stand-in for the ImagePicker library's check box (com.lzy.imagepicker.view.SuperCheckBox).
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * This is a plain CheckBox here, whereas the library's version plays a click sound when a click
 * goes unhandled.
 */
public class SuperCheckBox extends CheckBox {

    public SuperCheckBox(Context context) {
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
