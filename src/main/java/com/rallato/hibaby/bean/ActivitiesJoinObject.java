/*
 * Holds one activity sign-up: contact, student and class details plus joinNum.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class ActivitiesJoinObject extends BaseObject {
    public String contactName, contactPhone, studentName, studentLastName, className, imgurl;
    public int joinNum;
}
