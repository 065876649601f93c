/*
 * Holds one month of the by-month statistics: its year and month, the month's amount and in/out
 * totals as strings, and that month's bills in detailList.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.bill.item.BillMonthParent;

import java.util.ArrayList;

/**
 * Links this type to BillMonthParent as its tree-list item class.
 */
@TreeItemClass(
        iClass = BillMonthParent.class
)
public class BillDetailMonthObject extends BaseObject
{
    public int    year;
    public int    month;
    public String amount;
    public String inCount;
    public String outCount;

    public ArrayList<BillDetailSimpleObject> detailList;
}
