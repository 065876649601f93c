package com.rallato.hibaby.common.widget.treerecycleview.factory;

import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree rows from beans, each of the class named by the bean class's @TreeItemClass.
 */
public class ItemHelperFactory {

    /**
     * A null list gives an empty list; beans without the annotation are left out.
     */
    public static List<TreeItem> createItems(List<?> list, TreeItemGroup treeItemGroup) {
        ArrayList<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object bean : list) {
            if (bean == null) {
                continue;
            }
            TreeItemClass itemClass = bean.getClass().getAnnotation(TreeItemClass.class);
            if (itemClass == null) {
                continue;
            }
            TreeItem item;
            try {
                item = itemClass.iClass().newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + itemClass.iClass().getName(), e);
            }
            item.setParentItem(treeItemGroup);
            item.setData(bean);
            items.add(item);
        }
        return items;
    }
}
