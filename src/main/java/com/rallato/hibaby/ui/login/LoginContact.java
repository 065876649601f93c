/*
 * Pairs the login view's callbacks with the presenter calls that produce them: confirm leads to
 * onSuccess, and getDefaultPhoneArea leads to onGetPhoneArea.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.bean.PhoneAreaCode;

public class LoginContact {
    public interface View {
        void onSuccess(boolean hasPassword);
        void onGetPhoneArea(PhoneAreaCode phoneAreaCode);
    }
    public interface Presenter {
        void confirm(String phone);
        void getDefaultPhoneArea(int countryCode);
    }
}
