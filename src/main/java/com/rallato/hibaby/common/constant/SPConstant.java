/*
 * Keys for values kept in shared preferences. Each key must stay unique and unchanged, or stored
 * values are lost or overwritten.
 */
package com.rallato.hibaby.common.constant;

/**
 * describe： sp使用的key
 */
public class SPConstant {
    public static final String GOOGLE_TOKEN = "google_token";//google登录使用的token

    public static final String BANNER = "banner";//打开app时查询的banner

    public static final String FONT_SCALE = "font_scale";//字体的大小

    public static final String USER = "user";//用户信息

    public static final String PHONE = "telephone";//手机号

    public static final String SEARCH_HISTORY = "search_history";//搜索历史

    public static final String AREA_CODE = "area_code";//区域编号

    public static final String SYSTEM_NOTICE = "system_notice";//系统通知

    public static final String MENU = "menu";//菜单权限

    public static final String IM_USER = "im_user";//im用户信息

    /**
     * The generic value "time" goes with the IM user entry.
     */
    public static final String IM_USER_UPDATE_TIME = "time";

    /**
     * Key for the stored device identifier.
     */
    public static final String KEY_DEVICE_ID = "deviceid";

    public static final String LANGUAGE="language";
}
