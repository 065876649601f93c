/*
 * Searches the school's content from Home. An all-category search for "li" must show a matching
 * student and hide one that does not match. A search inside the Students category for "zhao" must
 * do the reverse. A search that matches nothing must show the empty text.
 */
package com.rallato.hibaby.ui.search;

import android.view.View;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.Views;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Search the school's content, all categories at once and then one category. */
public class SearchTest extends AppTestCase {

    @Test
    public void searchesAllThenOneCategory() throws Exception {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        // Home's Work page must be loaded before its search icon is used.
        waitFor("Work page", () -> Views.text(home.getWindow().getDecorView(), "Classes") != null);
        click(home, R.id.ivSearch);
        SearchHomeActivity all = next(home, SearchHomeActivity.class);
        View root = all.getWindow().getDecorView();
        waitFor("categories", () -> Views.text(root, "Students") != null);
        type(all, R.id.etContent, "li");
        click(all, R.id.ivSearch);
        waitFor("results", () -> Views.text(root, "Amy Li") != null);
        assertNull(Views.text(root, "Ben Zhao"));

        // The query is cleared and searched again before the Students row is looked up, so the row
        // is found on the screen an empty query leaves.
        type(all, R.id.etContent, "");
        click(all, R.id.ivSearch);
        click(Views.row(root, "Students"));
        SearchActivity one = next(all, SearchActivity.class);
        View oneRoot = one.getWindow().getDecorView();
        type(one, R.id.etContent, "zhao");
        click(one, R.id.ivSearch);
        waitFor("results", () -> Views.text(oneRoot, "Ben Zhao") != null);
        assertNull(Views.text(oneRoot, "Amy Li"));
    }

    @Test
    public void noMatchShowsNothingFound() throws Exception {
        loginAs("+86-13800000001", "abc123");
        SearchHomeActivity all = open(SearchHomeActivity.class);
        type(all, R.id.etContent, "zebra");
        click(all, R.id.ivSearch);
        View root = all.getWindow().getDecorView();
        // The empty text is read from resources, so the check follows whatever locale the app runs
        // in.
        String empty = all.getString(R.string.search_txt_empty);
        waitFor("empty view", () -> Views.text(root, empty) != null);
        assertNotNull(Views.text(root, empty));
    }
}
