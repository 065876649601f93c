package com.rallato.hibaby.ui.album;

/**
 * Answers, for a position in a date- or grade-grouped grid, its index within its group (-1 for a
 * group title) and the size of its group.
 */
public interface OnBaseAlbumSectionListener {
    int getChildIndex(int position);

    int getChildCount(int position);
}
