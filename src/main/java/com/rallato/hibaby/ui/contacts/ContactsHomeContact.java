/*
 * Pairs the contacts screen's view callbacks with the presenter requests that feed them. Each
 * request's position is handed back unchanged in its matching result call, and classId also comes
 * back with the student result.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;
import com.rallato.hibaby.ui.contacts.object.ContactsRelationObject;

import java.util.List;

public class ContactsHomeContact {
    public interface View {
        void onGetClassSuccess(List<ContactsGradeObject> gradeObjectList);

        void onGetStudentSuccess(int position, String classId, List<ContactsRelationObject> data);

        void onGetTeacherSuccess(int position, List<ContactsParentObject> data);
    }

    public interface Presenter {

        void getClassList();

        void getStudentList(int position, String classId);

        void getTeacherList(int position);
    }
}
