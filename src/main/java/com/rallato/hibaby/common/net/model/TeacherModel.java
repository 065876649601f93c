/*
 * Wraps the teacher REST calls: reading the current teacher and teacher lists, editing profile
 * fields, setting and checking the password, reading and setting push status, and activating the
 * teacher. Each method builds a string map of request parameters and gets the API service from
 * RestClient with the inherited mContext. It runs the request on an IO thread, delivers the result
 * to the caller's BaseSubscriber on the Android main thread, and passes the Subscription to
 * putSubscription. No method returns a value; callers see the outcome only through the subscriber.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.PushStatusObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.common.utils.PasswordUtils;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherModel extends IModel {

    public TeacherModel(Context context) {
        super(context);
    }

    /**
     * Reads the school id from the UserManager singleton when the method runs, so the request uses
     * whichever school is current at that moment, not when the model was built.
     */
    public void getInfo(BaseSubscriber<Response<TeacherObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("schoolId", UserManager.getInstance().getSchoolId());
        // subscribeOn moves the network call off the caller's thread, and observeOn makes the
        // subscriber's callbacks run on the main thread, where they can touch views.
        Subscription sub = RestClient.getApiService(mContext).getTeacherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // The Subscription is not kept in this class; it goes to the inherited putSubscription,
        // and every request method here ends the same way.
        putSubscription(sub);
    }

    /**
     * Partial update: only non-null arguments become parameters, so a null leaves that field out
     * of the request. For example, passing "X" as teacherName and null for everything else sends a
     * map holding only teacherName=X; an empty string is still sent.
     */
    public void updateInfo(String teacherName, String imgUrl, String birthday,
                           String gender, String address, String idNumber,
                           String profession, String education, String entryTime,
                           String resume, String position,
                           BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (teacherName != null) map.put("teacherName", teacherName);
        if (imgUrl != null) map.put("imgurl", imgUrl);
        if (birthday != null) map.put("birthday", birthday);
        if (gender != null) map.put("gender", gender);
        if (address != null) map.put("address", address);
        if (idNumber != null) map.put("idNumber", idNumber);
        if (profession != null) map.put("profession", profession);
        if (education != null) map.put("education", education);
        if (entryTime != null) map.put("entryTime", entryTime);
        if (resume != null) map.put("resume", resume);
        if (position != null) map.put("position", position);
        Subscription sub = RestClient.getApiService(mContext).updateTeacherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Lets callers build the parameter map themselves; a null map is replaced with an empty one,
     * so the request is still sent, just with no fields.
     */
    public void updateInfo(HashMap<String, String> map,
                           BaseSubscriber<Response<UserObject>> subscriber) {
        if (map == null) map = new HashMap<String, String>();
        Subscription sub = RestClient.getApiService(mContext).updateTeacherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Both values go through PasswordUtils.toPasswordStr before entering the map, and they are
     * sent through the same updateTeacherInfo endpoint as profile edits, under password and
     * confirmPassword. Whether the two match is not checked here.
     */
    public void setPassword(String password, String verifyPassword,
                            BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("password", PasswordUtils.toPasswordStr(password));
        map.put("confirmPassword", PasswordUtils.toPasswordStr(verifyPassword));
        Subscription sub = RestClient.getApiService(mContext).updateTeacherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Sends a single converted password to confirmPassword; nothing is compared locally, and the
     * answer comes back only in the subscriber.
     */
    public void verifyPassword(String password,
                               BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("password", PasswordUtils.toPasswordStr(password));
        Subscription sub = RestClient.getApiService(mContext).confirmPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Sends an empty parameter map; no school or user id is added here.
     */
    public void getPushStatus(BaseSubscriber<Response<PushStatusObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        Subscription sub = RestClient.getApiService(mContext).getPushStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * The ints are turned into strings for the map, e.g. setPushStatus(1, 0, s) sends sign="1" and
     * info="0"; no range is enforced on either value.
     */
    public void setPushStatus(int sign, int info,
                              BaseSubscriber<Response<PushStatusObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sign", String.valueOf(sign));
        map.put("info", String.valueOf(info));
        Subscription sub = RestClient.getApiService(mContext).setPushStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Unlike getInfo, the school id comes from the caller, and a null schoolid is put into the map
     * as is.
     */
    public void getTeacherList(String schoolid, BaseSubscriber<Response<ArrayList<TeacherObject>>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("schoolId", schoolid);
        Subscription sub = RestClient.getApiService(mContext).getTeacherList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Same parameter shape as getTeacherList, but sent to getContactTeacher.
     */
    public void getContactTeacher(String schoolId, BaseSubscriber<Response<ArrayList<TeacherObject>>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("schoolId", schoolId);
        Subscription sub = RestClient.getApiService(mContext).getContactTeacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * No parameter map at all; the API method is called with no arguments.
     */
    public void activeTeacher(BaseSubscriber<Response<TeacherObject>> subscriber) {
        Subscription sub = RestClient.getApiService(mContext).activeTeacher()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }
}
