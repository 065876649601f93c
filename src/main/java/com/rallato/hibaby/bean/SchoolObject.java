/*
 * Holds a school's profile, image fields and flags, plus countList, a list of AttendCountObject
 * entries. The two getters pick attendance text out of countList by entry type.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class SchoolObject extends BaseObject {
    public String schoolId;
    public String schoolName;
    public String imgurl;
    public String telephone;
    public String cardNum;
    public String address;
    public String descriptionSchool;
    public String latitudeLongitude;
    public String bannerImg;
    public String honorImg;
    public String viewImg;
    public boolean isOnjob;
    public boolean isPrivate;

    public String shortName;
    public String groupName;
    public ArrayList<AttendCountObject> countList;

    /**
     * Returns getString() of the first countList entry whose type is 1. A null list or no match
     * returns an empty string. For example, with types [2, 1, 1] it returns the text of the second
     * entry.
     */
    public String getStudentAttend() {
        if (countList != null) {
            for (int i = 0; i < countList.size(); i++) {
                if (1 == countList.get(i).type) {
                    return countList.get(i).getString();
                }
            }
        }
        return "";
    }

    /**
     * Same scan as getStudentAttend, but it matches type 2.
     */
    public String getTeacherAttend() {
        if (countList != null) {
            for (int i = 0; i < countList.size(); i++) {
                if (2 == countList.get(i).type) {
                    return countList.get(i).getString();
                }
            }
        }
        return "";
    }

}
