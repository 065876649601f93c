package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

/**
 * Describes a bill type in a selectable list, with its direction code, order, name and amount.
 * getType returns the type field, which defaults to EDIT (1); ADD (0) marks the other row kind.
 */
public class BillTypeObject extends BaseObject implements IType {
    public int id;
    public int inOrOut;
    public int type = EDIT;
    public boolean isSelected;
    public int billTypeOrder;
    public String billTypeName;
    public String amount;
    public final static int ADD = 0;
    public final static int EDIT = 1;

    @Override
    public int getType() {
        return type;
    }

}
