/*
 * Callback that receives the position of a clicked item.
 */
package com.rallato.hibaby.common.widget;

public interface OnItemClickListener {
    void onItemClick(int position);
}
