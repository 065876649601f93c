/*
 * Contract between the class edit screen and its presenter. In addClass, an empty oldClassId means
 * create rather than update.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ClassObject;

public class AddClassContact {
    public interface View {
        void onSuccess();

        void onGetClassSuccess(ClassObject object);
    }

    public interface Presenter {
        void addClass(String oldClassId, String gradeId, String className, String classMax, String teacherIds);

        void getClass(String classId);
    }
}
