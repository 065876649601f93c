/*
 * Pairs the password check request with the view callback run when the check succeeds.
 */
package com.rallato.hibaby.ui.setting;

public class PasswordVerifyContact {

    public interface View {
        void onVerifyPasswordSuccess();
    }

    public interface Presenter {
        void verifyPassword(String password);
    }
}
