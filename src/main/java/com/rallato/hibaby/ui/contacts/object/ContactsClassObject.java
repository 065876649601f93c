/*
 * Plain data holder for one class in the contacts tree: its id, name, two counts, relation groups,
 * teachers, students and a selection flag. The annotation names ContactsClassItemParent as its
 * tree item class.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.contacts.item.ContactsClassItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = ContactsClassItemParent.class)
public class ContactsClassObject extends BaseObject {
    /**
     * Starts as an empty string rather than null.
     */
    public String id = "";
    public String className;
    public int account = 0;
    public int classMax = 0;
    public ArrayList<ContactsRelationObject> relations;
    public ArrayList<ContactsParentObject> teacher;
    public ArrayList<ContactsStudentObject> student;
    public boolean isSelected = false;
}
