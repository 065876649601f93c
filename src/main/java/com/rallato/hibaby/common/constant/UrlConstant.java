/*
 * URL templates built from the base addresses in UrlManager. Each field is built once, when the
 * class first loads, so later changes to a base address do not reach them unless a field is
 * reassigned. Placeholders are format specifiers the caller fills in.
 */
package com.rallato.hibaby.common.constant;

import com.rallato.hibaby.manager.UrlManager;

/**
 * 定义app使用的公共数据链接
 */
public class UrlConstant {
    public static String AGREEMENT=UrlManager.getInstance().getWebUrl()+"/h/userAgreement";

    public static String ABOUT_US=UrlManager.getInstance().getWebUrl()+"/h/aboutUs";

    /**
     * Takes one integer argument.
     */
    public static String FAQ=UrlManager.getInstance().getWebUrl()+"/h/faq/%d";

    public static String NOTICE=UrlManager.getInstance().getWebUrl()+"/h/info/%s";

    public static String SCHOOL_URL=UrlManager.getInstance().getWebUrl()+"/h/school/%s";

    public static String DYNAMIC_URL=UrlManager.getInstance().getWebUrl()+"/h/moments/%s";

    /**
     * Takes two string arguments, in order.
     */
    public static String SYS_URL=UrlManager.getInstance().getWebUrl()+"/h/message/%s/%s";

    public static String FILE_URL=UrlManager.getInstance().getQiniuUrl()+"/%s";

    /**
     * Takes four arguments: three strings, then one integer for the type.
     */
    public static String ARTICLE_URL=UrlManager.getInstance().getMobileUrl()+"/education/index.html?articleId=%s&lang=%s&date=%s&type=%d";
}
