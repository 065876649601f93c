/*
 * Image row in recipe lists. Under IType, getType returns 1, while RecipeObject returns 2; picUrl
 * defaults to empty.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

public class RecipeImageObject extends BaseObject implements IType {

    public String picUrl = "";

    @Override
    public int getType() {
        return 1;
    }
}
