/*
 * Exercises the article screens against the test server. The tests list the columns, open an
 * article, post and delete comments, keep and remove favourites, report an article with pictures
 * and search. Before each test the user logs in, Fresh.singletons() is called and the static
 * SearchHistoryManager instance is dropped, so history from an earlier test isn't reused. The
 * screens are reached through Home's pager. Helpers find the Discovery fragment once its tab count
 * reaches three, create a column's page through the pager adapter, and read the latest popup and
 * the confirmation dialog. Assertions check both the screen and the server's tables.
 */
package com.rallato.hibaby.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.SearchHistoryManager;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.me.Fresh;
import com.rallato.hibaby.ui.me.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Columns and their articles, reading one, comments, favourites, reporting, search. */
public class DiscoveryTest extends AppTestCase {
    /**
     * Set by discoveryTab; read() later uses it to pick up the detail screen started from this
     * same Home activity.
     */
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        loginAs("+86-13800000001", "abc123");
        Fresh.singletons();
        // Clears the static field by reflection, so the history test doesn't start with an
        // instance an earlier test filled.
        org.robolectric.util.ReflectionHelpers.setStaticField(SearchHistoryManager.class, "instance", null);
    }

    /** Home's Discovery tab, once its columns have come. */
    private DiscoveryHomeFragment discoveryTab() {
        home = open(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Settles the page switch so the fragment is attached before the loop looks for it.
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryHomeFragment) {
                TabLayout tabs = f.getView().findViewById(R.id.tl_tab);
                // The columns come from the server; the test data yields three tabs once all have
                // arrived.
                waitFor("the columns", () -> tabs.getTabCount() == 3);
                return (DiscoveryHomeFragment) f;
            }
        }
        // Reached only when no attached fragment is the Discovery one.
        throw new AssertionError("no Discovery tab");
    }

    /** The article list of the column shown at `position` of the tab's pager. */
    private RecyclerView column(DiscoveryHomeFragment tab, int position) {
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // instantiateItem makes the adapter create or return the page at that position, and
        // finishUpdate commits it, so the page's view exists even if the pager hasn't shown that
        // page yet.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // The latest popup shown anywhere in the app; the assertion fails early if none was shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    private void confirm(Activity activity) {
        // The dialog arrives through a fragment transaction, so the looper is idled first, or the
        // tag lookup would find nothing.
        idle();
        // Looks the dialog up in the platform fragment manager, not the support one, by its
        // class-name tag.
        CustomConfirmDialog dialog = (CustomConfirmDialog) activity.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        assertNotNull("no confirmation", dialog);
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
    }

    /** Opens the recommended article with this title from the Discovery tab. */
    private DiscoveryDetailActivity read(String title) {
        RecyclerView list = column(discoveryTab(), 0);
        waitFor("the recommended articles", () -> rows(list) == 2);
        // Maps the title to its row: the painting article is at position 1 and any other title is
        // taken to be at position 2. The next line asserts that the title really is there.
        int at = "Painting games that teach colours".equals(title) ? 1 : 2;
        assertEquals(title, text(rowView(list, at), R.id.tvTitle));
        clickRow(list, at);
        DiscoveryDetailActivity detail = nextForResult(home, DiscoveryDetailActivity.class);
        // The bottom bar becoming visible marks that the article has loaded.
        waitFor("the article", () -> detail.findViewById(R.id.layoutBottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theTabShowsTheColumnsAndTheChooserSwitchesToOne() {
        DiscoveryHomeFragment tab = discoveryTab();
        TabLayout tabs = tab.getView().findViewById(R.id.tl_tab);
        assertEquals("Recommended", tabs.getTabAt(0).getText().toString());
        assertEquals("Health", tabs.getTabAt(1).getText().toString());
        RecyclerView recommended = column(tab, 0);
        waitFor("the recommended articles", () -> rows(recommended) == 2);
        // Article rows start at position 1, here and in the other lists of this file.
        assertEquals("8 views · 0 comments", text(rowView(recommended, 1), R.id.tvCount));

        click(tab.getView().findViewById(R.id.ivMore));
        RecyclerView chooser = popup().findViewById(R.id.recyclerView);
        assertEquals(3, chooser.getAdapter().getItemCount());
        View health0 = findText(chooser, "Health");
        while (!(health0.getParent() instanceof RecyclerView)) health0 = (View) health0.getParent();
        click(health0);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // Choosing Health in the popup moves the pager to that column's page, position 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView health = column(tab, 1);
        waitFor("the Health articles", () -> rows(health) == 2);
        assertEquals("Healthy snacks after school", text(rowView(health, 1), R.id.tvTitle));
    }

    @Test
    public void anArticleOpensItsPageAndCountsTheRead() {
        DiscoveryDetailActivity detail = read("Sleep routines for little ones");
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.web));
        // The page loads the server's education page with the article id as the first query
        // parameter; the trailing & lets further parameters follow.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(server.url() + "/education/index.html?articleId=101&"));
        // The server's seeCount shows that opening the article was counted.
        assertEquals(13, server.find("articles", "articleId", "101").get("seeCount").getAsInt());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvCommentCount)).getText().toString());
    }

    @Test
    public void aCommentIsPostedListedAndDeleted() {
        DiscoveryDetailActivity detail = read("Sleep routines for little ones");
        click(detail, R.id.tvComment);
        View dialog = popup();
        // Sending with an empty field shows a prompt toast and posts nothing, so the server still
        // holds the article's one existing review.
        click(dialog.findViewById(R.id.ivSend));
        assertEquals("Write a comment", lastToast());
        assertEquals(1, server.where("articleReviews", "articleId", "101").size());
        ((TextView) dialog.findViewById(R.id.etContent)).setText("We read this at the parents' evening.");
        click(dialog.findViewById(R.id.ivSend));
        TextView count = detail.findViewById(R.id.tvCommentCount);
        // The detail screen's count only changes once the server has accepted the comment.
        waitFor("the new count", () -> "2".equals(count.getText().toString()));

        click(detail, R.id.layoutComment);
        DiscoveryCommentListActivity comments = nextForResult(detail, DiscoveryCommentListActivity.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitFor("the comments", () -> rows(list) == 2);
        View mine = rowView(list, 1);
        assertEquals("We read this at the parents' evening.", text(mine, R.id.tvContent));
        assertEquals("Chen Lily", text(mine, R.id.tvName));
        // Row 2 is the existing review by another user, and its delete button is gone.
        assertEquals(View.GONE, rowView(list, 2).findViewById(R.id.tvDelete).getVisibility());
        click(mine.findViewById(R.id.tvDelete));
        // Deleting asks for confirmation before anything is sent.
        confirm(comments);
        waitFor("the row to go", () -> rows(list) == 1);
        // After the deletion the server is back to one review for the article.
        assertEquals(1, server.where("articleReviews", "articleId", "101").size());

        click(comments.findViewById(R.id.simple_toolbar).findViewById(R.id.ivSimpleToolbarLeft));
        // The comments screen's result, carried back to the detail screen, brings its count down
        // to 1.
        backWithResult(detail, comments);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void aFavouriteIsKeptListedAndTakenOut() {
        DiscoveryDetailActivity detail = read("Sleep routines for little ones");
        click(detail, R.id.ivCollect);
        // The icon's selected state is what shows that the article is kept.
        waitFor("the favourite", () -> detail.findViewById(R.id.ivCollect).isSelected());
        assertEquals("Added to favourites", lastToast());
        assertEquals(1, server.where("articleCollections", "articleId", "101").size());

        // A new Home instance is opened to reach the Me tab at pager position 3.
        home = open(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle();
        MyFragment me = null;
        // Keeps the Me fragment if it is attached; if it isn't, me stays null and the next line
        // throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = (MyFragment) f;
        click(me.getView().findViewById(R.id.tvMyCollect));
        DiscoveryCollectListActivity favourites = next(home, DiscoveryCollectListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        waitFor("the favourites", () -> rows(list) == 2);
        assertEquals("Sleep routines for little ones", text(rowView(list, 1), R.id.tvTitle));
        // A long press on a favourite asks for confirmation before removing it.
        rowView(list, 1).performLongClick();
        confirm(favourites);
        waitFor("the row to go", () -> rows(list) == 1);
        // The favourite is gone on the server too, not just from the list.
        assertTrue(server.where("articleCollections", "articleId", "101").isEmpty());
    }

    @Test
    public void aReportGoesWithItsPictures() throws Exception {
        DiscoveryDetailActivity detail = read("Painting games that teach colours");
        click(detail, R.id.ivMore);
        click(findText(popup(), "Report"));
        DiscoveryAccusationActivity report = next(detail, DiscoveryAccusationActivity.class);
        // Submit starts disabled on an empty report.
        assertFalse(report.findViewById(R.id.tvSubmit).isEnabled());

        RecyclerView images = report.findViewById(R.id.rvImages);
        // Position 0 of the image list opens the image picker grid.
        click(rowView(images, 0));
        Intent grid = shadowOf(report).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        // Delivers two pictures as the result of the picker intent that was just started.
        shadowOf(report).receiveResult(grid, 1004, pickedImages(picture("wrong1.png", android.graphics.Color.RED), picture("wrong2.png", android.graphics.Color.RED)));
        idle();
        type(report, R.id.etContent, "The colour names are wrong");
        click(report, R.id.tvSubmit);
        // The screen finishing marks that the uploads and the report have both gone through.
        waitFor("the report", report::isFinishing);
        JsonObject sent = server.find("articleProblems", "articleId", "103");
        assertEquals("The colour names are wrong", sent.get("content").getAsString());
        // picUrl holds the uploaded picture URLs joined by commas, one for each picture.
        String[] urls = sent.get("picUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        // The part after "/file/" (6 characters, hence + 6) is the stored file's key, which shows
        // that the second picture reached the server's file store.
        assertTrue(server.files.containsKey(urls[1].substring(urls[1].indexOf("/file/") + 6)));
    }

    @Test
    public void searchFindsTitlesAndKeepsTheHistory() {
        DiscoveryHomeFragment tab = discoveryTab();
        click(tab.getView().findViewById(R.id.simple_toolbar).findViewById(R.id.tvSimpleToolbarRight));
        DiscoverySearchActivity search = next(home, DiscoverySearchActivity.class);
        // With no saved searches, the history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.layoutSearchHistory).getVisibility());
        click(search, R.id.ivSearch);
        assertEquals("Please enter a keyword", lastToast());
        // An empty keyword shows a toast and opens no results screen.
        assertTrue(shadowOf(search).getNextStartedActivity() == null);

        // The keyword is padded with spaces; the history later shows it trimmed.
        type(search, R.id.etContent, " snacks ");
        click(search, R.id.ivSearch);
        DiscoverySearchListActivity found = next(search, DiscoverySearchListActivity.class);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        waitFor("the results", () -> rows(list) == 1);
        assertEquals("Healthy snacks after school", text(rowView(list, 1), R.id.tvTitle));
        type(found, R.id.etContent, "piano");
        click(found, R.id.ivSearch);
        // A new search from the results screen reuses the same list, which empties when nothing
        // matches.
        waitFor("no results", () -> rows(list) == 0);

        // Reopening the search screen shows both keywords, newest first.
        search = open(DiscoverySearchActivity.class);
        RecyclerView history = search.findViewById(R.id.recyclerView);
        assertEquals(2, rows(history));
        assertEquals("piano", text(rowView(history, 0), R.id.tvContent));
        assertEquals("snacks", text(rowView(history, 1), R.id.tvContent));
    }

    @Test
    public void aFavouriteOfAnArticleTakenDownShowsTheRefusal() throws Exception {
        // an article taken down while it is read: the favourite is refused with the server's message
        DiscoveryDetailActivity detail = read("Painting games that teach colours");
        // Removing the article from the server's table while its page is open makes it look taken
        // down.
        server.table("articles").remove(server.find("articles", "articleId", "103"));
        click(detail, R.id.ivCollect);
        waitFor("the refusal", () -> "This article has been deleted".equals(lastToast()));
        // After the refusal the icon stays selected, and one favourite is still stored for the
        // article.
        assertTrue(detail.findViewById(R.id.ivCollect).isSelected());
        assertEquals(1, server.where("articleCollections", "articleId", "103").size());
    }
}
