/*
 * Shows a chat with the UI kit's ChatLayout for the ChatInfo found in its arguments under
 * "chatInfo". The title bar's left icon finishes the host activity. For one-to-one chats only, the
 * right icon notifies the listener set through setOnTitleClickListener. Long-pressing a message
 * opens its pop menu, and the chat is exited when the fragment is destroyed.
 */
package com.rallato.hibaby.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallato.hibaby.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatFragment extends BaseFragment {

    private View rootView;
    private TitleBarLayout titleBar;
    private ChatLayout chatLayout;
    private ChatInfo chatInfo;
    /**
     * Set by the host before the fragment is shown; it may be null, which the right-click handler
     * checks.
     */
    private OnTitleClickListener titleClickListener;

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        // Without a ChatInfo no view is created, and setupChatLayout is skipped.
        if (chatInfo == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        setupChatLayout();
        return rootView;
    }

    private void setupChatLayout() {
        chatLayout = rootView.findViewById(R.id.chat_layout);
        // initDefault runs before the setters below, so the kit's default parts exist to be
        // customized.
        chatLayout.initDefault();
        // 传入会话信息
        chatLayout.setChatInfo(chatInfo);
        // The true flag turns off the send-file action in the input bar.
        chatLayout.getInputLayout().disableSendFileAction(true);
        // 获取标题栏对象进行自定义
        titleBar = chatLayout.getTitleBar();
        titleBar.setLeftIcon(R.drawable.wode_back);
        titleBar.setRightIcon(R.drawable.member_icon);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Group chats get no right-click handler, so tapping the right icon does nothing there.
        if (chatInfo.getType() == TIMConversationType.C2C) {
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击C2C聊天资料
                    if (titleClickListener != null) {
                        titleClickListener.onRightClick();
                    }
                }
            });
        }
        chatLayout.getMessageLayout().setLeftChatContentFontColor(getResources().getColor(R.color.color_333333));
        chatLayout.getMessageLayout().setRightChatContentFontColor(Color.WHITE);
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The adapter position is shifted down by one before the pop menu is shown for
                // that message.
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat in the layout when the fragment goes away.
        chatLayout.exitChat();
    }

    /**
     * Implemented by ChatActivity to open the user profile when the right title icon is tapped.
     */
    public interface  OnTitleClickListener {
        void  onRightClick();
    }
}
