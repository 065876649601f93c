/*
 * Holds an entrustment: student, authorized person and parent names, the time range, class and
 * images.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class EntrustmentObject extends BaseObject {
    public String studentLastName, studentName, authorizeName, authorizeLastName, babyBeginTime, babyEndTime, createTime, imgurl,
            parentName, parentLastName, className, parentImgurl;
    public int studentParentId;
}
