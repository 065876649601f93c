/*
 * Pairs the set-password screen's success callback with the presenter's single request, so each
 * side sees only the other's interface.
 */
package com.rallato.hibaby.ui.login;

/**
 * 功能:  契约类用来规定View和Presenter的功能
 */

public class SetPasswordContact {
    public interface View { //View的功能

        void onUpdatePasswordSuccess();
    }

    public interface Presenter {//Presenter的功能
        void updatePassword(String password, String confirmPassword);
    }
}
