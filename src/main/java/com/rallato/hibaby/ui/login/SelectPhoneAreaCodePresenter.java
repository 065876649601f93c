/*
 * Supplies the area code list to SelectPhoneAreaCodeActivity. getPhoneCodeList builds a model map,
 * pulls the list from SelectPhoneAreaCodeModel under the "country" key and passes it straight to
 * the view's showPhoneCodeList in the same call.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;

import java.util.HashMap;
import java.util.List;

public class SelectPhoneAreaCodePresenter extends BasePresenter<SelectPhoneAreaCodeActivity> implements SelectPhoneAreaCodeContract.Presenter {
    @Override
    public HashMap<String,IModel> getiModelMap() {
        // Each call creates a new model bound to the current view.
        SelectPhoneAreaCodeModel areaCodeModel = new SelectPhoneAreaCodeModel(getIView());
        return loadModelMap(areaCodeModel);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String,IModel> map = new HashMap<>();
        // Only the first argument is used, stored under "country", the key getPhoneCodeList reads.
        // Calling with no arguments throws ArrayIndexOutOfBoundsException.
        map.put("country",models[0]);
        return map;
    }

    @Override
    public void getPhoneCodeList() {
        List<PhoneAreaCode> data = ((SelectPhoneAreaCodeModel)getiModelMap().get("country")).getPhoneCodeList();
        getIView().showPhoneCodeList(data);
    }

    @Override
    public void sortPhoneCodeList() {

    }
}
