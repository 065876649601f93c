/*
 * Presenter for the food picker. It stores one RecipeModel under "recipe", forwards each keyword
 * and page request to it, and turns the response into RecipeFoodListActivity callbacks. A response
 * with code 0 delivers the page's list and hasNextPage. A nonzero code or an error calls
 * onGetFoodFail, which the activity uses to roll back its page counter.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

import java.util.HashMap;

public class RecipeFoodListPresenter extends BasePresenter<RecipeFoodListActivity> implements RecipeFoodListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new RecipeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("recipe", iModel[0]);
        return iModelHashMap;
    }

    @Override
    public void getFoodList(String keyword, int page) {
        ((RecipeModel) mModels.get("recipe")).getFoodList(page, keyword, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<ResponsePageObject<RecipeFoodObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetFoodFail();
            }

            public void handleResponse(Response<ResponsePageObject<RecipeFoodObject>> response) {
                // The base onNext sees the response before the code check, and the view callbacks
                // then reach the activity through getIView.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetFoodListSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetFoodFail();
                }
            }
        });
    }

}
