/*
 * A medicine reminder linking a student, class, parent and teachers, with its date, remark, timed
 * RemindItemObject entries and RemindNoteObject notes. imgurl, medicineDate, remark and teacherIds
 * start as empty strings, while the lists start null.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class RemindObject extends BaseObject {
    public String medicineId;
    public String teacherName;
    public String teacherLastName;
    public String studentName;
    public String studentLastName;
    public String imgurl = "";
    public String className;
    public String teacherId;
    public String parentId;
    public ArrayList<TeacherObject> teacher;
    public int isDelete;
    public String medicineDate = "";
    public String remark = "";
    public ArrayList<RemindItemObject> list;
    public ArrayList<RemindNoteObject> remarks;
    public String teacherIds = "";

}
