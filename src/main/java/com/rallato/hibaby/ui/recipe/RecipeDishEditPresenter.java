/*
 * Presenter for the dish edit screen: it creates, updates or fetches one dish through a single
 * RecipeModel stored under "recipe". It reports to the view only when a reply's code is 0. Add and
 * update both end in the same onEditSuccess callback, so the view cannot tell them apart by the
 * callback. Non-zero codes and stream errors get only the base subscriber's handling, with no view
 * callback from this class.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

import java.util.HashMap;

public class RecipeDishEditPresenter extends BasePresenter<RecipeDishEditActivity>
        implements RecipeDishEditContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        IModel[] models = new IModel[]{
                new RecipeModel(getIView())
        };
        return loadModelMap(models);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only models[0] is kept. All three request methods read it back with this key and cast it
        // to RecipeModel.
        modelHashMap.put("recipe", models[0]);
        return modelHashMap;
    }

    @Override
    public void addDish(RecipeDishObject object) {
        // If the map held no "recipe" entry, the call on the next line would throw a
        // NullPointerException.
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");

        recipeModel.addDish(object, new BaseSubscriber(getIView()){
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
                // Base handling of the reply runs before the code check.
                super.onNext(response);
                if (response.code == 0) {
                    // The view learns only that the request succeeded; no new id or dish data is
                    // passed back.
                    RecipeDishEditPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void updateDish(RecipeDishObject object) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");

        recipeModel.updateDish(object, new BaseSubscriber(getIView()){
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
                    // Uses the same callback as addDish, so an update and a create look identical
                    // to the view.
                    RecipeDishEditPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void getDishDetail(String dishId) {
        RecipeModel recipeModel = (RecipeModel) mModels.get("recipe");

        recipeModel.getDishDetail(dishId, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                // Only the outer Response type is checked at runtime; the dish type inside is
                // taken as given.
                handleResponse((Response<RecipeDishObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<RecipeDishObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // Passes the dish from response.data straight to the view.
                    RecipeDishEditPresenter.this.getIView().onGetDetailSuccess(response.data);
                }
            }
        });
    }
}
