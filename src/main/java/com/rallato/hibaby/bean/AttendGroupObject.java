/*
 * Groups an attendance result's students and teachers into two lists.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.List;

public class AttendGroupObject extends BaseObject {
  public List<StudentObject> studentList;
  public List<TeacherObject> teacherList;
}
