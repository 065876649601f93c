/*
 * Carries out the card operations by delegating to TimeCardModel (teacher add and delete, parent
 * delete) and StudentModel (parent card update). Each call passes a subscriber tied to the view;
 * on a response code of 0 it calls the view's onUpdateSuccess. getiModelMap builds both models for
 * the current view, and loadModelMap files them under "timeCard" and "student". The operation
 * methods look models up in mModels by those same keys.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.common.net.model.TimeCardModel;

import java.util.HashMap;

public class TimeCardPresenter extends BasePresenter<TimeCardActivity> implements TimeCardContact.Presenter {

    @Override public HashMap<String, IModel> getiModelMap() {
        // Argument order matters: the first model is stored under "timeCard" and the second under
        // "student".
        return loadModelMap(new TimeCardModel(getIView()), new StudentModel(getIView()));
    }

    /**
     * Reads only the first two arguments; fewer than two throws ArrayIndexOutOfBoundsException,
     * and extra ones are ignored.
     */
    @Override public HashMap<String, IModel> loadModelMap(IModel... objects) {
        final String KEY_MODEL_1 = "timeCard";
        final String KEY_MODEL_2 = "student";
        final HashMap<String, IModel> mModelMap = new HashMap<>();
        mModelMap.put(KEY_MODEL_1, objects[0]);
        mModelMap.put(KEY_MODEL_2, objects[1]);
        return mModelMap;
    }

    @Override
    public void add(String cardNum, String schoolId) {
        TimeCardModel model = (TimeCardModel) mModels.get("timeCard");
        // Success is reported only through handleResponse; onError and onCompleted just delegate
        // to the base subscriber.
        model.add(cardNum, schoolId, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override public void onNext(Response<UserObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            // Lets the base subscriber see the response first, then signals success only for code
            // 0; any other code ends without a view callback.
            public void handleResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }

    @Override
    public void delete(String cardNum, String schoolId) {
        TimeCardModel model = (TimeCardModel) mModels.get("timeCard");
        // Same flow and same success callback as add; the view tells add and delete apart by its
        // own state.
        model.delete(cardNum, schoolId, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override public void onNext(Response<UserObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            public void handleResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }

    @Override
    public void deleteParentCardNum(String studentId, String parentId, String cardNum) {
        TimeCardModel model = (TimeCardModel) mModels.get("timeCard");
        // Parent deletion also goes through TimeCardModel, keyed by student, parent and card.
        model.deleteParentTimeCard(studentId, parentId, cardNum, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override public void onNext(Response<UserObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            public void handleResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }
    @Override
    public void updateParentCardNum(String studentId, String parentId, String cardNum) {
        // Parent card updates go through StudentModel.updateParent as a map of studentId, parentId
        // and cardNum rather than positional arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId",studentId);
        params.put("parentId",parentId);
        params.put("cardNum",cardNum);
        StudentModel model = (StudentModel) mModels.get("student");
        model.updateParent(params, new BaseSubscriber<Response<ParentObject>>(getIView()) {
            @Override public void onNext(Response<ParentObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);

            }

            // As in the other operations, code 0 is the only path to onUpdateSuccess.
            public void handleResponse(Response<ParentObject> response) {
                super.onNext(response);// 处理返回码
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }


}
