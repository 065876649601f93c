/*
 * Session data for the signed-in user: token, school and role, permissions and profile fields.
 * Token, teacherId, schoolId, schoolName and role start as empty strings, while the other strings
 * and the array start null.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class UserObject extends BaseObject {
    public String token="";
    public String teacherId="";
    public String schoolId="";
    public String billBookId;
    public String schoolName="";
    public String role="";
    public String[] permissionList;
    public int gender;
    public String imgurl;
    public String teacherName;
    public String billBookName;
    public int schoolCount;
    public SchoolObject schoolObject;

    public boolean isPassword = false;
    public boolean isActive = false;
}
