// Stand-in for Tencent TAC messaging TACNotification: a notification push and its text.
package com.tencent.tac.messaging;

public class TACNotification {

    private final TACMessagingText text;

    public TACNotification(TACMessagingText text) {
        this.text = text;
    }

    public TACMessagingText getText() {
        return text;
    }

    @Override
    public String toString() {
        return "TACNotification{" + text + "}";
    }
}
