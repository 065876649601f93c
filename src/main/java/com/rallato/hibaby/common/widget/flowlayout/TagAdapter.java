/*
 * Holds the item list and one change listener. TagFlowLayout registers itself through the
 * package-private setter, and notifyDataChanged makes it rebuild every tag view from getCount,
 * getItem and getView.
 */
package com.rallato.hibaby.common.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; notifyDataChanged rebuilds the layout's tags.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so TagFlowLayout never calls getItem on it.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        // Does nothing until a layout has been attached.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Only one listener is kept, so a second layout given this adapter replaces the first.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
