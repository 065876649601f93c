/*
 * Contract for filling a row's views from one data item and its position.
 */
package com.rallato.hibaby.common.adapter;

interface ItemBinder<T> {
    /**
     * 绑定item和view
     */
    void setData(T data, int position);
}
