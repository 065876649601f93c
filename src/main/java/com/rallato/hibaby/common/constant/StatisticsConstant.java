/*
 * Names for analytics events and screens, with screen names kept in Chinese.
 */
package com.rallato.hibaby.common.constant;

public class StatisticsConstant {

    public static class EVENT {
        public static final String EVENT_HOME_ME = "event_home_me";
    }
    public static class PAGE{
        public static final String SCREEN_HOME = "首页";
        public static final String SCREEN_USER_LOGIN = "登录页面";
    }

}
