/*
 * Drives the class album screens over the server data seeded for MomentsTestCase. The album home
 * lists classes with their media counts, and a class's album shows pictures and videos grouped
 * under date rows in two pager tabs, with an edit mode that selects cells for deletion or
 * download. Deleting works from the preview's long-press menu or from the selection bar.
 * Downloading queues entries in FileDB, starts DownloadService and opens a transfer list; the
 * service is then run by hand so the files land in DCIM/Camera. The last test adds a picture
 * through the post screen and finds it in the album under today's date.
 */
package com.rallato.hibaby.ui.album;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.rallato.hibaby.R;
import com.rallato.hibaby.db.FileDB;
import com.rallato.hibaby.service.DownloadService;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.dynamic.AddDynamicActivity;
import com.rallato.hibaby.ui.dynamic.MomentsTestCase;
import com.rallato.hibaby.ui.dynamic.PlaybackActivity;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class albums, deleting and downloading their media, adding to them through a post. */
public class AlbumTest extends MomentsTestCase {

    /**
     * Opens the album home from the menu and waits for the class rows to load.
     */
    private AlbumHomeActivity albums(HomeActivity home) {
        AlbumHomeActivity albums = menu(home, "class_album_app", AlbumHomeActivity.class);
        waitFor("the classes", () -> shows(albums, "Sunshine class"));
        return albums;
    }

    /**
     * Checks the home first (both classes listed, 4 items for Sunshine), then opens that class and
     * waits for its earliest and latest date rows.
     */
    private AlbumListActivity sunshineAlbum() throws Exception {
        AlbumHomeActivity albums = albums(home());
        assertTrue(shows(albums, "Middle grade"));
        assertEquals("4", ((TextView) row(albums, "Sunshine class").findViewById(R.id.tvNumber)).getText().toString());
        click(row(albums, "Sunshine class"));
        AlbumListActivity album = next(albums, AlbumListActivity.class);
        waitFor("pictures and videos", () -> shows(album, "2026-12-10") && shows(album, "2026-12-15"));
        return album;
    }

