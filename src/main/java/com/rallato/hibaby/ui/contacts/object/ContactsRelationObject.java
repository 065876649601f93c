/*
 * Named group inside the contacts tree holding a teacher list and a student list, annotated with
 * ContactsRelationItemParent as its tree item class.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.contacts.item.ContactsRelationItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = ContactsRelationItemParent.class)
public class ContactsRelationObject extends BaseObject {
    public String name;
    public ArrayList<ContactsParentObject> teacher;
    public ArrayList<ContactsStudentObject> student;

    /**
     * Sets only the name and leaves both lists null.
     */
    public ContactsRelationObject(String name) {
        this.name = name;
    }
}
