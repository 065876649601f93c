/*
 * Holds a single bill row inside one month of the by-month statistics, with amount and time as
 * strings and inOrOut as an int code; the annotation binds it to BillMonthItem for the tree list.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.bill.item.BillMonthItem;

@TreeItemClass(
        iClass = BillMonthItem.class
)
public class BillDetailSimpleObject extends BaseObject
{
    public String billId;
    public String remark;
    public int    inOrOut;
    public String amount;
    public String billTime;
    public String studentId;
    public String studentName;
    public String studentLastName;
    public String className;
    public String billTypeName;
}
