/*
 * Declares both sides of the dish editor: requests to add, update or load one dish, and callbacks
 * for edit success and loaded detail.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

public class RecipeDishEditContact {

    public interface View

    {
        void onEditSuccess();

        void onGetDetailSuccess(RecipeDishObject dish);

    }

    public interface Presenter{

        void addDish(RecipeDishObject object);

        void updateDish(RecipeDishObject object);

        void getDishDetail(String id);

    }

}
