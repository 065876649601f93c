package com.rallato.hibaby;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallato.hibaby.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.6.1";
  // Fields from release build type
  public static final String OVERSEA_HOST = "teacherapi.kindergarten-vn.example";
  public static final String CHINA_HOST = "teacherapi.kindergarten.example";
  public static final String OVERSEA_WEB = "admin.kindergarten-vn.example";
  public static final String CHINA_WEB = "admin.kindergarten-cn.example";
  public static final String OVERSEA_IMAGE_URL = "http://vn.kindergarten.example";
  public static final String CHINA_IMAGE_URL = "http://china.kindergarten.example";
  public static final String OVERSEA_MOBILE = "m.kindergarten-vn.example";
  public static final String CHINA_MOBILE = "m.kindergarten-cn.example";
  public static final String SERVICE_PHONE = "02400000000";
  public static final boolean USE_HTTPS = true;
  public static final boolean LOG_DEBUG = false;
  public static final int IM_SDKID = 0;
  public static final int XM_PUSH_BUZID = 5253;
  public static final int MZ_PUSH_BUZID = 5256;
  public static final int HW_PUSH_BUZID = 6667;
  public static final int GOOGLE_FCM_PUSH_BUZID = 6931;
  public static final String HW_APP_ID = "YOUR_HW_APP_ID";
}
