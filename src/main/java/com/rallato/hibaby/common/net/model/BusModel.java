/*
 * Wraps the school-bus endpoints of the REST API service: routes, stations, arrivals, run history,
 * drivers and which students ride from which station. Each public method builds its request
 * arguments and calls the matching service method. The request runs on the RxJava io scheduler,
 * and the Response is delivered to the caller's BaseSubscriber on the Android main thread. The
 * resulting Subscription goes to putSubscription from IModel instead of being returned. Besides
 * the inherited mContext, which is used only to obtain the API service, the methods share no
 * state, so they can be called in any order and their results arrive after the method has
 * returned.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.rallato.hibaby.ui.bus.object.BusStationStudentObject;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;
import com.rallato.hibaby.ui.bus.object.DriverObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance can start any number of requests at once; each call subscribes its own subscriber
 * independently of the others.
 */
public class BusModel extends IModel {
    public BusModel(Context context) {
        super(context);
    }

    /**
     * 获取班车路线列表
     */
    public void getRouteAll(BaseSubscriber<Response<ArrayList<BusRouteObject>>> s) {
        // subscribeOn moves the network call off the caller's thread onto Schedulers.io(), and
        // observeOn makes the subscriber's callbacks run on the main thread, so s may update views
        // directly. Every method in this class repeats this same chain.
        Subscription subscription = RestClient.getApiService(mContext).getRouteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        // The method returns void, so the caller gets no handle for cancelling this one request;
        // the subscription is registered through putSubscription instead.
        putSubscription(subscription);
    }

    /**
     * 通过机器id获取班车路线列表
     */
    public void getRouteByMachine(String machineId, BaseSubscriber<Response<ArrayList<BusRouteObject>>> s) {
        // Returns the same list type as getRouteAll, so one subscriber type can serve both; only
        // the machineId filter argument differs.
        Subscription subscription = RestClient.getApiService(mContext).getRouteByMachine(machineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }


    /**
     * 开始运行路线
     */
    public void startRoute(String routeId, BaseSubscriber<Response<BusRouteObject>> s) {
        // Nothing here checks whether the route is already running; startRoute and stopRoute are
        // independent calls with the same argument and result types.
        Subscription subscription = RestClient.getApiService(mContext).startRoute(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 停止运行路线
     */
    public void stopRoute(String routeId, BaseSubscriber<Response<BusRouteObject>> s) {
        Subscription subscription = RestClient.getApiService(mContext).stopRoute(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取路线站点信息
     */
    public void getRouteStation(String routeId, int type, BaseSubscriber<Response<BusRouteObject>> s) {
        // The map is typed String to Object, so type stays an Integer value here, unlike the
        // String-only maps in updateRouteDetail and getRouteHistory.
        HashMap<String, Object> json = new HashMap<>();
        json.put("routeId", routeId);
        json.put("type", type);
        Subscription subscription = RestClient.getApiService(mContext).getRouteStation(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取路线站点到达信息
     */
    public void getRouteStationArrival(String routeId, BaseSubscriber<Response<BusRouteObject>> s) {
        Subscription subscription = RestClient.getApiService(mContext).getRouteStationArrival(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取路线站点到达信息（历史）
     */
    public void getRouteStationHistory(String routeId, BaseSubscriber<Response<BusRouteObject>> s) {
        Subscription subscription = RestClient.getApiService(mContext).getRouteStationHistory(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 查看路线详情
     */
    public void getRouteDetail(String routeId, BaseSubscriber<Response<BusRouteObject>> s) {
        Subscription subscription = RestClient.getApiService(mContext).getRouteDetail(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 修改路线详情
     */
    public void updateRouteDetail(String routeId, String teacherIds, String driverId, BaseSubscriber<Response> s) {
        // routeId is always put into the map. driverId and teacherIds are added only when
        // non-null, so a null leaves that key out of the request instead of sending a null value.
        // Example: updateRouteDetail("5", null, "9", s) sends routeId and driverId only.
        HashMap<String, String> json = new HashMap<>();
        json.put("routeId", routeId);
        if (driverId != null) {
            json.put("driverId", driverId);
        }
        if (teacherIds != null) {
            json.put("teacherIds", teacherIds);
        }
        Subscription subscription = RestClient.getApiService(mContext).updateRouteDetail(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取学校司机
     */
    public void getDriverList(BaseSubscriber<Response<ArrayList<DriverObject>>> s) {
        Subscription subscription = RestClient.getApiService(mContext).getDriverList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }


    /**
     * 获取路线运营记录
     */
    public void getRouteHistory(String routeId, int page, String begin, String end, BaseSubscriber<Response<ResponsePageObject<BusRouteHistoryObject>>> s) {
        // Every value is a String: page goes through String.valueOf, so page 3 becomes "3". begin
        // and end are put unchanged, and a null one is stored as a null value rather than omitted.
        HashMap<String, String> json = new HashMap<>();
        json.put("routeId", routeId);
        json.put("begin", begin);
        json.put("end", end);
        json.put("page", String.valueOf(page));
        // The page size is fixed at 10 and callers cannot change it, so page 3 is requested as
        // page "3" with size "10".
        json.put("size", String.valueOf(10));
        Subscription subscription = RestClient.getApiService(mContext).getRouteHistoryList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取运营记录详情
     */
    public void getRecordDetail(String recordId, BaseSubscriber<Response<BusRouteObject>> s) {
        // Returns the same BusRouteObject type as the route-level calls, but the lookup is by a
        // run record's id rather than by a route id.
        Subscription subscription = RestClient.getApiService(mContext).getRecordDetail(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取路线站点学生（已经安排，或者未安排）
     */
    public void getRouteStationAndStudent(String routeId, int type, BaseSubscriber<Response<BusStationStudentObject>> s) {
        // Uses the same map shape as getRouteStation, routeId plus an Integer type, but sends it
        // to getStationAndStudent, which returns a BusStationStudentObject.
        HashMap<String, Object> json = new HashMap<>();
        json.put("routeId", routeId);
        json.put("type", type);
        Subscription subscription = RestClient.getApiService(mContext).getStationAndStudent(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取路线站点学生修改记录
     */
    public void getRouteStudentHistory(String routeId, BaseSubscriber<Response<BusStationStudentObject>> s) {
        // Takes only the routeId, with no type argument, and returns the same
        // BusStationStudentObject type as getRouteStationAndStudent.
        Subscription subscription = RestClient.getApiService(mContext).getStationStudentHistory(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 编辑路线站点学生
     */
    public void editStationStudent(String stationId, String studentIds, int type, BaseSubscriber<Response> s) {
        // studentIds travels as one String next to the Integer type in an Object-valued map. None
        // of the three values is checked for null before it is put.
        HashMap<String, Object> json = new HashMap<>();
        json.put("stationId", stationId);
        json.put("studentIds", studentIds);
        json.put("type", type);
        Subscription subscription = RestClient.getApiService(mContext).editStationStudent(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }


    /**
     * 通过班级id获取学生（班车）
     */
    public void getBusStudentByClassId(String classId, BaseSubscriber<Response<ArrayList<BusStudentObject>>> s) {
        // classId is passed straight through as the single service argument, with no map; the
        // result type is the bus-specific BusStudentObject list.
        Subscription subscription = RestClient.getApiService(mContext).getBusStudentByClassId(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

}
