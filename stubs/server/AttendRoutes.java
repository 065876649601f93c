/*
 * Part of the school server's stand-in (see SchoolServer): attendance, leave and approvals.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

/**
 * Registers HTTP handlers on the SchoolServer for attendance, one's own leave and leave approvals,
 * each reading and writing rows of the server's JSON tables such as "attends", "teacherLeaves" and
 * "studentLeaves". Before adding routes, register rewrites seed times written as "{n} ..." into
 * dates n days from today through resolveDays. Most handlers start with c.teacher() and check that
 * the rows they look up belong to c.school(). A person's status for a day comes from records
 * (sorted by time) and then leavesOn: a check-out record gives 2, any other record 1, an agreed
 * leave 0, and otherwise -1, which is why the class counts index their array by status + 1.
 * checkIn stores a check-in when the person has no record today and a check-out otherwise, then
 * pushes the answer to the school's socket, skipping the caller's token, while leaves move from
 * isAgree 0 to -1 on recall or to 1 or 2 on reply.
 */
class AttendRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int CHECK_IN = 3, CHECK_OUT = 4;
    static final int SIGN_CARD = 3, SIGN_QR = 4, SIGN_BY_TEACHER = 8;
    static final String APPROVER = "approval_follow_teacher_leave_submenu";

    static void register(final SchoolServer s) {
        resolveDays(s, "attends", "teacherLeaves", "studentLeaves", "entrustments");

        // ---- attendance of a day: classes, staff, one class ----
        s.on("GET", "/classAttend/count", c -> {
            c.teacher();
            String date = date(c.need("date"));
            JsonArray list = new JsonArray();
            for (JsonObject cls : s.where("classes", "gradeId", c.need("gradeId"))) {
                if (!c.school().equals(str(cls, "schoolId"))) continue;
                int[] counts = new int[4];
                List<JsonObject> students = s.where("students", "classId", str(cls, "classId"));
                for (JsonObject st : students) counts[status(s, "student", str(st, "studentId"), date) + 1]++;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(cls, "classId"));
                o.addProperty("className", str(cls, "className"));
                o.addProperty("account", students.size());
                o.addProperty("notAttendCount", counts[0]);
                o.addProperty("leaveCount", counts[1]);
                o.addProperty("attendCount", counts[2]);
                o.addProperty("checkOutCount", counts[3]);
                list.add(o);
            }
            return list;
        });
        s.on("GET", "/staff/attend", c -> {
            c.teacher();
            String date = date(c.need("date"));
            JsonArray teachers = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", c.school())) teachers.add(teacherRow(s, t, date));
            JsonObject o = new JsonObject();
            o.add("teacherList", teachers);
            return o;
        });
        s.on("GET", "/classAttend/class", c -> {
            c.teacher();
            String date = date(c.need("date"));
            JsonObject cls = classOf(s, c, c.need("classId"));
            JsonArray students = new JsonArray();
            for (JsonObject st : s.where("students", "classId", str(cls, "classId"))) students.add(studentRow(s, st, date));
            JsonObject o = new JsonObject();
            o.add("studentList", students);
            return o;
        });

        // ---- one person: a day's records and leaves, a month's marks ----
        s.on("GET", "/staff/teacher", c -> dayOf(s, "teacher", teacherOf(s, c, c.need("id")), date(c.need("dateTime"))));
        s.on("GET", "/classAttend/student", c -> dayOf(s, "student", studentOf(s, c, c.need("id")), date(c.need("dateTime"))));
        s.on("GET", "/staff/teacher/month", c -> monthOf(s, "teacher", str(teacherOf(s, c, c.need("id")), "teacherId"), c));
        s.on("GET", "/classAttend/student/month", c -> monthOf(s, "student", str(studentOf(s, c, c.need("id")), "studentId"), c));

        // ---- making up attendance by hand ----
        s.on("POST", "/staff/teacher", c -> supplement(s, c, "teacher"));
        s.on("POST", "/classAttend/student", c -> supplement(s, c, "student"));

        // ---- the phone as a check-in terminal ----
        s.on("GET", "/emergency/qrCode", c -> {
            c.teacher();
            String code = "hibaby-attend:" + c.school() + ":" + UUID.randomUUID();
            JsonObject qr = new JsonObject();
            qr.addProperty("schoolId", c.school());
            qr.addProperty("code", code);
            qr.addProperty("time", now());
            s.table("attendQrCodes").add(qr);
            return new JsonPrimitive(code);
        });
        s.on("POST", "/emergency/cardNum", c -> {
            c.teacher();
            String school = c.school();
            String card = c.need("cardNum");
            JsonObject owner = null;
            String who = null;
            for (JsonObject o : s.where("attendCards", "cardNum", card)) {
                if (o.has("studentId")) {
                    owner = s.find("students", "studentId", str(o, "studentId"));
                    who = "student";
                } else {
                    owner = s.find("teachers", "teacherId", str(o, "teacherId"));
                    who = "teacher";
                }
            }
            if (owner == null) {
                for (JsonObject t : s.where("teachers", "cardNum", card)) {
                    owner = t;
                    who = "teacher";
                }
            }
            if (owner == null || !school.equals(str(owner, "schoolId")))
                throw new ApiError(400, "This card is not bound to anyone of this school");
            return checkIn(s, who, owner, school, SIGN_CARD, c.teacher(), c.token);
        });

        // ---- one's own leave ----
        s.on("GET", "/attendance/leaveType", c -> {
            c.teacher();
            return s.table("leaveTypes");
        });
        s.on("GET", "/attendance/master", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject t : approvers(s, c.school())) {
                JsonObject o = new JsonObject();
                o.addProperty("masterId", str(t, "teacherId"));
                o.addProperty("masterName", str(t, "teacherName"));
                o.addProperty("masterLastName", str(t, "teacherLastName"));
                list.add(o);
            }
            return list;
        });
        s.on("POST", "/attendance/leave", c -> {
            JsonObject me = c.teacher();
            String school = c.school();
            if (s.find("leaveTypes", "id", c.need("leaveType")) == null) throw new ApiError(400, "Please choose a leave type");
            LocalDateTime begin = time(c.need("leaveBeginTime")), end = time(c.need("leaveEndTime"));
            if (!end.isAfter(begin)) throw new ApiError(400, "The end time must be after the begin time");
            double days;
            try {
                days = Double.parseDouble(c.need("leaveDays"));
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days <= 0) throw new ApiError(400, "Please enter the number of days");
            String remark = c.need("remark");
            JsonArray masters = new JsonArray();
            for (String id : c.need("masterIds").split(",")) {
                JsonObject t = s.find("teachers", "teacherId", id.trim());
                if (t == null || !approvers(s, school).contains(t)) throw new ApiError(400, "Please choose an approver");
                masters.add(id.trim());
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", Integer.parseInt(s.newId()));
            leave.addProperty("applyId", str(me, "teacherId"));
            leave.addProperty("schoolId", school);
            leave.addProperty("leaveType", c.need("leaveType"));
            leave.addProperty("leaveBeginTime", begin.format(TIME));
            leave.addProperty("leaveEndTime", end.format(TIME));
            leave.addProperty("leaveDays", c.need("leaveDays").trim());
            leave.addProperty("remark", remark);
            leave.add("masterIds", masters);
            leave.addProperty("isAgree", 0);
            leave.addProperty("createTime", now());
            s.table("teacherLeaves").add(leave);
            return leaveBean(s, leave, false);
        });
        s.on("GET", "/attendance/leave", c -> {
            JsonObject me = c.teacher();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject l : s.where("teacherLeaves", "applyId", str(me, "teacherId"))) {
                if (c.school().equals(str(l, "schoolId"))) mine.add(l);
            }
            return page(s, c, mine, false);
        });
        s.on("GET", "/attendance/recall", c -> {
            JsonObject me = c.teacher();
            JsonObject leave = s.find("teacherLeaves", "id", c.need("id"));
            if (leave == null || !str(me, "teacherId").equals(str(leave, "applyId"))) throw new ApiError(400, "No such leave");
            if (leave.get("isAgree").getAsInt() != 0) throw new ApiError(400, "Only a leave waiting for approval can be revoked");
            leave.addProperty("isAgree", -1);
            leave.addProperty("recallTime", now());
            return leaveBean(s, leave, false);
        });

        // ---- approvals ----
        s.on("GET", "/approval/teacher/leave", c -> {
            String me = str(c.teacher(), "teacherId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : s.where("teacherLeaves", "schoolId", c.school())) {
                if (l.getAsJsonArray("masterIds").contains(new JsonPrimitive(me))) list.add(l);
            }
            return page(s, c, list, false);
        });
        s.on("GET", "/approval/student/leave", c -> {
            String me = str(c.teacher(), "teacherId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : s.where("studentLeaves", "schoolId", c.school())) {
                if (teaches(s, me, str(l, "classId"))) list.add(l);
            }
            return page(s, c, list, true);
        });
        s.on("POST", "/approval/leave/reply", c -> {
            JsonObject me = c.teacher();
            String myId = str(me, "teacherId");
            boolean student = "1".equals(c.need("type"));
            String isAgree = c.need("isAgree");
            if (!"1".equals(isAgree) && !"2".equals(isAgree)) throw new ApiError(400, "Please agree or refuse");
            JsonObject leave = s.find(student ? "studentLeaves" : "teacherLeaves", "id", c.need("id"));
            if (leave == null || !c.school().equals(str(leave, "schoolId"))) throw new ApiError(400, "No such leave");
            boolean allowed = student ? teaches(s, myId, str(leave, "classId"))
                    : leave.getAsJsonArray("masterIds").contains(new JsonPrimitive(myId));
            if (!allowed) throw new ApiError(400, "You are not an approver of this leave");
            if (leave.get("isAgree").getAsInt() != 0) throw new ApiError(400, "This leave has already been handled");
            leave.addProperty("isAgree", Integer.parseInt(isAgree));
            leave.addProperty("bossId", myId);
            leave.addProperty("replyTime", now());
            return leaveBean(s, leave, student);
        });
        s.on("GET", "/approval/unread", c -> {
            String me = str(c.teacher(), "teacherId");
            int students = 0, teachers = 0;
            for (JsonObject l : s.where("studentLeaves", "isAgree", "0")) {
                if (c.school().equals(str(l, "schoolId")) && teaches(s, me, str(l, "classId"))) students++;
            }
            for (JsonObject l : s.where("teacherLeaves", "isAgree", "0")) {
                if (c.school().equals(str(l, "schoolId")) && l.getAsJsonArray("masterIds").contains(new JsonPrimitive(me))) teachers++;
            }
            JsonArray list = new JsonArray();
            list.add(unread(1, "Student leave", students));
            list.add(unread(2, "Teacher leave", teachers));
            return list;
        });
        s.on("GET", "/approval/delivery", c -> {
            c.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.where("entrustments", "schoolId", c.school())) {
                JsonObject st = s.find("students", "studentId", str(e, "studentId"));
                JsonObject by = s.find("parents", "parentId", str(e, "parentId"));
                JsonObject cls = st == null ? null : s.find("classes", "classId", str(st, "classId"));
                JsonObject o = new JsonObject();
                o.addProperty("studentParentId", e.get("id").getAsInt());
                String[] name = split(st == null ? null : str(st, "name"));
                o.addProperty("studentName", name[0]);
                o.addProperty("studentLastName", name[1]);
                o.addProperty("imgurl", st == null ? "" : str(st, "imgurl"));
                o.addProperty("className", cls == null ? "" : str(cls, "className"));
                o.addProperty("authorizeName", by == null ? "" : str(by, "name"));
                o.addProperty("authorizeLastName", by == null ? "" : str(by, "lastName"));
                o.addProperty("parentName", str(e, "pickUpName"));
                o.addProperty("parentLastName", "");
                o.addProperty("parentImgurl", str(e, "pickUpImgurl"));
                o.addProperty("babyBeginTime", str(e, "babyBeginTime"));
                o.addProperty("babyEndTime", str(e, "babyEndTime"));
                o.addProperty("createTime", str(e, "createTime"));
                list.add(o);
            }
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
            return c.page(list);
        });
    }

    // ---- attendance ----

    /** A person's records of a day, oldest first. */
    static List<JsonObject> records(SchoolServer s, String who, String id, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.where("attends", "personId", id)) {
            if (who.equals(str(a, "who")) && str(a, "time").startsWith(date)) list.add(a);
        }
        list.sort(Comparator.comparing(a -> str(a, "time")));
        return list;
    }

    /** 2 left school, 1 arrived, 0 on an agreed leave, -1 absent. */
    static int status(SchoolServer s, String who, String id, String date) {
        boolean in = false;
        for (JsonObject a : records(s, who, id, date)) {
            if (a.get("kind").getAsInt() == CHECK_OUT) return 2;
            in = true;
        }
        if (in) return 1;
        for (JsonObject l : leavesOn(s, who, id, date)) {
            if (l.get("isAgree").getAsInt() == 1) return 0;
        }
        return -1;
    }

    /** Leaves of a person (not revoked) that cover a day. */
    static List<JsonObject> leavesOn(SchoolServer s, String who, String id, String date) {
        List<JsonObject> list = new ArrayList<>();
        boolean student = "student".equals(who);
        for (JsonObject l : s.where(student ? "studentLeaves" : "teacherLeaves", student ? "studentId" : "applyId", id)) {
            if (l.get("isAgree").getAsInt() == -1) continue;
            if (str(l, "leaveBeginTime").substring(0, 10).compareTo(date) <= 0 && str(l, "leaveEndTime").substring(0, 10).compareTo(date) >= 0)
                list.add(l);
        }
        return list;
    }

    /** Checks a person in at a school (out, when in already that day) and tells the school's terminals, but the one of skipToken. */
    static JsonObject checkIn(SchoolServer s, String who, JsonObject owner, String school, int signInType, JsonObject by, String skipToken) {
        String id = str(owner, "student".equals(who) ? "studentId" : "teacherId");
        boolean in = records(s, who, id, LocalDate.now().toString()).isEmpty();
        JsonObject record = record(s, who, id, now(), in ? CHECK_IN : CHECK_OUT, signInType, by, school);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", record.get("id").getAsInt());
        answer.addProperty("name", nameOf(owner));
        answer.addProperty("imgurl", str(owner, "imgurl"));
        answer.addProperty("attendanceTime", str(record, "time"));
        answer.addProperty("attendTime", str(record, "time"));
        answer.addProperty("signInType", signInType);
        answer.addProperty("dataType", in ? CHECK_IN : CHECK_OUT);
        JsonObject sc = s.find("schools", "schoolId", school);
        answer.addProperty("schoolName", sc == null ? "" : str(sc, "schoolName"));
        answer.addProperty("schoolId", school);
        s.socket.push(school, s.gson.toJson(answer), skipToken);
        return answer;
    }

    static JsonObject record(SchoolServer s, String who, String id, String time, int kind, int signInType, JsonObject by, String school) {
        JsonObject a = new JsonObject();
        a.addProperty("id", Integer.parseInt(s.newId()));
        a.addProperty("who", who);
        a.addProperty("personId", id);
        a.addProperty("time", time);
        a.addProperty("kind", kind);
        a.addProperty("signInType", signInType);
        a.addProperty("byTeacherId", str(by, "teacherId"));
        a.addProperty("schoolId", school);
        s.table("attends").add(a);
        return a;
    }

    static JsonObject teacherRow(SchoolServer s, JsonObject t, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "teacherId"));
        o.addProperty("teacherId", str(t, "teacherId"));
        o.addProperty("name", str(t, "teacherName"));
        o.addProperty("lastName", str(t, "teacherLastName"));
        o.addProperty("imgurl", str(t, "imgurl"));
        o.addProperty("status", status(s, "teacher", str(t, "teacherId"), date));
        return o;
    }

    static JsonObject studentRow(SchoolServer s, JsonObject st, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(st, "studentId"));
        o.addProperty("studentId", str(st, "studentId"));
        String[] name = split(str(st, "name"));
        o.addProperty("name", name[0]);
        o.addProperty("lastName", name[1]);
        o.addProperty("imgurl", str(st, "imgurl"));
        o.addProperty("classId", str(st, "classId"));
        o.addProperty("status", status(s, "student", str(st, "studentId"), date));
        return o;
    }

    static JsonObject dayOf(SchoolServer s, String who, JsonObject person, String date) {
        boolean student = "student".equals(who);
        String id = str(person, student ? "studentId" : "teacherId");
        JsonArray attends = new JsonArray();
        for (JsonObject a : records(s, who, id, date)) {
            JsonObject by = s.find("teachers", "teacherId", str(a, "byTeacherId"));
            JsonObject o = new JsonObject();
            o.addProperty("checkStatus", a.get("kind").getAsInt());
            o.addProperty("attendType", a.get("kind").getAsInt());
            o.addProperty("attendTime", str(a, "time"));
            o.addProperty("signInType", a.get("signInType").getAsInt());
            o.addProperty("attendImg", str(a, "attendImg"));
            o.addProperty("temperature", str(a, "temperature"));
            o.addProperty("checkLocation", str(a, "checkLocation"));
            o.addProperty("lastName", by == null ? "" : str(by, "teacherLastName"));
            o.addProperty("teacherName", by == null ? "" : str(by, "teacherName"));
            attends.add(o);
        }
        JsonArray leaves = new JsonArray();
        for (JsonObject l : leavesOn(s, who, id, date)) leaves.add(leaveBean(s, l, student));
        JsonObject o = new JsonObject();
        o.add("attendList", attends);
        o.add("leaveList", leaves);
        return o;
    }

    /** Each day from begin to end (not past today): 1 attended, 0 on leave, -1 neither. */
    static JsonArray monthOf(SchoolServer s, String who, String id, Call c) {
        LocalDate day = LocalDate.parse(date(c.need("begin"))), end = LocalDate.parse(date(c.need("end")));
        if (end.isAfter(LocalDate.now())) end = LocalDate.now();
        JsonArray list = new JsonArray();
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            int status = status(s, who, id, day.toString());
            JsonObject o = new JsonObject();
            o.addProperty("attendTime", day.toString());
            o.addProperty("attendType", status > 0 ? 1 : status);
            list.add(o);
        }
        return list;
    }

    static Object supplement(SchoolServer s, Call c, String who) {
        JsonObject me = c.teacher();
        LocalDateTime time = time(c.need("attendanceTime"));
        if (time.isAfter(LocalDateTime.now())) throw new ApiError(400, "Attendance can't be made up for a time still to come");
        int kind = Integer.parseInt(c.need("status"));
        if (kind != CHECK_IN && kind != CHECK_OUT) throw new ApiError(400, "Please choose sign in or sign out");
        List<JsonObject> people = new ArrayList<>();
        for (String id : c.need("id").split(",")) {
            people.add("student".equals(who) ? studentOf(s, c, id.trim()) : teacherOf(s, c, id.trim()));
        }
        String date = time.toLocalDate().toString();
        for (JsonObject p : people) {
            String id = str(p, "student".equals(who) ? "studentId" : "teacherId");
            if (kind == CHECK_OUT && status(s, who, id, date) < 1)
                throw new ApiError(400, nameOf(p) + " has not signed in on that day");
        }
        for (JsonObject p : people) {
            record(s, who, str(p, "student".equals(who) ? "studentId" : "teacherId"), time.format(TIME), kind, SIGN_BY_TEACHER, me, c.school());
        }
        return null;
    }

    // ---- leave ----

    static List<JsonObject> approvers(SchoolServer s, String school) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.where("teachers", "schoolId", school)) {
            if (t.getAsJsonArray("permissions").contains(new JsonPrimitive(APPROVER))) list.add(t);
        }
        return list;
    }

    static boolean teaches(SchoolServer s, String teacherId, String classId) {
        JsonObject cls = s.find("classes", "classId", classId);
        return cls != null && cls.getAsJsonArray("teacherIds").contains(new JsonPrimitive(teacherId));
    }

    /** The bean/LeaveObject shape of a kept teacher or student leave. */
    static JsonObject leaveBean(SchoolServer s, JsonObject l, boolean student) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.get("id").getAsInt());
        o.addProperty("schoolId", str(l, "schoolId"));
        o.addProperty("leaveType", str(l, "leaveType"));
        JsonObject type = s.find("leaveTypes", "id", str(l, "leaveType"));
        o.addProperty("leaveTypeName", type == null ? "" : str(type, "name"));
        for (String f : new String[]{"leaveBeginTime", "leaveEndTime", "leaveDays", "remark", "createTime", "replyTime", "recallTime", "bossId"}) {
            o.addProperty(f, str(l, f));
        }
        o.addProperty("isAgree", l.get("isAgree").getAsInt());
        if (student) {
            JsonObject st = s.find("students", "studentId", str(l, "studentId"));
            JsonObject parent = s.find("parents", "parentId", str(l, "parentId"));
            JsonObject cls = s.find("classes", "classId", str(l, "classId"));
            o.addProperty("studentId", str(l, "studentId"));
            String[] name = split(st == null ? null : str(st, "name"));
            o.addProperty("studentName", name[0]);
            o.addProperty("studentLastName", name[1]);
            o.addProperty("classId", str(l, "classId"));
            o.addProperty("className", cls == null ? "" : str(cls, "className"));
            o.addProperty("applyId", str(l, "parentId"));
            o.addProperty("applyName", parent == null ? "" : str(parent, "name"));
            o.addProperty("applyLastName", parent == null ? "" : str(parent, "lastName"));
            o.addProperty("imgurl", st == null ? "" : str(st, "imgurl"));
        } else {
            JsonObject t = s.find("teachers", "teacherId", str(l, "applyId"));
            o.addProperty("applyId", str(l, "applyId"));
            o.addProperty("applyName", t == null ? "" : str(t, "teacherName"));
            o.addProperty("applyLastName", t == null ? "" : str(t, "teacherLastName"));
            o.addProperty("imgurl", t == null ? "" : str(t, "imgurl"));
        }
        // The approver: who replied, else who may approve.
        List<JsonObject> bosses = new ArrayList<>();
        if (str(l, "bossId") != null) {
            bosses.add(s.find("teachers", "teacherId", str(l, "bossId")));
        } else if (l.has("masterIds")) {
            for (JsonElement id : l.getAsJsonArray("masterIds")) {
                JsonObject t = s.find("teachers", "teacherId", id.getAsString());
                if (t != null) bosses.add(t);
            }
        } else {
            for (JsonObject t : s.where("teachers", "schoolId", str(l, "schoolId"))) {
                if (teaches(s, str(t, "teacherId"), str(l, "classId"))) bosses.add(t);
            }
        }
        // One approver goes by given name and surname; the bean holds one pair, so several go by their whole names.
        StringBuilder boss = new StringBuilder();
        for (JsonObject t : bosses) boss.append(boss.length() > 0 ? ", " : "").append(SchoolServer.fullName(t));
        boolean one = bosses.size() == 1;
        o.addProperty("bossName", one ? str(bosses.get(0), "teacherName") : boss.toString());
        o.addProperty("bossLastName", one ? str(bosses.get(0), "teacherLastName") : "");
        return o;
    }

    /** Leaves newest first, one page of them as common/net/ResponsePageObject. */
    static JsonObject page(SchoolServer s, Call c, List<JsonObject> leaves, boolean student) {
        leaves.sort(Comparator.comparing((JsonObject l) -> str(l, "createTime")).thenComparing(l -> l.get("id").getAsInt()).reversed());
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject l : leaves) beans.add(leaveBean(s, l, student));
        return c.page(beans);
    }

    static JsonObject unread(int id, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("unread", count);
        return o;
    }

    // ---- lookups and dates ----

    static JsonObject teacherOf(SchoolServer s, Call c, String id) {
        JsonObject t = s.find("teachers", "teacherId", id);
        if (t == null || !c.school().equals(str(t, "schoolId"))) throw new ApiError(400, "No such teacher");
        return t;
    }

    static JsonObject studentOf(SchoolServer s, Call c, String id) {
        JsonObject st = s.find("students", "studentId", id);
        if (st == null || !c.school().equals(str(st, "schoolId"))) throw new ApiError(400, "No such student");
        return st;
    }

    static JsonObject classOf(SchoolServer s, Call c, String id) {
        JsonObject cls = s.find("classes", "classId", id);
        if (cls == null || !c.school().equals(str(cls, "schoolId"))) throw new ApiError(400, "No such class");
        return cls;
    }

    static String nameOf(JsonObject person) {
        return SchoolServer.fullName(person);
    }

    static String date(String value) {
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value).toString();
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Wrong date: " + value);
        }
    }

    static LocalDateTime time(String value) {
        try {
            return LocalDateTime.parse(value, TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Wrong time: " + value);
        }
    }

    /** Seed times are written "{n} HH:mm:ss", n days from the day the server starts. */
    static void resolveDays(SchoolServer s, String... tables) {
        Pattern day = Pattern.compile("^\\{(-?\\d+)\\}");
        for (String table : tables) {
            for (JsonElement e : s.table(table)) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (!f.getValue().isJsonPrimitive() || !f.getValue().getAsJsonPrimitive().isString()) continue;
                    Matcher m = day.matcher(f.getValue().getAsString());
                    if (m.find()) {
                        String date = LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString();
                        f.setValue(new JsonPrimitive(date + f.getValue().getAsString().substring(m.end())));
                    }
                }
            }
        }
    }
}
