/*
 * Wraps the contacts endpoints: the school's teacher list, grades with their classes, a class's
 * teachers and students, one user's details, and a keyword search. Most methods put their single
 * argument into a String-valued map, while getSchoolTeacher sends nothing. Each runs its service
 * call on the RxJava io scheduler, delivers the Response to the caller's BaseSubscriber on the
 * Android main thread, and registers the Subscription through putSubscription from IModel.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.contacts.object.ContactsClassObject;
import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;
import com.rallato.hibaby.ui.contacts.object.ContactsUserObject;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsModel extends IModel {

    public ContactsModel(Context context) {
        super(context);
    }

    /**
     * 获取学校老师列表
     */

    public void getSchoolTeacher(BaseSubscriber<Response<ArrayList<ContactsParentObject>>> s) {
        // Takes no school argument, unlike getGradeAndClass below; the service call is made with
        // no parameters at all.
        Subscription subscription = RestClient.getApiService(mContext).getContactsSchoolTeacherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取年级和班级信息
     */

    public void getGradeAndClass(String schoolId,BaseSubscriber<Response<ArrayList<ContactsGradeObject>>> s) {
        // Calls getContactsGradeAndClass, not the endpoint used by ClassModel.getGradeAndClass,
        // and parses the result into ContactsGradeObject; the same schoolId-only map shape goes to
        // a different endpoint.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);
        Subscription subscription = RestClient.getApiService(mContext).getContactsGradeAndClass(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取老师和学生信息
     */

    public void getTeacherAndStudent(String classId,BaseSubscriber<Response<ContactsClassObject>> s) {
        // Returns one ContactsClassObject for the class rather than a list, so teachers and
        // students both arrive in a single response.
        HashMap<String, String> json = new HashMap<>();
        json.put("classId", classId);
        Subscription subscription = RestClient.getApiService(mContext).getContactsTecherAndStudent(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }
    /**
     * 获取用户详情
     */

    public void getUserDetail(String userId,BaseSubscriber<Response<ContactsUserObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("userId", userId);
        Subscription subscription = RestClient.getApiService(mContext).getUserDetail(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 搜索用户
     */

    public void searchContacts(String key,BaseSubscriber<Response<ArrayList<SearchUserObject>>> s) {
        HashMap<String, String> json = new HashMap<>();
        // key is sent exactly as given, with no trimming or empty check here, so an empty string
        // still goes out as a search request.
        json.put("key", key);
        Subscription subscription = RestClient.getApiService(mContext).searchContacts(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

}
