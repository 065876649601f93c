/*
 * Pairs the view and presenter contracts for registration: the presenter sends SMS codes and
 * submits the form, and the view reacts to their success.
 */
package com.rallato.hibaby.ui.regist;

public class RegistContact {
    public interface View {
        void onSendSmsSuccess();//发送短信成功，进入计时状态
        void onRegistSuccess(int code,String msg);//注册成功，跳转登陆页面
    }

    public interface Presenter{
        //发送请求
        void sendSms(String phone);
        void regist(String name, String address, String latlng, String master, String phone, String verification);
    }
}
