/*
 * Holds a guardian linked to a student: names, role names and role id, card number, telephone,
 * authorisation names, the babyBeginTime and babyEndTime strings, and the isActive and isMergency
 * flags.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class ParentObject extends BaseObject {
    public String parentId;
    public String lastName;
    public String parentName;
    public String babyBeginTime;
    public String babyEndTime;
    public String cardNum;
    public String telephone;
    public String authorizeName;
    public String authorizeRoleName;
    public String parentRoleName;
    public int parentRoleId;
    public boolean isActive;
    public String imgurl;
    public String studentId;
    public boolean isMergency;
}
