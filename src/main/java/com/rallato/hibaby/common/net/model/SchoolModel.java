/*
 * Wraps the school endpoints: creating and switching schools, reading and updating a school's
 * introduction, and attendance statistics for a school or a student. Every method builds a
 * parameter map and calls the matching RestClient API-service method. Each request runs on the IO
 * scheduler, delivers results on the main thread, and registers its subscription through the
 * inherited putSubscription. The two history queries derive an extra "type" value from the id they
 * are given, so the id changes what is sent.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.bean.AttendStatisticsObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolModel extends IModel {

    public SchoolModel(Context context) {
        super(context);
    }

    /**
     * 创建学校
     * @param name          学校名称
     * @param address       学校地址
     * @param latlng        经纬度
     * @param contact       联系人姓名
     * @param telephone     联系人号码
     * @param smsCode       短信验证码
     * @param subscriber
     */
    public void createSchool(String name,String address,String latlng,String contact,String telephone,String smsCode,BaseSubscriber<Response<UserObject>> subscriber){
        HashMap<String, String> params = new HashMap();
        params.put("telephone", telephone);
        params.put("schoolName", name);
        params.put("address", address);
        // A null or empty coordinate string becomes "", so the key is always present with a
        // non-null value. The other fields are put as given.
        params.put("latitudeLongitude", TextUtils.isEmpty(latlng) ? "" : latlng);
        params.put("masterName", contact);
        params.put("smsCode", smsCode);
        putSubscription(RestClient.getApiService(mContext).createSchool(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void getMySchool(BaseSubscriber<Response<ArrayList<SchoolObject>>> subscriber){
        HashMap<String, String> params = new HashMap();
        // Sends an empty map, so no parameters are supplied from this side.
        putSubscription(RestClient.getApiService(mContext).getMySchool(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void changeSchool(String schoolId,BaseSubscriber<Response<UserObject>> subscriber){
        HashMap<String, String> params = new HashMap();
        params.put("schoolId", schoolId);
        putSubscription(RestClient.getApiService(mContext).changeSchool(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void getSchoolIntroduction(String schoolId,BaseSubscriber<Response<SchoolObject>> subscriber){
        HashMap<String, String> params = new HashMap();
        params.put("schoolId",schoolId);
        putSubscription(RestClient.getApiService(mContext).getSchoolIntroduction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void updateSchoolIntroduction(HashMap<String, String> params,BaseSubscriber<Response<SchoolObject>> subscriber){
        // A null map becomes an empty one so the service call never receives null. A non-null map
        // is passed on as is, with whatever keys the caller chose.
        if (null == params) {
            params = new HashMap<>();
        }
        putSubscription(RestClient.getApiService(mContext).updateSchoolIntroduction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void getSchoolAttendance(String schoolId,BaseSubscriber<Response<ArrayList<AttendStatisticsObject>>> subscriber){
        HashMap<String, String> params = new HashMap();
        // Only schoolId is sent, and the endpoint called is getSchoolAttendCount, which returns a
        // list of AttendStatisticsObject.
        params.put("schoolId",schoolId);
        putSubscription(RestClient.getApiService(mContext).getSchoolAttendCount(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 我的学校
     * @param subscriber
     */
    public void getMySchoolStatistics(BaseSubscriber<Response<ArrayList<SchoolObject>>> subscriber) {
        HashMap<String, String> params = new HashMap();
        // Like getMySchool, sends an empty map, this time to the statistics endpoint.
        putSubscription(RestClient.getApiService(mContext).getMySchoolStatistics(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 我的学校历史考勤统计
     * @param schoolId
     * @param dateFrom
     * @param dateTo
     * @param type
     * @param subscriber
     */
    public void getMySchoolStatisticsHistory(String schoolId,String dateFrom,String dateTo,int type,BaseSubscriber<Response<ArrayList<AttendCountObject>>> subscriber) {
        HashMap<String, Object> params = new HashMap();
        params.put("schoolId", schoolId);
        params.put("begin", dateFrom);
        params.put("end",  dateTo);
        // The id picks the type value: schoolId "0" sends type=2, and any other value, such as
        // "15", sends type=1. The caller's own type argument is sent separately under "query".
        params.put("type", "0".equals(schoolId) ? 2 : 1);
        params.put("query", type);
        putSubscription(RestClient.getApiService(mContext).getMySchoolStatisticsHistory(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 该学生历史考勤记录
     * @param studentId
     * @param dateFrom
     * @param dateTo
     * @param subscriber
     */
    public void getStudentStatisticsHistory(String studentId,String dateFrom,String dateTo,BaseSubscriber<Response<ArrayList<AttendCountObject>>> subscriber) {
        HashMap<String, Object> params = new HashMap();
        // The student id is sent under the "schoolId" key. Type follows the same rule as the
        // school history query ("0" gives 2, anything else gives 1), and no "query" key is added.
        params.put("schoolId", studentId);
        params.put("begin", dateFrom);
        params.put("end",  dateTo);
        params.put("type", "0".equals(studentId) ? 2 : 1);
        putSubscription(RestClient.getApiService(mContext).getStudentStatisticsHistory(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
