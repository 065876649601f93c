/*
 * Wraps the grade, class and student-list endpoints of the REST API service. Most methods pack
 * their arguments into a String-valued HashMap; updateGrade passes the GradeObject itself instead.
 * Each then calls the matching service method on the RxJava io scheduler and delivers the Response
 * to the supplied BaseSubscriber on the Android main thread. The Subscription goes to
 * putSubscription from IModel rather than back to the caller. Apart from the inherited mContext,
 * no state is kept, so calls are independent of one another.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassModel extends IModel {
    public ClassModel(Context context) {
        super(context);
    }

    /**
     * 年级班级
     */
    public void getGradeAndClass(String schoolId, BaseSubscriber<Response<ArrayList<GradeObject>>> s) {
        // There is no null check: a null schoolId is stored as a null value, which HashMap
        // accepts, and is handed to the service as is.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);

        Subscription subscription = RestClient.getApiService(mContext).getGradeAndClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 年级列表
     */
    public void getGradeList(String schoolId, BaseSubscriber<Response<ArrayList<GradeObject>>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);

        // Uses the same request map as getGradeAndClass but a different endpoint; both results
        // parse into a list of GradeObject.
        Subscription subscription = RestClient.getApiService(mContext).getGradeList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 根据年级，获取班级列表
     */
    public void getClassListByGradeId(String schoolId, String gradeId, BaseSubscriber<Response<ArrayList<ClassObject>>> s) {
        // Both schoolId and gradeId are sent, so the class list is narrowed by school as well as
        // by grade.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);
        json.put("gradeId", gradeId);
        Subscription subscription = RestClient.getApiService(mContext).getClassListByGradeId(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取班级下的学生列表
     */
    public void getStudentListByClassId(String classId, BaseSubscriber<Response<ArrayList<StudentObject>>> s) {
        // Returns a list of the general StudentObject type, unlike
        // BusModel.getBusStudentByClassId, which returns the bus-specific student type for the
        // same kind of id.
        HashMap<String, String> json = new HashMap<>();
        json.put("classId", classId);

        Subscription subscription = RestClient.getApiService(mContext).getStudentListByClassId(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 新增班级
     */
    public void addClass(String schoolId, String gradeId, String className, String classMax, String teacherIds, BaseSubscriber<Response<ClassObject>> s) {
        // classMax is taken as a String and put unchanged, so no number parsing or range check
        // happens here. teacherIds is likewise a single String, and all five values are put even
        // when null.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);
        json.put("gradeId", gradeId);
        json.put("className", className);
        json.put("classMax", classMax);
        json.put("teacherIds", teacherIds);
        Subscription subscription = RestClient.getApiService(mContext).addClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取班级
     */
    public void getClass(String classId, BaseSubscriber<Response<ClassObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("classId", classId);
        // Returns a Response of a single ClassObject, the same result type that addClass,
        // updateClass and deleteClass use.
        Subscription subscription = RestClient.getApiService(mContext).getClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 修改班级
     */
    public void updateClass(String classId, String schoolId, String gradeId, String className, String classMax, String teacherIds, BaseSubscriber<Response<ClassObject>> s) {
        // Sends the same five fields as addClass plus classId, which names the class to change.
        // Every field is put, so a null argument becomes a null value in the request rather than
        // being omitted, unlike the null-skipping in BusModel.updateRouteDetail.
        HashMap<String, String> json = new HashMap<>();
        json.put("classId", classId);
        json.put("schoolId", schoolId);
        json.put("gradeId", gradeId);
        json.put("className", className);
        json.put("classMax", classMax);
        json.put("teacherIds", teacherIds);
        Subscription subscription = RestClient.getApiService(mContext).updateClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }


    /**
     * 删除班级
     */
    public void deleteClass(String classId, BaseSubscriber<Response<ClassObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("classId", classId);
        Subscription subscription = RestClient.getApiService(mContext).deleteClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 修改年级
     */
    public void updateGrade(GradeObject gradeObject, BaseSubscriber<Response<GradeObject>> s) {
        // The GradeObject itself is the request argument, with no map built, so whatever fields it
        // carries are exactly what the service call receives.
        Subscription subscription = RestClient.getApiService(mContext).updateGrade(gradeObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 删除年级
     */
    public void deleteGrade(int pid, BaseSubscriber<Response<GradeObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        // The int pid is sent as text under the key gradeId; for example, pid 7 becomes "gradeId"
        // mapped to "7".
        json.put("gradeId", String.valueOf(pid));
        Subscription subscription = RestClient.getApiService(mContext).deleteGrade(json)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

}
