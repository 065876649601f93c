/*
 * Holds one growth record posted by a parent, with text, picture or video links, and a collapse
 * flag that starts as true.
 */
package com.rallato.hibaby.ui.growth.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class GrowthRecordObject extends BaseObject {
    public int type;
    public String momentId;
    public String content;
    public String picUrl;
    public String videoUrl;
    public String parentId;
    public String parentName;
    public String parentLastName;
    public String parentImgurl;
    public String createTime;
    public boolean isCollapsed = true;

    /**
     * Puts the last name first with one space between, e.g. "A" and "B" give "A B"; a null part
     * prints as "null".
     */
    public String getParentName() {
        return String.format("%s %s",this.parentLastName,this.parentName);
    }
}
