// Stand-in for TUIKit's unread-count watcher that ConversationManagerKit.addUnreadWatcher takes.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public interface MessageUnreadWatcher {

    void updateUnread(int count);
}
