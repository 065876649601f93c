// Stand-in for TUIKit's modules.conversation.ConversationListLayout: the rows of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> rows = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    void refresh() {
        rows.clear();
        rows.addAll(ConversationManagerKit.getInstance().loadConversations());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().register(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The rows built here show no avatar, unlike TUIKit's conversation rows.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(text(context, 16, Color.BLACK));
            texts.addView(text(context, 13, Color.GRAY));
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            side.addView(text(context, 12, Color.GRAY));
            TextView unread = text(context, 12, Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            side.addView(unread);
            row.addView(side, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        private TextView text(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setSingleLine(true);
            return view;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ConversationInfo info = rows.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            LinearLayout side = (LinearLayout) row.getChildAt(1);
            row.setBackgroundColor(info.isTop() ? Color.parseColor("#F0F0F0") : Color.WHITE);
            ((TextView) texts.getChildAt(0)).setText(info.getTitle());
            ((TextView) texts.getChildAt(1)).setText(info.getLastMessage());
            ((TextView) side.getChildAt(0)).setText(info.getLastTime() == 0 ? "" : DateTimeUtil.getTimeFormatText(new Date(info.getLastTime())));
            TextView unread = (TextView) side.getChildAt(1);
            unread.setText(String.valueOf(info.getUnread()));
            unread.setVisibility(info.getUnread() > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, holder.getAdapterPosition(), info);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
