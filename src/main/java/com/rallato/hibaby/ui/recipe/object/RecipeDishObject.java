/*
 * One dish with its id, name and foods; a null foodList counts as no foods in getMealDetail.
 */
package com.rallato.hibaby.ui.recipe.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class RecipeDishObject extends BaseObject {
    public String dishId;
    public String dishName;
    public ArrayList<RecipeDishFoodObject> foodList;
}
