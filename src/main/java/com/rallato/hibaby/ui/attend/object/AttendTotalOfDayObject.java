/*
 * Bundles a day's attendance records and leave records into two lists; either list is null until
 * assigned.
 */
package com.rallato.hibaby.ui.attend.object;

import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

/**
 * 学生（老师）考勤实体类
 */
public class AttendTotalOfDayObject extends BaseObject {

    public ArrayList<AttendOfDayObject> attendList;        //           考勤记录集合
    public ArrayList<LeaveObject> leaveList;           //           请假记录集合
}
