// Stand-in for the Tencent IM SDK (imsdk) TIMConversation: one conversation's text messages, kept in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<String> texts = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Keeps a text the logged-in user sent; it counts as read. */
    public void sendText(String text) {
        texts.add(text);
        times.add(System.currentTimeMillis());
    }

    public void removeText(int index) {
        texts.remove(index);
        times.remove(index);
    }

    public List<String> getTexts() {
        return texts;
    }

    public List<Long> getTimes() {
        return times;
    }
}
