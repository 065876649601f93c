/*
 * Holds a feed post's ids, author, media, text, count and like flag, and builds its page url.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.constant.UrlConstant;

public class DynamicObject extends BaseObject {
    public String infoId, newsId, createTime, authorId, imgurl, name, avatarurl, videourl, videoCover, content;
    public int countNum;
    /**
     * Posts start collapsed.
     */
    public boolean isCollapsed = true;
    public boolean isLove;

    public String getUrl() {
        // Only newsId is put into the DYNAMIC_URL pattern; infoId is not part of the url.
        return String.format(UrlConstant.DYNAMIC_URL, newsId);
    }
}
