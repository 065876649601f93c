/*
 * Holds the result of the by-student statistics: overall total and in/out sums as strings, broken
 * down per class in classList, where each class lists its students.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class BillStatisticsByStudentObject extends BaseObject
{
    public String                                total;
    public String                                inCount;
    public String                                outCount;
    public ArrayList<BillDetailStudentClassObject> classList;
}
