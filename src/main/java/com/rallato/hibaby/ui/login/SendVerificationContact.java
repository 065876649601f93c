/*
 * Declares the callbacks the verification screen receives and the SMS send and verify calls its
 * presenter offers.
 */
package com.rallato.hibaby.ui.login;

public class SendVerificationContact {


    public interface View {
        void onSendSmsSuccess();

        void onVerifySuccess();
    }

    public interface Presenter {
        void sendSms(String phone, int type);

        void verifySms(String phone, String verifyCode);

    }

}
