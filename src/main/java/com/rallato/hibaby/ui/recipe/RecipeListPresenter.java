/*
 * Loads one day's recipe for the current school through RecipeModel and hands it to
 * RecipeListActivity. getiModelMap wraps a RecipeModel built on the view under the key "recipe",
 * and getData reads it back from mModels by that key. Each response goes through handleResponse,
 * which runs the base onNext first and then calls onGetDataSuccess only for code 0.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class RecipeListPresenter extends BasePresenter<RecipeListActivity> implements RecipeListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new RecipeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        // Only the first model is stored, under the key getData looks up; any further arguments
        // are ignored.
        iModelHashMap.put("recipe", models[0]);
        return iModelHashMap;
    }

    @Override
    public void getData(String showDate) {
        ((RecipeModel) mModels.get("recipe")).getDayRecipeList(showDate, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object t) {
                handleResponse((Response<RecipeDayObject>) t);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<RecipeDayObject> response) {
                super.onNext(response);
                // Any non-zero code skips the view callback, so the activity keeps whatever lists
                // it last showed.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

}
