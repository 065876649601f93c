/*
 * Drives the grade, class, student and parent screens against the test server, checking both what
 * the screens show and the rows the server keeps. It builds on ScreenSteps: clickRow and shows lay
 * the window out before searching, and nextForResult records the request code so back can hand the
 * child's result to its parent through onActivityResult. For that reason every screen opened with
 * nextForResult is closed with back to the screen that opened it. row reads server tables to check
 * saved fields; in the seeded data Middle grade is grade 21, Senior grade is grade 22 and Sunshine
 * class is class 31.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Grades, classes, students and parents, and the pickers they use. */
public class ClassManagementTest extends ScreenSteps {

    /**
     * Seeing "Middle grade" shows that the grade list has loaded; the tests click rows only after
     * that.
     */
    private ClassManagementActivity openClasses() throws Exception {
        loginPrincipal();
        ClassManagementActivity screen = open(ClassManagementActivity.class);
        waitFor("grades", () -> shows(screen, "Middle grade"));
        return screen;
    }

    /**
     * The grades, their classes and their students all share this one RecyclerView.
     */
    private RecyclerView list(ClassManagementActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Opens the grade's row menu (its more button). */
    private void gradeMenu(ClassManagementActivity screen, String grade) {
        // findShownText matches exact visible text. Its parent is the row that holds ivMore, and a
        // grade that isn't shown makes getParent throw.
        TextView name = findShownText(list(screen), grade);
        click(((android.view.View) name.getParent()).findViewById(R.id.ivMore));
    }

    @Test
    public void browsesGradesClassesAndStudents() throws Exception {
        ClassManagementActivity screen = openClasses();
        assertTrue(shows(screen, "1 classes"));
        // Clicking a grade opens its classes below it, each with a student count.
        clickRow(list(screen), "Middle grade");
        assertTrue(shows(screen, "3 students"));
        clickRow(list(screen), "Sunshine class");
        waitFor("students", () -> shows(screen, "Li Amy"));
        assertTrue(shows(screen, "Sun Cara"));
        clickRow(list(screen), "Li Amy");
        // Tapping a student opens the student screen for a result.
        UpdateStudentActivity student = nextForResult(screen, UpdateStudentActivity.class);
        waitFor("student", () -> "Amy".equals(((TextView) student.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("Sunshine class", ((TextView) student.findViewById(R.id.tvClass)).getText().toString());
        assertTrue(shows(student, "Mother (Li Mei)"));
    }

    @Test
    public void addsEditsAndMovesAClassAndDeletesOnlyEmptyGrades() throws Exception {
        ClassManagementActivity screen = openClasses();
        gradeMenu(screen, "Senior grade");
        choose("Add class");
        AddClassActivity add = nextForResult(screen, AddClassActivity.class);
        assertEquals("Senior grade", ((TextView) add.findViewById(R.id.tvGrade)).getText().toString());
        // The checks run in order: an empty name is refused before a missing teacher.
        click(add, R.id.tvSubmit);
        assertEquals("Please enter the class name", lastToast());
        type(add, R.id.etName, "Rainbow class");
        type(add, R.id.etNumber, "20");
        click(add, R.id.tvSubmit);
        assertEquals("Please choose a teacher", lastToast());
        click(add, R.id.layoutClass);
        ChooseTeacherActivity teachers = nextForResult(add, ChooseTeacherActivity.class);
        RecyclerView rows = teachers.findViewById(R.id.recyclerView);
        waitFor("teachers", () -> findShownText(rows, "Chen Lily") != null);
        clickRow(rows, "Chen Lily");
        clickRow(rows, "Wu Tom");
        // The back key ends the multi-pick, and back() hands the two chosen teachers to the add
        // screen.
        teachers.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(teachers, add);
        click(add, R.id.tvSubmit);
        waitFor("saved", add::isFinishing);
        com.google.gson.JsonObject saved = row("classes", "className", "Rainbow class");
        // 22 is Senior grade, the grade whose menu opened this screen.
        assertEquals("22", saved.get("gradeId").getAsString());
        assertEquals(2, saved.getAsJsonArray("teacherIds").size());
        // 20 comes from the etNumber field typed above.
        assertEquals(20, saved.get("classMax").getAsInt());
        back(add, screen);
        waitFor("new class", () -> shows(screen, "Senior grade") && !shows(screen, "0 classes"));

        // the grade with a class can't go
        gradeMenu(screen, "Senior grade");
        choose("Delete grade");
        confirm();
        waitFor("refusal", () -> "Delete the classes of this grade first".equals(lastToast()));
        // Grade 22 still exists after the refusal.
        assertNotNull(row("grades", "gradeId", "22"));

        // edit the class: new name, moved to the other grade through the grade picker
        clickRow(list(screen), "Senior grade");
        android.view.View classRow = findShownText(list(screen), "Rainbow class");
        click(((android.view.View) classRow.getParent()).findViewById(R.id.ivMore));
        choose("Edit class");
        AddClassActivity edit = nextForResult(screen, AddClassActivity.class);
        waitFor("class loaded", () -> "Rainbow class".equals(((TextView) edit.findViewById(R.id.etName)).getText().toString()));
        assertTrue(shows(edit, "Wu Tom"));
        type(edit, R.id.etName, "Rainbow bears");
        click(edit, R.id.layoutGrade);
        ChooseGradeActivity grades = nextForResult(edit, ChooseGradeActivity.class);
        waitFor("grades", () -> shows(grades, "Middle grade"));
        clickRow(grades.findViewById(R.id.recyclerView), "Middle grade");
        back(grades, edit);
        click(edit, R.id.tvSubmit);
        waitFor("saved", edit::isFinishing);
        // Checked on the same object row returned before the edit.
        assertEquals("Rainbow bears", saved.get("className").getAsString());
        assertEquals("21", saved.get("gradeId").getAsString());
        back(edit, screen);
        // Middle grade had 1 class; the moved class makes it "2 classes".
        waitFor("reloaded", () -> shows(screen, "2 classes"));

        // Senior grade is empty again, so the same delete now goes through.
        gradeMenu(screen, "Senior grade");
        choose("Delete grade");
        confirm();
        waitFor("grade gone", () -> row("grades", "gradeId", "22") == null);
    }

    @Test
    public void addsAStudentWithAParentPickingGradeAndClass() throws Exception {
        ClassManagementActivity screen = openClasses();
        clickRow(list(screen), "Middle grade");
        android.view.View classRow = findShownText(list(screen), "Sunshine class");
        click(((android.view.View) classRow.getParent()).findViewById(R.id.ivMore));
        choose("Add student");
        AddStudentActivity add = nextForResult(screen, AddStudentActivity.class);
        type(add, R.id.etLastName, "Zhou");
        type(add, R.id.etName, "Dan");
        click(add, R.id.tvSubmit);
        // Saving without a parent is refused first.
        assertEquals("Please add a parent", lastToast());

        clickRow(add.findViewById(R.id.rvParents), "Add parent");
        AddParentActivity parent = nextForResult(add, AddParentActivity.class);
        click(parent, R.id.tvSubmit);
        assertEquals("Please choose a relationship", lastToast());
        click(parent, R.id.layoutType);
        waitFor("relations", () -> popup() != null && popup().getContentView().findViewById(R.id.wvList) != null);
        // Wheel row 0 is saved as parentRoleId 1 (checked below); row 2 gives 3 in the parents
        // test.
        wheel(R.id.wvList, 0);
        ((TextView) parent.findViewById(R.id.tvPhone)).setText("+86-13900000099");
        type(parent, R.id.etName, "Wei");
        click(parent, R.id.tvSubmit);
        back(parent, add);
        assertTrue(shows(add, "+86-13900000099"));
        click(add, R.id.tvSubmit);
        // The school year is checked after the parent.
        assertEquals("Please choose a school year", lastToast());
        click(add, R.id.layoutSchoolYear);
        wheel(R.id.wvYear, 3);
        click(add, R.id.layoutGender);
        // Gender wheel row 1 is saved as 2, as the assertion below and the edit test both show.
        wheel(R.id.wvList, 1);
        // grade and class came from the class row's menu
        assertEquals("Sunshine class", ((TextView) add.findViewById(R.id.tvClass)).getText().toString());
        click(add, R.id.tvSubmit);
        waitFor("saved", add::isFinishing);
        com.google.gson.JsonObject student = row("students", "studentName", "Dan");
        // 31 is Sunshine class, the class whose menu opened this screen.
        assertEquals("31", student.get("classId").getAsString());
        assertEquals(2, student.get("gender").getAsInt());
        com.google.gson.JsonObject parent2 = row("parents", "telephone", "+86-13900000099");
        // The parent is linked to the new student through studentId.
        assertEquals(student.get("studentId"), parent2.get("studentId"));
        assertEquals(1, parent2.get("parentRoleId").getAsInt());
        back(add, screen);
        // The list goes back to collapsed grades once it reloads; Sunshine class then counts 3 + 1
        // = 4 students.
        waitFor("reloaded list", () -> !shows(screen, "Sunshine class"));
        clickRow(list(screen), "Middle grade");
        assertTrue(shows(screen, "4 students"));
        clickRow(list(screen), "Sunshine class");
        waitFor("new student", () -> shows(screen, "Zhou Dan"));
    }

    /** The student screen as the class list opens it: with the row's student. */
    private UpdateStudentActivity openStudent(String id) throws Exception {
        loginPrincipal();
        StudentObject row = new StudentObject();
        row.id = id;
        row.studentId = id;
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpdateStudentActivity.class);
        intent.putExtra("object", row);
        UpdateStudentActivity screen = open(UpdateStudentActivity.class, intent);
        waitFor("student", () -> ((TextView) screen.findViewById(R.id.tvName)).getText().length() > 0);
        return screen;
    }

    private void toolbarMenu(android.app.Activity screen, String choice) {
        // The toolbar right view opens the menu that choose then picks from.
        click(((com.rallato.hibaby.common.widget.SimpleToolbar) screen.findViewById(R.id.simple_toolbar)).getRightView());
        choose(choice);
    }

    @Test
    public void editsAStudentMovesHerToAnotherClassAndDeletesHer() throws Exception {
        // Adds class 32 to Middle grade (21) before the screen opens, so the class picker has a
        // second class to move to.
        com.google.gson.JsonObject rainbow = new com.google.gson.JsonObject();
        rainbow.addProperty("classId", "32");
        rainbow.addProperty("className", "Rainbow class");
        rainbow.addProperty("gradeId", "21");
        rainbow.addProperty("schoolId", "1");
        rainbow.add("teacherIds", new com.google.gson.JsonArray());
        server.table("classes").add(rainbow);
        UpdateStudentActivity screen = openStudent("42");
        assertEquals("Zhao", ((TextView) screen.findViewById(R.id.tvLastName)).getText().toString());
        click(screen, R.id.layoutGender);
        wheel(R.id.wvList, 1);
        // The gender is saved as soon as it is picked, with no submit.
        waitFor("gender saved", () -> row("students", "studentId", "42").get("gender").getAsInt() == 2);

        click(screen, R.id.layoutClass);
        ChooseClassByGradeActivity classes = nextForResult(screen, ChooseClassByGradeActivity.class);
        waitFor("classes", () -> shows(classes, "Rainbow class"));
        clickRow(classes.findViewById(R.id.recyclerView), "Rainbow class");
        back(classes, screen);
        waitFor("moved", () -> "32".equals(row("students", "studentId", "42").get("classId").getAsString()));

        toolbarMenu(screen, "Delete student");
        confirm();
        waitFor("deleted", screen::isFinishing);
        assertNull(row("students", "studentId", "42"));
        // Parent 52 goes along with student 42.
        assertNull(row("parents", "parentId", "52"));
    }

    @Test
    public void withdrawsAStudentOnlyWithAReason() throws Exception {
        UpdateStudentActivity screen = openStudent("43");
        toolbarMenu(screen, "Leave school");
        StudentQuitSchoolActivity quit = nextForResult(screen, StudentQuitSchoolActivity.class);
        click(quit, R.id.tvFeedbackOption);
        // Tapped before the reasons arrive, the picker opens once they do.
        waitFor("the reasons", () -> popup() != null && popup().isShowing());
        choose("Other");
        // Picking a reason alone leaves submit disabled; it turns on once the title and content
        // are typed.
        assertFalse(quit.findViewById(R.id.tvSubmit).isEnabled());
        type(quit, R.id.etFeedbackTitle, "Family went abroad");
        type(quit, R.id.etContent, "Back next year");
        assertTrue(quit.findViewById(R.id.tvSubmit).isEnabled());
        click(quit, R.id.tvSubmit);
        confirm();
        waitFor("withdrawn", quit::isFinishing);
        com.google.gson.JsonObject removed = row("students", "studentId", "43").getAsJsonObject("removed");
        // The reason "Other" is saved as id 3.
        assertEquals(3, removed.get("reasonId").getAsInt());
        assertEquals("Family went abroad", removed.get("content").getAsString());
        back(quit, screen);
        // Withdrawing also closes the student screen.
        assertTrue(screen.isFinishing());
        // gone from the class and its count
        ClassManagementActivity classes = open(ClassManagementActivity.class);
        waitFor("grades", () -> shows(classes, "Middle grade"));
        clickRow(list(classes), "Middle grade");
        // Middle grade's 3 students minus the withdrawn one leaves 2.
        assertTrue(shows(classes, "2 students"));
    }

    @Test
    public void addsEditsAndRemovesParentsKeepingOne() throws Exception {
        UpdateStudentActivity screen = openStudent("41");
        clickRow(screen.findViewById(R.id.rvParents), "Mother (Li Mei)");
        UpdateParentActivity mother = nextForResult(screen, UpdateParentActivity.class);
        // The emergency icon starts selected, and a tap saves isMergency false at once.
        assertTrue(mother.findViewById(R.id.ivEmergency).isSelected());
        click(mother, R.id.ivEmergency);
        waitFor("emergency off", () -> !row("parents", "parentId", "51").get("isMergency").getAsBoolean());
        click(mother, R.id.tvDelete);
        confirm();
        // With one parent, deleting is refused and the row stays.
        waitFor("refusal", () -> "A student needs at least one parent".equals(lastToast()));
        assertNotNull(row("parents", "parentId", "51"));

        clickRow(screen.findViewById(R.id.rvParents), "Add parent");
        AddParentActivity add = nextForResult(screen, AddParentActivity.class);
        click(add, R.id.layoutType);
        waitFor("relations", () -> popup() != null && popup().getContentView().findViewById(R.id.wvList) != null);
        wheel(R.id.wvList, 2);
        ((TextView) add.findViewById(R.id.tvPhone)).setText("+86-13900000041");
        click(add, R.id.tvSubmit);
        // The mother's number, already linked to this student, is refused.
        waitFor("duplicate", () -> "This phone number is already a parent of the student".equals(lastToast()));
        ((TextView) add.findViewById(R.id.tvPhone)).setText("+86-13900000077");
        type(add, R.id.etName, "Hong");
        click(add, R.id.tvSubmit);
        waitFor("added", add::isFinishing);
        // Wheel row 2 is saved as parentRoleId 3.
        assertEquals(3, row("parents", "telephone", "+86-13900000077").get("parentRoleId").getAsInt());
        back(add, screen);
        waitFor("two parents", () -> shows(screen, "Grandfather ( Hong)") || shows(screen, "+86-13900000077"));

        // The mother's screen is still open from the start; with two parents the delete now
        // succeeds.
        click(mother, R.id.tvDelete);
        confirm();
        waitFor("removed", () -> row("parents", "parentId", "51") == null);
    }
}
