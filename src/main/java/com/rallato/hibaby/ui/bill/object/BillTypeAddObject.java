/*
 * Holds a book type and name for adding a bill type; getType always returns 0, the same value as
 * BillTypeObject.ADD.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

public class BillTypeAddObject extends BaseObject implements IType
{
    public int    bookType;
    public String name;

    @Override
    public int getType()
    {
        return 0;
    }
}
