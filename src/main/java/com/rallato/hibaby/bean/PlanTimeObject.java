/*
 * A time slot with an id and begin and end strings that default to empty. The three-argument
 * constructor sets all three fields at once.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class PlanTimeObject extends BaseObject {
    public int id;
    public String beginTime = "";
    public String endTime = "";

    public PlanTimeObject() {
    }

    public PlanTimeObject(int id, String beginTime, String endTime) {
        this.id = id;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
