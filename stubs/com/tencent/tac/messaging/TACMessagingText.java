// Stand-in for Tencent TAC messaging TACMessagingText: a push's title, content and custom (JSON) content.
package com.tencent.tac.messaging;

public class TACMessagingText {

    private final String title;
    private final String content;
    private final String customContent;

    public TACMessagingText(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent == null ? "" : customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "TACMessagingText{title=" + title + ", content=" + content + ", custom=" + customContent + "}";
    }
}