    /** The n-th picture or video cell (not a date row) of a tab's grid. */
    private View cell(AlbumListActivity album, int tab, int n) {
        ViewPager pager = album.findViewById(R.id.vp_pager);
        // The pager's child 0 serves tab 0, and child 1 serves any other tab.
        RecyclerView grid = (RecyclerView) ((ViewGroup) pager.getChildAt(tab == 0 ? 0 : 1)).findViewById(R.id.recyclerView);
        int seen = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Only children containing ivImage count, which skips date rows; seen++ == n compares
            // before incrementing, so with rows [date, cell, cell] and n = 1 the second cell is
            // returned.
            if (child.findViewById(R.id.ivImage) != null && seen++ == n) return child;
        }
        throw new AssertionError("no cell " + n);
    }

    @Test
    public void browsesAClassAlbumAndPreviewsAPicture() throws Exception {
        AlbumListActivity album = sunshineAlbum();
        assertEquals("Sunshine class", ((TextView) album.findViewById(R.id.txt_main_title)).getText().toString());
        assertTrue(shows(album, "2026-12-14"));
        click(cell(album, 0, 1));
        // Taking the started intent, instead of creating the preview, lets the extras be checked
        // directly.
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<ImageItem> day = (ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items");
        // The preview receives the clicked picture's date group, two pictures, with the clicked
        // one at index 1.
        assertEquals(2, day.size());
        assertEquals(server.fileUrl("seed/garden.png"), day.get(1).path);
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
    }

    @Test
    public void deletesAPictureFromThePreview() throws Exception {
        AlbumListActivity album = sunshineAlbum();
        click(cell(album, 0, 0));
        AlbumImagePreviewActivity preview = next(album, AlbumImagePreviewActivity.class);
        // The preview's pager is found by searching its view tree.
        ViewPager pages = pager(preview.getWindow().getDecorView());
        assertEquals(2, pages.getAdapter().getCount());
        // A long press on the first page opens the action menu; idle lets it appear before
        // "Delete" is chosen and confirmed.
        pages.getChildAt(0).performLongClick();
        idle();
        choose("Delete");
        confirm(preview, "CustomConfirmDialog");
        waitFor("the deletion", () -> pages.getAdapter().getCount() == 1);
        assertNotNull(findText(preview.getWindow().getDecorView(), "1/1"));
        // The class goes from 4 items to 3, and the first picture, sandpit.png, is gone from the
        // server.
        assertEquals(3, server.where("albums", "classId", "31").size());
        assertEquals(null, server.find("albums", "picUrl", "seed/sandpit.png"));
    }

    /**
     * Depth-first search that returns the first ViewPager at or below root, or null when there is
     * none.
     */
    private static ViewPager pager(View root) {
        if (root instanceof ViewPager) return (ViewPager) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void deletesSelectedPicturesAndAVideo() throws Exception {
        AlbumListActivity album = sunshineAlbum();
        click(album, R.id.ivEdit);
        assertEquals(View.VISIBLE, album.findViewById(R.id.layoutBottom).getVisibility());
        // Delete stays disabled until at least one cell is selected.
        assertFalse(album.findViewById(R.id.ivDelete).isEnabled());
        click(cell(album, 0, 0));
        click(cell(album, 0, 1));
        click(cell(album, 1, 0));
        // The counter shows the three selected cells, two pictures and one video.
        assertEquals("(3/50)", ((TextView) album.findViewById(R.id.tvSelect)).getText().toString());
        click(album, R.id.ivDelete);
        confirm(album, "CustomConfirmDialog");
        // Both date groups emptied by the deletion disappear, and the server keeps only paint.png
        // for the class.
        waitFor("the deletion", () -> !shows(album, "2026-12-14") && !shows(album, "2026-12-15"));
        assertEquals(1, server.where("albums", "classId", "31").size());
        assertEquals("seed/paint.png", server.where("albums", "classId", "31").get(0).get("picUrl").getAsString());
    }

    @Test
    public void downloadsSelectedMediaThroughTheQueue() throws Exception {
        AlbumListActivity album = sunshineAlbum();
        click(album, R.id.ivEdit);
        click(cell(album, 0, 2));
        click(cell(album, 1, 0));
        click(album, R.id.ivDownload);
        confirm(album, "CustomConfirmDialog");
        // Confirming queues one download per selected cell, 2 in all.
        assertEquals(2, FileDB.getDownloadCount());
        Intent service = shadowOf(album).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        AlbumDownloadActivity transfers = next(album, AlbumDownloadActivity.class);
        assertTrue(shows(transfers, "Downloading"));

        // The started service is run by hand with the same intent, since nothing runs it on its
        // own here.
        Robolectric.buildIntentService(DownloadService.class, service).create().startCommand(0, 1);
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        waitFor("both files", () -> FileDB.getDownloadCount() == 0);
        // Both queued files are saved into DCIM/Camera, and the queue count drops to 0.
        assertEquals(2, dir.list().length);
        waitFor("the emptied transfer list", () -> !shows(transfers, "Downloading"));
    }

    @Test
    public void addsAPictureThroughThePostScreen() throws Exception {
        HomeActivity home = home();
        AlbumHomeActivity albums = albums(home);
        click(albums, R.id.ivAdd);
        AddDynamicActivity add = next(albums, AddDynamicActivity.class);
        type(add, R.id.etContent, "Our new fish tank");
        click(add, R.id.tvClass);
        Intent started = shadowOf(add).peekNextStartedActivity();
        ChooseClassActivity choose = next(add, ChooseClassActivity.class);
        waitFor("the classes", () -> shows(choose, "Sunshine class"));
        click(row(choose, "Sunshine class"));
        click(choose, R.id.ivSimpleToolbarLeft);
        returnResult(choose, add, started);
        // The first cell of the image grid opens the source menu.
        click(((RecyclerView) add.findViewById(R.id.rvImages)).getChildAt(0));
        choose("Choose from album");
        Intent grid = shadowOf(add).getNextStartedActivity();
        // The picker's result is delivered by hand, carrying one generated picture.
        shadowOf(add).receiveResult(grid, 1004, pickedImages(picture("fish.png", color("#3399CC"))));
        click(add, R.id.tvSubmit);
        waitFor("the post", add::isFinishing);

        AlbumHomeActivity again = albums(home);
        // The class count grows from 4 to 5 once the post is stored.
        waitFor("the grown album", () -> "5".equals(((TextView) row(again, "Sunshine class").findViewById(R.id.tvNumber)).getText().toString()));
        AlbumListActivity album = next(clickRow(again), AlbumListActivity.class);
        // The date row is expected in yyyy-MM-dd form for today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor("today's picture", () -> shows(album, today));
    }

    /**
     * Clicks the class row and returns the same screen, so next can read the activity it started.
     */
    private AlbumHomeActivity clickRow(AlbumHomeActivity albums) {
        click(row(albums, "Sunshine class"));
        return albums;
    }
}
