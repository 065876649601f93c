/*
 * Holds a FAQ entry and builds its url from the id.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.utils.FLog;

public class FaqObject extends BaseObject {
    public int id;
    public String title, content;

    public String getUrl() {
        // Logs the formatted url, then builds the same string again to return it.
        FLog.e("====faq", String.format(UrlConstant.FAQ, id));
        return String.format(UrlConstant.FAQ, id);
    }
}
