/*
 * Shows the message tab: a system notification row fed by MessagePresenter and, when the IM user
 * is logged in, the kit's conversation list. lazyLoad and reLoad each request the notification and
 * set up the list. Tapping a conversation opens ChatActivity as a group or one-to-one chat, and
 * long-pressing shows a pop menu of pin and delete actions. attachPresenter, run from initData,
 * fills that menu before any long press, and showPopMenu relabels the pin entry to match the
 * conversation's pinned state. The notification result updates the title, time, unread badge and
 * the home listener's count.
 */
package com.rallato.hibaby.ui.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.ui.contacts.ContactsHomeActivity;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.home.OnHomeListener;
import com.rallato.hibaby.ui.notice.SysNotificationActivity;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Layout(R.layout.fragment_message)
public class MessageFragment extends MVPBaseFragment<MessagePresenter> implements MessageContact.View {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivContacts)
    ImageView ivContacts;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    @BindView(R.id.layoutSysNotification)
    ViewGroup layoutSysNotification;

    @BindView(R.id.sys_last_msg)
    TextView tvLastMsg;

    @BindView(R.id.sys_time)
    TextView tvTime;

    @BindView(R.id.sys_unRead)
    TextView tvUnRead;

    /**
     * Set by the host; it may stay null, so the unread count is only forwarded when a listener is
     * present.
     */
    OnHomeListener homeListener;

    /**
     * Pin and delete actions filled by attachPresenter; the same action objects are renamed in
     * place each time the menu opens.
     */
    private List<PopMenuAction> popMenuActions = new ArrayList<>();
    private PopDialogAdapter popDialogAdapter;
    // 弹窗
    private ListView popMenuListView;
    private PopupWindow popupWindow;

    public void setHomeListener(OnHomeListener listener) {
        this.homeListener = listener;
    }

    @Override
    protected void initData() {
        attachPresenter();
    }

    @Override
    protected void initEvent() {
        // otherViewClick handles each of these three view ids.
        setOnCustomClickListener(tvSearch);
        setOnCustomClickListener(ivContacts);
        setOnCustomClickListener(layoutSysNotification);
    }

    @Override
    protected void otherViewClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ivContacts) {
            launchActivity(ContactsHomeActivity.class);
        } else if (vId == R.id.layoutSysNotification) {//系统通知
            launchActivity(SysNotificationActivity.class);
        } else if (vId == R.id.tvSearch) {
            launchActivity(SearchContactsActivity.class);
        }
    }

    @Override
    protected MessagePresenter loadPresenter() {
        return new MessagePresenter();
    }

    public void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        // Anchors the menu at the view's left edge and vertical middle; for a row at y 200 with
        // height 120, y becomes 200 + 60 = 260.
        showPopMenu(position, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void showPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // No menu is shown until attachPresenter has filled the actions.
        if (popMenuActions == null || popMenuActions.size() == 0) {
            return;
        }
        //加载布局
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        popMenuListView = popView.findViewById(R.id.pop_menu_list);
        popMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The tapped index matches popMenuActions order because the adapter is given that
                // same list.
                PopMenuAction action = popMenuActions.get(index);
                if (action.getActionClickListener() != null) {
                    // position and conversationInfo come from the long press that opened this
                    // menu.
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                popupWindow.dismiss();
            }
        });

        for (int i = 0; i < popMenuActions.size(); i++) {
            PopMenuAction action = popMenuActions.get(i);
            // The pin entry's label toggles: a pinned conversation shows the revoke label and an
            // unpinned one the pin label, so one action serves both states.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.conversation_top))) {
                    action.setActionName(getResources().getString(R.string.conversation_top_revoke));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.conversation_top_revoke))) {
                    action.setActionName(getResources().getString(R.string.conversation_top));
                }
            }
        }
        popDialogAdapter = new PopDialogAdapter();
        popMenuListView.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(popMenuActions);
        // The window is shown over the fragment's root view at the computed offset.
        popupWindow = PopWindowUtil.popupWindow(popView, mView, (int) x, (int) y);
        // Captured in a final local so the delayed dismiss closes this window even if a later long
        // press replaces popupWindow.
        final PopupWindow shownWindow = popupWindow;
        // 10 * 1000 ms closes the menu after ten seconds if it is still open.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownWindow.dismiss();
            }
        }, 10 * 1000);

    }


    /**
     * Builds the two pop menu actions, pin first and delete second, and swaps them into
     * popMenuActions; the presenter itself comes from loadPresenter.
     */
    private void attachPresenter() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction pinAction = new PopMenuAction();
        pinAction.setActionName(getResources().getString(R.string.conversation_top));
        pinAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // The cast holds because the menu passes the long-pressed ConversationInfo as
                // data.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(pinAction);
        PopMenuAction deleteAction = new PopMenuAction();
        deleteAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        deleteAction.setActionName(getResources().getString(R.string.conversation_delete));
        actions.add(deleteAction);
        // clear then addAll keeps the same list object the menu reads, and calling again does not
        // duplicate the actions.
        popMenuActions.clear();
        popMenuActions.addAll(actions);
    }

    @Override
    public void onGetSysNotificationSuccess(NoticeObject obj) {
        // A null result leaves the notification row unchanged.
        if (null != obj) {
            tvLastMsg.setText(obj.title);
            tvTime.setText(formatTime(obj.createTime));
            // For unRead 3 the badge shows "3"; for zero or below it is hidden, though its text is
            // still set.
            tvUnRead.setVisibility(obj.unRead > 0 ? View.VISIBLE : View.GONE);
            tvUnRead.setText(String.valueOf(obj.unRead));
            if (null != homeListener) {
                homeListener.setSysUnReadCount(obj.unRead);
            }
        }
    }

    /**
     * Parses text in "yyyy-MM-dd HH:mm" form; empty or unparsable text falls back to the current
     * time, because created starts as now and is kept when parsing fails. DateTimeUtil then turns
     * the Date into display text.
     */
    private String formatTime(String time) {
        Date created = new Date();
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                created = simpleDateFormat.parse(time);
            } catch (ParseException e) {
                // A parse failure is reported to statistics and otherwise ignored.
                StatisticsUtils.trackError(e);
                e.printStackTrace();
            }
        }
        return DateTimeUtil.getTimeFormatText(created);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        //系统通知
        mPresenter.getSysNotification();
        //已登录IM时才加载会话列表
        if (BaseManager.getInstance().isLogined()) {
            mConversationLayout.initDefault();
            mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                    // Group conversations open by id only; one-to-one ones also pass the
                    // conversation title as the nickname.
                    if (messageInfo.isGroup()) {
                        ChatActivity.startGroupChat(getActivity(), messageInfo.getId());
                    } else {
                        ChatActivity.startC2CChat(getActivity(), messageInfo.getId(), messageInfo.getTitle());
                    }
                }
            });
            mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                @Override
                public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                    startPopShow(view, position, messageInfo);
                }
            });
        }
    }

    @Override
    public void reLoad() {
        // Repeats lazyLoad's steps, so each reload reinitializes the conversation list and
        // replaces its listeners.
        super.reLoad();
        //系统通知
        mPresenter.getSysNotification();
        //已登录IM时才加载会话列表
        if (BaseManager.getInstance().isLogined()) {
            // 会话列表
            mConversationLayout.initDefault();
            mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                    if (messageInfo.isGroup()) {
                        ChatActivity.startGroupChat(getActivity(), messageInfo.getId());
                    } else {
                        ChatActivity.startC2CChat(getActivity(), messageInfo.getId(), messageInfo.getTitle());
                    }
                }
            });
            mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                @Override
                public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                    startPopShow(view, position, messageInfo);
                }
            });
        }
    }
}
