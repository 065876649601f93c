/*
 * Tests the Messages tab, page 1 of the home pager, and chats, with the IM SDK logged in by the
 * app. messagesTab waits for that login before switching pages. conversation and firstRowName
 * force a measure and layout of a RecyclerView so its rows exist without a drawing pass, then
 * match text in them. One test checks the unread system notice badges and deletes a conversation
 * from its long-press menu. The other finds a parent by search, sends messages, then reopens the
 * chat from its conversation row.
 */
package com.rallato.hibaby.ui.message;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.notice.SysNotificationActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab (system notices, conversations) and a chat. */
public class MessageTest extends AppTestCase {

    @Before
    public void login() throws Exception {
        loginAs("+86-13800000001", "abc123");
    }

    private HomeActivity messagesTab() {
        HomeActivity home = open(HomeActivity.class);
        // Opening home starts the IM login, which is awaited before the pager is moved to the
        // Messages page.
        waitFor("the IM login", () -> BaseManager.getInstance().isLogined());
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        return home;
    }

    /** The conversation row whose title or last message reads text, laid out in place; null when none does. */
    private static View conversation(HomeActivity home, String text) {
        RecyclerView list = ((ConversationLayout) home.findViewById(R.id.conversation_layout)).getConversationList();
        // Measuring at the list's current size and laying it out in place creates its child rows,
        // so they can be searched without a drawing pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Each row's first child holds the text views, and its first two are compared: the title
        // and the last message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int j = 0; j < 2; j++) {
                if (text.equals(((TextView) texts(row).getChildAt(j)).getText().toString())) return row;
            }
        }
        return null;
    }

    /** Home's own tab bar: the Discovery page in its pager holds a tab bar of the same id, found first. */
    private static android.support.design.widget.TabLayout homeTabs(HomeActivity home) {
        // Searching only the direct children of the pager's parent passes over the tab bar nested
        // inside the pager.
        ViewGroup shell = (ViewGroup) home.findViewById(R.id.viewPager).getParent();
        for (int i = 0; i < shell.getChildCount(); i++) {
            if (shell.getChildAt(i).getId() == R.id.tl_tab) return (android.support.design.widget.TabLayout) shell.getChildAt(i);
        }
        return null;
    }

    private static LinearLayout texts(View row) {
        // Assumes each conversation row is a LinearLayout whose first child is the column of
        // texts.
        return (LinearLayout) ((LinearLayout) row).getChildAt(0);
    }

    @Test
    public void showsTheUnreadSystemNoticesAndDeletesAConversation() {
        // Logs the SDK in as 11 directly and sends a text to 51, so a conversation with that last
        // message exists before the tab opens. The callbacks' results go unused.
        TIMManager.getInstance().login("11", "sig", new com.tencent.imsdk.TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "51").sendText("Amy was happy today");
        HomeActivity home = messagesTab();
        // Both the system notice badge and the Messages tab's badge must read 1.
        waitFor("the unread notices", () -> "1".equals(((TextView) home.findViewById(R.id.sys_unRead)).getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sys_unRead).getVisibility());
        TextView badge = homeTabs(home).getTabAt(1).getCustomView().findViewById(R.id.tvUnRead);
        assertEquals("1", badge.getText().toString());

        View row = conversation(home, "Amy was happy today");
        assertNotNull(row);
        // A long press opens the row's menu, whose item 1 is Delete; clicking that position
        // removes the conversation.
        row.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.pop_menu_list);
        assertEquals("Delete", ((com.tencent.qcloud.tim.uikit.component.action.PopMenuAction) menu.getAdapter().getItem(1)).getActionName());
        menu.performItemClick(null, 1, 1);
        idle();
        // Null here means the row is gone after the deletion.
        assertNull(conversation(home, "Amy was happy today"));

        click(home, R.id.layoutSysNotification);
        assertEquals(SysNotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatKeepsWhatIsSentAndTheConversationReopensIt() {
        HomeActivity home = messagesTab();
        click(home, R.id.tvSearch);
        SearchContactsActivity search = next(home, SearchContactsActivity.class);
        type(search, R.id.etContent, "Jun");
        click(search, R.id.ivSearch);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search is by given name; position 1, the first result below the header, must be the
        // parent Zhao Jun.
        waitFor("the parent", () -> "Zhao Jun".equals(firstRowName(found)));
        // The message button on that row opens a chat with the parent.
        click(found.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivMessage));
        ChatActivity chat = next(search, ChatActivity.class);
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // The chat carries only the given name as its title.
        assertEquals("Jun", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getChatName());
        send(chatLayout, "Hello");
        send(chatLayout, "   ");
        send(chatLayout, "See you at 5");
        // A blank message is not sent, so three sends leave two messages.
        assertEquals(2, chatLayout.getMessageLayout().getAdapter().getItemCount());

        // The chat left a conversation titled Jun whose last line is the last message sent.
        View row = conversation(home, "Jun");
        assertNotNull(row);
        assertEquals("See you at 5", ((TextView) texts(row).getChildAt(1)).getText().toString());
        click(row);
        ChatActivity again = next(home, ChatActivity.class);
        // Reopened from the conversation, the chat's peer id is 52.
        assertEquals("52", ((ChatInfo) again.getIntent().getSerializableExtra("chatInfo")).getId());
        RecyclerView messages = ((ChatLayout) again.findViewById(R.id.chat_layout)).getMessageLayout();
        // The new chat screen shows both earlier messages.
        assertEquals(2, messages.getAdapter().getItemCount());
        LinearLayout titleBar = ((ChatLayout) again.findViewById(R.id.chat_layout)).getTitleBar();
        // The title bar's last child starts a screen that receives the same id, 52, under
        // INTENT_DATA.
        click(titleBar.getChildAt(titleBar.getChildCount() - 1));
        assertEquals("52", shadowOf(again).getNextStartedActivity().getStringExtra("INTENT_DATA"));
    }

    /** The name on the search list's first row (below its refresh header), laid out in place. */
    private static String firstRowName(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        // Stays null while the row is not yet bound, so waitFor keeps polling.
        TextView name = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tvName);
        return name == null ? null : name.getText().toString().trim();
    }

    private void send(ChatLayout chat, String text) {
        // The input layout's first child is the text field and its second child is the send
        // button.
        LinearLayout input = chat.getInputLayout();
        ((EditText) input.getChildAt(0)).setText(text);
        click((Button) input.getChildAt(1));
    }
}
