/*
 * Walks a teacher to Amy's health page and checks its four tabs, the add, edit and delete flow of
 * HealthEditActivity, and the profile editor against the fake server. amy() reaches the page by
 * counting list rows, since the class list grows in place when tapped. Each tab's page is a
 * fragment taken from the support fragment manager at the tab's index, and text() reads a view
 * inside it. Edits start screens for a result, and backWithResult returns them so the page can
 * reload.
 */
package com.rallato.hibaby.ui.health;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A student's health records, adding/editing/deleting a measurement, the health profile. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthTest extends AppTestCase {

    /** Work menu -> Health -> the class (grades: Middle with its class, Senior) -> Amy Li's health page. */
    private HealthHomeActivity amy() throws IOException {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        HealthClassActivity classes = menu(home, "baby_health_app", HealthClassActivity.class);
        // Three rows before any tap. Tapping position 1 adds that class's students to the same
        // list, raising the count to six.
        waitFor("grades and classes", () -> rows(classes.mRecyclerView) == 3);
        clickRow(classes.mRecyclerView, 1);
        waitFor("the class's students", () -> rows(classes.mRecyclerView) == 6);
        // Position 2 is taken to be Amy, which the wait on the name below checks.
        clickRow(classes.mRecyclerView, 2);
        HealthHomeActivity health = next(classes, HealthHomeActivity.class);
        waitFor("the student's health page", () -> health.tvStudentName.getText().toString().contains("Li Amy"));
        return health;
    }

    /**
     * Reads the text of one view inside a tab's page.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * The stored health record with this id, or null once it is deleted.
     */
    private JsonObject record(String id) {
        return server.find("healthRecords", "id", id);
    }

    @Test
    public void showsRecordsMaximaAndBmi() throws IOException {
        HealthHomeActivity health = amy();
        // Four tabs, whose pages sit in the fragment list at indexes 0 to 3: temperature, height,
        // weight, BMI.
        assertEquals(4, health.tl_tab.getTabCount());
        assertEquals(View.VISIBLE, health.layoutContent.getVisibility());
        // No blood type is stored yet, so the page shows the dash placeholder.
        assertEquals("--", health.tvBlood.getText().toString());
        Fragment temperature = health.getSupportFragmentManager().getFragments().get(0);
        waitFor("the temperature record", () -> text(temperature, R.id.tvValue).equals("36.6(℃)"));
        health.tl_tab.getTabAt(1).select();
        Fragment height = health.getSupportFragmentManager().getFragments().get(1);
        waitFor("the newest height", () -> text(height, R.id.tvValue).equals("104(cm)"));
        // two records, the strip filled up to seven with empty cells
        assertEquals(7, rows((RecyclerView) height.getView().findViewById(R.id.recyclerView)));
        // The private records list, read by reflection, holds only the two real measurements
        // behind the seven cells.
        assertEquals(2, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(height, "records")).size());
        health.tl_tab.getTabAt(3).select();
        Fragment bmi = health.getSupportFragmentManager().getFragments().get(3);
        // 17 kg at 104 cm
        waitFor("the BMI", () -> text(bmi, R.id.tvLevel).equals("15.7"));
        assertEquals("Normal", text(bmi, R.id.tvLevelDesc));
        // The BMI page shows the height with a bare unit, without the brackets of the tab values.
        assertEquals("104cm", text(bmi, R.id.tvHeight));
    }

    @Test
    public void addsEditsAndDeletesMeasurements() throws IOException {
        HealthHomeActivity health = amy();
        click(health.toolbar.getRightView());
        HealthEditActivity add = nextForResult(health, HealthEditActivity.class);
        type(add, R.id.etHeight, "108.5");
        // no date yet: the code keeps submit off
        assertFalse(add.tvSubmit.isEnabled());
        click(add, R.id.layoutDate);
        LocalDate date = LocalDate.now().minusDays(1);
        // The picker is preset to yesterday, so the record gets a date that the edit check below
        // can find it by.
        add.datePicker.defaultValue(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        confirmWheel();
        type(add, R.id.etWeight, "18");
        click(add.tvSubmit);
        waitFor("the record to be saved", add::isFinishing);
        // Returning the result makes the health page reload before its tabs are read.
        backWithResult(health, add);
        assertEquals(7, server.table("healthRecords").size());

        Fragment weight = health.getSupportFragmentManager().getFragments().get(2);
        waitFor("the new weight", () -> text(weight, R.id.tvValue).equals("18(kg)"));
        Fragment bmi = health.getSupportFragmentManager().getFragments().get(3);
        // The BMI now uses the new pair: 18 / (1.085 × 1.085) = 18 / 1.177225 ≈ 15.29, shown as
        // 15.3.
        waitFor("the BMI of the new measurement", () -> text(bmi, R.id.tvLevel).equals("15.3"));

        // edit the newest weight
        click(weight.getView().findViewById(R.id.ivEdit));
        // The tab page's edit button starts the screen from its host activity, so the next start
        // is looked up there.
        Activity host = weight.getActivity();
        HealthEditActivity edit = nextForResult(host, HealthEditActivity.class);
        // Editing a weight record hides the height input and prefills the stored weight.
        assertEquals(View.GONE, edit.layoutHeight.getVisibility());
        assertEquals("18", edit.etWeight.getText().toString());
        type(edit, R.id.etWeight, "18.4");
        click(edit.tvSubmit);
        waitFor("the record to be updated", edit::isFinishing);
        // Both new records share yesterday's date, and type 2 picks out the weight one.
        JsonObject edited = server.where("healthRecords", "recordDate", date.toString()).stream()
                .filter(r -> r.get("type").getAsInt() == 2).findFirst().get();
        assertEquals(18.4, edited.get("healthData").getAsDouble(), 0.001);

        // delete the seed's first temperature
        Fragment temperature = health.getSupportFragmentManager().getFragments().get(0);
        click(temperature.getView().findViewById(R.id.ivEdit));
        HealthEditActivity delete = nextForResult(host, HealthEditActivity.class);
        // On an existing record the toolbar's right view deletes it, after a confirmation.
        click(delete.toolbar.getRightView());
        CustomConfirmDialog dialog = (CustomConfirmDialog) delete.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getView().findViewById(R.id.tvConfirmDialogConfirm));
        waitFor("the record to be deleted", delete::isFinishing);
        assertEquals(null, record("3"));
        // the cell that showed it is an empty one now, and tapping it shows nothing
        backWithResult(health, delete);
        // Waits until the page's private records list, read by reflection, is empty after the
        // reload.
        waitFor("the reloaded temperatures", () -> ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(temperature, "records")).isEmpty());
        // No assertion follows: the tap on an empty cell passes if it throws nothing.
        clickRow(temperature.getView().findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void editsHealthProfile() throws IOException {
        HealthHomeActivity health = amy();
        click(health, R.id.layoutStudent);
        HealthStudentEditActivity edit = nextForResult(health, HealthStudentEditActivity.class);
        click(edit, R.id.layoutBlood);
        com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject blood = new com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject();
        // Wheel item id 3, which the assertions tie to the label O on screen and to the stored
        // bloodType 3.
        blood.id = 3;
        edit.bloodWheel.defaultValue(blood);
        confirmWheel();
        assertEquals("O", edit.tvBlood.getText().toString());
        type(edit, R.id.etAllergy, "Peanuts");
        click(edit, R.id.tvSubmit);
        waitFor("the profile to be saved", edit::isFinishing);
        JsonObject amy = server.find("students", "studentId", "41");
        assertEquals("3", amy.get("bloodType").getAsString());
        assertEquals("Peanuts", amy.get("allergy").getAsString());
        backWithResult(health, edit);
        waitFor("the new profile", () -> health.tvBlood.getText().toString().equals("O"));
        // The page shows this label rather than the typed allergy text.
        assertEquals("Allergies", health.tvAllergy.getText().toString());
    }
}
