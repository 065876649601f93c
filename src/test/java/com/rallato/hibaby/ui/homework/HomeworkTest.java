/*
 * Covers homework as seen by a principal and by a second teacher. The tests walk through the first
 * class's list, assigning homework with a class chosen in ChooseClassActivity and an image
 * delivered as a picker result, the submission counts on the detail screen, and deletion. Screens
 * that report back are started with nextForResult and returned with back(). Each test checks the
 * fake server's homework rows as well as the screens.
 */
package com.rallato.hibaby.ui.homework;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.classmanagement.ScreenSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Homework per class, assigning it with images, who submitted, deleting it. */
public class HomeworkTest extends ScreenSteps {

    private HomeworkListActivity openHomework() throws Exception {
        loginPrincipal();
        HomeworkListActivity list = open(HomeworkListActivity.class);
        // Returns once the seeded homework is listed.
        waitFor("homework", () -> shows(list, "Draw your family"));
        return list;
    }

    private RecyclerView rows(android.app.Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsTheHomeworkOfTheFirstClass() throws Exception {
        HomeworkListActivity list = openHomework();
        assertEquals("Sunshine class", ((TextView) list.findViewById(R.id.tvFilter)).getText().toString());
        assertTrue(shows(list, "Chen Lily"));
    }

    @Test
    public void assignsHomeworkWithAnImageToAChosenClass() throws Exception {
        HomeworkListActivity list = openHomework();
        click(((SimpleToolbar) list.findViewById(R.id.simple_toolbar)).getRightView());
        AddHomeworkActivity add = nextForResult(list, AddHomeworkActivity.class);
        type(add, R.id.etTitle, "Leaves");
        type(add, R.id.etContent, "Bring three autumn leaves.");
        // Title and text alone keep submit disabled; it turns on only once a class comes back
        // below.
        assertFalse(add.findViewById(R.id.tvSubmit).isEnabled());
        click(add, R.id.tvClass);
        ChooseClassActivity classes = nextForResult(add, ChooseClassActivity.class);
        waitFor("classes", () -> shows(classes, "Sunshine class"));
        clickRow(rows(classes), "Sunshine class");
        // The back key ends the class choice, and back() then delivers its result to the add
        // screen.
        classes.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(classes, add);
        assertTrue(add.findViewById(R.id.tvSubmit).isEnabled());

        // Hands the add screen one green picture as the image request's result, as if it were
        // picked.
        deliver(add, AddHomeworkActivity.REQUEST_IMAGE, 1004, pickedImages(picture("leaf.png", android.graphics.Color.GREEN)));

        click(add, R.id.tvSubmit);
        waitFor("published", add::isFinishing);
        JsonObject saved = row("homework", "title", "Leaves");
        // The chosen class is stored by its id as the first entry of classIds.
        assertEquals("31", saved.getAsJsonArray("classIds").get(0).getAsString());
        String img = saved.get("homeworkImg").getAsString();
        assertTrue(img, img.startsWith(server.url() + "/file/"));
        // The image is saved as a server file link, and the part after /file/ must name an
        // uploaded file.
        assertTrue(server.files.containsKey(img.substring((server.url() + "/file/").length())));
        back(add, list);
        waitFor("new homework listed", () -> shows(list, "Leaves"));
        // Scrolling to the last item binds the end of the list, where the older homework is still
        // expected.
        rows(list).scrollToPosition(rows(list).getAdapter().getItemCount() - 1);
        assertTrue(shows(list, "Draw your family"));
    }

    @Test
    public void showsWhoSubmittedAndDeletesTheHomework() throws Exception {
        HomeworkListActivity list = openHomework();
        clickRow(rows(list), "Draw your family");
        HomeworkDetailActivity detail = nextForResult(list, HomeworkDetailActivity.class);
        // Three students are counted: one submitted and two did not.
        waitFor("counts", () -> shows(detail, "Submitted (1)") && shows(detail, "Not submitted (2)"));
        waitFor("submitted", () -> shows(detail, "Li Amy"));
        assertTrue(shows(detail, "Amy drew her mum, dad and cat."));

        click(((SimpleToolbar) detail.findViewById(R.id.simple_toolbar)).getRightView());
        confirm();
        waitFor("deleted", detail::isFinishing);
        // The homework's row is gone from the server, not only from the screen.
        assertNull(row("homework", "homeworkId", "71"));
        back(detail, list);
        waitFor("list emptied", () -> !shows(list, "Draw your family"));
    }

    @Test
    public void countsFollowTheClassAndOnlyTheAuthorDeletes() throws Exception {
        // Teacher 12 gets a known password, so the second phone number can log in with it.
        server.find("teachers", "teacherId", "12").addProperty("password", "x");
        loginAs("+86-13800000002", "x");
        // a student who leaves the class drops out of the homework's counts
        server.find("students", "studentId", "43").addProperty("classId", "99");
        HomeworkListActivity list = open(HomeworkListActivity.class);
        waitFor("homework", () -> shows(list, "Draw your family"));
        clickRow(rows(list), "Draw your family");
        HomeworkDetailActivity detail = nextForResult(list, HomeworkDetailActivity.class);
        // With student 43 moved out, not submitted drops from two to one while submitted stays at
        // one.
        waitFor("counts", () -> shows(detail, "Submitted (1)") && shows(detail, "Not submitted (1)"));
        // not the author: no delete button
        assertNull(((TextView) ((SimpleToolbar) detail.findViewById(R.id.simple_toolbar)).getRightView()).getCompoundDrawables()[0]);
    }
}
