/*
 * Holds one scored evaluation category; evaluateValue starts at 5 until it is set otherwise.
 */
package com.rallato.hibaby.ui.growth.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class GrowthEvaluateTypeObject extends BaseObject {

    public int evaluateValue = 5;
    public int evaluateTypeId;
    public String evaluateName;
}
