package com.rallato.hibaby.common.widget.quicksidebar;

/**
 * Told which letter of a QuickSideBarView the finger is on, and when the touch starts and ends.
 */
public interface OnQuickSideBarTouchListener {
    /**
     * y is the centre of the letter's row in the side bar.
     */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
