/*
 * Pairs the add-student screen with its presenter: Presenter lists four requests, and View lists a
 * success callback of the same subject for each, as uploadFile with onUploadSuccess taking a path.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class AddStudentContact {
    public interface View {

        void onUploadSuccess(String path);

        void onGetGenderSuccess(List<SingleObject> data);

        void onGetImageOptionSuccess(List<SingleObject> data);

        void onAddStudentSuccess();
    }

    public interface Presenter {
        void getGenderData();

        void getImageOptionInfo();

        void addStudent(StudentObject student);

        void uploadFile(String path);
    }
}
