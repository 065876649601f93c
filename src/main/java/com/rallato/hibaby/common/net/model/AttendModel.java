/*
 * Wraps each attendance and leave request the app makes into one method call. Every public method
 * builds a parameter map (or none) and asks RestClient.getApiService(mContext) for the matching
 * Observable. It runs the request on the RxJava io scheduler, delivers the reply to the caller's
 * BaseSubscriber on the Android main thread, and registers the resulting Subscription through
 * putSubscription from IModel. Results reach the caller only through the subscriber's callbacks,
 * never as a return value. The methods keep no state of their own beyond mContext and whatever
 * putSubscription holds, so they need no particular call order.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.bean.AttendGroupObject;
import com.rallato.hibaby.bean.AttendObject;
import com.rallato.hibaby.bean.AttendSignObject;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.rallato.hibaby.ui.attend.object.AttendTotalOfDayObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendModel extends IModel {
    public AttendModel(Context context) {
        // The context goes to IModel, which supplies the mContext field that every method below
        // passes to RestClient.getApiService.
        super(context);
    }

    /**
     * 扫码打卡
     * @param schoolId
     * @param qrCode
     * @param type
     * @param subscriber
     */
    public void attendByScan(String schoolId, String qrCode, int type, BaseSubscriber<Response<AttendSignObject>> subscriber) {
        // The map holds Objects, so type travels as an Integer rather than a string, unlike the
        // String maps most other methods here build; for example type 1 is stored as the number 1,
        // not "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("qrCode", qrCode);
        params.put("schoolId", schoolId);
        params.put("type", type);
        // subscribeOn(Schedulers.io()) moves the network call off the caller's thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes the subscriber's callbacks run on the UI
        // thread, so the subscriber can update views directly; the same chain repeats in every
        // method of these models.
        putSubscription(RestClient.getApiService(mContext)
                .attendByScan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取教职工考勤
     * @param date
     * @param subscriber
     */
    public void getEmployeeAttend(String date, BaseSubscriber<Response<AttendGroupObject>> subscriber) {
        // The date string is sent exactly as given; nothing here parses it or checks its format.
        HashMap<String, String> params = new HashMap<>();
        params.put("date", date);
        putSubscription(RestClient.getApiService(mContext)
                .getEmployeeAttend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取班级考勤数量
     * @param gradeId
     * @param date
     * @param subscriber
     */
    public void getClassAttendCount(String gradeId, String date,  BaseSubscriber<Response<ArrayList<ClassObject>>> subscriber) {
        // This call is keyed by gradeId and replies with a list of ClassObject, whereas
        // getClassAttend below takes a single classId and replies with one AttendGroupObject.
        HashMap<String, String> params = new HashMap<>();
        params.put("gradeId", gradeId);
        params.put("date", date);
        putSubscription(RestClient.getApiService(mContext)
                .getClassAttendCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取班级考勤
     * @param classId
     * @param date
     * @param subscriber
     */
    public void getClassAttend(String classId, String date, BaseSubscriber<Response<AttendGroupObject>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("date", date);
        putSubscription(RestClient.getApiService(mContext)
                .getClassAttend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }


    /**
     * 获取教职工请假申请列表
     * @param schoolId
     * @param page
     * @param subscriber
     */
    public void getEmployeeLeaveList(String schoolId, int page, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>> subscriber) {
        // page is converted with String.valueOf, so page 3 is sent as "3", and size is always
        // "10"; each paged list method in this class sends the same page and size pair.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getEmployeeLeaveList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取教职工请假处理
     * @param schoolId
     * @param page
     * @param subscriber
     */
    public void getEmployeeLeaveHistory(String schoolId, int page, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>> subscriber) {
        // The query has the same shape as getEmployeeLeaveList, so the two lists are told apart
        // only by which service method is called, not by any parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getEmployeeLeaveHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 批准或者驳回老师请假
     * @param id
     * @param isAgree
     * @param subscriber
     */
    public void replyEmployeeLeave(String id, int isAgree, BaseSubscriber<Response<LeaveObject>> subscriber) {
        // isAgree is an int sent as its decimal string, so 1 becomes "1"; nothing here limits it
        // to particular values.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("isAgree", String.valueOf(isAgree));
        putSubscription(RestClient.getApiService(mContext)
                .replyEmployeeLeave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 批准或者驳回学生请假
     * @param id
     * @param isAgree
     * @param subscriber
     */
    public void replyClassLeave(String id, int isAgree, BaseSubscriber<Response<LeaveObject>> subscriber) {
        // This request matches replyEmployeeLeave except for the service method, so both need the
        // leave record's id and the same isAgree encoding.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("isAgree", String.valueOf(isAgree));
        putSubscription(RestClient.getApiService(mContext)
                .replyClassLeave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取学生请假申请列表
     * @param classId
     * @param page
     * @param subscriber
     */
    public void getClassLeaveList(String classId, int page, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>> subscriber) {
        // The list is keyed by classId instead of schoolId but uses the same page and fixed size
        // of 10 as the employee lists.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getClassLeaveList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取学生请假处理
     * @param classId
     * @param page
     * @param subscriber
     */
    public void getClassLeaveHistory(String classId, int page, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>> subscriber) {
        // This list has the same classId, page and size keys as getClassLeaveList and differs only
        // in the service method it reaches.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getClassLeavHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取我的请假列表
     * @param schoolId
     * @param page
     * @param subscriber
     */
    public void getMyLeaveList(String schoolId, int page, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>> subscriber) {
        // Only schoolId, page and size are put in the map; no user id is sent from this method.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getMyLeaveList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取请假类型列表
     * @param subscriber
     */
    public void getLeaveTypeList(BaseSubscriber<Response<ArrayList<TypeObject>>> subscriber) {
        // No parameters are sent, so the request is the same whatever school or user the caller
        // has.
        putSubscription(RestClient.getApiService(mContext)
                .getLeaveTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取审核人
     * @param schoolId
     * @param subscriber
     */
    public void getApproverList(String schoolId, BaseSubscriber<Response<ArrayList<ApproverObject>>> subscriber) {
        // schoolId is the only value sent to select approvers.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        putSubscription(RestClient.getApiService(mContext)
                .getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 添加请假
     * @param schoolId
     * @param leaveBeginTime
     * @param leaveEndTime
     * @param leaveDays
     * @param leaveType
     * @param masterIds
     * @param remark
     * @param subscriber
     */
    public void addLeave(String schoolId, String leaveBeginTime, String leaveEndTime, String leaveDays, String leaveType,
                         String masterIds, String remark, BaseSubscriber<Response<LeaveObject>> subscriber) {
        // Every argument is stored under its own key with no checks, and a null argument still
        // goes in as a null value because HashMap accepts nulls. leaveDays and masterIds arrive
        // already as strings, so any joining of several ids has to happen before this call.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("leaveBeginTime", leaveBeginTime);
        params.put("leaveEndTime", leaveEndTime);
        params.put("leaveDays", leaveDays);
        params.put("leaveType", leaveType);
        params.put("masterIds", masterIds);
        params.put("remark", remark);
        putSubscription(RestClient.getApiService(mContext)
                .addLeave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 撤回请假
     * @param leaveId
     * @param subscriber
     */
    public void revokeLeave(String leaveId, BaseSubscriber<Response<LeaveObject>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        // The parameter is named leaveId but is sent under "id", the same key replyEmployeeLeave
        // and replyClassLeave use for a leave record.
        params.put("id", leaveId);
        putSubscription(RestClient.getApiService(mContext)
                .revokeLeave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取老师考勤一日列表信息
     * @param id
     * @param dateTime
     * @param subscriber
     */
    public void getTeacherAttendList(String id, String dateTime, BaseSubscriber<Response<AttendTotalOfDayObject>> subscriber) {
        // dateTime selects one day, while getTeacherAttendStatus sends a begin and end range
        // instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("dateTime", dateTime);
        putSubscription(RestClient.getApiService(mContext)
                .getTeacherAttendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取老师考勤某一时段的状态信息
     * @param id
     * @param begin
     * @param end
     * @param subscriber
     */
    public void getTeacherAttendStatus(String id, String begin, String end, BaseSubscriber<Response<ArrayList<AttendOfDayObject>>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("begin", begin);
        params.put("end", end);
        // The teacher method calls the service's getEmployeeAttendStatus, while the student
        // variant below calls getStudentAttendStatus.
        putSubscription(RestClient.getApiService(mContext)
                .getEmployeeAttendStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }


    /**
     * 获取学生考勤一日列表信息
     * @param id
     * @param dateTime
     * @param subscriber
     */
    public void getStudentAttendList(String id, String dateTime, BaseSubscriber<Response<AttendTotalOfDayObject>> subscriber) {
        // This mirrors getTeacherAttendList with the same id and dateTime keys but calls the
        // student service method.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("dateTime", dateTime);
        putSubscription(RestClient.getApiService(mContext)
                .getStudentAttendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取学生考勤某一时段的状态信息
     * @param id
     * @param begin
     * @param end
     * @param subscriber
     */
    public void getStudentAttendStatus(String id, String begin, String end, BaseSubscriber<Response<ArrayList<AttendOfDayObject>>> subscriber) {
        // begin and end are passed through untouched, so nothing here checks that begin comes
        // before end.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("begin", begin);
        params.put("end", end);
        putSubscription(RestClient.getApiService(mContext)
                .getStudentAttendStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取二维码
     * @param subscriber
     */
    public void getQrCode(BaseSubscriber<Response<String>> subscriber) {
        // The call takes no arguments, and the reply payload is a plain String inside Response.
        putSubscription(RestClient.getApiService(mContext)
                .getQrCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 刷考勤卡打卡
     * @param cardNum
     * @param schoolId
     * @param subscriber
     */
    public void attendByTimeCard(String cardNum, String schoolId, BaseSubscriber<Response<AttendObject>> subscriber) {
        // cardNum and schoolId are the only fields sent, and the reply is an AttendObject rather
        // than the AttendSignObject that attendByScan returns.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNum", cardNum);
        params.put("schoolId", schoolId);
        putSubscription(RestClient.getApiService(mContext)
                .attendByTimeCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 设置学生的打卡状态
     * @param id
     * @param attendantTime
     * @param status
     * @param subscriber
     */
    public void setStudentsAttendType(String id, String attendantTime, int status, BaseSubscriber<Response> subscriber) {
        // The parameter is named attendantTime but is stored under "attendanceTime", so renaming
        // either side must keep that key. status stays an Integer because the map holds Objects.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("attendanceTime", attendantTime);
        params.put("status", status);
        putSubscription(RestClient.getApiService(mContext)
                .setStudentAttendType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 设置老师的打卡状态
     * @param id
     * @param attendantTime
     * @param status
     * @param subscriber
     */
    public void setTeacherAttendType(String id, String attendantTime, int status, BaseSubscriber<Response> subscriber) {
        // This sends the same map as setStudentsAttendType to the teacher service method; the
        // reply is a raw Response with no typed payload.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("attendanceTime", attendantTime);
        params.put("status", status);
        putSubscription(RestClient.getApiService(mContext)
                .setTeacherAttendType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
