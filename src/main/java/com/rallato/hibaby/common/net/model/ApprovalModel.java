/*
 * Runs the parent-approval requests: paged entrustment, teacher-leave, student-leave and
 * attendance lists for a school, a reply to an approval, marking an attendance record read, and
 * the unread counts. Every method puts its arguments into a HashMap and calls the matching method
 * on the service from RestClient.getApiService(mContext). The call is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so the caller's subscriber gets its result
 * there. Each Subscription is passed to putSubscription from IModel. The list methods all use a
 * fixed page size of 10 and take the page number as given. The methods share no state apart from
 * the context.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.ApprovalUnReadObject;
import com.rallato.hibaby.bean.AttentionObject;
import com.rallato.hibaby.bean.EntrustmentObject;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家长审批model
 * 请假
 * 自己发布委托 老师回复
 */

public class ApprovalModel extends IModel {

    public static final String TAG="testFile";
    public ApprovalModel(Context context){
        super(context);
    }

    /*** 获取委托的列表
     */
    public void getEntrustmentList(int page, String schoolId, BaseSubscriber<Response<ResponsePageObject<EntrustmentObject>>>subscriber){
        // For example, page 1 and schoolId "s1" send schoolId "s1", page "1", size "10".
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId", schoolId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getEntrustmentList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /*** 获取老师请假列表
     */
    public void getTeacherLeaveList(int page,String schoolId, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>>subscriber){
        // Built the same way as getStudentLeaveList; only the service method called differs.
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId", schoolId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getTeacherLeaveList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /*** 获取学生请假列表
     */
    public void getStudentLeaveList(int page,String schoolId, BaseSubscriber<Response<ResponsePageObject<LeaveObject>>>subscriber){
        // Same parameters as getTeacherLeaveList, but sent to the student leave list call.
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId", schoolId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getStudentLeaveList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /*** 审批回复
     */

    public void reply(int id,int type,int isAgree,BaseSubscriber<Response<LeaveObject>>subscriber){
        // The map holds Objects, so id, type and isAgree are kept as Integers, not strings. Any
        // int is forwarded without a range check here.
        HashMap<String, Object> param = new HashMap<>();
        param.put("id",id);
        param.put("type",type);
        param.put("isAgree",isAgree);
        putSubscription(RestClient.getApiService(mContext).approvalReply(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取孩子出勤列表
     * */

    public void getAttentionList(int page,String schoolId, BaseSubscriber<Response<ResponsePageObject<AttentionObject>>>subscriber){
        // Paged like the leave lists, 10 records per page for one school.
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId", schoolId);
        param.put("page", String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getAttentionList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void readAttention(String id, BaseSubscriber<Response<AttentionObject>>subscriber){
        // Takes the record id as a String, unlike reply, which takes an int id. The reply is a
        // single AttentionObject.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        putSubscription(RestClient.getApiService(mContext).readAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取家长未读审批
     * */

    public void getApprovalUnReadCount(String schoolId, BaseSubscriber<Response<ArrayList<ApprovalUnReadObject>>>subscriber){
        // Sends only the school. The result is a plain ArrayList of unread entries rather than a
        // page object.
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId", schoolId);
        putSubscription(RestClient.getApiService(mContext).getApprovalUnReadCount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
