/*
 * Drives the contacts screens under Robolectric as a logged-in user. Each test opens either the
 * Messages tab or a contact card, walks the contact tree or the search results row by row, and
 * checks the rows shown and the intent that a tapped row starts. row() scrolls each adapter
 * position into view and forces a measure and layout, so the position's view holder exists before
 * it is read. waitForRow polls row() because the lists fill from the server after the screen
 * opens. Card tests pass a user id in the INTENT_DATA extra and check the content layout, the dial
 * intent and the chat intent.
 */
package com.rallato.hibaby.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.message.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a contact in the school's tree or by search, and a contact's card. */
public class ContactsTest extends AppTestCase {

    /**
     * Runs before each test, so every test starts logged in with the same account.
     */
    @Before
    public void login() throws Exception {
        loginAs("+86-13800000001", "abc123");
    }

    /** Home's Messages tab, where the contacts and search entries are. */
    private HomeActivity messagesTab() {
        HomeActivity home = open(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the page switch settle before the caller looks for the tab's views.
        idle();
        return home;
    }

    /** The shown row whose name reads text, laid out in place; null when no row reads so. */
    static View row(RecyclerView list, String text) {
        // Walks adapter positions rather than child views, because a RecyclerView only holds views
        // for positions on screen; a row further down has no view holder until it is scrolled to.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling only requests a layout; measuring with the list's own size and laying it
            // out in place creates the holder for position i within this same call.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position with no holder, or whose row has no name view, is skipped rather than
            // failing.
            TextView name = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tvName);
            // Compares the trimmed text, so padding around a name still matches; the first
            // matching position is returned.
            if (name != null && text.equals(name.getText().toString().trim())) return holder.itemView;
        }
        return null;
    }

    private View waitForRow(RecyclerView list, String text) {
        // Polls until the row appears; the second call below then returns the view that was found.
        waitFor("row " + text, () -> row(list, text) != null);
        return row(list, text);
    }

    @Test
    public void findsAParentThroughGradeClassAndStudentAndTheSchoolsTeachers() {
        HomeActivity home = messagesTab();
        click(home, R.id.ivContacts);
        ContactsHomeActivity contacts = next(home, ContactsHomeActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        View grade = waitForRow(list, "Middle grade");
        // The grade row's count label is compared as the whole formatted text.
        assertEquals("1 classes", ((TextView) grade.findViewById(R.id.tvCount)).getText().toString());
        // Each click replaces the list with the next level of the tree, so each wait below is for
        // a row of the new level.
        click(grade);
        click(waitForRow(list, "Sunshine class"));
        waitForRow(list, "Teachers");
        click(waitForRow(list, "Students"));
        waitForRow(list, "Li Amy");
        waitForRow(list, "Li Mei (Mother)");
        assertNotNull(row(list, "Wu Tom")); // he teaches the class too (the class's Teachers group)
        // Switching to the school-wide group lists the school's teachers, where the same teacher
        // now shows as inactive.
        click(row(list, "School"));
        View inactive = waitForRow(list, "Wu Tom");
        // An inactive contact shows the inactive badge, and its message button is gone.
        assertEquals(View.VISIBLE, inactive.findViewById(R.id.ivUnActive).getVisibility());
        assertEquals(View.GONE, inactive.findViewById(R.id.ivMessage).getVisibility());
        click(row(list, "Li Mei (Mother)"));
        UserInfoActivity card = next(contacts, UserInfoActivity.class);
        // The card receives the tapped contact's user id as the INTENT_DATA string.
        assertEquals("51", card.getIntent().getStringExtra("INTENT_DATA"));
    }

    @Test
    public void searchFindsTeachersStudentsAndTheirParentsAndABlankSearchSendsNothing() {
        HomeActivity home = messagesTab();
        click(home, R.id.tvSearch);
        SearchContactsActivity search = next(home, SearchContactsActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A query of spaces alone is searched first, to check that it adds no result rows.
        type(search, R.id.etContent, "   ");
        click(search, R.id.ivSearch);
        assertEquals(2, list.getAdapter().getItemCount()); // the refresh header and the (hidden) empty row: no result rows
        type(search, R.id.etContent, "li");
        click(search, R.id.ivSearch);
        waitForRow(list, "Chen Lily");
        View student = waitForRow(list, "Li Amy");
        assertEquals("(Sunshine class)", ((TextView) student.findViewById(R.id.tvClass)).getText().toString());
        waitForRow(list, "Li Mei");
        // A contact whose name doesn't match the query is absent; the next search, by phone
        // number, finds that contact.
        assertNull(row(list, "Zhao Jun"));
        type(search, R.id.etContent, "13900000042");
        click(search, R.id.ivSearch);
        click(waitForRow(list, "Zhao Jun"));
        UserInfoActivity card = next(search, UserInfoActivity.class);
        assertEquals("52", card.getIntent().getStringExtra("INTENT_DATA"));
    }

    /**
     * Opens a card straight from an intent carrying the user id, then waits for the content layout
     * to become visible, which marks that the contact's data has arrived.
     */
    private UserInfoActivity card(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("INTENT_DATA", userId);
        UserInfoActivity card = open(UserInfoActivity.class, intent);
        waitFor("the card", () -> card.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE);
        return card;
    }

    @Test
    public void aParentsCardShowsTheChildAndStartsACallOrAChat() {
        UserInfoActivity card = card("51");
        assertEquals("Li Mei", ((TextView) card.findViewById(R.id.tvName)).getText().toString().trim());
        assertEquals("+86-13900000041", ((TextView) card.findViewById(R.id.tvPhone)).getText().toString());
        // getChildAt(0) is the first laid-out row of the card's list, here the parent's child.
        View child = ((RecyclerView) card.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Child: Li Amy", ((TextView) child.findViewById(R.id.tvStudentName)).getText().toString());
        assertEquals("Relationship: Mother", ((TextView) child.findViewById(R.id.tvRelation)).getText().toString());
        click(card, R.id.ivCall);
        // The call button starts a dial intent rather than a direct call, with the phone number as
        // a tel: URI.
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+86-13900000041", call.getDataString());
        click(card, R.id.ivMessage);
        ChatActivity chat = next(card, ChatActivity.class);
        // The chat screen gets its target as a serialized chat-info extra: its id is the contact's
        // user id, and its name is a shorter form of the card's name.
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("51", info.getId());
        assertEquals("Mei", info.getChatName());
    }

    @Test
    public void aTeachersCardListsTheirClassesAndAnInactiveOneCannotBeMessaged() {
        UserInfoActivity card = card("12");
        // The inactive teacher's message button is disabled rather than hidden; a second card, for
        // an active teacher, has it enabled.
        assertFalse(card.findViewById(R.id.ivMessage).isEnabled());
        View cls = ((RecyclerView) card.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Class: Sunshine class", ((TextView) cls.findViewById(R.id.tvClass)).getText().toString());
        // On a teacher's card the row shows a class and hides the student part.
        assertEquals(View.GONE, cls.findViewById(R.id.layoutStudent).getVisibility());
        assertTrue(card("11").findViewById(R.id.ivMessage).isEnabled());
    }

    @Test
    public void anUnknownContactShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("INTENT_DATA", "999");
        Activity card = open(UserInfoActivity.class, intent);
        // For an unknown id the server's error text appears as a toast, and the content layout
        // stays invisible.
        waitFor("the error", () -> "No such contact".equals(lastToast()));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.layoutContent).getVisibility());
    }
}
