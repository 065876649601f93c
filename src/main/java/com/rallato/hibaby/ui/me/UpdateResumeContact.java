/*
 * Pairs the screen's success callback with the three save requests the edit screen can make.
 */
package com.rallato.hibaby.ui.me;

public class UpdateResumeContact {

    public interface View {
        void onUpdateSuccess();
    }

    public interface Presenter {
        void updateInfo(String key, String val);

        void updateSchoolInfo(String key, String val);

        void updateStudentInfo(String studentId, String key, String val);
    }

}
