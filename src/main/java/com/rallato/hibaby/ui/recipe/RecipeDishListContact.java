/*
 * Declares the dish list screen's contract. The presenter loads keyword-filtered pages and submits
 * chosen dish ids, and the view receives pages with a has-next flag, a load failure, or the
 * resulting meal.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

import java.util.ArrayList;

public class RecipeDishListContact {
    public interface View {
        void onGetDishListSuccess(ArrayList<RecipeDishObject> dishObjectArrayList, boolean hasNextPage);
        void onGetFoodFail();
        void onSelectDishSuccess(RecipeMealObject object);
    }
    public interface Presenter {
        void getDishList(String keyword, int pageIndex);
        void selectDish(String dishIds);
    }
}
