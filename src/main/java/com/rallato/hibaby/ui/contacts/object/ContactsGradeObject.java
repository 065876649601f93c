/*
 * Plain data holder for one grade in the contacts tree, with its school id, teachers and
 * ContactsClassObject list. The annotation names ContactsGradeItemParent as its tree item class.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.contacts.item.ContactsGradeItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = ContactsGradeItemParent.class)
public class ContactsGradeObject extends BaseObject {
    //分年级
    public int id;
    public String gradeName;
    public String schoolId;
    public ArrayList<ContactsParentObject> teacher;
    public ArrayList<ContactsClassObject> classes;
    public boolean isSelected = false;
}
