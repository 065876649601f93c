/*
 * Runs the search requests: the list of search categories, a paged search within one category, and
 * an unpaged keyword search, the last two scoped to a school id. Every call runs on the IO
 * scheduler, reports to the given subscriber on the main thread, and is registered through the
 * inherited putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.SearchObject;
import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModel extends IModel {

    public SearchModel(Context context) {
        super(context);
    }

    /**
     * 获取搜索类型列表
     * @param subscriber
     */
    public void getSearchType(BaseSubscriber<Response<ArrayList<OptionObject>>> subscriber){
        putSubscription(RestClient.getApiService(mContext).getSearchTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 分类搜索
     */
    public void searchByType(int page,String schoolId,int type,String key,BaseSubscriber<Response<ResponsePageObject<SearchResultObject>>> subscriber){
        // Page size is fixed at 10, and type, key, schoolId and page are sent unchanged. Moving
        // through the results depends on the caller advancing page.
        HashMap<String,Object> params = new HashMap();
        params.put("type",type);
        params.put("key",key);
        params.put("schoolId",schoolId);
        params.put("page",page);
        params.put("size",10);
        putSubscription(RestClient.getApiService(mContext).searchByType(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }


    /**
     * 搜索
     */
    public void search(String schoolId,String key,BaseSubscriber<Response<ArrayList<SearchObject>>> subscriber){
        // No page or size is sent, and the response type is a plain list rather than a
        // ResponsePageObject.
        HashMap<String,Object> params = new HashMap();
        params.put("key",key);
        params.put("schoolId",schoolId);
        putSubscription(RestClient.getApiService(mContext).search(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
