/*
 * A remark with its createTime and the user's first and last names.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class RemindNoteObject extends BaseObject {
    public String remark;
    public String createTime;
    public String userName;
    public String userLastName;
}
