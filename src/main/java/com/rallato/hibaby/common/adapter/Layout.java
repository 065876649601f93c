/*
 * Annotation placed on item classes, giving the row layout resource and the view type key the
 * adapters read.
 */
package com.rallato.hibaby.common.adapter;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention is required so the adapters' getAnnotation calls can find it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout {

    // 布局xml
    @LayoutRes
    int value() default 0;

    // 类型
    int type() default 0;

    /**
     * 扩展字段1
     */
    String extra1() default "";

    /**
     * 页面name
     */
    String pageName() default "";
}
