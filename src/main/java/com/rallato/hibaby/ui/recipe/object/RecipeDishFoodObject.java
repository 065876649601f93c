/*
 * Adds an amount, kept as whole-number text, to a food placed in a dish.
 */
package com.rallato.hibaby.ui.recipe.object;

import android.text.TextUtils;

public class RecipeDishFoodObject extends RecipeFoodObject {
    public String amount;

    /**
     * Null or empty input is stored as "0", so this setter never leaves the field empty.
     */
    public void setAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            this.amount = "0";
        } else {
            this.amount = amount;
        }
    }

    /**
     * Parses as int: "50" gives 50, a null or empty field gives 0, and text such as "2.5" throws
     * NumberFormatException.
     */
    public int getAmount() {
        if (TextUtils.isEmpty(amount)) {
            return 0;
        } else {
            return Integer.parseInt(amount);
        }
    }
}
