/*
 * Adds to the base student data the student's list of evaluations and a creation time, which is
 * also held split into year, month and day strings.
 */
package com.rallato.hibaby.ui.growth.object;

import com.rallato.hibaby.bean.BaseStudentObject;

import java.util.ArrayList;

public class GrowthStudentObject extends BaseStudentObject {
    public ArrayList<GrowthEvaluateObject> recordList;//点评列表
    public String createTime;
    public String year;
    public String month;
    public String day;
}
