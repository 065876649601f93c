/*
 * Holds total, attended and leave counts with a type code.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class AttendStatisticsObject extends BaseObject {
    public int totalCount, attendCount, leaveCount, type;
}
