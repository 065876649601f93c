/*
 * Robolectric UI tests that log in, open the home screen and drive the notice screens against the
 * test server, checking both what is shown and what the server's tables hold afterwards. Each test
 * reaches a list through a menu entry or a home layout, then follows each started screen with
 * next. When a child screen finishes, returnResult hands its result back so the parent reloads.
 * row turns a visible text into its whole list row, and returnResult needs the Intent that started
 * the child, captured before the child was opened. The display is fixed to 360dp by 640dp at
 * xhdpi.
 */
package com.rallato.hibaby.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.news.NewsHomeActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class notices (read, delete, publish), payment notices, system notifications, news. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoticeTest extends AppTestCase {

    /**
     * Logs in first, so the home screen and every screen reached from it load that account's data;
     * the assertions below expect the server to record this account as 11.
     */
    private HomeActivity home() throws IOException {
        loginAs("+86-13800000001", "abc123");
        return open(HomeActivity.class);
    }

    /**
     * Finds the view showing the text anywhere in the window, then climbs parents until it reaches
     * the direct child of a RecyclerView, so clicks and findViewById work on the whole row rather
     * than on the TextView. Fails the test, naming the text, when nothing shows it. The climb
     * relies on the text sitting inside a RecyclerView.
     */
    static View row(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity to, Intent started) {
        // Delivers the child's recorded result code and data to the parent as if the child had
        // returned for that start Intent; call it only after the child has set its result and is
        // finishing.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void readsClassNoticesAndDeletesOwnOnly() throws IOException {
        NoticeActivity list = menu(home(), "class_info_menu", NoticeActivity.class);
        // The list loads asynchronously, so the test waits for one title before asserting on the
        // other.
        waitFor("class notices", () -> findText(list.getWindow().getDecorView(), "Sports day") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "Library books"));
        // someone else's notice: read, no delete button
        click(row(list, "Library books"));
        ClassNoticeDetailActivity other = next(list, ClassNoticeDetailActivity.class);
        // Once the title field holds the notice title, the detail request has been answered, and
        // only then is the delete button's visibility meaningful.
        waitFor("detail", () -> "Library books".equals(((TextView) other.findViewById(R.id.tvTitle)).getText().toString()));
        // Library books belongs to another author, so its detail keeps the delete action hidden.
        assertEquals(View.GONE, other.findViewById(R.id.tvDelete).getVisibility());
        assertNotNull(findText(other.getWindow().getDecorView(), "Sunshine class"));
        // own notice: opening it marks it read; deleting it reloads the list
        click(row(list, "Sports day"));
        // The start Intent is kept so the detail's result can be handed back to the list after the
        // delete.
        Intent started = shadowOf(list).peekNextStartedActivity();
        ClassNoticeDetailActivity own = next(list, ClassNoticeDetailActivity.class);
        waitFor("detail", () -> own.findViewById(R.id.tvDelete).getVisibility() == View.VISIBLE);
        // The mark-read request is its own call, answered after the detail may already show.
        waitFor("marked read", () -> server.find("classNotices", "infoId", "71").getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive("11")));
        click(own, R.id.tvDelete);
        // The delete button shows a confirmation dialog fragment tagged CustomConfirmDialog;
        // confirming sends the delete, and the detail finishes once it is done.
        CustomConfirmDialog dialog = (CustomConfirmDialog) own.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
        waitFor("deleted", own::isFinishing);
        // find returns null once the row has left the server's classNotices table.
        assertNull(server.find("classNotices", "infoId", "71"));
        returnResult(own, list, started);
        // The list reloads only when the detail's result reaches it, so Sports day disappears only
        // after returnResult.
        waitFor("reloaded list", () -> findText(list.getWindow().getDecorView(), "Sports day") == null);
        assertNotNull(findText(list.getWindow().getDecorView(), "Library books"));
    }

    @Test
    public void publishesClassNoticeWithImagesToChosenClass() throws IOException {
        NoticeActivity list = menu(home(), "class_info_menu", NoticeActivity.class);
        click(list.findViewById(R.id.tvSimpleToolbarRight));
        // Kept so the editor's result can reach the list once the notice is published.
        Intent addIntent = shadowOf(list).peekNextStartedActivity();
        AddClassNoticeActivity add = next(list, AddClassNoticeActivity.class);
        type(add, R.id.etTitle, "Picture day");
        type(add, R.id.etContent, "Photos are taken on Tuesday.");
        // without a class the code keeps the submit button off
        assertFalse(add.findViewById(R.id.tvSubmit).isEnabled());
        click(add, R.id.tvClass);
        // The class is chosen on its own screen, and that screen's result fills the class field
        // and enables submit.
        Intent chooseIntent = shadowOf(add).peekNextStartedActivity();
        ChooseClassActivity choose = next(add, ChooseClassActivity.class);
        waitFor("classes", () -> findText(choose.getWindow().getDecorView(), "Sunshine class") != null);
        click(row(choose, "Sunshine class"));
        // Leaving through the toolbar back arrow still returns the chosen class as the result.
        click(choose.findViewById(R.id.ivSimpleToolbarLeft));
        returnResult(choose, add, chooseIntent);
        assertTrue(add.findViewById(R.id.tvSubmit).isEnabled());
        // two pictures come back from the picker
        add.onActivityResult(AddClassNoticeActivity.REQUEST_IMAGE, 1004, pickedImages(picture("imga.png", android.graphics.Color.TRANSPARENT), picture("imgb.png", android.graphics.Color.TRANSPARENT)));
        click(add, R.id.tvSubmit);
        waitFor("published", add::isFinishing);
        // Scans the whole table rather than using find, keeping the last notice titled Picture
        // day.
        JsonObject kept = null;
        for (com.google.gson.JsonElement e : server.table("classNotices")) {
            if ("Picture day".equals(e.getAsJsonObject().get("title").getAsString())) kept = e.getAsJsonObject();
        }
        assertNotNull(kept);
        // classIds holds the chosen class's id as a string, and the author is the logged-in
        // account.
        assertEquals("31", kept.get("classIds").getAsString());
        assertEquals("11", kept.get("authorId").getAsString());
        // imgurl joins the uploaded picture URLs with commas, one per picked image. The second URL
        // must point at the server's /file/ path and name a file the server stored.
        String[] urls = kept.get("imgurl").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1], urls[1].startsWith(server.url() + "/file/"));
        assertTrue(urls[1], server.files.containsKey(urls[1].substring((server.url() + "/file/").length())));
        returnResult(add, list, addIntent);
        waitFor("list with the new notice", () -> findText(list.getWindow().getDecorView(), "Picture day") != null);
    }

    @Test
    public void readsPaymentNotices() throws IOException {
        // The same NoticeActivity lists payment notices when it is opened from another menu entry,
        // and its toolbar title shows which kind.
        NoticeActivity list = menu(home(), "pay_info_menu", NoticeActivity.class);
        waitFor("payment notices", () -> findText(list.getWindow().getDecorView(), "Term fees") != null);
        assertEquals("Payment notices", ((TextView) list.findViewById(R.id.tvSimpleToolbarTitle)).getText().toString());
        // ivRead marks a row the user has not read yet.
        assertEquals(View.VISIBLE, row(list, "Term fees").findViewById(R.id.ivRead).getVisibility());
    }

    @Test
    public void readsSystemNotificationsFromTheMessagesPage() throws IOException {
        // Adds a notification already read by account 11 before logging in, so the list shows a
        // read row beside the unread Welcome row the server already holds.
        JsonObject read = new JsonObject();
        read.addProperty("infoId", "62");
        read.addProperty("title", "Holiday hours");
        read.addProperty("content", "The office closes at noon.");
        read.addProperty("createTime", "2026-08-01 08:00:00");
        read.addProperty("authorName", "Admin");
        JsonArray readBy = new JsonArray();
        readBy.add("11");
        read.add("readBy", readBy);
        server.table("sysNotices").add(read);
        HomeActivity home = home();
        click(home, R.id.layoutSysNotification);
        SysNotificationActivity list = next(home, SysNotificationActivity.class);
        waitFor("notifications", () -> findText(list.getWindow().getDecorView(), "Holiday hours") != null);
        View unread = row(list, "Welcome");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ivRead).getVisibility());
        assertEquals(View.GONE, row(list, "Holiday hours").findViewById(R.id.ivRead).getVisibility());
        click(unread);
        // Clicking a notification opens WebActivity with a url rather than a native detail screen.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h/message/61/11"));
        // The unread mark is cleared on the same row view, without waiting for a reload.
        assertEquals(View.GONE, unread.findViewById(R.id.ivRead).getVisibility());
    }

    @Test
    public void readsSchoolNewsAndAnnouncementsInTabs() throws IOException {
        NewsHomeActivity news = menu(home(), "press_notice_menu", NewsHomeActivity.class);
        android.support.design.widget.TabLayout tabs = news.findViewById(R.id.tl_tab);
        // Two tabs: the first shows school news and the second announcements, and each loads when
        // it is selected.
        assertEquals(2, tabs.getTabCount());
        waitFor("news", () -> findText(news.getWindow().getDecorView(), "New playground opens") != null);
        tabs.getTabAt(1).select();
        // idle runs the work the tab selection posted before the wait for the announcements
        // request begins.
        idle();
        waitFor("announcements", () -> findText(news.getWindow().getDecorView(), "Welcome") != null);
    }
}
