/*
 * Covers the moments screens: the class feed and one's own posts, likes, publishing with pictures
 * or a recorded video, deleting, and the video player reached from a post or from a class album.
 * It relies on helpers it inherits. classFeed opens the feed from a Home menu entry and waits
 * until both authors' posts show. newPost fills in the add screen and goes through the class
 * picker, then hands the picker's result back explicitly to the intent saved when the picker was
 * started. Checks compare the screens with the server's news and albums tables and its file store.
 */
package com.rallato.hibaby.ui.dynamic;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class moments and one's own posts, likes, publishing, deleting, the video player. */
public class DynamicTest extends MomentsTestCase {

    private MyDynamicActivity classFeed(HomeActivity home) {
        // The feed is reached from a Home menu entry named by its key.
        MyDynamicActivity feed = menu(home, "class_moment_app", MyDynamicActivity.class);
        // Waiting for both authors means the whole feed has loaded, not just its first post.
        waitFor("the class feed", () -> shows(feed, "Tom Wu") && shows(feed, "Lily Chen"));
        return feed;
    }

    /** From the class feed's add button through the class picker, back on the post screen. */
    private AddDynamicActivity newPost(MyDynamicActivity feed, String text) {
        click(feed, R.id.tvSimpleToolbarRight);
        AddDynamicActivity add = next(feed, AddDynamicActivity.class);
        // Submit starts disabled before any text or class is given.
        assertFalse(add.findViewById(R.id.tvSubmit).isEnabled());
        type(add, R.id.etContent, text);
        click(add, R.id.tvLabelClass);
        // Peeked rather than taken, so next() can still find the picker's launch; the intent is
        // kept so the picker's result can be returned against it.
        Intent started = shadowOf(add).peekNextStartedActivity();
        ChooseClassActivity choose = next(add, ChooseClassActivity.class);
        waitFor("the classes", () -> shows(choose, "Sunshine class"));
        click(row(choose, "Sunshine class"));
        click(choose, R.id.ivSimpleToolbarLeft);
        // The result of backing out of the picker is handed to the add screen for the saved
        // intent.
        returnResult(choose, add, started);
        idle();
        // Once there is text and a chosen class, submit is enabled.
        assertTrue(add.findViewById(R.id.tvSubmit).isEnabled());
        return add;
    }

    @Test
    public void browsesClassMomentsAndOwnPosts() throws Exception {
        HomeActivity home = home();
        MyDynamicActivity feed = classFeed(home);
        assertEquals("Moments", ((TextView) feed.findViewById(R.id.tvSimpleToolbarTitle)).getText().toString());
        assertTrue(shows(feed, "Our morning song, recorded in the music room."));

        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle();
        // Own posts are opened from the Me tab's entry, at pager position 3.
        click(home, R.id.tvMyDynamic);
        MyDynamicActivity mine = next(home, MyDynamicActivity.class);
        waitFor("own posts", () -> shows(mine, "Lily Chen"));
        // The own-posts list holds only the logged-in user's posts.
        assertFalse(shows(mine, "Tom Wu"));
    }

    @Test
    public void likesAndUnlikesAPost() throws Exception {
        MyDynamicActivity feed = classFeed(home());
        // The like label's text is the count; after each change the row is looked up afresh
        // through row().
        TextView like = row(feed, "Tom Wu").findViewById(R.id.tvLike);
        assertEquals("0", like.getText().toString());
        click(like);
        waitFor("the like", () -> "1".equals(((TextView) row(feed, "Tom Wu").findViewById(R.id.tvLike)).getText().toString()));
        assertTrue(row(feed, "Tom Wu").findViewById(R.id.tvLike).isSelected());
        // The server records the like as an entry in the post's loves array.
        assertEquals(1, find("news", "newsId", "62").getAsJsonArray("loves").size());

        click(row(feed, "Tom Wu").findViewById(R.id.tvLike));
        waitFor("the unlike", () -> "0".equals(((TextView) row(feed, "Tom Wu").findViewById(R.id.tvLike)).getText().toString()));
        assertEquals(0, find("news", "newsId", "62").getAsJsonArray("loves").size());
    }

