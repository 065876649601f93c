/*
 * Pairs an id and a name with a count of unread items.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class ApprovalUnReadObject extends BaseObject {
    public int id;
    public String name;
    public int unread;
}
