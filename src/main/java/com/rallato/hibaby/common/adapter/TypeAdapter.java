/*
 * Adapter for lists that mix row layouts. addItem registers item classes, keyed by the type in
 * each class's Layout annotation. Each data item's getType then chooses the class and layout for
 * its row. Every type the data reports needs a registered class, or the lookups return null and 0.
 */
package com.rallato.hibaby.common.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.List;

/**
 * describe：适配某一个具有多种布局的RecycleView
 */
public class TypeAdapter extends BaseAdapter<IType> {


    private SparseArray<Class<? extends AbstractItem<IType>>> layoutClasses = new SparseArray<>();
    private SparseIntArray layoutIds = new SparseIntArray();


    public TypeAdapter(List<IType> dataList) {
        super(dataList);
    }

    public void addItem(Class<? extends AbstractItem<? extends IType>> clazz) {
        // The class must carry Layout; the annotation is used here without a null check.
        Layout layout = clazz.getAnnotation(Layout.class);
        // append replaces an existing key, so registering a second class with the same type
        // overrides the first; the cast lets classes for different IType subtypes share one map.
        layoutClasses.append(layout.type(), (Class<? extends AbstractItem<IType>>) clazz);
        layoutIds.append(layout.type(), layout.value());
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own code, so it must equal some registered Layout type.
        return dataList.get(position).getType();
    }


    @Override
    protected int getLayoutId(int viewType) {
        return layoutIds.get(viewType);
    }

    @Override
    protected Class<? extends AbstractItem<IType>> getLayoutClass(int viewType) {
        return layoutClasses.get(viewType);
    }
}
