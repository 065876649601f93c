/*
 * One timed plan entry with a room id and name, begin and end times, and detail text. roomId
 * defaults to 0 and detail to an empty string. Under IType it returns 2, while PlanImageObject
 * returns 1.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

public class PlanObject extends BaseObject implements IType {
    public int timeId;
    public int roomId = 0;
    public String roomName;
    public String beginTime;
    public String endTime;
    public String detail = "";

    @Override
    public int getType() {
        return 2;
    }
}
