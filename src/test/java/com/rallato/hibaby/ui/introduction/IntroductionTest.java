/*
 * Checks the school introduction as two teachers see it. One edits the phone and the text through
 * their editor screens and sees both kept. The other is refused by the server when saving a phone.
 * Both tests use UpdatePhoneActivity; the second opens it directly with a SchoolObject extra
 * instead of going through the introduction screen.
 */
package com.rallato.hibaby.ui.introduction;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Edit the school introduction (its phone and text) and see it kept. */
public class IntroductionTest extends AppTestCase {

    @Test
    public void editsTheSchoolPhoneAndText() throws Exception {
        loginAs("+86-13800000001", "abc123");
        SchoolIntroductionActivity intro = open(SchoolIntroductionActivity.class);
        TextView name = (TextView) intro.findViewById(R.id.tvSchoolName);
        // The school's name marks the loaded introduction before any edit starts.
        waitFor("school", () -> "Sunflower Kindergarten".equals(name.getText().toString()));
        click(intro, R.id.layoutEdit);
        click(intro, R.id.tvPhone);
        UpdatePhoneActivity phone = next(intro, UpdatePhoneActivity.class);
        type(phone, R.id.etPhone, "2188886666");
        click(phone, R.id.tvNext);
        JsonObject school = server.find("schools", "schoolId", "1");
        waitFor("saved", () -> phone.isFinishing());
        // The stored number ends with the typed digits, and the introduction shows the full stored
        // value.
        assertTrue(school.get("telephone").getAsString().endsWith("2188886666"));
        assertEquals(school.get("telephone").getAsString(), ((TextView) intro.findViewById(R.id.tvPhone)).getText().toString());

        click(intro, R.id.layoutIntroductionEdit);
        com.rallato.hibaby.ui.me.UpdateResumeActivity text = next(intro, com.rallato.hibaby.ui.me.UpdateResumeActivity.class);
        type(text, R.id.etContent, "Three classes and a garden.");
        click(text, R.id.tvSubmit);
        waitFor("saved", text::isFinishing);
        // A fresh screen loads its data again, so seeing the text here shows it was stored, not
        // only shown.
        SchoolIntroductionActivity reopened = open(SchoolIntroductionActivity.class);
        TextView introduction = (TextView) reopened.findViewById(R.id.tvIntroduction);
        waitFor("introduction", () -> "Three classes and a garden.".equals(introduction.getText().toString()));
    }

    @Test
    public void teacherWithoutTheMenuMayNotEdit() throws Exception {
        JsonObject teacher = server.find("teachers", "teacherId", "12");
        // Teacher 12 gets a known password so the second phone number can log in.
        teacher.addProperty("password", "abc123");
        loginAs("+86-13800000002", "abc123");
        com.rallato.hibaby.bean.SchoolObject school = new com.rallato.hibaby.bean.SchoolObject();
        school.telephone = "+86-2100000000";
        // The editor gets a SchoolObject carrying the seeded phone, as the introduction screen
        // would pass it.
        UpdatePhoneActivity phone = open(UpdatePhoneActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class).putExtra("type", 2).putExtra("object", school));
        type(phone, R.id.etPhone, "2188886666");
        click(phone, R.id.tvNext);
        waitFor("refusal", () -> "You may not edit the school introduction".equals(lastToast()));
        // The refused save leaves the school's stored phone as seeded.
        assertEquals("+86-2100000000", server.find("schools", "schoolId", "1").get("telephone").getAsString());
    }
}
