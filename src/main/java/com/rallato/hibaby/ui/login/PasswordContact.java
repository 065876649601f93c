/*
 * Declares the view callbacks and the presenter action for the password login screen.
 */
package com.rallato.hibaby.ui.login;

public class PasswordContact {

    public interface View{

        void onSuccess();

        void onNotCommonDeviceLogin();

    }

    public interface Presenter{
        void login(String telephone, String password);
    }
}
