/*
 * Data holder for an article column, pairing an identifier with a display name and a numeric type
 * that the constructor leaves at zero.
 */
package com.rallato.hibaby.ui.discovery.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class ArticalColumnObject extends BaseObject {
    public String columnId;
    public String columnName;
    public int type;

    public ArticalColumnObject(String columnId, String columnName) {
        this.columnId = columnId;
        this.columnName = columnName;
    }
}
