/*
 * Plain data holder for one user's contact details, with separate StudentOrClassObject lists for
 * students and classes; infoType starts at 1.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class ContactsUserObject extends BaseObject {
    public int infoType = 1;
    //是否在线
    public boolean isActive;
    //用户id
    public String userId;
    //用户名称
    public String userName;

    public String telephone;

    public String imgurl;

    public String userLastName;

    public ArrayList<StudentOrClassObject> studentList;
    public ArrayList<StudentOrClassObject> classList;
}
