/*
 * Adds a food's id and name to the nutrient values it inherits.
 */
package com.rallato.hibaby.ui.recipe.object;

public class RecipeFoodObject extends RecipeNutrientObject {
    public String foodId;
    public String foodName;
}
