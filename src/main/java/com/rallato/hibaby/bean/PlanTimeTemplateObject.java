/*
 * Pairs a school id, empty by default, with its PlanTimeObject slots in weekTime.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class PlanTimeTemplateObject extends BaseObject {
    public String schoolId = "";
    public ArrayList<PlanTimeObject> weekTime;
}
