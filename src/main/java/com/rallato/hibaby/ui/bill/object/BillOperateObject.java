/*
 * Holds one entry in a bill's change history: the bill time, type name, amount and remark before
 * and after the operation, when it happened and who did it, with operateType and inOrOut as int
 * codes.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BillOperateObject extends BaseObject
{
    public int id;
    public String billId;
    public String beforeBillTime;
    public String afterBillTime;
    public String beforeBillTypeName;
    public String afterBillTypeName;
    public String beforeAmount;
    public String afterAmount;
    public String beforeRemark;
    public String afterRemark;
    public String createTime;
    public int inOrOut;
    public String operatorId;
    public String operatorName;
    public String operatorLastName;
    public String operatorImgurl;
    public int operateType;
}
