/*
 * Holds one class in the by-student statistics: its class and grade names, the class's amount and
 * in/out totals as strings, and its students in studentList. The annotation binds it to
 * BillStudentParent in the tree list.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.bill.item.BillStudentParent;

import java.util.ArrayList;

@TreeItemClass(
        iClass = BillStudentParent.class
)
public class BillDetailStudentClassObject extends BaseObject
{
    public String classId;
    public String className;
    public String gradeName;
    public String amount;
    public String inCount;
    public String outCount;

    public ArrayList<BillDetailStudentObject> studentList;


}
