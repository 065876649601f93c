/*
 * A recipe row with name and food text and a linked RecipeMealObject. Under IType, getType returns
 * 2, while RecipeImageObject returns 1.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

public class RecipeObject extends BaseObject implements IType {
    public String name;
    public String food;
    public RecipeMealObject meal;

    @Override
    public int getType() {
        return 2;
    }
}
