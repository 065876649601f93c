/*
 * Declares the contract between the update-student screen and its presenter: each Presenter call
 * starts a lookup, upload, update or delete, and a successful outcome comes back through the
 * matching View callback.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class UpdateStudentContact {

  public interface View {
    void onGetSudentSuccess(StudentObject student);

    void onUploadSuccess(String url);

    void onUpdateSuccess();

    void onGetGenderSuccess(List<SingleObject> lists);

    void onGetImageOptionSuccess(List<SingleObject> lists);

    void onDeleteStudentSuccess();

    void onGetAddOptionsSuccess(List<SingleObject> lists);
  }

  public interface Presenter {
    void getStudent(String studentId);

    void uploadFile(String fileUri);

    /**
     * Changes one field, named by key, of the student identified by studentId.
     */
    void updateStudent(String studentId, String key, String value);

    // 仅仅修改年级和班级
    void updateStudent(String studentId, int grade, String className);

    void getGenderData();

    void getImageOptionInfo();

    void deleteStudent(String studentId);

    void getAddOptions();
  }

}
