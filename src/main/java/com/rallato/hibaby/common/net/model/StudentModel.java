/*
 * Wraps the student and parent endpoints: parent types and removal reasons, adding, reading,
 * updating, deleting and removing students, and managing parents with their emergency and
 * video-access flags. Each method either passes a bean straight to the service or builds a
 * key-value map. It then calls the matching RestClient API-service method, subscribes on the IO
 * scheduler, observes on the main thread, and hands the subscription to the inherited
 * putSubscription. Results reach callers only through the BaseSubscriber they supply.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentModel extends IModel {

    public StudentModel(Context context) {
        super(context);
    }

    /**
     * 获取Parent type
     */
    public void getParentTypeList(BaseSubscriber<Response<ArrayList<TypeObject>>> subscriber){
        putSubscription(RestClient.getApiService(mContext).getParentTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 添加学生
     * @param object
     * @param subscriber
     */
    public void addStudent(StudentObject object,BaseSubscriber<Response<StudentObject>> subscriber){
        // The StudentObject is passed to the service call as is, with no map, so its fields decide
        // what is sent.
        putSubscription(RestClient.getApiService(mContext).addStudent(object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 获取学生
     * @param studentId
     * @param subscriber
     */
    public void getStudent(String studentId,BaseSubscriber<Response<StudentObject>> subscriber){
        HashMap<String,String> params = new HashMap<>();
        params.put("studentId",studentId);
        putSubscription(RestClient.getApiService(mContext).getStudent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 修改学生信息
     * @param params
     * @param subscriber
     */
    public void updateInfo(HashMap<String, String> params, BaseSubscriber<Response<StudentObject>> subscriber) {
        // A null map is replaced by an empty one so the service call always gets a map.
        // updateParent and deleteParent pass whatever they receive.
        if (null == params) {
            params = new HashMap<>();
        }
        putSubscription(RestClient.getApiService(mContext).updateStudent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 删除学生
     * @param studentId
     * @param subscriber
     */
    public void deleteStudent(String studentId, BaseSubscriber<Response<StudentObject>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        // Sends only studentId to the deleteStudent endpoint. removeStudent further down also
        // sends a reason, content and remark to a separate endpoint.
        putSubscription(RestClient.getApiService(mContext).deleteStudent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }


    /**
     * 添加家长
     * @param object
     * @param subscriber
     */
    public void addParent(ParentObject object,BaseSubscriber<Response<ParentObject>> subscriber){
        // Like addStudent, the ParentObject goes to the service call directly, without a map.
        putSubscription(RestClient.getApiService(mContext).addParent(object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 修改家长信息
     * @param params
     * @param subscriber
     */
    public void updateParent(HashMap<String, String> params,BaseSubscriber<Response<ParentObject>> subscriber){
        // The caller's map is passed on as is, with no null replacement, so the caller decides
        // which keys identify the parent.
        putSubscription(RestClient.getApiService(mContext).updateParent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 设置为紧急联系人
     * @param studentId   学生ID
     * @param parentId    监护人ID
     * @param isEmergency 是否为紧急联系人
     * @param subscriber
     */
    public void updateParentEmergency(String studentId,String parentId,boolean isEmergency, BaseSubscriber<Response<ParentObject>> subscriber) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The Object-valued map lets the boolean be sent as a Boolean next to the two string ids.
        // The flag's key is spelled "isMergency".
        params.put("isMergency", isEmergency);
        params.put("studentId", studentId);
        params.put("parentId", parentId);
        putSubscription(RestClient.getApiService(mContext).updateParentEmergency(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 设置视频监控权限
     *
     * @param studentId 学生ID
     * @param parentId  监护人ID
     * @param allowed   是否允许查看视频监控
     */
    public void updateParentVideo(String studentId, String parentId, boolean allowed, BaseSubscriber<Response<ParentObject>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // Same shape as updateParentEmergency, but the flag goes under "videoAccess" to the
        // video-permission endpoint.
        params.put("videoAccess", allowed);
        params.put("studentId", studentId);
        params.put("parentId", parentId);
        putSubscription(RestClient.getApiService(mContext).updateParentVideo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
    /**
     * 删除家长信息
     * @param params
     * @param subscriber
     */
    public void deleteParent(HashMap<String, String> params,BaseSubscriber<Response<ParentObject>> subscriber){
        putSubscription(RestClient.getApiService(mContext).deleteParent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 班级联系人学生列表
     * @param clsId
     * @param subscriber
     */
    public void getContactStudents(String clsId,BaseSubscriber<Response<ArrayList<StudentObject>>> subscriber){
        HashMap<String,String> params = new HashMap();
        // The clsId argument is sent under the "classId" key.
        params.put("classId",clsId);
        putSubscription(RestClient.getApiService(mContext).getContactStudent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }


    /**
     * 根据手机号获取家长
     */
    public void getParentByPhone(String tele,BaseSubscriber<Response<ParentObject>> subscriber){
        HashMap<String,String> params = new HashMap();
        // The tele argument is sent under "telephone", and the lookup returns a single
        // ParentObject.
        params.put("telephone",tele);
        putSubscription(RestClient.getApiService(mContext).getParentByPhone(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 删除学生原因
     * @param subscriber
     */
    public void getOptions(BaseSubscriber<Response<ArrayList<OptionObject>>> subscriber){
        // Takes no parameters and calls getStudentRemoveType. removeStudent below takes the chosen
        // reason as its int id.
        putSubscription(RestClient.getApiService(mContext).getStudentRemoveType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 删除学生
     * @param id        原因ID
     * @param name      内容
     * @param contact   备注
     * @param studentId
     * @param subscriber
     */
    public void removeStudent(int id,String name,String contact,String studentId,BaseSubscriber<Response<StudentObject>> subscriber){
        HashMap<String,Object> params = new HashMap();
        // Arguments are renamed on the way out: id becomes reasonId, name becomes content, contact
        // becomes remark, and studentId is unchanged. For example, id 3 sends reasonId=3.
        params.put("reasonId",id);
        params.put("content",name);
        params.put("remark",contact);
        params.put("studentId",studentId);
        putSubscription(RestClient.getApiService(mContext).removeStudent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
