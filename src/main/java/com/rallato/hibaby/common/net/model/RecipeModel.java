/*
 * Manages school recipes over REST: day and week menus for a school, saving a week menu and its
 * image, and add, detail, update, paged search and delete for foods and dishes, plus selecting a
 * dish. Calls that carry a bean send it as it is, id-only calls pass the id straight to the API
 * method, and the rest build a parameter map. Several write calls are typed with a raw Response,
 * so their subscriber gets no typed payload. Every call runs on the io scheduler, is delivered on
 * the main thread, and is registered through putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeWeekObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeModel extends IModel {
    public RecipeModel(Context context) {
        super(context);
    }

    /**
     * Reads the menu of a school chosen by schoolId and time; the reply is a single
     * RecipeDayObject.
     */
    public void getDayRecipeList(String time, String schoolId, BaseSubscriber<Response<RecipeDayObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("time", time);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getDayRecipeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Uses the same keys as getDayRecipeList, but the reply is a list of RecipeDayObject.
     */
    public void getWeekRecipeList(String time, String schoolId, BaseSubscriber<Response<ArrayList<RecipeDayObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("time", time);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getWeekRecipeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Sends the whole RecipeWeekObject to the API's updateRecipe.
     */
    public void updateWeekRecipeList(RecipeWeekObject params, BaseSubscriber<Response<RecipeWeekObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updateRecipe(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * The map holds only begin, end and picUrl; unlike PlanModel.updateWeekPlanImage, it sends no
     * class or school id.
     */
    public void updateRecipeImage(String startDate, String endDate, String picUrl, BaseSubscriber<Response> subscriber) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("begin", startDate);
        params.put("end", endDate);
        params.put("picUrl", picUrl);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updateRecipeImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Creates a food from the bean; updateFood below sends the same type to the update endpoint.
     */
    public void addFood(RecipeFoodObject params, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .addRecipeFood(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    public void updateFood(RecipeFoodObject params, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updateRecipeFood(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Paged food search. name goes out as foodName unchanged, and a null name is kept because
     * HashMap accepts null values. Pages hold 20 items, twice the size the notice and payment
     * models use.
     */
    public void getFoodList(int page, String name, BaseSubscriber<Response<ResponsePageObject<RecipeFoodObject>>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("foodName", name);
        params.put("page", page);
        params.put("size", 20);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getRecipeFoodList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * The id goes straight to the API method, and no map is built.
     */
    public void deleteFood(String foodId, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .deleteRecipeFood(foodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Dishes follow the same pattern as foods: add, detail, update, paged search and delete, each
     * calling its own endpoint.
     */
    public void addDish(RecipeDishObject params, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .addRecipeDish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Fetches one dish by id as a RecipeDishObject, the same type that addDish and updateDish
     * send.
     */
    public void getDishDetail(String dishId, BaseSubscriber<Response<RecipeDishObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getRecipeDishDetail(dishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    public void updateDish(RecipeDishObject params, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updateRecipeDish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Paged dish search, with dishName as the key and the same fixed size of 20 as getFoodList.
     */
    public void getDishList(int page, String name, BaseSubscriber<Response<ResponsePageObject<RecipeDishObject>>> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("dishName", name);
        params.put("page", page);
        params.put("size", 20);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getRecipeDishList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * As with deleteFood, the id goes straight to the API method.
     */
    public void deleteDish(String dishId, BaseSubscriber<Response> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .deleteRecipeDish(dishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Selecting a dish by id replies with a RecipeMealObject rather than a dish, so the subscriber
     * receives meal data.
     */
    public void selectDish(String dishId, BaseSubscriber<Response<RecipeMealObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .selectRecipeDish(dishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }
}
