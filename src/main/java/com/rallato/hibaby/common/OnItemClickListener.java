/*
 * Callback for an item click, receiving the object, its view and its position.
 */
package com.rallato.hibaby.common;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T object, View view, int position);
}
