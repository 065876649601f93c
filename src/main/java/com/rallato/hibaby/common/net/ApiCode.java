/*
 * Server result codes read from Response.code; BaseSubscriber.onNext gives 4, 122, 170 and 255
 * their own handling, treats 0 as success and shows the server message for any other code.
 */
package com.rallato.hibaby.common.net;

public class ApiCode {
    public static final int SUCCESS = 0;//成功状态
    public static final int NOT_ACTIVED = 1;//验证码生成
    public static final int TOKEN_OVERDUE = 4;//登录已过期
    public static final int REGIST_SUBMITED = 30;//提交注册
    public static final int REGISTTED = 31;//注册成功，等待校长审核
    //122    其他设备已登录
    public static final int OTHER_DEVICE_LOGIN = 122;
    //常用设备登录
    public static final int COMMEN_DEVICE = 120;
    //账单本异常原因
    public static final int SCHOOL_BOOK_ABNORMAL = 170;
    //该学校已被停用
    public static final int SCHOOL_STOP = 255;
}
