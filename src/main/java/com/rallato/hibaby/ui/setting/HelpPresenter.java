/*
 * Fetches one page of FAQ entries through FaqModel and hands the list and its next-page flag back
 * to HelpActivity. getiModelMap builds the model map under the key "faq", and getData reads the
 * model back from mModels by that key. The subscriber lets BaseSubscriber's handling run before
 * the view callback.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.FaqObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.FaqModel;

import java.util.HashMap;

public class HelpPresenter extends BasePresenter<HelpActivity> implements HelpContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new FaqModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model passed is stored, and its key must match the lookup in getData.
        map.put("faq", models[0]);
        return map;
    }

    @Override
    public void getData(int pageIndex) {
        ((FaqModel)mModels.get("faq")).getList(pageIndex, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                Response<ResponsePageObject<FaqObject>> response = (Response<ResponsePageObject<FaqObject>>)o;
                super.onNext(response);

                // Only a response code of 0 reaches the view; any other code passes through the
                // base subscriber alone.
                if (response.code == 0) {
                    HelpPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
