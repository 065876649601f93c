/*
 * Covers the My School screen reached from Home's Work page. One test switches the teacher to
 * school 2, which must change the server record, the local session and Home's title. The other
 * checks today's attendance totals after a check-in made by code at the emergency terminal.
 * mySchools waits for the Work page before clicking the school icon, so callers can pass a Home
 * that is still loading.
 */
package com.rallato.hibaby.ui.statistics;

import android.view.View;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.EmergencyAttendActivity;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.Views;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Switch school from the Work page; today's attendance across the schools and its history. */
public class StatisticsTest extends AppTestCase {

    private MySchoolActivity mySchools(HomeActivity home) {
        waitFor("Work page", () -> Views.text(home.getWindow().getDecorView(), "Classes") != null);
        click(home, R.id.ivSchool);
        return next(home, MySchoolActivity.class);
    }

    @Test
    public void switchesToTheOtherSchool() throws Exception {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        MySchoolActivity schools = mySchools(home);
        View root = schools.getWindow().getDecorView();
        waitFor("schools", () -> Views.row(root, "Rainbow Kindergarten") != null);
        click(Views.row(root, "Rainbow Kindergarten"));
        // Choosing a school closes My School. The switch is then checked on the server, in
        // UserManager and in Home's title.
        waitFor("switched", schools::isFinishing);
        assertEquals("2", server.find("teachers", "teacherId", "11").get("schoolId").getAsString());
        assertEquals("2", UserManager.getInstance().getSchoolId());
        TextView title = (TextView) home.findViewById(R.id.txt_main_title);
        waitFor("Work page of the new school", () -> "Rainbow".equals(title.getText().toString()));
    }

    @Test
    public void todaysAttendanceIsSummedOverTheSchoolsWithTheCardCheckIns() throws Exception {
        loginAs("+86-13800000001", "abc123");
        EmergencyAttendActivity terminal = open(EmergencyAttendActivity.class);
        // The terminal is switched, then code 0012 is submitted; the check-in counts once the
        // checked-in name shows.
        click(terminal, R.id.ivSwitch);
        type(terminal, R.id.etCode, "0012");
        click(terminal, R.id.ivSubmit);
        waitFor("card check-in", () -> "Tom Wu".equals(((TextView) terminal.findViewById(R.id.tvName)).getText().toString()));
        MySchoolActivity schools = mySchools(open(HomeActivity.class));
        TextView students = (TextView) schools.getWindow().getDecorView().findViewById(R.id.tvStudentStatistics);
        waitFor("statistics", () -> students.isShown());
        // Seed today: Amy and Ben, and Lily; Tom by his card.
        assertEquals("2/3", students.getText().toString());
        assertEquals("2/3", ((TextView) schools.getWindow().getDecorView().findViewById(R.id.tvTeacherStatistics)).getText().toString());
        click(schools.getWindow().getDecorView().findViewById(R.id.tvMore));
        // tvMore leads on to the school statistics history screen.
        next(schools, SchoolStatisticsActivity.class);
    }
}
