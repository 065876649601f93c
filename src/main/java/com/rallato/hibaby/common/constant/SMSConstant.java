/*
 * Integer codes for the purpose of an SMS verification request.
 */
package com.rallato.hibaby.common.constant;

/**
 * 短信验证
 */
public class SMSConstant {
    public static final int LOGIN=1;
    public static final int UPDATE_PHONE=2;
    public static final int REGIST=3;


}
