/*
 * Carries the attendance detail screen's requests to one attendance model stored under the key
 * attend. getData and getAttendStatus route by type: teacher calls for types 1 and 2, student
 * calls for any other value. Each call attaches a subscriber tied to the view. Day-list
 * subscribers report success only for response code 0 and report failure for any other code or an
 * error, so the view can end its refresh either way. Status subscribers call back only on code 0
 * and say nothing otherwise.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.rallato.hibaby.ui.attend.object.AttendTotalOfDayObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AttendDetailPresenter extends BasePresenter<AttendDetailActivity> implements AttendDetailContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only the first model is kept, under the key every request method reads back.
        modelMap.put("attend", iModels[0]);
        return modelMap;
    }

    @Override
    public void getData(int type, String id, String date) {
        // Any type other than 1 or 2 is treated as a student, 3 included.
        if (type == 1 || type == 2) {
            getTeacherAttendList(id, date);
        } else {
            getStudentAttendList(id, date);
        }
    }

    @Override
    public void getTeacherAttendList(String id, String date) {
        ((AttendModel) mModels.get("attend")).getTeacherAttendList(id, date,
                new BaseSubscriber<Response<AttendTotalOfDayObject>>(getIView()) {
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view is told the load failed so
                        // it can end its refresh state.
                        super.onError(e);
                        AttendDetailPresenter.this.getIView().onGetAttendListFail();
                    }

                    @Override
                    public void onNext(Response<AttendTotalOfDayObject> attendTotalOfDayObject) {
                        super.onNext(attendTotalOfDayObject);
                        // Code 0 passes the data on, which may be null since the view checks for
                        // that; any other code is reported as a failure.
                        if (attendTotalOfDayObject.code == 0) {
                            AttendDetailPresenter.this.getIView().onGetAttendListSuccess(attendTotalOfDayObject.data);
                        } else {
                            AttendDetailPresenter.this.getIView().onGetAttendListFail();
                        }
                    }
                });
    }

    /**
     * Same handling as the teacher list, against the model's student list request.
     */
    @Override
    public void getStudentAttendList(String id, String date) {
        ((AttendModel) mModels.get("attend")).getStudentAttendList(id, date,
                new BaseSubscriber<Response<AttendTotalOfDayObject>>(getIView()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AttendDetailPresenter.this.getIView().onGetAttendListFail();
                    }

                    @Override
                    public void onNext(Response<AttendTotalOfDayObject> attendTotalOfDayObject) {
                        super.onNext(attendTotalOfDayObject);
                        if (attendTotalOfDayObject.code == 0) {
                            AttendDetailPresenter.this.getIView().onGetAttendListSuccess(attendTotalOfDayObject.data);
                        } else {
                            AttendDetailPresenter.this.getIView().onGetAttendListFail();
                        }
                    }
                });
    }

    @Override
    public void getAttendStatus(int type, String id, String beginTime, String endTime) {
        // Same type routing as getData, so the day list and the month statuses for one screen come
        // from the same side.
        if (type == 1 || type == 2) {
            getTeacherAttendStatus(id, beginTime, endTime);
        } else {
            getStudentAttendStatus(id, beginTime, endTime);
        }
    }

    @Override
    public void getStudentAttendStatus(String id, String beginTime, String endTime) {
        ((AttendModel) mModels.get("attend")).getStudentAttendStatus(id, beginTime, endTime,
                new BaseSubscriber<Response<ArrayList<AttendOfDayObject>>>(getIView()) {
                    @Override
                    public void onNext(Response<ArrayList<AttendOfDayObject>> response) {
                        super.onNext(response);
                        // Statuses reach the view only with code 0; other codes and errors leave
                        // the calendar's statuses untouched.
                        if (response.code == 0) {
                            AttendDetailPresenter.this.getIView().onGetAttendStatusSuccess(response.data);
                        }
                    }
                });
    }

    /**
     * Same handling as the student status call, for a teacher id.
     */
    @Override
    public void getTeacherAttendStatus(String id, String beginTime, String endTime) {
        ((AttendModel) mModels.get("attend")).getTeacherAttendStatus(id, beginTime, endTime,
                new BaseSubscriber<Response<ArrayList<AttendOfDayObject>>>(getIView()) {
                    @Override
                    public void onNext(Response<ArrayList<AttendOfDayObject>> response) {
                        super.onNext(response);
                        if (response.code == 0) {
                            AttendDetailPresenter.this.getIView().onGetAttendStatusSuccess(response.data);
                        }
                    }
                });
    }
}
