/*
 * Page size for paged list requests: ten items per page.
 */
package com.rallato.hibaby.common.constant;

/**
 * describe： 分页常量
 */
public class PageConstant {
    public static final int PAGE_SIZE = 10;
}
