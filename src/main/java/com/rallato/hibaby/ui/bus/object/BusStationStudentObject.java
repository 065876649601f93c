/*
 * Station list with route-wide totals. studentList holds BusStationObject entries, each with its
 * own students.
 */
package com.rallato.hibaby.ui.bus.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class BusStationStudentObject extends BaseObject {
    public ArrayList<BusStationObject> studentList;

    public int studentCount; //公交总人数
    public int onBusCount; // 车上的人数
}
