// Stand-in for TUIKit's modules.conversation.base.ConversationInfo: one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * Fields are fixed by the constructor here, while TUIKit's ConversationInfo has setters that
 * change them.
 */
public class ConversationInfo {

    private final String id;
    private final String title;
    private final boolean group;
    private final boolean top;
    private final String lastMessage;
    private final long lastTime;
    private final int unread;

    public ConversationInfo(String id, String title, boolean group, boolean top, String lastMessage, long lastTime, int unread) {
        this.id = id;
        this.title = title;
        this.group = group;
        this.top = top;
        this.lastMessage = lastMessage;
        this.lastTime = lastTime;
        this.unread = unread;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getUnread() {
        return unread;
    }
}
