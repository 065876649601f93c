/*
 * Data holder for an article summary that builds the article's page and share addresses from one
 * URL template. The template is filled with the article id, the current language and the country's
 * date format.
 */
package com.rallato.hibaby.ui.discovery.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.manager.LanguageManager;

public class ArticalObject extends BaseObject {
    public String articleId;
    public String title;
    public String picUrl;
    public boolean annex;
    public int seeCount;
    public int reviewCount;
    public int collections;
    public boolean isCollected;

    /**
     * Language and date format are read at call time, so the address follows the settings current
     * when it is built. getShareUrl differs only in its last argument.
     */
    public String getUrl() {
        //articleid, languagetypeid, datetype, urltype 1：网页
        return String.format(UrlConstant.ARTICLE_URL, articleId, LanguageManager.getInstance().getLanguage(), CountryManager.getInstance().getDateFormat(),1);
    }

    public String getShareUrl() {
        //articleid, languagetypeid, datetype, urltype 2：分享链接
        return String.format(UrlConstant.ARTICLE_URL, articleId, LanguageManager.getInstance().getLanguage(), CountryManager.getInstance().getDateFormat(),2);
    }
}
