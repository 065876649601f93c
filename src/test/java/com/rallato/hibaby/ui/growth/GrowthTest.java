/*
 * Drives the growth manual the way a teacher would. Each test starts from manual(), which walks
 * from home through the Work menu, the class list and the student list to Amy's evaluations. It
 * then taps through one screen and checks both what that screen shows and what the fake server
 * stored. Child screens are entered with next(). Where the manual must see the outcome, the test
 * keeps the started intent and hands the child's result back itself with returnResult.
 */
package com.rallato.hibaby.ui.growth;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.RatingBarView;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.dynamic.MomentsTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's growth manual, writing, reading and deleting evaluations, the timeline. */
public class GrowthTest extends MomentsTestCase {

    /** Work menu, class, student: the growth manual of Amy Li as the teacher opens it. */
    private GrowthEvaluateListActivity manual() throws Exception {
        // The Work menu entry is reached by its key, not a label, and each later step waits on
        // text that the next list loads before tapping a row.
        ChooseClassActivity choose = menu(home(), "growth_manual_app", ChooseClassActivity.class);
        waitFor("the classes", () -> shows(choose, "Sunshine class"));
        click(row(choose, "Sunshine class"));
        GrowthStudentListActivity students = next(choose, GrowthStudentListActivity.class);
        waitFor("the students", () -> shows(students, "Li Amy") && shows(students, "Zhao Ben"));
        // At least one student of the class has no evaluation yet, and the list marks that with
        // this placeholder.
        assertTrue(shows(students, "No records yet"));
        click(row(students, "Li Amy"));
        GrowthEvaluateListActivity manual = next(students, GrowthEvaluateListActivity.class);
        // manual() returns only once the seeded evaluation has loaded, so callers can tap it at
        // once.
        waitFor("the evaluations", () -> shows(manual, "Amy shares her toys and loves to sing."));
        return manual;
    }

    @Test
    public void opensAStudentsManualAndSetsTheBirthday() throws Exception {
        GrowthEvaluateListActivity manual = manual();
        assertTrue(shows(manual, "Li Amy"));
        click(manual, R.id.tvAddBirthday);
        confirmWheel();
        // confirmWheel accepts whatever the wheel shows. The wait ends once student 41's stored
        // birthday differs from the seeded value, so the age below is computed from what was
        // saved.
        waitFor("the new birthday", () -> !"2020-03-14".equals(find("students", "studentId", "41").get("birthday").getAsString()));
        String birthday = find("students", "studentId", "41").get("birthday").getAsString();
        // The age shown is the calendar gap from the birthday to today: a gap of 3 years, 2 months
        // and 5 days must read 3 y 2 m 5 d.
        java.time.Period age = java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now());
        String shown = age.getYears() + " y " + age.getMonths() + " m " + age.getDays() + " d";
        waitFor("the new age", () -> shown.equals(((TextView) manual.findViewById(R.id.tvStudentBirthday)).getText().toString()));
    }

    @Test
    public void writesAnEvaluationWithRatings() throws Exception {
        GrowthEvaluateListActivity manual = manual();
        click(manual, R.id.tvSimpleToolbarRight);
        // Peeking leaves the start queued for next(), and the kept intent is what returnResult
        // needs later to deliver the result to the manual.
        Intent started = shadowOf(manual).peekNextStartedActivity();
        GrowthEvaluateAddActivity add = next(manual, GrowthEvaluateAddActivity.class);
        // Submit is disabled, and Art is missing, until the rating types have loaded.
        waitFor("the rating types", () -> add.findViewById(R.id.tvSubmit).isEnabled() && shows(add, "Art"));

        // Without words the server refuses, and the screen stays with the input.
        click(add, R.id.tvSubmit);
        // The refusal is seen only as a toast, so the wait polls the last toast's text.
        waitFor("the refusal", () -> "Please write an evaluation".equals(lastToast()));
        assertFalse(add.isFinishing());

        RatingBarView language = row(add, "Language").findViewById(R.id.rbValue);
        // A single ACTION_UP at half the bar's width sets this rating. The assertions below expect
        // the second entry of evaluateList to hold 3 and the first, left untouched, to hold 5.
        language.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, language.getWidth() * 0.5f, 5, 0));
        type(add, R.id.etContent, "Ben tells stories to his friends.");
        // The refused submit came just before, so the clock is moved on for this tap to count as a
        // new one.
        aSecondLater();
        click(add, R.id.tvSubmit);
        waitFor("the evaluation", add::isFinishing);
        JsonObject saved = find("evaluates", "evaluateContent", "Ben tells stories to his friends.");
        assertEquals("11", saved.get("teacherId").getAsString());
        assertEquals(3, saved.getAsJsonArray("evaluateList").get(1).getAsJsonObject().get("evaluateValue").getAsInt());
        assertEquals(5, saved.getAsJsonArray("evaluateList").get(0).getAsJsonObject().get("evaluateValue").getAsInt());

        // The manual gets the result only through this hand-off, after which its list must show
        // the new evaluation.
        returnResult(add, manual, started);
        waitFor("the new evaluation in the list", () -> shows(manual, "Ben tells stories to his friends."));
    }

    @Test
    public void readsAndDeletesAnEvaluation() throws Exception {
        GrowthEvaluateListActivity manual = manual();
        click(row(manual, "Amy shares her toys and loves to sing."));
        // Kept for the same reason as in the writing test: returnResult needs the intent that
        // started the detail.
        Intent started = shadowOf(manual).peekNextStartedActivity();
        GrowthEvaluateDetailActivity detail = next(manual, GrowthEvaluateDetailActivity.class);
        // Waiting on this text, then checking the author and the rating type, makes sure the
        // detail loaded in full before deleting.
        waitFor("the evaluation", () -> shows(detail, "Thank you, she sings at home too."));
        assertTrue(shows(detail, "Chen Lily") && shows(detail, "Social skills"));

        click(detail, R.id.tvSimpleToolbarRight);
        // The delete asks first, and the dialog is found by its fragment tag.
        confirm(detail, "CustomConfirmDialog");
        waitFor("the deletion", detail::isFinishing);
        // No evaluation of student 41 is left, so the seed held only this one for her.
        assertEquals(0, server.where("evaluates", "studentId", "41").size());
        returnResult(detail, manual, started);
        waitFor("the emptied list", () -> !shows(manual, "Amy shares her toys and loves to sing."));
    }

    @Test
    public void showsTheGrowthTimelineNewestFirst() throws Exception {
        GrowthEvaluateListActivity manual = manual();
        click(manual, R.id.ivGrowthRecord);
        GrowthRecordListActivity timeline = next(manual, GrowthRecordListActivity.class);
        // Both entries must be bound before row() can reach them.
        waitFor("the timeline", () -> shows(timeline, "Practising the class song at home.") && shows(timeline, "Amy planted beans with grandma this weekend."));
        android.support.v7.widget.RecyclerView list = timeline.findViewById(R.id.recyclerView);
        // Child index follows layout order, so a smaller index puts the song entry above the beans
        // one; the test expects the song entry to be the newer.
        assertTrue(list.indexOfChild(row(timeline, "Practising the class song at home.")) < list.indexOfChild(row(timeline, "Amy planted beans with grandma this weekend.")));
        assertTrue(shows(timeline, "Li Mei"));
    }
}
