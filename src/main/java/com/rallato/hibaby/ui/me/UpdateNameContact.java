/*
 * Pairs the screen callback with the presenter's requests. The activity calls one Presenter method
 * per submit, and the presenter calls onUpdateSuccess only when the server answers with code 0.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.GradeObject;

public class UpdateNameContact {
    public interface View {
        void onUpdateSuccess();
    }

    public interface Presenter {
        void updateInfo(String key, String value);

        void updateStudentName(String studentId, String key, String value);

        void updateParentName(String studentId, String parentId, String key, String value);

        void updateParentCardNum(String studentId, String parentId, String cardNum);

        void editGrade(GradeObject gradeObject);

        void updateSchoolInfo(String key, String value);
    }
}
