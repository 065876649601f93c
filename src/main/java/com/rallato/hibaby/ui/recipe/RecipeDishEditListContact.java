/*
 * Declares the contract for the dish edit-list screen. The presenter loads keyword-filtered pages
 * and deletes dishes by id, and reports page results, load failures or the deleted row's position
 * back to the view.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

import java.util.ArrayList;

public class RecipeDishEditListContact {
    public interface View {
        void onGetDishListSuccess(ArrayList<RecipeDishObject> dishObjectArrayList, boolean hasNextPage);
        void onGetDishFail();
        void onDeleteSuccess(int position);
    }
    public interface Presenter {
        void getDishList(String keyword, int pageIndex);
        void deleteDish(String dishId, int position);
    }
}
