/*
 * Contract: the presenter saves a school phone number, and the view learns of success through
 * onUpdateSuccess with the same type.
 */
package com.rallato.hibaby.ui.introduction;

/**
 * UpdatePhone-Contact
 */

public class UpdatePhoneContact {
    public interface View {
        void onUpdateSuccess(int type);
    }

    public interface Presenter {
        void updateSchoolPhone(int type, String value);
    }
}
