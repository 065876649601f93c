/*
 * Tags naming content categories, mostly noted in Chinese, plus a size ceiling. Each value is a
 * literal string, and "moments" and "weekPlan" differ from their constant names.
 */
package com.rallato.hibaby.common.constant;

/**
 * 定义应用使用的常量
 */
public class ImageConstant {

    public static final String TYPE_NOTICE = "notice";//通知

    public static final String TYPE_MOMENT = "moments";//动态

    public static final String TYPE_FEEDBACK = "feedback";

    public static final String TYPE_SCHOOL_INFO = "schoolinfo";//学校界面信息

    public static final String TYPE_BANNER = "banner";//学校banner信息

    public static final String TYPE_ALBUM = "album";//小程序相册

    public static final String TYPE_RECIPE = "recipe";//每周食谱

    public static final String TYPE_PLAN = "weekPlan";//每周计划

    public static final String TYPE_HOMEWORK = "homework";//家庭作业

    public static final String TYPE_AVATAR = "avatar";

    public static final String TYPE_ACTIVITY = "activity";

    public static final String TYPE_BILL = "bill";

    public static final String TYPE_ARTICAL = "artical";//文章的图片

    /**
     * 20 * 1024 * 1024 = 20,971,520, which fits in int arithmetic and is widened to long.
     */
    public static final long MAX_SIZE = 20 * 1024 * 1024;

}
