/*
 * One plan day: its date, its PlanObject entries, and a picUrl field alongside a picUrls string.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class PlanDayObject extends BaseObject {
    public String picUrl;
    public String weekPlanDate;
    public ArrayList<PlanObject> list;
    public String picUrls;
}
