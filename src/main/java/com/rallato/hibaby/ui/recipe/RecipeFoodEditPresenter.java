/*
 * Presenter for adding or editing a single food. addFood and updateFood each send a
 * RecipeFoodObject through the RecipeModel stored under "recipe" and report back to
 * RecipeFoodEditActivity. Both paths handle the response the same way: onNext casts it to
 * Response, and handleResponse forwards it to the base subscriber, then calls onEditSuccess only
 * when the code is 0. Errors and nonzero codes call no view method here.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

import java.util.HashMap;

public class RecipeFoodEditPresenter extends BasePresenter<RecipeFoodEditActivity> implements RecipeFoodEditContact.Presenter{

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model receives the view when it is built. loadModelMap then files it under "recipe"
        // for the lookups in addFood and updateFood.
        return loadModelMap(new RecipeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only iModel[0] is used, so at least one model must be passed.
        map.put("recipe", iModel[0]);
        return map;
    }

    @Override
    public void addFood(RecipeFoodObject object) {
        ((RecipeModel) mModels.get("recipe")).addFood(object, new BaseSubscriber(getIView()) {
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
                // The base onNext runs before the success check, so it sees every response, failed
                // ones included.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void updateFood(RecipeFoodObject object) {
        ((RecipeModel) mModels.get("recipe")).updateFood(object, new BaseSubscriber(getIView()) {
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
                // This is the same check as in addFood. Both operations end in the one
                // onEditSuccess callback, so the view cannot tell them apart from the callback
                // alone.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onEditSuccess();
                }
            }
        });
    }
}
