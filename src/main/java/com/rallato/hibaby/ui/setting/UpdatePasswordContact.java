/*
 * Defines the view callback for a successful password change and the presenter's submit call.
 */
package com.rallato.hibaby.ui.setting;

public class UpdatePasswordContact {

    public interface View {
        void onUpdateSuccess();
    }

    public interface Presenter {
        void updateInfo(String oldPassword, String password, String confirmPassword);
    }
}
