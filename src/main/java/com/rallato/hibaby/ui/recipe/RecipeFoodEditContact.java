/*
 * Pairs the edit screen's presenter, which adds or updates a food, with the view's one success
 * callback.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

public class RecipeFoodEditContact
{
    public interface Presenter
    {
        void addFood(RecipeFoodObject object);

        void updateFood(RecipeFoodObject object);
    }


    public interface View
    {
        void onEditSuccess();
    }

}
