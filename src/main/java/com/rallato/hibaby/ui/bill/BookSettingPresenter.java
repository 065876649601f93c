/*
 * Gives the book-setting screen a presenter whose only model is one BillModel, built from the view
 * and stored under the key "bill"; this class makes no requests.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.model.BillModel;

import java.util.HashMap;

public class BookSettingPresenter extends BasePresenter<BookSettingActivity> implements BookSettingContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("bill", iModels[0]);
        return map;
    }
}
