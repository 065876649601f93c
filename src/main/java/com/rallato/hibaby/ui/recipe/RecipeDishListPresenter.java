/*
 * Presenter for the dish-picking screen: it holds one RecipeModel under "recipe", loads
 * keyword-filtered dish pages, and submits a comma-joined id string to get back a meal. Replies
 * with code 0 go to the view's success callbacks. A failed page load, whether from a non-zero code
 * or a stream error, calls onGetFoodFail so the screen can undo its page step. A failed selection
 * gets only the base subscriber's handling, and the screen stays open.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

import java.util.HashMap;

public class RecipeDishListPresenter extends BasePresenter<RecipeDishListActivity>
        implements RecipeDishListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        IModel[] iModelArray = new IModel[]{
                new RecipeModel(getIView())
        };
        return loadModelMap(iModelArray);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Stores only the first model; every request method reads it back under this key.
        modelHashMap.put("recipe", models[0]);
        return modelHashMap;
    }

    @Override
    public void getDishList(String keyword, int pageIndex) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");
        // The page index comes first in the model's argument list, before the keyword.
        recipeModel.getDishList(pageIndex, keyword, new BaseSubscriber(getIView()){

            @Override
            public void onNext(Object o) {
                handleResponse((Response<ResponsePageObject<RecipeDishObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path reaches the same view callback as a non-zero code, so the
                // activity's pageIndex is stepped back in both cases.
                RecipeDishListPresenter.this.getIView().onGetFoodFail();
            }

            public void handleResponse(Response<ResponsePageObject<RecipeDishObject>> response) {
                // The base subscriber sees the reply before the code check.
                super.onNext(response);
                if (response.code == 0) {
                    RecipeDishListPresenter.this.getIView().onGetDishListSuccess(
                            response.data.list, response.data.hasNextPage);
                } else {
                    RecipeDishListPresenter.this.getIView().onGetFoodFail();
                }
            }
        });

    }

    @Override
    public void selectDish(String dishIds) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");

        recipeModel.selectDish(dishIds, new BaseSubscriber(getIView()){

            @Override
            public void onNext(Object o) {
                handleResponse((Response<RecipeMealObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<RecipeMealObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // The returned meal goes to the view, which sends it back to its caller and
                    // closes.
                    RecipeDishListPresenter.this.getIView().onSelectDishSuccess(response.data);
                }
            }
        });
    }
}
