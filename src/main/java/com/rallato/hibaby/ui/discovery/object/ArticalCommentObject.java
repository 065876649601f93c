/*
 * Data holder for one article comment; getName joins the two name parts with a space, and both
 * parts default to empty strings so that unset parts print as nothing rather than as null.
 */
package com.rallato.hibaby.ui.discovery.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class ArticalCommentObject extends BaseObject {
    public String id;
    public String userId;
    public String userLastName = "";
    public String userName = "";
    public String createTime;
    public String content;
    public String imgurl;
    public boolean isCollapsed = true;

    public String getName() {
        return String.format("%s %s", userLastName, userName);
    }
}
