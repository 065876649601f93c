/*
 * Pairs a classId with its list of PlanDayObject days.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class PlanWeekObject extends BaseObject {
    public String classId;
    public ArrayList<PlanDayObject> plan;
}
