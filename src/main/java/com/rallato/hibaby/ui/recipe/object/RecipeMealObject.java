/*
 * Holds one meal with its dishes and nutrient totals, and turns them into display text.
 * getMealDetail builds HTML from dishList and each dish's foodList, using getAmount to decide
 * which amounts to print. getMealNutrient lists the values from mealNutrient's getters, with
 * labels taken from the given Context's resources. Both join items by putting "、" before each one
 * and then removing the first, so neither text starts with a separator.
 */
package com.rallato.hibaby.ui.recipe.object;

import android.content.Context;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.PriceUtils;

import java.util.ArrayList;

public class RecipeMealObject extends BaseObject implements IType {
    public String mealName;
    public RecipeNutrientObject mealNutrient;
    public String dishIds;
    public ArrayList<RecipeDishObject> dishList;

    @Override
    public int getType() {
        // Returns a fixed type code; every meal reports the same one.
        return 2;
    }

    /**
     * HTML for the meal: dishes with foods come first, one per line; dishes without foods follow
     * on one line, separated by four spaces. Example: dish A with X (amount "50") and Y (amount
     * "0") gives "<img src='ic_recipe_img'/>&nbsp;&nbsp;A - X 50 g、 Y<br/>".
     */
    public String getMealDetail() {
        // Two buffers let dishes with foods come before dishes without, whatever their order in
        // dishList.
        StringBuilder dishStringHasImage = new StringBuilder();
        StringBuilder dishStringNoImage = new StringBuilder();
        if (dishList != null) {
            for (RecipeDishObject dish : dishList) {
                // A null or empty foodList sends the dish to the second buffer.
                if (dish.foodList == null || dish.foodList.size() <= 0) {
                    dishStringNoImage.append("<img src='ic_recipe_img'/>&nbsp;&nbsp;");
                    dishStringNoImage.append(dish.dishName);
                    dishStringNoImage.append("&nbsp;&nbsp;&nbsp;&nbsp;");
                    continue;
                }
                dishStringHasImage.append("<img src='ic_recipe_img'/>&nbsp;&nbsp;");
                dishStringHasImage.append(dish.dishName);
                dishStringHasImage.append(" -");

                StringBuilder foodList = new StringBuilder();
                for (RecipeDishFoodObject food : dish.foodList) {
                    // Each food gets the separator in front; the leading one is stripped below.
                    foodList.append("、 ");
                    foodList.append(food.foodName);
                    // Zero amounts are left out; getAmount throws on text that is not a whole
                    // number.
                    if (food.getAmount() > 0) {
                        foodList.append(String.format(" %s g", food.amount));
                    }
                }
                // replaceFirst drops only the leading "、" and keeps its space: "、 X 50 g、 Y"
                // becomes " X 50 g、 Y".
                dishStringHasImage.append(foodList.toString().replaceFirst("、", ""));
                dishStringHasImage.append("<br/>");
            }
        }
        return dishStringHasImage.append(dishStringNoImage.toString()).toString();
    }

    public String getMealNutrient(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        if (mealNutrient != null) {
            // Nutrients appear in the fixed order fat, protein, carbohydrate, calorie, and only
            // values above zero are listed. PriceUtils.format formats each value, shown in g for
            // the first three and in kcal for calorie.
            if (mealNutrient.getFat() > 0) {
                stringBuffer.append("、").append(context.getResources().getString(R.string.recipe_food_txt_fat)).append(" (").append(PriceUtils.format(mealNutrient.getFat())).append(" g)");
            }
            if (mealNutrient.getProtein() > 0) {
                stringBuffer.append("、").append(context.getResources().getString(R.string.recipe_food_txt_protein)).append(" (").append(PriceUtils.format(mealNutrient.getProtein())).append(" g)");
            }
            if (mealNutrient.getCarbohydrate() > 0) {
                stringBuffer.append("、").append(context.getResources().getString(R.string.recipe_food_txt_carbohydrate)).append(" (").append(PriceUtils.format(mealNutrient.getCarbohydrate())).append(" g)");
            }
            if (mealNutrient.getCalorie() > 0) {
                stringBuffer.append("、").append(context.getResources().getString(R.string.recipe_food_txt_calorie)).append(" (").append(PriceUtils.format(mealNutrient.getCalorie())).append(" kcal)");
            }
        }
        // A null mealNutrient, or no value above zero, gives an empty string.
        return stringBuffer.toString().replaceFirst("、", "");
    }
}
