/*
 * Fetches one page of article search results through the article model and reports back to the
 * activity. A response with code 0 passes its list and next-page flag to onGetDataSuccess. Any
 * other code, or a stream error, calls onGetDataFail.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.HashMap;

public class DiscoverySearchListPresenter extends BasePresenter<DiscoverySearchListActivity> implements DiscoverySearchListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the activity's context and stored under the key "artical", which
        // getData reads back through mModels.
        return loadModelMap(new ArticalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("artical", iModels[0]); //月子文章
        return iModelHashMap;
    }

    @Override
    public void getData(String keyword, int page) {
        String columnId = "";
        ArticalModel model = (ArticalModel) mModels.get("artical");
        model.getArticalList(columnId,keyword,page, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object response) {
                // The raw response is cast unchecked to a paged list of articles.
                handleResponse((Response<ResponsePageObject<ArticalObject>>)response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs before the view is told about the
                // failure.
                super.onError(e);
                getIView().onGetDataFail();
            }

            private void handleResponse(Response<ResponsePageObject<ArticalObject>> response){
                // The base subscriber sees the response before the code is checked.
                super.onNext(response);
                if(0==response.code){
                    // The list and hasNextPage come straight from response.data, which is read
                    // only when the code is 0.
                    getIView().onGetDataSuccess(response.data.list,response.data.hasNextPage);
                }else{
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
