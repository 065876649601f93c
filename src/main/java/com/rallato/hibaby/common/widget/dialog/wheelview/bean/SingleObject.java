package com.rallato.hibaby.common.widget.dialog.wheelview.bean;

import com.rallato.hibaby.common.bean.BaseObject;

/**
 * One choice of a list or wheel: an id, the text shown, an optional alias id, extra text and icon.
 */
public class SingleObject extends BaseObject {
    public int id;
    public String value;
    public String aliasId;
    public String other;
    public int drawableResId;

    public SingleObject() {
    }

    public SingleObject(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public SingleObject(int id, String aliasId, String value) {
        this.id = id;
        this.aliasId = aliasId;
        this.value = value;
    }
}
