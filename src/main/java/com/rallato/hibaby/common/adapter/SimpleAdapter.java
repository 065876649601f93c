/*
 * Adapter for lists with a single row layout: one item class serves every row, and its Layout
 * annotation supplies the layout resource.
 */
package com.rallato.hibaby.common.adapter;

import java.util.List;

/**
 * 简单的adapter
 */
public class SimpleAdapter<Data> extends BaseAdapter<Data> {

    /**
     * Stays 0 when the item class carries no Layout annotation.
     */
    private int layoutId;
    private Class<? extends AbstractItem<Data>> itemClass;

    public SimpleAdapter(List<Data> dataList, Class<? extends AbstractItem<Data>> clazz) {
        super(dataList);
        this.itemClass = clazz;
        // Read once here, so each view type gets the same layout and class.
        Layout layout = clazz.getAnnotation(Layout.class);
        if (layout != null) {
            this.layoutId = layout.value();
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    protected Class<? extends AbstractItem<Data>> getLayoutClass(int viewType) {
        return this.itemClass;
    }

}