    @Test
    public void publishesAPostWithPicturesToItsClasses() throws Exception {
        MyDynamicActivity feed = classFeed(home());
        AddDynamicActivity add = newPost(feed, "Leaf painting in the garden");

        click(((RecyclerView) add.findViewById(R.id.rvImages)).getChildAt(0));
        // Tapping the first image cell offers a chooser; the album option opens the picker grid.
        choose("Choose from album");
        Intent grid = shadowOf(add).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        shadowOf(add).receiveResult(grid, 1004, pickedImages(picture("leaf1.png", color("#88AA33")), picture("leaf2.png", color("#AA6633"))));
        idle();
        // Three items after picking two pictures: the two pictures and one more cell.
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.rvImages)).getAdapter().getItemCount());

        click(add, R.id.tvSubmit);
        waitFor("the post", add::isFinishing);
        JsonObject post = server.find("news", "content", "Leaf painting in the garden");
        // classIds carries the chosen class's id as a string.
        assertEquals("31", post.get("classIds").getAsString());
        String[] urls = post.get("imgurl").getAsString().split(",");
        assertEquals(2, urls.length);
        // The part after "/file/" (6 characters) is the stored file's key.
        assertTrue(server.files.containsKey(urls[0].substring(urls[0].indexOf("/file/") + 6)));
        // The posted pictures are also filed in the class's album on the server.
        assertEquals(6, server.where("albums", "classId", "31").size());

        // Hands the add screen's result back to the feed, which then shows the new post.
        returnResult(add, feed, new Intent().setComponent(new android.content.ComponentName(feed, AddDynamicActivity.class)));
        waitFor("the new post in the feed", () -> shows(feed, "Leaf painting in the garden"));
    }

    @Test
    public void publishesARecordedVideo() throws Exception {
        MyDynamicActivity feed = classFeed(home());
        AddDynamicActivity add = newPost(feed, "Dance rehearsal");
        // Grants the audio recording permission before the recorder opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(((RecyclerView) add.findViewById(R.id.rvImages)).getChildAt(0));
        choose("Take photo");
        Intent started = shadowOf(add).peekNextStartedActivity();
        VideoRecordActivity record = next(add, VideoRecordActivity.class);
        View button = record.findViewById(R.id.record);
        // A long press starts the recording, and an up event 500 ms later ends it; tapping concat
        // then finishes the recording screen.
        button.performLongClick();
        idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        click(record, R.id.concat);
        waitFor("the recording", record::isFinishing);
        // The recorder's result goes back to the add screen for the intent peeked before it was
        // started.
        returnResult(record, add, started);
        idle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.layoutVideo).getVisibility());

        click(add, R.id.tvSubmit);
        waitFor("the post", add::isFinishing);
        JsonObject post = server.find("news", "content", "Dance rehearsal");
        assertTrue(post.get("videourl").getAsString().contains("/file/video_android_"));
        assertFalse(post.get("videoCover").getAsString().isEmpty());
        // A video post carries an empty image URL list, and two video entries (type 2) end up in
        // the albums table.
        assertEquals("", post.get("imgurl").getAsString());
        assertEquals(2, server.where("albums", "type", "2").size());
    }

    @Test
    public void deletesOwnPostButNotOthers() throws Exception {
        MyDynamicActivity feed = classFeed(home());
        // Another author's post shows no delete button.
        assertEquals(View.GONE, row(feed, "Tom Wu").findViewById(R.id.ivDelete).getVisibility());
        click(row(feed, "Lily Chen").findViewById(R.id.ivDelete));
        confirm(feed, "dialogFragment");
        waitFor("the deletion", () -> !shows(feed, "Lily Chen"));
        // The deleted post is gone from the server too.
        assertNull(find("news", "newsId", "61"));
    }

    @Test
    public void playsAndSavesAPostsVideo() throws Exception {
        MyDynamicActivity feed = classFeed(home());
        click(row(feed, "Tom Wu").findViewById(R.id.layoutVideo));
        PlaybackActivity player = next(feed, PlaybackActivity.class);
        // The player receives the post's video URL in the url extra.
        assertEquals(server.fileUrl("seed/song.mp4"), player.getIntent().getStringExtra("url"));
        View video = player.findViewById(R.id.video);
        waitFor("playback", () -> player.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        ((com.pili.pldroid.player.widget.PLVideoTextureView) video).getTextureView().performLongClick();
        idle();
        assertFalse("a post's video can't be deleted here", chooserShows("Delete"));
        choose("Save");
        // The video is saved into the public DCIM Camera folder.
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera");
        // The file shows as soon as the copy starts: wait until it is written whole.
        long size = server.files.get("seed/song.mp4").length;
        waitFor("the saved video", () -> dir.list() != null && dir.list().length > 0 && dir.listFiles()[0].length() >= size);
        // The saved copy is exactly the size of the server's file.
        assertEquals(size, dir.listFiles()[0].length());
    }

    @Test
    public void deletesAnAlbumVideoFromThePlayer() throws Exception {
        com.rallato.hibaby.ui.album.AlbumHomeActivity albums = menu(home(), "class_album_app", com.rallato.hibaby.ui.album.AlbumHomeActivity.class);
        waitFor("the classes", () -> shows(albums, "Sunshine class"));
        click(row(albums, "Sunshine class"));
        com.rallato.hibaby.ui.album.AlbumListActivity album = next(albums, com.rallato.hibaby.ui.album.AlbumListActivity.class);
        // The video's date heading marks that the album's videos have loaded.
        waitFor("the videos", () -> shows(album, "2026-12-15"));
        click(videoCell(album));
        PlaybackActivity player = next(album, PlaybackActivity.class);
        // Opened from an album, the player gets isDelete set, and its chooser then offers
        // deleting.
        assertTrue(player.getIntent().getBooleanExtra("isDelete", false));
        waitFor("playback", () -> player.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        ((com.pili.pldroid.player.widget.PLVideoTextureView) player.findViewById(R.id.video)).getTextureView().performLongClick();
        idle();
        choose("Delete");
        confirm(player, "CustomConfirmDialog");
        waitFor("the deletion", player::isFinishing);
        // No video entries remain in the server's albums table.
        assertEquals(0, server.where("albums", "type", "2").size());
    }

    /** The first video cell on the album's Videos tab. */
    private View videoCell(com.rallato.hibaby.ui.album.AlbumListActivity album) {
        // The video cell is the grid child right after its date heading.
        View date = row(album, "2026-12-15");
        RecyclerView grid = (RecyclerView) date.getParent();
        return grid.getChildAt(grid.indexOfChild(date) + 1);
    }
}
