/*
 * Drives the homework list screen by sending requests through two models and turning each reply
 * into a view callback. getiModelMap builds the models keyed "homework" and "class", and each
 * request method looks its model up in the inherited mModels map by the same key and casts it. A
 * reply with code 0 counts as success. getData also reports failure on a non-zero code or an
 * error, while getClassList and delete send nothing to the view when they fail.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.common.net.model.HomeworkModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeworkListPresenter extends BasePresenter<HomeworkListActivity> implements HomeworkListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new HomeworkModel(getIView()), new ClassModel(getIView()));
    }

    /**
     * Keys depend on argument order: the first model goes under "homework" and the second under
     * "class". Fewer than two arguments throws ArrayIndexOutOfBoundsException, and swapping the
     * order makes the casts in the request methods fail.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {

        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("homework", iModels[0]);
        iModelHashMap.put("class", iModels[1]);
        return iModelHashMap;
    }

    /**
     * Requests one page of homework for a class. A non-zero code and a thrown error both end in
     * onGetDataFail, so the view hears of every failure.
     */
    @Override
    public void getData(int page, String classId) {
        ((HomeworkModel) mModels.get("homework")).getList(page, classId, new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            @Override
            public void onNext(Object o) {
                handleListResponse((Response<ResponsePageObject<HomeworkObject>>) o);
            }

            // super.onNext runs before the code check so the base subscriber's onNext stays in the
            // path for every reply. Only code 0 forwards the page's list and hasNextPage.
            public void handleListResponse(Response<ResponsePageObject<HomeworkObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }

    /**
     * Asks for the grades and classes of the current user's school and picks a default class from
     * them. Errors and non-zero codes produce no view callback.
     */
    @Override
    public void getClassList() {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                handleListResponse((Response<ArrayList<GradeObject>>) o);
            }

            public void handleListResponse(Response<ArrayList<GradeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // the first class of the first grade that has any
                    ClassObject defaultClass = null;
                    // Example: grades whose classes are [], null and [A, B] yield A. If no grade
                    // has a class, onGetDefaultClass receives null, so the view must accept null.
                    for (GradeObject gradeObject : response.data) {
                        if (gradeObject.classes != null && gradeObject.classes.size() > 0) {
                            defaultClass = gradeObject.classes.get(0);
                            break;
                        }
                    }
                    getIView().onGetDefaultClass(defaultClass);
                }
            }
        });

    }

    /**
     * position is only echoed back to onDeleteSuccess so the view can remove that row, and it is
     * final so the anonymous subscriber can capture it. A failed delete sends nothing to the view.
     */
    @Override
    public void delete(String id, final int position) {
        ((HomeworkModel) mModels.get("homework")).delete(id, new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                handleListResponse((Response<HomeworkObject>) o);
            }

            public void handleListResponse(Response<HomeworkObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onDeleteSuccess(position);
                }
            }
        });
    }
}
