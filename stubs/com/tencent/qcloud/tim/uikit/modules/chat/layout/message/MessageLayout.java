// Stand-in for TUIKit's chat message list (modules.chat.layout.message.MessageLayout): a conversation's texts, with copy/delete on long press.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /**
         * This stub never calls it, because its rows have no user icon; TUIKit calls it when a
         * message's avatar is tapped.
         */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private TIMConversation conversation;
    private OnItemClickListener itemClickListener;
    private int leftColor = Color.BLACK;
    private int rightColor = Color.WHITE;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Shows the conversation's messages; null clears the list. */
    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
        refresh();
    }

    public void refresh() {
        messages.clear();
        if (conversation != null) {
            for (int i = 0; i < conversation.getTexts().size(); i++) {
                // Every text is marked as the user's own, so all messages sit on the right in this
                // stub, whereas TUIKit shows received messages on the left.
                messages.add(new MessageInfo(conversation.getTexts().get(i), conversation.getTimes().get(i), true));
            }
        }
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    public void setLeftChatContentFontColor(int color) {
        leftColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Pops a copy/delete menu at the message; index counts messages from 0. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("Copy");
        actions.add(copy);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("Delete");
        actions.add(delete);
        ListView list = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        final PopupWindow popup = PopWindowUtil.popupWindow(list, this, (int) view.getX(), (int) view.getY());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int which, long id) {
                if (which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getText()));
                } else if (conversation != null && index >= 0 && index < conversation.getTexts().size()) {
                    conversation.removeText(index);
                    refresh();
                }
                popup.dismiss();
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView text = new TextView(parent.getContext());
            text.setPadding(pad, pad, pad, pad);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final MessageInfo info = messages.get(position);
            TextView text = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
            text.setText(info.getText());
            text.setTextColor(info.isSelf() ? rightColor : leftColor);
            text.setBackgroundColor(info.isSelf() ? Color.parseColor("#3F8CFF") : Color.WHITE);
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = info.isSelf() ? Gravity.END : Gravity.START;
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        // Listeners get list positions counted from 1, as the list's header row would be row 0.
                        itemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, info);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
