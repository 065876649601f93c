// Stand-in for EZOpenSDK's CustomRect (camera SDK that can't be had): a rectangle of the play view.
package com.videogo.widget;

public class CustomRect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public CustomRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
