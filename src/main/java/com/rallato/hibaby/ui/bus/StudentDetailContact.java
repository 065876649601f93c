/*
 * Declares the contract: the presenter fetches a student by id, and the view receives the loaded
 * object.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.bean.StudentObject;

public class StudentDetailContact {

    public interface View {
        void onGetSudentSuccess(StudentObject studentObject);
    }

    public interface Presenter {
        void getStudent(String studentId);
    }

}
