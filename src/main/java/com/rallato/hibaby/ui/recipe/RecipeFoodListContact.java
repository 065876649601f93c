/*
 * Pairs the food-list request a presenter must serve with the view's two outcomes: a page of foods
 * with a hasNextPage flag, or failure.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

import java.util.ArrayList;

public class RecipeFoodListContact {
    public interface Presenter {
        public void getFoodList(String keyword, int page);
    }

    public interface View {
        public void onGetFoodListSuccess(ArrayList<RecipeFoodObject> foodObjectList, boolean hasNextPage);
        public void onGetFoodFail();
    }

}
