/*
 * Describes a bill book with its ID, name, type code and sort order; getType returns the type
 * field, which is EDIT (1) by default, while ADD (0) marks the other row kind.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

public class BookObject extends BaseObject implements IType
{
    public String bookId;
    public String bookName;
    public int    bookType;
    public int    bookOrder;

    public int type = EDIT;

    public final static int ADD       = 0;
    public final static int EDIT      = 1;

    @Override
    public int getType()
    {
        return type;
    }
}
