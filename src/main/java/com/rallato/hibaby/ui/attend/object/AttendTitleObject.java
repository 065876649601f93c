/*
 * Represents a title row in an attendance list, reporting the type given to its constructor as its
 * list item type.
 */
package com.rallato.hibaby.ui.attend.object;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

/**
 * 列表标题项
 */

public class AttendTitleObject extends BaseObject implements IType {
    public String name;
    public int type = 0;

    public AttendTitleObject(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
