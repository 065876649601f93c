/*
 * Holds one homework entry: teacher and student names, image fields, content, and submitted and
 * total counts. isCollapsed starts true, so each entry begins collapsed.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class HomeworkObject extends BaseObject {

    public String homeworkId;
    public String title;
    public String studentName;
    public String studentLastName;
    public String createTime;
    public String teacherId;
    public String teacherName;
    public String teacherLastName;
    public String imgurl;
    public String content;
    public String homeworkImg;
    public int total;
    public int submit;
    public boolean isCollapsed = true;
}
