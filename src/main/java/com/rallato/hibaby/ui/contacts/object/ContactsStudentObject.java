/*
 * Plain data holder for one student contact with name, phone, image URL and a list of parent
 * contacts, annotated with ContactsStudentItemParent as its tree item class.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.contacts.item.ContactsStudentItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = ContactsStudentItemParent.class)
public class ContactsStudentObject extends BaseObject {

    //用户名称
    public String name;

    public String telephone;

    public String imgurl;
    //用户名称
    public String lastName;

    public ArrayList<ContactsParentObject> contactList;

    /**
     * Each new instance starts with a contactList holding two ContactsParentObject entries, named
     * "家长001" and "家长002", so contactList is non-null and has two items right after construction.
     */
    public ContactsStudentObject(String name) {
        this.name = name;
        contactList = new ArrayList<>();
        contactList.add(new ContactsParentObject("家长001"));
        contactList.add(new ContactsParentObject("家长002"));
    }
}
