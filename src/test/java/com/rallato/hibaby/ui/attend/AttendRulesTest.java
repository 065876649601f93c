package com.rallato.hibaby.ui.attend;

import com.google.gson.JsonObject;
import com.rallato.hibaby.AppTestCase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's rules that attendance and leave rest on: who may approve, what counts as what. */
public class AttendRulesTest extends AppTestCase {
    private String principal;
    private final String tom = "token-of-tom";

    @Before
    public void tokens() throws Exception {
        principal = AttendRecords.login(server, "+86-13800000001", "abc123");
        server.tokens.put(tom, "12");
    }

    private int tomsStatus(String date) throws Exception {
        JsonObject staff = AttendRecords.get(server, principal, "/v2/staff/attend?date=" + date).getAsJsonObject("data");
        for (com.google.gson.JsonElement t : staff.getAsJsonArray("teacherList")) {
            if ("12".equals(t.getAsJsonObject().get("id").getAsString())) return t.getAsJsonObject().get("status").getAsInt();
        }
        throw new AssertionError("Tom is not listed");
    }

    private JsonObject reply(String token, int id, int type, int isAgree) throws Exception {
        return AttendRecords.post(server, token, "/v2/approval/leave/reply",
                "{\"id\":" + id + ",\"type\":" + type + ",\"isAgree\":" + isAgree + "}");
    }

    @Test
    public void onlyAnApprovedLeaveCountsAsLeaveAndOnlyItsApproverRepliesOnce() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(-1, tomsStatus(tomorrow));
        assertEquals("You are not an approver of this leave", reply(tom, 71, 2, 1).get("msg").getAsString());
        assertEquals(0, reply(principal, 71, 2, 1).get("code").getAsInt());
        assertEquals(0, tomsStatus(tomorrow));
        assertEquals("This leave has already been handled", reply(principal, 71, 2, 2).get("msg").getAsString());
        // A student leave is answered by a teacher of the child's class only.
        server.find("classes", "classId", "31").getAsJsonArray("teacherIds").remove(new com.google.gson.JsonPrimitive("12"));
        assertEquals("You are not an approver of this leave", reply(tom, 82, 1, 1).get("msg").getAsString());
    }

    @Test
    public void aMonthMarksDaysAttendedOnLeaveOrNeitherUpToToday() throws Exception {
        LocalDate today = LocalDate.now();
        com.google.gson.JsonArray days = AttendRecords.get(server, principal, "/v2/classAttend/student/month?id=43&begin="
                + today.minusDays(2) + "&end=" + today.plusDays(5)).getAsJsonArray("data");
        assertEquals(3, days.size());
        assertEquals(-1, days.get(0).getAsJsonObject().get("attendType").getAsInt());
        assertEquals(1, days.get(1).getAsJsonObject().get("attendType").getAsInt());
        assertEquals(0, days.get(2).getAsJsonObject().get("attendType").getAsInt());
        assertEquals(today.toString(), days.get(2).getAsJsonObject().get("attendTime").getAsString());
    }

    @Test
    public void onlyOnesOwnPendingLeaveCanBeRevoked() throws Exception {
        assertEquals("Only a leave waiting for approval can be revoked",
                AttendRecords.get(server, principal, "/v2/attendance/recall?id=72").get("msg").getAsString());
        assertEquals("No such leave", AttendRecords.get(server, principal, "/v2/attendance/recall?id=71").get("msg").getAsString());
        assertEquals(0, AttendRecords.get(server, principal, "/v2/attendance/recall?id=73").get("code").getAsInt());
        JsonObject mine = AttendRecords.get(server, principal, "/v2/attendance/leave?page=1&size=10").getAsJsonObject("data");
        assertEquals(2, mine.get("total").getAsInt());
        assertEquals(-1, mine.getAsJsonArray("list").get(0).getAsJsonObject().get("isAgree").getAsInt());
    }

    @Test
    public void signingOutNeedsASignInAndNothingIsMadeUpAhead() throws Exception {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String later = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject out = AttendRecords.post(server, principal, "/v2/classAttend/student",
                "{\"id\":\"41,43\",\"attendanceTime\":\"" + now + "\",\"status\":4}");
        assertEquals("Cara Sun has not signed in on that day", out.get("msg").getAsString());
        assertEquals(1, AttendRecords.of(server, "student", "41", LocalDate.now().toString()).size());
        JsonObject ahead = AttendRecords.post(server, principal, "/v2/staff/teacher",
                "{\"id\":\"12\",\"attendanceTime\":\"" + later + "\",\"status\":3}");
        assertTrue(ahead.get("code").getAsInt() != 0);
        assertEquals(0, AttendRecords.of(server, "teacher", "12", LocalDate.now().toString()).size());
    }

    @Test
    public void aLeaveNeedsAnApproverOfTheSchoolAndAnEndAfterItsBegin() throws Exception {
        String day = LocalDate.now().plusDays(3).toString();
        String leave = "{\"schoolId\":\"1\",\"leaveType\":\"1\",\"leaveDays\":\"1\",\"remark\":\"x\",\"leaveBeginTime\":\"" + day
                + " 08:00:00\",\"leaveEndTime\":\"" + day + " %s\",\"masterIds\":\"%s\"}";
        assertEquals("The end time must be after the begin time",
                AttendRecords.post(server, tom, "/v2/attendance/leave", String.format(leave, "07:00:00", "11")).get("msg").getAsString());
        assertEquals("Please choose an approver",
                AttendRecords.post(server, tom, "/v2/attendance/leave", String.format(leave, "17:00:00", "12")).get("msg").getAsString());
        assertEquals(0, AttendRecords.post(server, tom, "/v2/attendance/leave", String.format(leave, "17:00:00", "11")).get("code").getAsInt());
        JsonObject pending = AttendRecords.get(server, principal, "/v2/approval/unread").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(3, pending.get("unread").getAsInt());
    }
}
