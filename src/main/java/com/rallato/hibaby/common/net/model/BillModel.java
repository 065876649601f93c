/*
 * Issues the network calls for account books, their bill types, single bills, a book's edit log,
 * the recorder list and statistics. Most methods put their arguments into a map. The two detail
 * calls pass a bare id, while addBill, updateBill and the three statistics calls send a whole
 * object. Each request runs on the RxJava io scheduler, the reply reaches the caller's
 * BaseSubscriber on the Android main thread, and the Subscription is registered through
 * putSubscription from IModel. The two update methods that take a password send it only when it is
 * non-empty, and only in the form PasswordUtils.toPasswordStr returns.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.common.utils.PasswordUtils;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillObject;
import com.rallato.hibaby.ui.bill.object.BillOperateObject;
import com.rallato.hibaby.ui.bill.object.BillRecorderObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByMonthObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByStudentObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.rallato.hibaby.ui.bill.object.BookTotalObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillModel extends IModel {
    public BillModel(Context context) {
        super(context);
    }

    /**
     * 添加账本
     * @param bookType
     * @param bookName
     * @param subscriber
     */
    public void addBook(int bookType, String bookName, BaseSubscriber<Response<BookObject>> subscriber) {
        // bookType stays an Integer because the map holds Objects, while bookName goes in as
        // given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookType", bookType);
        params.put("bookName", bookName);
        putSubscription(RestClient.getApiService(mContext)
                .addBook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取账本详情
     * @param bookId
     * @param subscriber
     */
    public void getBookDetail(String bookId, BaseSubscriber<Response<BookObject>> subscriber) {
        // The id goes straight to the service method rather than into a map, so the service
        // interface decides where it appears in the request.
        putSubscription(RestClient.getApiService(mContext)
                .getBookDetail(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取账本列表
     * @param subscriber
     */
    public void getBookList(BaseSubscriber<Response<BookTotalObject>> subscriber) {
        putSubscription(RestClient.getApiService(mContext)
                .getBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 切换到账本
     * @param bookId
     * @param subscriber
     */
    public void changeBook(String bookId, BaseSubscriber<Response<BookObject>> subscriber) {
        // Only bookId is sent; nothing local changes here, and the caller learns the result only
        // through the subscriber.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        putSubscription(RestClient.getApiService(mContext)
                .changeBook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 排序账本
     * @param orderList
     * @param subscriber
     */
    public void orderBook(ArrayList<BookObject> orderList, BaseSubscriber<Response> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // The ArrayList goes in as one value in the order the caller arranged it, so callers must
        // order the BookObjects before calling.
        params.put("orderList", orderList);
        putSubscription(RestClient.getApiService(mContext)
                .orderBook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 编辑账本
     * @param id
     * @param name
     * @param isDelete
     * @param password
     * @param subscriber
     */
    public void updateBook(String id, String name, boolean isDelete, String password, BaseSubscriber<Response> subscriber) {
        // isDelete, id and name are sent on every call, so this one method covers both editing and
        // deleting a book.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", id);
        params.put("bookName", name);
        params.put("isDelete", isDelete);
        // TextUtils.isEmpty is true for both null and "", so either leaves the password key out of
        // the request entirely; any other value is sent only as the string
        // PasswordUtils.toPasswordStr returns.
        if(!TextUtils.isEmpty(password)) params.put("password", PasswordUtils.toPasswordStr(password));
        putSubscription(RestClient.getApiService(mContext)
                .updateBook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 添加账本分类
     * @param bookId
     * @param typeName
     * @param inOrOut
     * @param subscriber
     */
    public void addBillType(String bookId, String typeName, int inOrOut, BaseSubscriber<Response<BillTypeObject>> subscriber) {
        // typeName is sent under "billTypeName", and inOrOut stays an Integer in the Object map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("billTypeName", typeName);
        params.put("inOrOut", inOrOut);
        putSubscription(RestClient.getApiService(mContext)
                .addBillType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取账本分类
     * @param bookId
     * @param type
     * @param subscriber
     */
    public void getBillTypeList(String bookId, int type, BaseSubscriber<Response<ArrayList<BillTypeObject>>> subscriber) {
        // type is sent as an Integer next to bookId, and this method does not limit its values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("type", type);
        putSubscription(RestClient.getApiService(mContext)
                .getBillTypeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 排序账本分类
     * @param orderList
     * @param subscriber
     */
    public void orderBillType(ArrayList<BillTypeObject> orderList, BaseSubscriber<Response> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // This has the same shape as orderBook but carries BillTypeObject entries to the
        // orderBillType service method.
        params.put("orderList", orderList);
        putSubscription(RestClient.getApiService(mContext)
                .orderBillType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 编辑账本分类
     * @param typeId
     * @param typeName
     * @param isDelete
     * @param password
     * @param subscriber
     */
    public void updateBillType(int typeId, String typeName, boolean isDelete, String password, BaseSubscriber<Response> subscriber) {
        // typeId is an int here, and it is sent under "id" rather than a type-specific key;
        // isDelete goes with every request, as in updateBook.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", typeId);
        params.put("billTypeName", typeName);
        params.put("isDelete", isDelete);
        // The password rule is the same as in updateBook: null or empty means no password key at
        // all.
        if(!TextUtils.isEmpty(password)) params.put("password", PasswordUtils.toPasswordStr(password));
        putSubscription(RestClient.getApiService(mContext)
                .updateBillType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 添加账单
     * @param object
     * @param subscriber
     */
    public void addBill(BillObject object, BaseSubscriber<Response> subscriber) {
        // No map is built; the whole BillObject goes to the service, so its fields alone decide
        // what is sent.
        putSubscription(RestClient.getApiService(mContext)
                .addBill(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 更新账单
     * @param object
     * @param subscriber
     */
    public void updateBill(BillObject object, BaseSubscriber<Response> subscriber) {
        // This uses the same BillObject type as addBill, and the object is the only input, so its
        // own fields identify the bill being changed.
        putSubscription(RestClient.getApiService(mContext)
                .updateBill(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取账单详情
     * @param billId
     * @param subscriber
     */
    public void getBillDetail(String billId, BaseSubscriber<Response<BillObject>> subscriber) {
        // billId is passed bare, as in getBookDetail.
        putSubscription(RestClient.getApiService(mContext)
                .getBillDetail(billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     *获取账本修改流水
     * @param bookId
     * @param pager
     * @param subscriber
     */
    public void getBillOperateList(String bookId, int pager, BaseSubscriber<Response<ResponsePageObject<BillOperateObject>>> subscriber) {
        // The parameter is named pager but is sent as "page"; for example pager 1 gives page "1"
        // with size "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("page", String.valueOf(pager));
        params.put("size", String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext)
                .getBillOperateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取所有记账人
     * @param subscriber
     */
    public void getBillRecorderList(BaseSubscriber<Response<ArrayList<BillRecorderObject>>> subscriber) {
        // The service method is getBillRecordList, and no filter is sent, not even a book id.
        putSubscription(RestClient.getApiService(mContext)
                .getBillRecordList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取分类统计
     * @param request
     * @param subscriber
     */
    public void getStatisticsType(BillCountRequest request, BaseSubscriber<Response<BillStatisticsByTypeObject>> subscriber) {
        // One BillCountRequest type feeds all three statistics calls; only the service method and
        // the reply type differ between them.
        putSubscription(RestClient.getApiService(mContext)
                .getBillStatisticsType(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 月份统计
     * @param request
     * @param subscriber
     */
    public void getStatisticsMonth(BillCountRequest request, BaseSubscriber<Response<BillStatisticsByMonthObject>> subscriber) {
        // This is the same request object as getStatisticsType, sent to the month endpoint with a
        // BillStatisticsByMonthObject reply.
        putSubscription(RestClient.getApiService(mContext)
                .getBillStatisticsMonth(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 用户统计
     * @param request
     * @param subscriber
     */
    public void getStatisticsStudent(BillCountRequest request, BaseSubscriber<Response<BillStatisticsByStudentObject>> subscriber) {
        // The same request again, here with a BillStatisticsByStudentObject reply.
        putSubscription(RestClient.getApiService(mContext)
                .getBillStatisticsStudent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
