/*
 * Loads the bill home screen's data through a BillModel registered under the key "bill" and passes
 * results back to the activity. getMoreOptions builds the three menu entries locally and returns
 * them at once. getData and getDetail go through the model with BaseSubscriber callbacks and
 * forward response data to the view only when the response code is 0.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByMonthObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillHomePresenter extends BasePresenter<BillHomeActivity> implements BillHomeContact.Presenter  {

    /**
     * Creates the BillModel with the view and registers it through loadModelMap, which getData and
     * getDetail later read back from mModels by the "bill" key.
     */
    @Override
    public HashMap<String, IModel> getiModelMap() {
        BillModel billModel = new BillModel(getIView());
        return loadModelMap(billModel);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>();
        iModelMap.put("bill", models[0]);
        return iModelMap;
    }

    /**
     * The ids 0, 1 and 2 set here are what the activity's handleMoreOptionClick switches on, so
     * they must change together. Labels and icons come from the view's resources.
     */
    @Override
    public void getMoreOptions() {
        List<SingleObject> moreOptions = new ArrayList<>();
        SingleObject switchOption = new SingleObject();
        SingleObject statisticsOption = new SingleObject();
        SingleObject settingsOption = new SingleObject();
        switchOption.id = 0;
        switchOption.value = getIView().getResources().getString(R.string.bill_txt_switch);
        switchOption.drawableResId = R.drawable.ic_bill_switch;
        statisticsOption.id = 1;
        statisticsOption.value = getIView().getResources().getString(R.string.bill_txt_statistics);
        statisticsOption.drawableResId = R.drawable.ic_bill_statistics;
        settingsOption.id = 2;
        settingsOption.value = getIView().getResources().getString(R.string.bill_txt_setting);
        settingsOption.drawableResId = R.drawable.ic_bill_setting;
        moreOptions.add(switchOption);
        moreOptions.add(statisticsOption);
        moreOptions.add(settingsOption);
        getIView().onGetMoreOptionsSuccess(moreOptions);
    }

    /**
     * Passes the activity's request through unchanged, so the dates and filters the activity set
     * are the ones queried.
     */
    @Override
    public void getData(BillCountRequest request) {
        ((BillModel) mModels.get("bill")).getStatisticsMonth(request, new BaseSubscriber<Response<BillStatisticsByMonthObject>>(getIView()) {
            @Override
            public void onNext(Response<BillStatisticsByMonthObject> monthObjectResponse) {
                handleStatisticsResponse(monthObjectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Lets BaseSubscriber handle the response first, then calls onGetDataSuccess only for
            // code 0. Other codes never reach the view's success callback.
            private void handleStatisticsResponse(Response<BillStatisticsByMonthObject> monthObjectResponse) {
                super.onNext(monthObjectResponse);
                if (0 == monthObjectResponse.code) {
                    BillHomePresenter.this.getIView().onGetDataSuccess(monthObjectResponse.data);
                }
            }
        });
    }

    @Override
    public void getDetail() {
        ((BillModel) mModels.get("bill")).getBookDetail(UserManager.getInstance().getBookId(), new BaseSubscriber<Response<BookObject>>(getIView()) {
            @Override
            public void onNext(Response<BookObject> objectResponse) {
                handleDetailResponse(objectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Same order as the statistics handler: the base onNext runs first, and only code 0
            // forwards the book to onGetDetailSuccess.
            private void handleDetailResponse(Response<BookObject> objectResponse) {
                super.onNext(objectResponse);
                if (0 == objectResponse.code) {
                    BillHomePresenter.this.getIView().onGetDetailSuccess(objectResponse.data);
                }
            }
        });
    }
}
