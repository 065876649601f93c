/*
 * Holds a notice with its author, target classes, view and unread counts, and a read flag that
 * starts true. getUrl builds the notice link.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.constant.UrlConstant;

import java.util.ArrayList;

public class NoticeObject extends BaseObject {
    public String infoId;
    public String id;
    public String title;
    public String content;
    public String createTime;
    public String authorName;
    public String authorId;
    public String classIds;
    public String schoolId;
    public int seeCount;
    public String imgurl;
    public int unRead;
    public ArrayList<ClassObject> classes;
    public boolean read = true;

    /**
     * Fills id, not infoId, into the UrlConstant.NOTICE format string.
     */
    public String getUrl() {
        return String.format(UrlConstant.NOTICE, id);
    }
}
