package com.rallato.hibaby.common.widget.treerecycleview.annotation;

import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the TreeItem class that ItemHelperFactory builds for a bean of the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeItemClass {
    Class<? extends TreeItem> iClass();
}
