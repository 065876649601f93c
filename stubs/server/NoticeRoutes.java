/*
 * Part of the school server's stand-in (see SchoolServer): class notices, payment notices, system notifications, news and activities.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

class NoticeRoutes {

    static void register(final SchoolServer s) {
        // class notices (bean/NoticeObject)
        s.on("GET", "/common/list", c -> {
            JsonObject t = c.teacher();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newest(s.where("classNotices", "schoolId", school(c)))) rows.add(notice(s, n, t));
            return c.page(rows);
        });
        s.on("GET", "/common", c -> {
            JsonObject t = c.teacher();
            JsonObject n = existing(s, "classNotices", c.need("infoId"));
            markRead(n, t);
            return notice(s, n, t);
        });
        s.on("POST", "/common", c -> {
            JsonObject t = c.teacher();
            JsonObject n = authored(s, c, t, "classNotices");
            return notice(s, n, t);
        });
        s.on("POST", "/common/delete", c -> {
            remove(s, "classNotices", c.need("infoId"), c.teacher());
            return null;
        });
        // payment notices: published from the school's back office, read here
        s.on("GET", "/payment/list", c -> {
            JsonObject t = c.teacher();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newest(s.where("payNotices", "schoolId", school(c)))) rows.add(notice(s, n, t));
            return c.page(rows);
        });
        // system notifications (for every school) and school news
        s.on("GET", "/sys/info/list", c -> {
            JsonObject t = c.teacher();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("sysNotices")) rows.add(e.getAsJsonObject());
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject n : newest(rows)) views.add(notice(s, n, t));
            return c.page(views);
        });
        // the web page a system notification opens in (UrlConstant.SYS_URL): viewing it marks it read
        s.on("GET", "/h/message/{infoId}/{userId}", c -> {
            JsonObject t = s.find("teachers", "teacherId", c.param("userId"));
            if (t == null) throw new SchoolServer.ApiError(404, "No such user");
            JsonObject n = existing(s, "sysNotices", c.param("infoId"));
            markRead(n, t);
            return notice(s, n, t);
        });
        s.on("GET", "/express/school", c -> {
            JsonObject t = c.teacher();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newest(s.where("schoolNews", "schoolId", school(c)))) {
                JsonObject v = notice(s, n, t);
                v.remove("read"); // news pages keep no read marks
                rows.add(v);
            }
            return c.page(rows);
        });
        // activities (bean/ActivitiesObject) and who registered (bean/ActivitiesJoinObject)
        s.on("GET", "/event/all", c -> {
            JsonObject t = c.teacher();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(s.where("events", "schoolId", c.school()))) rows.add(activity(s, a, t));
            return c.page(rows);
        });
        s.on("GET", "/event", c -> {
            JsonObject t = c.teacher();
            JsonObject a = existing(s, "events", c.need("infoId"));
            markRead(a, t);
            return activity(s, a, t);
        });
        s.on("POST", "/event", c -> {
            JsonObject t = c.teacher();
            String eventStart = c.need("eventStart"), eventEnd = c.need("eventEnd");
            String joinStart = c.need("beginTime"), joinEnd = c.need("endTime");
            if (eventStart.compareTo(eventEnd) > 0 || joinStart.compareTo(joinEnd) > 0)
                throw new SchoolServer.ApiError(400, "The start date must not be after the end date");
            JsonObject a = authored(s, c, t, "events");
            a.addProperty("countParent", "true".equals(c.param("countParent")));
            a.addProperty("eventStart", eventStart);
            a.addProperty("eventEnd", eventEnd);
            a.addProperty("beginTime", joinStart);
            a.addProperty("endTime", joinEnd);
            return activity(s, a, t);
        });
        s.on("POST", "/event/delete", c -> {
            String infoId = c.need("infoId");
            remove(s, "events", infoId, c.teacher());
            for (JsonObject j : s.where("eventJoins", "infoId", infoId)) s.table("eventJoins").remove(j);
            return null;
        });
        s.on("GET", "/event/joinList", c -> {
            c.teacher();
            JsonObject a = existing(s, "events", c.need("infoId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : s.where("eventJoins", "infoId", str(a, "infoId"))) {
                JsonObject student = s.find("students", "studentId", str(j, "studentId"));
                JsonObject parent = s.find("parents", "parentId", str(j, "parentId"));
                JsonObject cls = student == null ? null : s.find("classes", "classId", str(student, "classId"));
                JsonObject row = new JsonObject();
                String[] name = split(student == null ? null : str(student, "name"));
                row.addProperty("studentName", name[0]);
                row.addProperty("studentLastName", name[1]);
                row.addProperty("className", cls == null ? "" : str(cls, "className"));
                row.addProperty("contactName", parent == null ? "" : SchoolServer.fullName(parent));
                row.addProperty("contactPhone", parent == null ? "" : str(parent, "telephone"));
                row.addProperty("imgurl", student == null ? "" : str(student, "imgurl"));
                row.add("joinNum", j.get("joinNum"));
                rows.add(row);
            }
            return c.page(rows);
        });
    }

    private static String school(Call c) {
        String school = c.param("schoolId");
        return school == null || school.isEmpty() ? c.school() : school;
    }

    /** A new notice or activity of the teacher's school for the chosen classes, kept in the table. */
    private static JsonObject authored(SchoolServer s, Call c, JsonObject t, String table) {
        String title = c.need("title").trim(), content = c.need("content"), classIds = c.need("classIds");
        for (String id : classIds.split(",")) {
            JsonObject cls = s.find("classes", "classId", id.trim());
            if (cls == null || !c.school().equals(str(cls, "schoolId")))
                throw new SchoolServer.ApiError(400, "No such class: " + id);
        }
        JsonObject n = new JsonObject();
        n.addProperty("infoId", s.newId());
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createTime", now());
        n.addProperty("authorId", str(t, "teacherId"));
        n.addProperty("authorName", SchoolServer.fullName(t));
        n.addProperty("classIds", classIds);
        n.addProperty("schoolId", c.school());
        n.addProperty("imgurl", c.param("imgurl") == null ? "" : c.param("imgurl"));
        n.add("readBy", new JsonArray());
        s.table(table).add(n);
        return n;
    }

    private static JsonObject existing(SchoolServer s, String table, String infoId) {
        JsonObject n = s.find(table, "infoId", infoId);
        if (n == null) throw new SchoolServer.ApiError(404, "This item has been deleted");
        return n;
    }

    /** Only its author may delete a notice or an activity (the app shows the button to the author only). */
    private static void remove(SchoolServer s, String table, String infoId, JsonObject t) {
        JsonObject n = existing(s, table, infoId);
        if (!str(t, "teacherId").equals(str(n, "authorId")))
            throw new SchoolServer.ApiError(403, "Only the author can delete it");
        s.table(table).remove(n);
    }

    private static void markRead(JsonObject n, JsonObject t) {
        if (!n.has("readBy")) n.add("readBy", new JsonArray());
        if (!n.getAsJsonArray("readBy").contains(t.get("teacherId"))) n.getAsJsonArray("readBy").add(t.get("teacherId"));
    }

    /** The NoticeObject view of a kept notice: read and seeCount from who opened it, classes from classIds. */
    private static JsonObject notice(SchoolServer s, JsonObject n, JsonObject t) {
        JsonObject o = n.deepCopy();
        JsonArray readBy = n.has("readBy") ? n.getAsJsonArray("readBy") : new JsonArray();
        o.remove("readBy");
        o.addProperty("id", str(n, "infoId"));
        o.addProperty("read", readBy.contains(t.get("teacherId")));
        o.addProperty("seeCount", readBy.size());
        JsonArray classes = new JsonArray();
        String classIds = str(n, "classIds");
        if (classIds != null && !classIds.isEmpty()) {
            for (String id : classIds.split(",")) {
                JsonObject cls = s.find("classes", "classId", id.trim());
                if (cls == null) continue;
                JsonObject co = new JsonObject();
                co.addProperty("id", str(cls, "classId"));
                co.addProperty("className", str(cls, "className"));
                classes.add(co);
            }
        }
        o.add("classes", classes);
        return o;
    }

    /** The ActivitiesObject view: counts from the registrations, expired once the activity's end day is past. */
    private static JsonObject activity(SchoolServer s, JsonObject a, JsonObject t) {
        JsonObject o = notice(s, a, t);
        int students = 0, parents = 0;
        for (JsonObject j : s.where("eventJoins", "infoId", str(a, "infoId"))) {
            students++;
            parents += j.get("joinNum").getAsInt();
        }
        o.addProperty("studentCount", students);
        o.addProperty("parentCount", parents);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        o.addProperty("isExpired", str(a, "eventEnd") != null && str(a, "eventEnd").compareTo(today) < 0);
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> String.valueOf(str(y, "createTime")).compareTo(String.valueOf(str(x, "createTime"))));
        return sorted;
    }
}
