/*
 * Drives the add-recipe screen's network work: it fetches a week of recipes, saves an edited week,
 * and uploads images, reporting each outcome to AddRecipeActivity through its view callbacks. A
 * model map built once holds a RecipeModel under "recipe" and a FileModel under "file". Every
 * request looks up one of those entries and casts it, so each key must stay paired with its type.
 * The map-based updateData prunes and flattens the screen's per-day data, then hands it to the
 * object-based updateData, which stamps the school id and sends it.
 */
package com.rallato.hibaby.ui.recipe;

import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeWeekObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.FileManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AddRecipePresenter extends BasePresenter<AddRecipeActivity> implements AddRecipeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Argument order matters: loadModelMap stores the first model under "recipe" and the
        // second under "file", so swapping them would make the casts in the request methods throw
        // ClassCastException.
        return loadModelMap(new RecipeModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("recipe", iModels[0]);
        map.put("file", iModels[1]);
        return map;
    }

    @Override
    public void getData(String date) {
        ((RecipeModel)mModels.get("recipe"))
                .getWeekRecipeList(date, UserManager.getInstance().getSchoolId(), new BaseSubscriber<Response<ArrayList<RecipeDayObject>>>(getIView()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Response<ArrayList<RecipeDayObject>> arrayListResponse) {
                        handleRecipeWeekList(arrayListResponse);
                    }

                    private void handleRecipeWeekList(Response<ArrayList<RecipeDayObject>> response){
                        // The response first goes to the base subscriber's onNext, and the view
                        // gets onGetDataSuccess only when code is 0; any other code produces no
                        // success callback here.
                        super.onNext(response);
                        if (0 == response.code) {
                            AddRecipePresenter.this.getIView().onGetDataSuccess(response.data);
                        }
                    }
                });
    }

    @Override
    public void updateData(final RecipeWeekObject data) {
        // The school id is written into the caller's own object before sending, so the caller sees
        // the change too.
        data.schoolId = UserManager.getInstance().getSchoolId();
        ((RecipeModel)mModels.get("recipe"))
                .updateWeekRecipeList(data, new BaseSubscriber<Response<RecipeWeekObject>>(getIView()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Response<RecipeWeekObject> response) {
                        handleRecipeWeekList(response);
                    }

                    private void handleRecipeWeekList(Response<RecipeWeekObject> response){
                        super.onNext(response);

                        if (0 == response.code) {
                            // Success reports the week object that was sent, captured as final,
                            // not the response body.
                            AddRecipePresenter.this.getIView().onUpdateSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void uploadFile(String token) {
        ((FileModel) mModels.get("file")).uploadFile(token,
                FileManager.getInstance().getUploadKey("recipe", UserManager.getInstance().getUserId()),
                new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload error reports a plain failure to the view, without the
                        // exception message.
                        getIView().onUploadFileFail();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is treated as the stored file's key string, and the
                        // URL is produced by formatting that key into UrlConstant.FILE_URL.
                        String key = (String) o;
                        handleUploadedFileUrl(key);
                    }

                    private void handleUploadedFileUrl(String key) {
                        String url = String.format(UrlConstant.FILE_URL, key);
                        getIView().onUploadFileSuccess(url);
                    }

                });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        // Shared across the callbacks: each emitted key adds one URL, and onCompleted compares the
        // list's size with the image count.
        final ArrayList<String> urls = new ArrayList<String>();
        ((FileModel) mModels.get("file")).uploadFile(getIView(),
                "recipe", images, new Subscriber() {
            @Override
            public void onCompleted() {
                // Success needs one URL per selected image; for example, 3 images but only 2
                // emitted keys gives onUploadFileFail instead of a partial list.
                if (images.size() == urls.size()) {
                    getIView().onUploadFileSuccess(urls);
                } else {
                    getIView().onUploadFileFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors take this path instead of onCompleted, so the progress dialog shown above
                // is dismissed here and the exception message is toasted.
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                String key = (String) o;
                collectUploadedImageUrl(key);
            }

            private void collectUploadedImageUrl(String key) {
                String url = String.format(UrlConstant.FILE_URL, key);
                urls.add(url);
            }

        });
    }

    /**
     * Turns a map of date to day into a week object. Days are added in HashMap iteration order,
     * which is unspecified, and each day's mealList is replaced in place with a filtered copy.
     */
    public void updateData(HashMap<String, RecipeDayObject> recipeMap){
        RecipeWeekObject data = new RecipeWeekObject();
        ArrayList<RecipeDayObject> list = new ArrayList<>();
        for (Map.Entry<String, RecipeDayObject> entry : recipeMap.entrySet()){
            String date = entry.getKey();
            RecipeDayObject object = entry.getValue();
            ArrayList<RecipeMealObject> mealList = new ArrayList<>();
            // A day whose mealList is null is still sent, with an empty list.
            if (object.mealList!=null){
                for (RecipeMealObject meal : object.mealList){
                    // A meal is dropped only when it has no name and no dishes; a named meal with
                    // no dishes is kept with an empty dishIds string.
                    if (TextUtils.isEmpty(meal.mealName)&&(meal.dishList==null||meal.dishList.size()<=0)){
                        continue;
                    }
                    StringBuilder builder = new StringBuilder();
                    if (meal.dishList!=null&&meal.dishList.size()>0){
                        for (RecipeDishObject dish : meal.dishList){
                            // Each id is prefixed with a comma and the first comma is removed
                            // afterwards: dishes "a1" and "b2" build ",a1,b2", which becomes
                            // "a1,b2". replaceFirst treats "," as a regex, which matches the
                            // literal comma.
                            builder.append(",");
                            builder.append(dish.dishId);
                        }
                    }
                    meal.dishIds = builder.toString().replaceFirst(",", "");
                    mealList.add(meal);
                }
            }
            object.mealList = mealList;
            list.add(object);
        }
        data.list = list;
        updateData(data);
    }


}
