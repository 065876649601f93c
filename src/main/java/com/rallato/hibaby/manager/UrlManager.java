/*
 * Builds the base URLs for the web pages, file storage, API, socket and mobile site. Each getter
 * picks a host by whether the saved area code is 86 and lets a non-empty SERVER_SETTING system
 * property replace it. The result is cached until clear(). getApiUrl also calls setUrl, which
 * fills the UrlConstant page templates from the other getters.
 */
package com.rallato.hibaby.manager;

import android.text.TextUtils;

import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.SPUtils;

public class UrlManager {

    private static UrlManager instance;
    /** Setting that points the app at the school server's replacement; unset, the hosts below stand. */
    public static final String SERVER_SETTING = "hibaby.server";
    /** The replacement's STOMP socket, on a port of its own. */
    public static final String SOCKET_SETTING = "hibaby.socket";

    private String webUrl = "";
    private String qiniuUrl = "";
    private String apiUrl = "";
    private String socketUrl = "";
    private String mobileUrl = "";

    public static synchronized UrlManager getInstance() {
        if (instance == null) {
            instance = new UrlManager();
        }
        return instance;
    }

    public String getWebUrl() {
        if (TextUtils.isEmpty(webUrl)){
            webUrl = String.format("http://%s", isInChina() ? "admin.site-cn.example" : "admin.site-vn.example");
            if (!TextUtils.isEmpty(server())) webUrl = server();
        }
        return webUrl;
    }

    public String getQiniuUrl() {
        if (TextUtils.isEmpty(qiniuUrl)){
            qiniuUrl = isInChina() ? "http://china.app-main.example" : "http://vn.app-main.example";
            if (!TextUtils.isEmpty(server())) qiniuUrl = server() + "/file";
        }
        return qiniuUrl;
    }

    /**
     * On first build this also refreshes the UrlConstant templates. After clear(), they are
     * recomputed the next time getApiUrl is called, not before.
     */
    public String getApiUrl() {
        if (TextUtils.isEmpty(apiUrl)){
            apiUrl = String.format("http://%s/", isInChina() ? "teacherapi.app-main.example" : "teacherapi.site-vn.example");
            if (!TextUtils.isEmpty(server())) apiUrl = server() + "/";
            setUrl();
        }
        return apiUrl;
    }

    public String getSocketUrl() {
        if (TextUtils.isEmpty(socketUrl)){
            socketUrl = String.format("ws://%s/ws/websocket", isInChina() ? "teacherapi.app-main.example" : "teacherapi.site-vn.example");
            if (!TextUtils.isEmpty(server())) socketUrl = System.getProperty(SOCKET_SETTING, server().replace("http://", "ws://") + "/ws/websocket");
        }
        FLog.e("====" , "socketUrl:" + socketUrl);
        return socketUrl;
    }

    public String getMobileUrl() {
        if (TextUtils.isEmpty(mobileUrl)){
            mobileUrl = String.format("http://%s", isInChina() ? "m.site-cn.example" : "m.site-vn.example");
            if (!TextUtils.isEmpty(server())) mobileUrl = server();
        }
        FLog.e("====" , "mobileUrl:" + mobileUrl);
        return mobileUrl;
    }

    /**
     * Read on every call, so a change to the property affects only URLs not yet cached.
     */
    private static String server() {
        return System.getProperty(SERVER_SETTING, "");
    }

    /**
     * An area code that was never saved reads as 0 and counts as outside China. Because results
     * are cached, a changed code takes effect only after clear().
     */
    public boolean isInChina() {
        return 86 == (int) SPUtils.get(MyApplication.getInstance(), "area_code", 0);
    }

    public void clear(){
        webUrl = "";
        qiniuUrl = "";
        apiUrl = "";
        socketUrl = "";
        mobileUrl = "";
    }

    /**
     * Templates keep %s and %d placeholders for callers to fill with String.format. Calling
     * getWebUrl, getQiniuUrl and getMobileUrl here also fills their caches.
     */
    public void setUrl() {
        UrlConstant.AGREEMENT = UrlManager.getInstance().getWebUrl() + "/h/userAgreement";
        UrlConstant.ABOUT_US = UrlManager.getInstance().getWebUrl() + "/h/aboutUs";
        UrlConstant.FAQ = UrlManager.getInstance().getWebUrl() + "/h/faq/%d";
        UrlConstant.NOTICE = UrlManager.getInstance().getWebUrl() + "/h/info/%s";
        UrlConstant.SCHOOL_URL = UrlManager.getInstance().getWebUrl() + "/h/school/%s";
        UrlConstant.DYNAMIC_URL = UrlManager.getInstance().getWebUrl() + "/h/moments/%s";
        UrlConstant.SYS_URL = UrlManager.getInstance().getWebUrl() + "/h/message/%s/%s";
        UrlConstant.FILE_URL = UrlManager.getInstance().getQiniuUrl() + "/%s";
        UrlConstant.ARTICLE_URL = UrlManager.getInstance().getMobileUrl() + "/education/index.html?articleId=%s&lang=%s&date=%s&type=%d";
    }
}
