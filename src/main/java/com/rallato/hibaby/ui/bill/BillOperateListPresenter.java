/*
 * Fetches one page of a book's operation records through BillModel and reports the result to
 * BillOperateListActivity. The model map built here is read back in getData under the "bill" key,
 * so both places must use the same key. Errors, failing codes and successful replies each end in a
 * view callback.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.ui.bill.object.BillOperateObject;

import java.util.HashMap;

public class BillOperateListPresenter extends BasePresenter<BillOperateListActivity> implements BillOperateListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();

        // Only the first model is kept; extra arguments are ignored.
        map.put("bill", models[0]);
        return map;
    }

    @Override
    public void getData(String bookId, int page) {
        ((BillModel)mModels.get("bill")).getBillOperateList(bookId, page, new BaseSubscriber(getIView()){

            @Override
            public void onNext(Object o) {
                // Raw results are cast to a paged Response before handling.
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Reports failure after the base handling so the activity can roll back its page
                // and stop the refresh spinner.
                BillOperateListPresenter.this.getIView().onGetDataFail();
            }

            public void handleResponse(Response<ResponsePageObject<BillOperateObject>> response) {
                super.onNext(response);
                // Only code 0 counts as success; any other code is passed on as a failure with no
                // list.
                if (response.code == 0) {
                    BillOperateListPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    BillOperateListPresenter.this.getIView().onGetDataFail();
                }

            }
        });
    }
}
