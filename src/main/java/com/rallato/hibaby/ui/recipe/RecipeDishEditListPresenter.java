/*
 * Presenter for the dish edit-list screen: it keeps one RecipeModel under the key "recipe", asks
 * it for a keyword-filtered page of dishes or to delete a dish, and turns each reply into a view
 * callback. A reply counts as success only when its code is 0. Page loads report failure both for
 * a non-zero code and for a stream error, while deletions report only success.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

import java.util.HashMap;

public class RecipeDishEditListPresenter extends BasePresenter<RecipeDishEditListActivity>
        implements RecipeDishEditListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        IModel[] modelsArray = new IModel[]{
                new RecipeModel(getIView())
        };
        return loadModelMap(modelsArray);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model is stored, so an empty array would throw here. Both request methods
        // depend on this exact "recipe" key.
        modelHashMap.put("recipe", models[0]);
        return modelHashMap;
    }

    @Override
    public void getDishList(String keyword, int pageIndex) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");
        // The model takes pageIndex before keyword, the reverse of this method's own parameter
        // order.
        recipeModel.getDishList(pageIndex, keyword, new BaseSubscriber(getIView()){

            @Override
            public void onNext(Object o) {
                // The cast checks only that o is a Response; the generic page and item types are
                // not checked at runtime.
                handleResponse((Response<ResponsePageObject<RecipeDishObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then the view gets the same failure callback it gets
                // for a non-zero code.
                super.onError(e);
                RecipeDishEditListPresenter.this.getIView().onGetDishFail();
            }

            public void handleResponse(Response<ResponsePageObject<RecipeDishObject>> response) {
                // Passes the reply to the base subscriber before acting on it, so its common
                // handling always comes first.
                super.onNext(response);
                if (response.code == 0) {
                    RecipeDishEditListPresenter.this.getIView().onGetDishListSuccess(
                            response.data.list, response.data.hasNextPage);
                } else {
                    RecipeDishEditListPresenter.this.getIView().onGetDishFail();
                }
            }
        });
    }

    @Override
    public void deleteDish(String dishId, final int position) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");

        recipeModel.deleteDish(dishId, new BaseSubscriber(getIView()){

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
                // Base handling runs before the code check, as in getDishList.
                super.onNext(response);
                if (response.code == 0) {
                    // The caller's position is echoed back unchanged. A non-zero code gives the
                    // view no callback at all.
                    RecipeDishEditListPresenter.this.getIView().onDeleteSuccess(position);
                }
            }
        });
    }
}
