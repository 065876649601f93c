/*
 * Reads payment data over REST: totals over a date range, paged payment lists, filtered record
 * lists with matching totals, and the detail of one payment or of one student's record. Parameter
 * maps here are String-to-Object, so numbers such as page, size and includeStudent are put as
 * Integers rather than strings. The record list and the record count build their filters the same
 * way and differ only in page and size, so a change to one filter should be copied to the other.
 * Like the other models, each call runs on io, delivers on the main thread, and is registered with
 * putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;
import com.rallato.hibaby.ui.payment.object.PaymentObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordDetailObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentModel extends IModel {
    public PaymentModel(Context context) {
        super(context);
    }

    /**
     * begin and end are passed through unchanged, in whatever format the caller supplies.
     */
    public void getPaymentCount(String begin, String end, BaseSubscriber<Response<PaymentCountObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("begin", begin);
        params.put("end", end);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * type is sent as given, page is the caller's page number, and size is fixed at 10.
     */
    public void getPaymentList(String type, int page, BaseSubscriber<Response<ResponsePageObject<PaymentObject>>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("size", 10);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Builds the filter from a PaymentRecordRequest. beginDate and endDate are sent through
     * toString, so neither may be null.
     */
    public void getPaymentRecordList(PaymentRecordRequest param, BaseSubscriber<Response<ResponsePageObject<PaymentRecordObject>>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("begin", param.beginDate.toString());
        params.put("end", param.endDate.toString());
        params.put("type", param.type);

        // min, max and nameKey are optional: a null or empty value leaves its key out, so min ""
        // with max "500" sends only max.
        if (!TextUtils.isEmpty(param.min)) {
            params.put("min", param.min);
        }
        if (!TextUtils.isEmpty(param.max)) {
            params.put("max", param.max);
        }
        if (!TextUtils.isEmpty(param.nameKey)) {
            params.put("nameKey", param.nameKey);
        }

        // includeStudent is always sent, but only the value 2 adds classIds and studentIds; for
        // example, includeStudent 1 sends neither list.
        params.put("includeStudent", param.includeStudent);

        if (2 == param.includeStudent) {
            params.put("classIds", param.classIds);
            params.put("studentIds", param.studentIds);
        }

        // Only the list is paged; getPaymentRecordCount sends no page or size.
        params.put("page", param.page);
        params.put("size", 10);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Uses the same filter rules as getPaymentRecordList but sends no page or size.
     */
    public void getPaymentRecordCount(PaymentRecordRequest param, BaseSubscriber<Response<PaymentCountObject>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("begin", param.beginDate.toString());
        params.put("end", param.endDate.toString());
        params.put("type", param.type);

        if (!TextUtils.isEmpty(param.min)) {
            params.put("min", param.min);
        }
        if (!TextUtils.isEmpty(param.max)) {
            params.put("max", param.max);
        }
        if (!TextUtils.isEmpty(param.nameKey)) {
            params.put("nameKey", param.nameKey);
        }

        params.put("includeStudent", param.includeStudent);

        if (2 == param.includeStudent) {
            params.put("classIds", param.classIds);
            params.put("studentIds", param.studentIds);
        }

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentRecordCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Reads one payment for one student, with both ids put in the map.
     */
    public void getPaymentRecordDetail(String paymentId, String studentId, BaseSubscriber<Response<PaymentRecordDetailObject>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("paymentId", paymentId);
        params.put("studentId", studentId);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentRecordDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * paymentId goes straight to the API method rather than into a map.
     */
    public void getPaymentDetail(String paymentId, BaseSubscriber<Response<PaymentDetailObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPaymentDetail(paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }
}
