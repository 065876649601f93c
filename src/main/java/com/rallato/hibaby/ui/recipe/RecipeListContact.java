/*
 * Pairs the view callback receiving a day's recipe with the presenter request loading it.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.bean.RecipeDayObject;

public class RecipeListContact {
    public interface View {
        void onGetDataSuccess(RecipeDayObject data);
    }

    public interface Presenter {
        void getData(String showDate);
    }
}
