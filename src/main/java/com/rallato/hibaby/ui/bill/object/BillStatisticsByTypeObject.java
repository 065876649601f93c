/*
 * Holds the result of the by-type statistics: overall total and in/out sums as strings, with one
 * BillTypeObject per bill type in typeList.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class BillStatisticsByTypeObject extends BaseObject
{

    public String                    total;
    public String                    inCount;
    public String                    outCount;
    public ArrayList<BillTypeObject> typeList;
}
