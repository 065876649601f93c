/*
 * Loads, deletes and reorders a book's bill types through BillModel for BillTypeEditActivity. The
 * activity is called back only when a response has code 0; any other code produces no callback.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BillTypeEditPresenter extends BasePresenter<BillTypeEditActivity> implements BillTypeEditContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelIModel = new HashMap<>();

        // Each request method looks the model up under the "bill" key, so the key here must match.
        modelIModel.put("bill", models[0]);

        return modelIModel;
    }

    @Override
    public void getType(String bookId, int billType) {
        ((BillModel) mModels.get("bill")).getBillTypeList(bookId, billType, new BaseSubscriber<Response<ArrayList<BillTypeObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<BillTypeObject>> data) {
                super.onNext(data);
                if(data.code == 0) {
                    getIView().onGetTypeSuccess(data.data);
                }
            }
        });
    }


    @Override
    public void delete(final int position, int id, String password) {
        ((BillModel) mModels.get("bill")).updateBillType(id, "", true, password, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response data) {
                super.onNext(data);
                if(data.code == 0) {
                    getIView().onDeleteSuccess(position);
                }
            }
        });
    }

    @Override
    public void sort(ArrayList<IType> items) {
        // Numbers the type rows in list order from 1, skipping add rows: [A, B, add] gives A order
        // 1 and B order 2. The orders are written onto the same objects the activity holds.
        ArrayList<BillTypeObject> sort = new ArrayList<>();
        if(items != null) {
            for(IType object : items) {
                if(object.getType() == 1) {
                    BillTypeObject o = (BillTypeObject) object;
                    o.billTypeOrder = sort.size() + 1;
                    sort.add(o);
                }
            }
        }

        // With no types there is nothing to send, so success is reported at once without a
        // request.
        if(sort.isEmpty()) {
            getIView().onSortSuccess();
            return;
        }
        ((BillModel) mModels.get("bill")).orderBillType(sort, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response data) {
                super.onNext(data);
                if(data.code == 0) {
                    getIView().onSortSuccess();
                }
            }
        });
    }
}
