/*
 * Describes a named bill-type group with an ID and an int selectStatus, all three set together
 * through its only constructor.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BillTypeParentObject extends BaseObject
{
    public int id;
    public String name;
    public int selectStatus;

    public BillTypeParentObject(int id, String name, int selectStatus)
    {
        this.id = id;
        this.name = name;
        this.selectStatus = selectStatus;
    }

}
