/*
 * Part of the school server's stand-in (see SchoolServer): Work tab, search, school introduction and statistics, registration.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.str;

class WorkRoutes {
    static final String[] SCHOOL_FIELDS = {"schoolName", "shortName", "telephone", "address", "descriptionSchool",
            "latitudeLongitude", "imgurl", "bannerImg", "honorImg", "viewImg"};
    /** Search categories (seed "searchTypes") and the tables they look in: type, table, id, title, content fields. */
    static final String[][] SEARCH_SOURCES = {
            {"1", "students", "studentId", "name", "name"},
            {"2", "classNotices", "infoId", "title", "content"},
            {"3", "events", "infoId", "title", "content"},
            {"5", "schoolNews", "infoId", "title", "content"}};
    static final int SEARCH_PREVIEW = 3;

    static void register(final SchoolServer s) {
        // ---- Work menu ----
        s.on("POST", "/icon", c -> {
            JsonObject t = c.teacher();
            String label = c.need("iconLabel");
            JsonArray order = t.has("menuOrder") ? t.getAsJsonArray("menuOrder") : new JsonArray();
            JsonArray hidden = t.has("hiddenMenus") ? t.getAsJsonArray("hiddenMenus") : new JsonArray();
            JsonArray sent = c.body.getAsJsonObject().getAsJsonArray("list");
            JsonArray newOrder = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject m = e.getAsJsonObject();
                JsonObject menu = s.find("menus", "iconCode", str(m, "iconCode"));
                if (menu == null || !label.equals(str(menu, "iconLabel")))
                    throw new ApiError(400, "Unknown menu: " + str(m, "iconCode"));
                newOrder.add(menu.get("iconCode"));
                hidden.remove(menu.get("iconCode"));
                if (m.has("onHome") && !m.get("onHome").getAsBoolean()) hidden.add(menu.get("iconCode"));
            }
            for (JsonElement code : order) {
                if (!newOrder.contains(code)) newOrder.add(code);
            }
            t.add("menuOrder", newOrder);
            t.add("hiddenMenus", hidden);
            return null;
        });

        // ---- scan to check in: the school's check-in QR code, or one that its check-in terminal shows ----
        s.on("POST", "/attend", c -> {
            JsonObject t = c.teacher();
            JsonObject school = s.find("schools", "qrCode", c.need("qrCode"));
            JsonObject issued = s.find("attendQrCodes", "code", c.need("qrCode"));
            if (school == null && issued != null) school = s.find("schools", "schoolId", str(issued, "schoolId"));
            if (school == null || !school.getAsJsonArray("teacherIds").contains(t.get("teacherId")))
                throw new ApiError(400, "This is not your school's check-in code");
            AttendRoutes.checkIn(s, "teacher", t, str(school, "schoolId"), AttendRoutes.SIGN_QR, t, null);
            JsonObject sign = new JsonObject();
            sign.addProperty("code", "001");
            sign.addProperty("msg", "");
            return sign;
        });

        // ---- search ----
        s.on("GET", "/search/type", c -> {
            c.teacher();
            return s.table("searchTypes");
        });
        s.on("GET", "/search/all", c -> {
            c.teacher();
            String school = c.school();
            String key = c.need("key");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.table("searchTypes")) {
                JsonObject type = e.getAsJsonObject();
                List<JsonObject> found = search(s, str(type, "type"), school, key);
                JsonObject group = new JsonObject();
                group.addProperty("name", str(type, "name"));
                group.add("type", type.get("type"));
                group.addProperty("haveMore", found.size() > SEARCH_PREVIEW);
                JsonArray list = new JsonArray();
                for (int i = 0; i < found.size() && i < SEARCH_PREVIEW; i++) list.add(found.get(i));
                group.add("list", list);
                groups.add(group);
            }
            return groups;
        });
        s.on("GET", "/search/one", c -> {
            c.teacher();
            List<JsonObject> found = search(s, c.need("type"), c.school(), c.need("key"));
            return c.page(found);
        });

        // ---- school introduction ----
        s.on("GET", "/school", c -> {
            c.teacher();
            return school(s, c.param("schoolId") == null ? c.school() : c.param("schoolId"));
        });
        s.on("POST", "/school", c -> {
            JsonObject t = c.teacher();
            if (!t.getAsJsonArray("permissions").contains(new com.google.gson.JsonPrimitive("school_update")))
                throw new ApiError(403, "You may not edit the school introduction");
            JsonObject school = school(s, c.param("schoolId") == null ? c.school() : c.param("schoolId"));
            for (String field : SCHOOL_FIELDS) {
                if (c.param(field) != null) school.addProperty(field, c.param(field));
            }
            if (c.param("description") != null) school.addProperty("descriptionSchool", c.param("description"));
            return school;
        });

        // ---- my schools and statistics ----
        s.on("GET", "/school/me", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject school : schoolsOf(s, c.teacher())) list.add(school);
            return list;
        });
        s.on("POST", "/school/change", c -> {
            JsonObject t = c.teacher();
            JsonObject school = school(s, c.need("schoolId"));
            if (!school.getAsJsonArray("teacherIds").contains(t.get("teacherId")))
                throw new ApiError(403, "You do not work at this school");
            t.addProperty("schoolId", str(school, "schoolId"));
            return LoginRoutes.user(s, t, c.token);
        });
        s.on("GET", "/school/attendance/today", c -> {
            String today = day(new Date());
            JsonArray list = new JsonArray();
            for (JsonObject school : schoolsOf(s, c.teacher())) {
                JsonObject o = school.deepCopy();
                JsonArray counts = new JsonArray();
                counts.add(count(s, str(school, "schoolId"), 1, today));
                counts.add(count(s, str(school, "schoolId"), 2, today));
                o.add("countList", counts);
                list.add(o);
            }
            return list;
        });
        s.on("GET", "/school/attendance/time", c -> {
            // query: 1 students, 2 staff; schoolId "0" sums over all the teacher's schools.
            List<String> schools = schoolIds(s, c.teacher(), c.need("schoolId"));
            int type = Integer.parseInt(c.need("query"));
            JsonArray list = new JsonArray();
            Calendar cal = calendar(c.need("begin"));
            Calendar end = calendar(c.need("end"));
            for (; !cal.after(end); cal.add(Calendar.DATE, 1)) {
                String date = day(cal.getTime());
                int attend = 0, total = 0;
                for (String id : schools) {
                    JsonObject n = count(s, id, type, date);
                    attend += n.get("attendCount").getAsInt();
                    total += n.get("totalCount").getAsInt();
                }
                JsonObject o = new JsonObject();
                o.addProperty("dateTime", date);
                o.addProperty("type", type);
                o.addProperty("attendCount", attend);
                o.addProperty("totalCount", total);
                list.add(o);
            }
            return list;
        });
        s.on("GET", "/school/count/student", c -> {
            // Students on the roll at each month's end, from their enrolment day (none: from the start).
            List<String> schools = schoolIds(s, c.teacher(), c.need("schoolId"));
            JsonArray list = new JsonArray();
            Calendar cal = calendar(c.need("begin"));
            Calendar end = calendar(c.need("end"));
            for (; !cal.after(end); cal.add(Calendar.MONTH, 1)) {
                String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(cal.getTime());
                int num = 0;
                for (String id : schools) {
                    for (JsonObject st : s.where("students", "schoolId", id)) {
                        String enrolled = str(st, "entryTime");
                        if (enrolled == null || enrolled.substring(0, 7).compareTo(month) <= 0) num++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("month", month);
                o.addProperty("studentNum", num);
                list.add(o);
            }
            return list;
        });

        // ---- register a kindergarten ----
        s.on("POST", "/newSchool", c -> {
            String phone = c.need("telephone");
            String name = c.need("schoolName");
            c.need("masterName");
            LoginRoutes.checkSms(s, phone, c.need("smsCode"));
            if (s.find("teachers", "telephone", phone) != null)
                throw new ApiError(31, "This phone already belongs to a kindergarten teacher");
            if (s.find("registrations", "telephone", phone) != null)
                throw new ApiError(30, "A registration from this phone is already being reviewed");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.newId());
            for (String field : new String[]{"telephone", "schoolName", "address", "latitudeLongitude", "masterName"}) {
                r.addProperty(field, field.equals("schoolName") ? name : c.param(field));
            }
            r.addProperty("createTime", System.currentTimeMillis());
            s.table("registrations").add(r);
            return null;
        });
    }

    static JsonObject school(SchoolServer s, String id) {
        JsonObject school = s.find("schools", "schoolId", id);
        if (school == null) throw new ApiError(400, "No such school");
        return school;
    }

    static List<JsonObject> schoolsOf(SchoolServer s, JsonObject t) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("schools")) {
            if (e.getAsJsonObject().getAsJsonArray("teacherIds").contains(t.get("teacherId"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<String> schoolIds(SchoolServer s, JsonObject t, String schoolId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject school : schoolsOf(s, t)) {
            if ("0".equals(schoolId) || schoolId.equals(str(school, "schoolId"))) ids.add(str(school, "schoolId"));
        }
        if (ids.isEmpty()) throw new ApiError(403, "You do not work at this school");
        return ids;
    }

    /** Who of a school (type 1 students, 2 staff) checked in on a day, of how many. */
    static JsonObject count(SchoolServer s, String schoolId, int type, String date) {
        int total = 1 == type ? s.where("students", "schoolId", schoolId).size()
                : school(s, schoolId).getAsJsonArray("teacherIds").size();
        java.util.Set<String> present = new java.util.HashSet<>();
        for (JsonObject r : s.where("attends", "schoolId", schoolId)) {
            if (str(r, "time").startsWith(date) && (1 == type ? "student" : "teacher").equals(str(r, "who"))) present.add(str(r, "personId"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("attendCount", present.size());
        o.addProperty("totalCount", total);
        return o;
    }

    static List<JsonObject> search(SchoolServer s, String type, String school, String key) {
        List<JsonObject> found = new ArrayList<>();
        String k = key.toLowerCase(Locale.ROOT);
        for (String[] src : SEARCH_SOURCES) {
            if (!src[0].equals(type)) continue;
            for (JsonObject o : s.where(src[1], "schoolId", school)) {
                String title = str(o, src[3]), content = str(o, src[4]);
                if ((title == null || !title.toLowerCase(Locale.ROOT).contains(k))
                        && (content == null || !content.toLowerCase(Locale.ROOT).contains(k))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("type", Integer.parseInt(type));
                r.addProperty("infoId", str(o, src[2]));
                r.addProperty("title", title);
                r.addProperty("content", content);
                r.addProperty("createTime", str(o, "createTime"));
                r.addProperty("authorName", str(o, "authorName"));
                r.addProperty("imgurl", str(o, "imgurl"));
                if ("1".equals(type)) {
                    r.addProperty("studentId", str(o, "studentId"));
                    r.addProperty("studentName", str(o, "name"));
                }
                found.add(r);
            }
        }
        return found;
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    static Calendar calendar(String day) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Bad date: " + day);
        }
        return cal;
    }
}
