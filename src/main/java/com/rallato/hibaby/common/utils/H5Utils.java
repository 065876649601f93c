package com.rallato.hibaby.common.utils;

/**
 * Helpers for the HTML that the server sends in content fields.
 */
public class H5Utils {

    /**
     * The plain text of an HTML fragment: scripts, styles and tags dropped, common entities decoded.
     */
    public static String removeHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&")
                .trim();
    }
}
