/*
 * Part of the school server's stand-in (see SchoolServer): messages, contacts and push.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static server.SchoolServer.str;

class MessageRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/contact/imTeacher", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", c.school())) list.add(teacher(t));
            return list;
        });
        s.on("GET", "/contact/all", c -> {
            c.teacher();
            JsonObject cls = s.find("classes", "classId", c.need("classId"));
            if (cls == null || !c.school().equals(str(cls, "schoolId"))) throw new SchoolServer.ApiError(400, "No such class");
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cls, "classId"));
            o.addProperty("className", str(cls, "className"));
            JsonArray teachers = new JsonArray();
            for (JsonElement id : ids(cls, "teacherIds")) {
                JsonObject t = s.find("teachers", "teacherId", id.getAsString());
                if (t != null) teachers.add(teacher(t));
            }
            JsonArray students = new JsonArray();
            for (JsonObject st : s.where("students", "classId", str(cls, "classId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(st, "studentName"));
                row.addProperty("lastName", orEmpty(str(st, "lastName")));
                row.addProperty("imgurl", str(st, "imgurl"));
                JsonArray contacts = new JsonArray();
                for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) contacts.add(parent(p));
                row.add("contactList", contacts);
                students.add(row);
            }
            o.add("teacher", teachers);
            o.add("student", students);
            return o;
        });
        s.on("GET", "/contact/search", c -> {
            c.teacher();
            String school = c.school();
            String key = c.need("key").toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", school)) {
                if (matches(key, str(t, "teacherName"), str(t, "teacherLastName"), str(t, "telephone"))) {
                    JsonObject row = search(1, teacher(t));
                    list.add(row);
                }
            }
            Set<String> shown = new HashSet<>();
            for (JsonObject st : s.where("students", "schoolId", school)) {
                if (!matches(key, str(st, "name"), str(st, "lastName"), null)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("infoType", 2);
                row.addProperty("userId", str(st, "studentId"));
                row.addProperty("name", str(st, "studentName"));
                row.addProperty("lastName", orEmpty(str(st, "lastName")));
                JsonObject cls = s.find("classes", "classId", str(st, "classId"));
                row.addProperty("className", cls == null ? "" : str(cls, "className"));
                JsonArray contacts = new JsonArray();
                for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) {
                    contacts.add(search(0, parent(p)));
                    shown.add(str(p, "parentId"));
                }
                row.add("contactList", contacts);
                list.add(row);
            }
            for (JsonObject p : s.where("parents", "schoolId", school)) {
                if (!shown.contains(str(p, "parentId")) && matches(key, str(p, "name"), str(p, "lastName"), str(p, "telephone"))) {
                    list.add(search(0, parent(p)));
                }
            }
            return list;
        });
        s.on("GET", "/contact/user", c -> {
            c.teacher();
            String userId = c.need("userId");
            JsonObject o = new JsonObject();
            JsonObject t = s.find("teachers", "teacherId", userId);
            JsonObject p = s.find("parents", "parentId", userId);
            JsonArray rows = new JsonArray();
            if (t != null && c.school().equals(str(t, "schoolId"))) {
                o.addProperty("infoType", 1);
                o.addProperty("userName", str(t, "teacherName"));
                o.addProperty("userLastName", orEmpty(str(t, "teacherLastName")));
                o.addProperty("telephone", str(t, "telephone"));
                o.addProperty("imgurl", str(t, "imgurl"));
                o.addProperty("isActive", active(t));
                for (JsonObject cls : s.where("classes", "schoolId", c.school())) {
                    if (!ids(cls, "teacherIds").contains(t.get("teacherId"))) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("className", str(cls, "className"));
                    rows.add(row);
                }
                o.add("classList", rows);
            } else if (p != null && c.school().equals(str(p, "schoolId"))) {
                o.addProperty("infoType", 2);
                o.addProperty("userName", str(p, "name"));
                o.addProperty("userLastName", orEmpty(str(p, "lastName")));
                o.addProperty("telephone", str(p, "telephone"));
                o.addProperty("imgurl", str(p, "imgurl"));
                o.addProperty("isActive", active(p));
                JsonObject st = s.find("students", "studentId", str(p, "studentId"));
                if (st != null) {
                    JsonObject cls = s.find("classes", "classId", str(st, "classId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("studentId", str(st, "studentId"));
                    row.addProperty("studentName", str(st, "studentName"));
                    row.addProperty("lastName", orEmpty(str(st, "lastName")));
                    row.addProperty("className", cls == null ? "" : str(cls, "className"));
                    row.addProperty("parentRoleName", role(p));
                    rows.add(row);
                }
                o.add("studentList", rows);
            } else {
                throw new SchoolServer.ApiError(400, "No such contact");
            }
            o.addProperty("userId", userId);
            return o;
        });
    }

    private static JsonObject teacher(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(t, "teacherId"));
        o.addProperty("name", str(t, "teacherName"));
        o.addProperty("lastName", orEmpty(str(t, "teacherLastName")));
        o.addProperty("telephone", str(t, "telephone"));
        o.addProperty("imgurl", str(t, "imgurl"));
        o.addProperty("isActive", active(t));
        return o;
    }

    private static JsonObject parent(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(p, "parentId"));
        o.addProperty("name", str(p, "name"));
        o.addProperty("lastName", orEmpty(str(p, "lastName")));
        o.addProperty("parentRoleName", role(p));
        o.addProperty("telephone", str(p, "telephone"));
        o.addProperty("imgurl", str(p, "imgurl"));
        o.addProperty("isActive", active(p));
        return o;
    }

    private static JsonObject search(int infoType, JsonObject contact) {
        contact.addProperty("infoType", infoType);
        return contact;
    }

    /** An account is active (has logged in, so it can chat) unless it says otherwise. */
    private static boolean active(JsonObject o) {
        return !o.has("active") || o.get("active").getAsBoolean();
    }

    private static String role(JsonObject p) {
        if (str(p, "parentRoleName") != null) return str(p, "parentRoleName");
        String relation = str(p, "relation");
        return "1".equals(relation) ? "Father" : "2".equals(relation) ? "Mother" : "Guardian";
    }

    private static boolean matches(String key, String name, String lastName, String phone) {
        String text = (orEmpty(lastName) + " " + orEmpty(name)).toLowerCase(Locale.ROOT);
        return text.contains(key) || (phone != null && phone.replace("-", "").contains(key));
    }

    private static JsonArray ids(JsonObject o, String field) {
        return o.has(field) ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
