// Stand-in for TUIKit's modules.conversation.ConversationManagerKit: the conversation rows built from the IM stand-in, pinning, unread watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.MessageUnreadWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, String> titles = new HashMap<>();
    private final Set<String> topIds = new HashSet<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final List<ConversationListLayout> lists = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
        watcher.updateUnread(totalUnread());
    }

    public void setTitle(String id, String title) {
        if (!TextUtils.isEmpty(title)) {
            titles.put(id, title);
        }
    }

    /** Rows of the logged-in user's conversations: pinned ones first, then the latest message first. */
    List<ConversationInfo> loadConversations() {
        List<ConversationInfo> top = new ArrayList<>();
        List<ConversationInfo> rest = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            int n = c.getTexts().size();
            String title = titles.containsKey(c.getPeer()) ? titles.get(c.getPeer()) : c.getPeer();
            ConversationInfo info = new ConversationInfo(c.getPeer(), title, c.getType() == TIMConversationType.Group,
                    topIds.contains(c.getPeer()), n == 0 ? "" : c.getTexts().get(n - 1),
                    n == 0 ? 0 : c.getTimes().get(n - 1), (int) c.getUnreadMessageNum());
            (info.isTop() ? top : rest).add(0, info);
        }
        top.addAll(rest);
        return top;
    }

    void setTop(ConversationInfo info, boolean isTop) {
        if (isTop) {
            topIds.add(info.getId());
        } else {
            topIds.remove(info.getId());
        }
        notifyChanged();
    }

    void delete(ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        topIds.remove(info.getId());
        notifyChanged();
    }

    void register(ConversationListLayout list) {
        if (!lists.contains(list)) {
            lists.add(list);
        }
    }

    void unregister(ConversationListLayout list) {
        lists.remove(list);
    }

    /** Refreshes the shown conversation lists and tells the watchers the unread total. */
    public void notifyChanged() {
        for (ConversationListLayout list : new ArrayList<>(lists)) {
            list.refresh();
        }
        int unread = totalUnread();
        for (MessageUnreadWatcher watcher : new ArrayList<>(unreadWatchers)) {
            watcher.updateUnread(unread);
        }
    }

    private int totalUnread() {
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            total += c.getUnreadMessageNum();
        }
        return total;
    }
}
