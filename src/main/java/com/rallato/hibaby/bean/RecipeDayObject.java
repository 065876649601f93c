/*
 * One day of recipes. The constructor sets foodPlanDate, and mealList starts as an empty list, so
 * RecipeMealObject meals can be added without a null check.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

import java.util.ArrayList;

public class RecipeDayObject extends BaseObject {

    public String foodPlanDate;
    public String picUrl;
    public String imgurl;
    public ArrayList<RecipeMealObject> mealList = new ArrayList<>();

    public RecipeDayObject(String date) {
        foodPlanDate = date;
    }
}
