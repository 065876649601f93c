/*
 * Plain data holder for one teacher or parent contact: online flag, user id, names, role, phone
 * and image URL. The annotation names ContactsParentItem as its tree item class.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.contacts.item.ContactsParentItem;

@TreeItemClass(iClass = ContactsParentItem.class)
public class ContactsParentObject extends BaseObject {

    //是否在线
    public boolean isActive;
    //用户id
    public String userId;
    //用户名称
    public String name;

    public String parentLastName;
    public String parentRoleName;

    public String telephone;

    public String imgurl;
    //用户名称
    public String lastName;

    /**
     * Only name is set here; every other field keeps its default until filled.
     */
    public ContactsParentObject(String name) {
        this.name = name;
    }
}
