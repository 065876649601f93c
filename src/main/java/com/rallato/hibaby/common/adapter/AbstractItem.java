/*
 * Base view holder for list rows: binds its annotated views with ButterKnife on creation and
 * leaves data binding to subclasses.
 */
package com.rallato.hibaby.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class AbstractItem<D> extends RecyclerView.ViewHolder implements ItemBinder<D> {

    public AbstractItem(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * No-op hook; subclasses override it to accept an extra object beyond the row data.
     */
    public void setExcessiveObj(Object obj) {}
}
