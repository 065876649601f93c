/*
 * Describes one bill record: the book and student it belongs to, who created it, its amount and
 * time as strings, its type and remark, and an isDelete flag. inOrOut, createType and bookType are
 * plain int codes.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BillObject extends BaseObject
{
    public String billId;
    public String bookId;
    public String studentLastName;
    public String studentName;
    public String className;
    public String createId;
    public String createLastName;
    public String createName;
    public int    createType;

    public String imgurl;
    public int inOrOut;
    public String amount;
    public String billTime;
    public int bookType;
    public String billTypeName;
    public int billBookTypeId;
    public String remark;
    public boolean isDelete;

    public String studentId;

}
