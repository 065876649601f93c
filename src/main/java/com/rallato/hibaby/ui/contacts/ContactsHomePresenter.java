/*
 * Loads contacts data for the contacts screen through one ContactsModel stored under the key
 * contact. Each request passes a BaseSubscriber that casts the emitted object to the expected
 * Response and lets the base class handle it first. On code 0 it reshapes the data and calls the
 * matching view method. The class list gains a leading school entry, and a class's teachers and
 * students are split into two relation groups.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ContactsModel;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.contacts.object.ContactsClassObject;
import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;
import com.rallato.hibaby.ui.contacts.object.ContactsRelationObject;
import com.rallato.hibaby.ui.contacts.object.ContactsStudentObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsHomePresenter extends BasePresenter<ContactsHomeActivity> implements ContactsHomeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view and then stored through loadModelMap.
        return loadModelMap(new ContactsModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model is kept and extra arguments are ignored; with no arguments,
        // models[0] throws ArrayIndexOutOfBoundsException.
        modelHashMap.put("contact", models[0]);
        return modelHashMap;
    }

    @Override
    public void getClassList() {
        ((ContactsModel) mModels.get("contact")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // onNext hands off to a named handler, so the raw Object is cast once to the typed
                // response.
                handleClassResponse((Response<ArrayList<ContactsGradeObject>>) o);
            }

            // Completion and errors are left entirely to BaseSubscriber.
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleClassResponse(Response<ArrayList<ContactsGradeObject>> response) {
                // The base subscriber sees every response first; the view is updated only when
                // code is 0, so other codes leave the screen unchanged here.
                super.onNext(response);
                if (response.code == 0) {
                    ContactsGradeObject gradeObject = new ContactsGradeObject();
                    gradeObject.gradeName = ContactsHomePresenter.this.getIView().getResources().getString(R.string.contact_school);
                    // Prepending a new grade named by contact_school at index 0 puts that entry
                    // first in the tree; its other fields keep their defaults.
                    response.data.add(0, gradeObject);
                    ContactsHomePresenter.this.getIView().onGetClassSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void getStudentList(int position, String classId) {
        ((ContactsModel) mModels.get("contact")).getTeacherAndStudent(classId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleStudentResponse((Response<ContactsClassObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleStudentResponse(Response<ContactsClassObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // A class response becomes two groups in a fixed order, teachers first and
                    // then students, each titled from a string resource.
                    ArrayList<ContactsRelationObject> relationObjects = new ArrayList<>();
                    ContactsRelationObject relationObject1 = new ContactsRelationObject(ContactsHomePresenter.this.getIView().getResources().getString(R.string.contacts_txt_teacher));
                    ArrayList<ContactsParentObject> parentObjects = new ArrayList<>();
                    // A null teacher list gives an empty group instead of a null one; the student
                    // list below is handled the same way.
                    if (response.data.teacher != null) {
                        parentObjects.addAll(response.data.teacher);
                    }
                    relationObject1.teacher = parentObjects;
                    ContactsRelationObject relationObject2 = new ContactsRelationObject(ContactsHomePresenter.this.getIView().getResources().getString(R.string.contacts_txt_student));
                    ArrayList<ContactsStudentObject> studentObjects = new ArrayList<>();
                    if (response.data.student != null) {
                        studentObjects.addAll(response.data.student);
                    }
                    relationObject2.student = studentObjects;
                    relationObjects.add(relationObject1);
                    relationObjects.add(relationObject2);
                    // position and classId are the values captured from the call, passed back so
                    // the view can find the class row.
                    ContactsHomePresenter.this.getIView().onGetStudentSuccess(position, classId, relationObjects);
                }
            }
        });
    }

    @Override
    public void getTeacherList(int position) {
        ((ContactsModel) mModels.get("contact")).getSchoolTeacher(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleTeacherResponse((Response<ArrayList<ContactsParentObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleTeacherResponse(Response<ArrayList<ContactsParentObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // Teachers are passed on as received, with no grouping and no null check on
                    // data.
                    ContactsHomePresenter.this.getIView().onGetTeacherSuccess(position, response.data);
                }
            }
        });
    }
}
