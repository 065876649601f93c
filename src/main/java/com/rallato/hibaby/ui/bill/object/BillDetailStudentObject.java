/*
 * Holds one student within a class in the by-student statistics, with name parts, a photo URL and
 * the student's amount and in/out totals as strings; the annotation binds it to BillStudentItem.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.bill.item.BillStudentItem;

@TreeItemClass(
        iClass = BillStudentItem.class
)
public class BillDetailStudentObject extends BaseObject
{
    public String studentId;
    public String studentName;
    public String studentLastName;
    public String amount;
    public String inCount;
    public String outCount;
    public String studentImgurl;

}
