// Stand-in for TUIKit's modules.conversation.ConversationLayout: holds the conversation list and its pin/delete actions.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {

    private ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds the list on first call; every call reloads it. */
    public void initDefault() {
        if (conversationList == null) {
            conversationList = new ConversationListLayout(getContext());
            addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        conversationList.refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setTop(info, !info.isTop());
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().delete(info);
    }
}
