// Stand-in for TUIKit's modules.message.MessageInfo: one text message of a chat.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {

    private final String text;
    private final long msgTime;
    private final boolean self;

    public MessageInfo(String text, long msgTime, boolean self) {
        this.text = text;
        this.msgTime = msgTime;
        this.self = self;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isSelf() {
        return self;
    }
}
