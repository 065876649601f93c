/*
 * Keeps four nutrient values as text and converts them to and from double. Each getter returns 0
 * for null or empty text and otherwise parses it, throwing NumberFormatException on non-numeric
 * text.
 */
package com.rallato.hibaby.ui.recipe.object;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;

public class RecipeNutrientObject extends BaseObject {
    public String calorie;
    public String carbohydrate;
    public String fat;
    public String protein;

    public double getCalorie() {
        if (TextUtils.isEmpty(calorie)) {
            return 0;
        } else {
            return Double.parseDouble(calorie);
        }
    }

    public void setCalorie(double calorie) {
        // String.valueOf writes the decimal form, so setCalorie(12) stores "12.0", which
        // getCalorie reads back as 12.0.
        this.calorie = String.valueOf(calorie);
    }

    public double getCarbohydrate() {
        if (TextUtils.isEmpty(carbohydrate)) {
            return 0;
        } else {
            return Double.parseDouble(carbohydrate);
        }
    }

    public void setCarbohydrate(double carbohydrate) {
        // Follows the same text round trip as setCalorie.
        this.carbohydrate = String.valueOf(carbohydrate);
    }

    public double getFat() {
        if (TextUtils.isEmpty(fat)) {
            return 0;
        } else {
            return Double.parseDouble(fat);
        }
    }

    public void setFat(double fat) {
        this.fat = String.valueOf(fat);
    }

    public double getProtein() {
        if (TextUtils.isEmpty(protein)) {
            return 0;
        } else {
            return Double.parseDouble(protein);
        }
    }

    public void setProtein(double protein) {
        this.protein = String.valueOf(protein);
    }
}
