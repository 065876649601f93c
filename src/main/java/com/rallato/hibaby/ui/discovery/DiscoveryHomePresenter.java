/*
 * Loads the list of article columns and gives it to the discovery home fragment. Both the
 * ArticalModel and the subscriber are built from the fragment's mContext, not from the fragment
 * itself. The model is stored under "artical", the key getData reads back from mModels. Only code
 * 0 delivers the columns.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscoveryHomePresenter extends BasePresenter<DiscoveryHomeFragment> implements DiscoveryHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // mContext is read at the moment the map is built.
        return loadModelMap(new ArticalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("artical", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((ArticalModel) mModels.get("artical")).getArticalColumn(new BaseSubscriber<Response<ArrayList<ArticalColumnObject>>>(getIView().mContext) {
            @Override
            public void onNext(Response<ArrayList<ArticalColumnObject>> response) {
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
