/*
 * Sends the article requests: the column list, a paged article search, reporting an article,
 * detail, collecting, the paged collected list, and paged comments with add and delete. Some
 * methods build a HashMap of parameters and others pass a single id straight to the service from
 * RestClient.getApiService(mContext). Every call is subscribed on the RxJava IO scheduler and
 * observed on the Android main thread, so the subscriber's callbacks run there. The Subscription
 * is always handed to putSubscription from IModel. Paged calls use a fixed size of 10. No state is
 * shared between methods.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;
import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticalModel extends IModel {

    public ArticalModel(Context context) {
        super(context);
    }

    /**
     * Sends no parameters. The columns come back as a plain ArrayList rather than a page object.
     */
    public void getArticalColumn(BaseSubscriber<Response<ArrayList<ArticalColumnObject>>> subscriber){
        putSubscription(RestClient.getApiService(mContext).getArticalColumnList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void getArticalList(String columnId, String titleKey, int page,BaseSubscriber<Response<ResponsePageObject<ArticalObject>>> subscriber){
        // The map is typed Object, but page and size are still converted to strings. For example,
        // columnId "7", titleKey "tea" and page 1 give columnId "7", titleKey "tea", page "1",
        // size "10". A null titleKey is stored as a null value.
        HashMap<String,Object> param=new HashMap<>();
        param.put("columnId",columnId);
        param.put("titleKey",titleKey);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getArticalList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Sends the article id, content and picture URL as strings. All three keys are put even when a
     * value is null.
     */
    public void addArticalAccusation(String articleId, String content, String picUrl,BaseSubscriber<Response> subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("articleId",articleId);
        param.put("content",content);
        param.put("picUrl",picUrl);
        putSubscription(RestClient.getApiService(mContext).addArticalAccusation(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Passes articleId directly to the service instead of wrapping it in a map.
     */
    public void getArticalDetail( String articleId,BaseSubscriber<Response<ArticalObject>> subscriber){
        putSubscription(RestClient.getApiService(mContext).getArticalDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * type is kept as an Integer in the Object map. The result carries no typed payload, only a
     * bare Response.
     */
    public void collectArtical(String articleId, int type, BaseSubscriber<Response> subscriber) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("articleId",articleId);
        param.put("type",type);
        putSubscription(RestClient.getApiService(mContext).collectArtical(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Sends no filter, only page and size, so the user whose collection is listed is not chosen
     * here.
     */
    public void getCollectArticalList(int page,BaseSubscriber<Response<ResponsePageObject<ArticalObject>>> subscriber){
        HashMap<String,Object> param=new HashMap<>();
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getCollectionArticalList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }


    /**
     * Pages the comments of one article, 10 per page. For example, article "a1" and page 2 send
     * articleId "a1", page "2", size "10".
     */
    public void getArticalCommentList(String articleId, int page, BaseSubscriber<Response<ResponsePageObject<ArticalCommentObject>>> subscriber){
        HashMap<String,Object> param=new HashMap<>();
        param.put("articleId",articleId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getArticalCommentList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Both values are strings in an Object map. The reply is a bare Response, so the new comment
     * is not returned typed.
     */
    public void addArticalComment(String articleId, String content,BaseSubscriber<Response> subscriber){
        HashMap<String,Object> param=new HashMap<>();
        param.put("articleId",articleId);
        param.put("content",content);
        putSubscription(RestClient.getApiService(mContext).addArticalComment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Like getArticalDetail, passes the id straight to the service with no map.
     */
    public void deleteArticalComment(String commentId,BaseSubscriber<Response> subscriber){
        putSubscription(RestClient.getApiService(mContext).deleteArticalComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
