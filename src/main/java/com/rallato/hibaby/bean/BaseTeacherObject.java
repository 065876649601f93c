/*
 * Base teacher record with an id and a full name built from last and first names.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class BaseTeacherObject extends BaseObject {
  public String teacherId;
  public String teacherName;
  public String teacherLastName;

  /**
   * Last name, a space, then first name; a null part prints as "null".
   */
  public String getTeacherName() {
    return String.format("%s %s", teacherLastName, teacherName);
  }
}
