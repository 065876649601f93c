/*
 * Plain data holder for one search result, used as a typed adapter row whose type comes from
 * infoType. contactList nests further results of the same type.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class SearchUserObject extends BaseObject implements IType {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_STUDENT = 2;

    public int infoType = 0;

    /**
     * Returns infoType unchanged, so the TYPE_ constants select the row type; the default 0 equals
     * TYPE_PARENT.
     */
    @Override
    public int getType() {
        return infoType;
    }

    //是否在线
    public boolean isActive;
    //用户id
    public String userId;
    //用户名称
    public String name;

    public String lastName;

    public String parentRoleName;
    public String className;

    public String imgurl;

    public String telephone;

    public ArrayList<SearchUserObject> contactList;

}
