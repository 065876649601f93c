/*
 * Tests the classroom camera screens while signed in as the principal. openFirstRoom opens the
 * list, waits for its single room, clicks the first camera and waits for the camera's two viewing
 * periods. The tests then check the device error shown, that the access switch and the server's
 * isAccess for camera 72 change together, and that a refused change leaves both as they were.
 */
package com.rallato.hibaby.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watching a classroom camera, and the parents' access switch. */
public class VideoTest extends AppTestCase {

    @Before
    public void logIn() throws Exception {
        loginAs("+86-13800000001", "abc123");
    }

    private VideoDetailActivity openFirstRoom() {
        VideoListActivity list = open(VideoListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        // Exactly one room row is expected; the camera clicked is the first child of that row's
        // layoutMonitors.
        waitFor("the rooms", () -> rows(rooms) == 1);
        click(((android.view.ViewGroup) rowView(rooms, 1).findViewById(R.id.layoutMonitors)).getChildAt(0));
        VideoDetailActivity detail = nextForResult(list, VideoDetailActivity.class);
        waitFor("the viewing times", () -> ((RecyclerView) detail.findViewById(R.id.rvPeriod)).getAdapter().getItemCount() == 2);
        return detail;
    }

    @Test
    public void watchingACameraShowsItsTimesAndThatNoDeviceAnswers() {
        VideoDetailActivity detail = openFirstRoom();
        TextView error = detail.findViewById(R.id.tvError);
        // The test waits until tvError shows a non-empty message, which must begin with "404:".
        waitFor("the device's answer", () -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertTrue(error.getText().toString(), error.getText().toString().startsWith("404:"));
    }

    @Test
    public void theSwitchAndTheServerAgree() {
        VideoDetailActivity detail = openFirstRoom();
        View toggle = detail.findViewById(R.id.ivSwitch);
        assertTrue(toggle.isSelected());
        click(toggle);
        // Camera 72 is looked up once; each poll of the wait reads its isAccess again.
        JsonObject camera = VideoRoutes_find(72);
        waitFor("the server's state", () -> !camera.get("isAccess").getAsBoolean());
        assertFalse(toggle.isSelected());
        click(toggle);
        waitFor("the server's state", () -> camera.get("isAccess").getAsBoolean());
        assertTrue(toggle.isSelected());
    }

    @Test
    public void aRefusedSwitchTurnsBackAndChangesNothing() {
        VideoDetailActivity detail = openFirstRoom();
        // Removing "monitor_open" from teacher 11's permissions after the screen has loaded makes
        // the server refuse the next change.
        server.find("teachers", "teacherId", "11").getAsJsonArray("permissions").remove(new com.google.gson.JsonPrimitive("monitor_open"));
        View toggle = detail.findViewById(R.id.ivSwitch);
        click(toggle);
        waitFor("the refusal", () -> "You may not change the cameras".equals(lastToast()));
        // After the refusal the switch stays on and camera 72 on the server keeps isAccess true.
        assertTrue(toggle.isSelected());
        assertTrue(VideoRoutes_find(72).get("isAccess").getAsBoolean());
    }

    /**
     * Scans each room's monitors for the given id and returns the first match; if no camera has
     * that id, an AssertionError ends the test.
     */
    private JsonObject VideoRoutes_find(int id) {
        for (com.google.gson.JsonElement room : server.table("monitorRooms"))
            for (com.google.gson.JsonElement m : room.getAsJsonObject().getAsJsonArray("monitors"))
                if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        throw new AssertionError();
    }
}
