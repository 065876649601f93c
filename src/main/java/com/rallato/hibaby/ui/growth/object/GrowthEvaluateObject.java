/*
 * Holds one teacher evaluation of a student, with its list of per-type scores, and joins the
 * teacher's two name parts for display.
 */
package com.rallato.hibaby.ui.growth.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class GrowthEvaluateObject extends BaseObject {
    public String evaluateId;
    public String studentId;
    public String teacherId;
    public String teacherName;
    public String teacherLastName;
    public String imgurl;
    public String evaluateContent;
    public String remark;
    public String createTime;
    public ArrayList<GrowthEvaluateTypeObject> evaluateList;

    /**
     * Puts the last name first with one space between, e.g. "A" and "B" give "A B"; a null part
     * prints as "null".
     */
    public String getTeacherName() {
        return String.format("%s %s",this.teacherLastName,this.teacherName);
    }

}
