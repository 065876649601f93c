/*
 * Holds a class with its teachers, students, capacity and attendance counts. The annotation links
 * it to ClassItemParent for the tree list.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.classmanagement.item.ClassItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = ClassItemParent.class)
public class ClassObject extends BaseObject {
    /**
     * id defaults to empty, so the no-argument constructor never leaves it null.
     */
    public String id = "", className;
    public int account = 0, classMax = 0, attendCount, notAttendCount, leaveCount, checkOutCount;
    public int selectStatus;

    public boolean isSelected = false;

    public ArrayList<TeacherObject> teacherList;
    public ArrayList<StudentObject> students;
    
    public ClassObject() {
    }

    /**
     * Sets only id and name; counts stay 0 and both lists stay null.
     */
    public ClassObject(String id, String className) {
        this.id = id;
        this.className = className;
    }
}
