/*
 * Contract between the food list presenter, which loads pages filtered by name and deletes by id,
 * and the view callbacks for a loaded page, a failed load and a deletion.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

import java.util.ArrayList;

public class RecipeFoodEditListContact
{
    public interface Presenter
    {
        public void getFoodList(String foodName, int pageIndex);

        public void deleteFood(String foodId, int postion);
    }


    public interface View
    {
        public void onGetFoodListSuccess(ArrayList<RecipeFoodObject> manager, boolean hasMore);

        public void onGetFoodFail();

        public void onDeleteSuccess(int postion);
    }

}
