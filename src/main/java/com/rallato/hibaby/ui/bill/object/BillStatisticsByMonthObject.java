/*
 * Holds the result of the by-month statistics: overall total and in/out sums as strings, the
 * per-month breakdown, and the BillCountRequest that carries the query's filters.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class BillStatisticsByMonthObject extends BaseObject
{
    public String                        total;
    public String                        inCount;
    public String                        outCount;
    public ArrayList<BillDetailMonthObject> monthList;
    public BillCountRequest              request;
}
