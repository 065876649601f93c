/*
 * Presenter behind the food edit list screen. It registers one RecipeModel under the key "recipe"
 * and routes food-list and delete requests through that model, using subscribers that call back
 * into RecipeFoodEditListActivity. Each subscriber's onNext casts the raw object to a Response and
 * hands it to handleResponse, which passes it to the base onNext before checking the code. Only a
 * response code of 0 counts as success. For the list, a nonzero code and a thrown error both end
 * in onGetFoodFail.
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

public class RecipeFoodEditListPresenter extends BasePresenter<RecipeFoodEditListActivity> implements RecipeFoodEditListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the RecipeModel from the current view and delegates to loadModelMap, which
        // returns the map keyed "recipe".
        return loadModelMap(new RecipeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, so an empty varargs array would throw
        // ArrayIndexOutOfBoundsException. The "recipe" key must match the lookups in getFoodList
        // and deleteFood.
        map.put("recipe", iModel[0]);
        return map;
    }

    @Override
    public void getFoodList(String keyword, int pageNumber) {
        ((RecipeModel) mModels.get("recipe")).getFoodList(pageNumber, keyword, new BaseSubscriber(getIView()) {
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
                super.onNext(response);
                if (response.code == 0) {
                    // Passes the page's items and the hasNextPage flag straight through to the
                    // view.
                    getIView().onGetFoodListSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetFoodFail();
                }
            }
        });
    }

    @Override
    public void deleteFood(String foodId, int position) {
        ((RecipeModel) mModels.get("recipe")).deleteFood(foodId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            public void handleResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    // position is the caller's index and is echoed back unchanged on success. With
                    // a nonzero code or an error, no view method is called.
                    getIView().onDeleteSuccess(position);
                }
            }
        });
    }
}
