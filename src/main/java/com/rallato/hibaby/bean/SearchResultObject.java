/*
 * A single search hit with title, author, student and image fields. getIconResId picks a drawable
 * from type, and getUrl builds the hit's notice link.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.constant.UrlConstant;

public class SearchResultObject extends BaseObject {
    public int type;
    public int itemType = 0;
    public String infoId;
    public String title;
    public String content;
    public String createTime;
    public String authorName;
    public String studentId;
    public String studentName;
    public String imgurl;

    /**
     * Types 1 to 5 each map to their own icon. Any other value, including the default 0, falls
     * back to et_search.
     */
    public int getIconResId() {
        if (type == 2) {
            return R.drawable.et_notice;
        } else if (type == 3) {
            return R.drawable.et_activity;
        } else if (type == 4) {
            return R.drawable.et_pay;
        } else if (type == 5) {
            return R.drawable.et_news;
        } else if (type == 1) {
            return R.drawable.et_class;
        } else {
            return R.drawable.et_search;
        }
    }

    /**
     * Uses infoId with the same UrlConstant.NOTICE format that NoticeObject.getUrl fills with id.
     */
    public String getUrl() {
        return String.format(UrlConstant.NOTICE, infoId);
    }
}
