/*
 * Image row in plan lists. Under IType, getType returns 1, while PlanObject returns 2.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

public class PlanImageObject extends BaseObject implements IType {
    public String picUrl = "";

    @Override
    public int getType() {
        return 1;
    }
}
