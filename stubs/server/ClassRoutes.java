/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.SchoolServer.ApiError;

import static server.SchoolServer.now;
import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // ---- shared reads: grades, classes, teachers, students ----
        s.on("GET", "/grade/gradeClass", c -> grades(s, c.school()));
        s.on("GET", "/grade", c -> grades(s, c.school()));
        s.on("GET", "/class/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject k : s.where("classes", "gradeId", c.need("gradeId"))) list.add(classBean(s, k, false));
            return list;
        });
        s.on("GET", "/class", c -> classBean(s, klass(s, c.need("classId")), true));
        s.on("GET", "/class/teachers", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", c.school())) list.add(teacherBean(t));
            return list;
        });
        s.on("GET", "/class/students", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : students(s, c.need("classId"))) list.add(studentBean(s, st));
            return list;
        });
        s.on("GET", "/student", c -> studentBean(s, student(s, c.need("studentId"))));

        // ---- grades and classes ----
        s.on("POST", "/grade", c -> {
            allow(c, "grade_update");
            String name = c.need("gradeName").trim();
            String id = c.param("id") == null || "0".equals(c.param("id")) ? null : c.param("id");
            for (JsonObject g : s.where("grades", "schoolId", c.school())) {
                if (name.equals(str(g, "gradeName")) && !str(g, "gradeId").equals(id)) throw new ApiError(409, "A grade with this name already exists");
            }
            JsonObject grade;
            if (id == null) {
                grade = new JsonObject();
                grade.addProperty("gradeId", s.newId());
                grade.addProperty("schoolId", c.school());
                s.table("grades").add(grade);
            } else {
                grade = grade(s, id);
            }
            grade.addProperty("gradeName", name);
            return gradeBean(s, grade);
        });
        s.on("GET", "/grade/delete", c -> {
            allow(c, "grade_update");
            JsonObject grade = grade(s, c.need("gradeId"));
            if (!s.where("classes", "gradeId", str(grade, "gradeId")).isEmpty()) throw new ApiError(409, "Delete the classes of this grade first");
            s.table("grades").remove(grade);
            return gradeBean(s, grade);
        });
        s.on("POST", "/class", c -> saveClass(s, c, new JsonObject()));
        s.on("POST", "/class/update", c -> saveClass(s, c, klass(s, c.need("classId"))));
        s.on("GET", "/class/delete", c -> {
            allow(c, "class_update");
            JsonObject klass = klass(s, c.need("classId"));
            if (!students(s, str(klass, "classId")).isEmpty()) throw new ApiError(409, "Move or remove the students of this class first");
            s.table("classes").remove(klass);
            return classBean(s, klass, false);
        });

        // ---- students ----
        s.on("POST", "/student", c -> {
            allow(c, "student_parent_update");
            JsonObject b = c.body.getAsJsonObject();
            JsonObject klass = klass(s, str(b, "classId"));
            String last = need(b, "lastName"), first = need(b, "studentName");
            JsonArray parents = b.has("parents") && b.get("parents").isJsonArray() ? b.getAsJsonArray("parents") : new JsonArray();
            if (parents.size() == 0) throw new ApiError(400, "Please add a parent");
            for (JsonElement e : parents) need(e.getAsJsonObject(), "telephone");
            JsonObject st = new JsonObject();
            st.addProperty("studentId", s.newId());
            st.addProperty("lastName", last);
            st.addProperty("studentName", first);
            st.addProperty("name", first + " " + last);
            st.addProperty("gender", b.has("gender") ? b.get("gender").getAsInt() : 0);
            for (String key : new String[]{"birthday", "studentYear", "imgurl", "nameRemark"}) {
                if (str(b, key) != null) st.addProperty(key, str(b, key));
            }
            st.addProperty("classId", str(klass, "classId"));
            st.addProperty("schoolId", str(klass, "schoolId"));
            s.table("students").add(st);
            for (JsonElement e : parents) addParent(s, st, e.getAsJsonObject());
            return studentBean(s, st);
        });
        s.on("POST", "/student/updateStudent", c -> {
            allow(c, "student_parent_update");
            JsonObject st = student(s, c.need("studentId"));
            if (c.param("classId") != null) st.addProperty("classId", str(klass(s, c.param("classId")), "classId"));
            for (String key : new String[]{"lastName", "studentName", "birthday", "studentYear", "imgurl", "nameRemark", "bloodType", "allergy"}) {
                if (c.param(key) != null) st.addProperty(key, c.param(key));
            }
            if (c.param("gender") != null) st.addProperty("gender", Integer.parseInt(c.param("gender")));
            st.addProperty("name", str(st, "studentName") + " " + str(st, "lastName"));
            return studentBean(s, st);
        });
        s.on("GET", "/student/delete", c -> {
            allow(c, "student_parent_update");
            JsonObject st = student(s, c.need("studentId"));
            s.table("students").remove(st);
            for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) s.table("parents").remove(p);
            return studentBean(s, st);
        });
        s.on("GET", "/student/removeType", c -> {
            c.teacher();
            return s.table("studentRemoveTypes");
        });
        s.on("POST", "/student/remove", c -> {
            allow(c, "student_parent_update");
            JsonObject st = student(s, c.need("studentId"));
            JsonObject reason = s.find("studentRemoveTypes", "id", c.need("reasonId"));
            if (reason == null) throw new ApiError(400, "Please choose a reason");
            String content = c.param("content") == null ? "" : c.param("content").trim();
            if (reason.get("addContent").getAsBoolean() && content.isEmpty()) throw new ApiError(400, "Please enter the reason");
            JsonObject removal = new JsonObject();
            removal.addProperty("reasonId", reason.get("id").getAsInt());
            removal.addProperty("content", content);
            removal.addProperty("remark", c.param("remark"));
            removal.addProperty("time", now());
            st.add("removed", removal);
            return studentBean(s, st);
        });

        // ---- parents ----
        s.on("GET", "/student/plist", c -> {
            c.teacher();
            return s.table("parentTypes");
        });
        s.on("POST", "/student/padd", c -> {
            allow(c, "student_parent_update");
            JsonObject b = c.body.getAsJsonObject();
            return parentBean(s, addParent(s, student(s, str(b, "studentId")), b));
        });
        s.on("POST", "/student/updateParent", c -> {
            allow(c, "student_parent_update");
            JsonObject p = parent(s, c.need("studentId"), c.need("parentId"));
            for (String key : new String[]{"lastName", "parentName", "cardNum", "imgurl"}) {
                if (c.param(key) != null) p.addProperty(key, c.param(key));
            }
            if (c.param("parentRoleId") != null) p.addProperty("parentRoleId", Integer.parseInt(c.param("parentRoleId")));
            return parentBean(s, p);
        });
        s.on("POST", "/student/change/emergency", c -> {
            allow(c, "student_parent_update");
            JsonObject p = parent(s, c.need("studentId"), c.need("parentId"));
            p.addProperty("isMergency", Boolean.parseBoolean(c.need("isMergency")));
            return parentBean(s, p);
        });
        s.on("POST", "/student/pdelete", c -> {
            allow(c, "student_parent_update");
            JsonObject p = parent(s, c.need("studentId"), c.need("parentId"));
            if (s.where("parents", "studentId", str(p, "studentId")).size() <= 1) throw new ApiError(409, "A student needs at least one parent");
            s.table("parents").remove(p);
            return parentBean(s, p);
        });

        // ---- homework ----
        s.on("GET", "/homework/class", c -> {
            String classId = c.need("classId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("homework")) {
                JsonObject h = e.getAsJsonObject();
                if (h.getAsJsonArray("classIds").contains(new JsonPrimitive(classId))) found.add(h);
            }
            Collections.reverse(found);
            JsonArray list = new JsonArray();
            for (JsonObject h : found) list.add(homeworkBean(s, h));
            return c.page(list);
        });
        s.on("POST", "/homework", c -> {
            allow(c, "homework_add");
            String content = c.param("content") == null ? "" : c.param("content").trim();
            String img = c.param("imgurl") == null ? "" : c.param("imgurl");
            if (content.isEmpty() && img.isEmpty()) throw new ApiError(400, "Please enter the homework content");
            JsonArray classIds = new JsonArray();
            for (String id : c.need("classIds").split(",")) {
                if (!id.isEmpty()) classIds.add(str(klass(s, id), "classId"));
            }
            if (classIds.size() == 0) throw new ApiError(400, "Please choose a class");
            JsonObject h = new JsonObject();
            h.addProperty("homeworkId", s.newId());
            h.addProperty("schoolId", c.school());
            h.add("classIds", classIds);
            h.addProperty("title", c.param("title") == null ? "" : c.param("title").trim());
            h.addProperty("content", content);
            h.addProperty("homeworkImg", img);
            h.addProperty("teacherId", str(c.teacher(), "teacherId"));
            h.addProperty("createTime", now());
            s.table("homework").add(h);
            return homeworkBean(s, h);
        });
        s.on("GET", "/homework/delete", c -> {
            JsonObject h = homework(s, c.need("homeworkId"));
            if (!str(c.teacher(), "teacherId").equals(str(h, "teacherId"))) throw new ApiError(403, "Only its author can delete this homework");
            s.table("homework").remove(h);
            for (JsonObject sub : s.where("homeworkSubmissions", "homeworkId", str(h, "homeworkId"))) s.table("homeworkSubmissions").remove(sub);
            return homeworkBean(s, h);
        });
        s.on("GET", "/homework/result", c -> {
            JsonObject h = homework(s, c.need("homeworkId"));
            int total = homeworkStudents(s, h).size(), submit = submissions(s, h).size();
            JsonObject o = new JsonObject();
            o.addProperty("submit", submit);
            o.addProperty("noSubmit", total - submit);
            o.addProperty("total", total);
            return o;
        });
        s.on("GET", "/homework/submit", c -> {
            JsonArray list = new JsonArray();
            List<JsonObject> subs = submissions(s, homework(s, c.need("homeworkId")));
            Collections.reverse(subs);
            for (JsonObject sub : subs) {
                JsonObject o = studentHomework(s, student(s, str(sub, "studentId")));
                o.addProperty("homeworkId", str(sub, "homeworkId"));
                o.addProperty("content", str(sub, "content"));
                o.addProperty("homeworkImg", str(sub, "homeworkImg"));
                o.addProperty("createTime", str(sub, "createTime"));
                list.add(o);
            }
            return c.page(list);
        });
        s.on("GET", "/homework/noSubmit", c -> {
            JsonObject h = homework(s, c.need("homeworkId"));
            List<String> done = new ArrayList<>();
            for (JsonObject sub : submissions(s, h)) done.add(str(sub, "studentId"));
            JsonArray list = new JsonArray();
            for (JsonObject st : homeworkStudents(s, h)) {
                if (!done.contains(str(st, "studentId"))) list.add(studentHomework(s, st));
            }
            return list;
        });
    }

    // ---- beans ----

    static JsonArray grades(SchoolServer s, String school) {
        JsonArray list = new JsonArray();
        for (JsonObject g : s.where("grades", "schoolId", school)) list.add(gradeBean(s, g));
        return list;
    }

    static JsonObject gradeBean(SchoolServer s, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(str(g, "gradeId")));
        o.addProperty("gradeName", str(g, "gradeName"));
        o.addProperty("schoolId", str(g, "schoolId"));
        JsonArray classes = new JsonArray();
        for (JsonObject k : s.where("classes", "gradeId", str(g, "gradeId"))) classes.add(classBean(s, k, false));
        o.add("classes", classes);
        return o;
    }

    static JsonObject classBean(SchoolServer s, JsonObject k, boolean withTeachers) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(k, "classId"));
        o.addProperty("className", str(k, "className"));
        o.addProperty("gradeId", str(k, "gradeId"));
        o.addProperty("account", students(s, str(k, "classId")).size());
        o.addProperty("classMax", k.has("classMax") ? k.get("classMax").getAsInt() : 0);
        if (withTeachers) {
            JsonArray teachers = new JsonArray();
            for (JsonElement id : k.getAsJsonArray("teacherIds")) {
                JsonObject t = s.find("teachers", "teacherId", id.getAsString());
                if (t != null) teachers.add(teacherBean(t));
            }
            o.add("teacherList", teachers);
        }
        return o;
    }

    static JsonObject teacherBean(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "teacherId"));
        o.addProperty("teacherId", str(t, "teacherId"));
        o.addProperty("userId", str(t, "teacherId"));
        o.addProperty("teacherName", str(t, "teacherName"));
        o.addProperty("teacherLastName", str(t, "teacherLastName"));
        o.addProperty("lastName", str(t, "teacherLastName"));
        o.addProperty("name", str(t, "teacherName"));
        o.addProperty("telephone", str(t, "telephone"));
        o.addProperty("imgurl", str(t, "imgurl"));
        o.addProperty("position", str(t, "position"));
        o.add("gender", t.get("gender"));
        return o;
    }

    static JsonObject studentBean(SchoolServer s, JsonObject st) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"studentId", "name", "lastName", "studentName", "birthday", "studentYear", "imgurl", "nameRemark", "classId", "schoolId", "bloodType", "allergy"}) {
            o.addProperty(key, str(st, key));
        }
        o.addProperty("id", str(st, "studentId"));
        o.addProperty("gender", st.has("gender") ? st.get("gender").getAsInt() : 0);
        o.addProperty("status", st.has("removed") ? 1 : 0);
        JsonObject klass = s.find("classes", "classId", str(st, "classId"));
        JsonObject grade = klass == null ? null : s.find("grades", "gradeId", str(klass, "gradeId"));
        o.addProperty("className", klass == null ? "" : str(klass, "className"));
        o.addProperty("gradeId", grade == null ? 0 : Integer.parseInt(str(grade, "gradeId")));
        o.addProperty("gradeName", grade == null ? "" : str(grade, "gradeName"));
        JsonArray parents = new JsonArray();
        boolean active = false;
        for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) {
            parents.add(parentBean(s, p));
            active |= p.has("isActive") && p.get("isActive").getAsBoolean();
        }
        o.add("parents", parents);
        o.addProperty("isActive", active);
        return o;
    }

    static JsonObject parentBean(SchoolServer s, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"parentId", "lastName", "parentName", "telephone", "imgurl", "studentId", "cardNum"}) {
            o.addProperty(key, str(p, key));
        }
        o.addProperty("parentRoleId", p.has("parentRoleId") ? p.get("parentRoleId").getAsInt() : 0);
        o.addProperty("parentRoleName", p.has("parentRoleId") ? roleName(s, p.get("parentRoleId").getAsInt()) : "");
        o.addProperty("isActive", p.has("isActive") && p.get("isActive").getAsBoolean());
        o.addProperty("isMergency", p.has("isMergency") && p.get("isMergency").getAsBoolean());
        return o;
    }

    static JsonObject homeworkBean(SchoolServer s, JsonObject h) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"homeworkId", "title", "content", "homeworkImg", "createTime", "teacherId"}) {
            o.addProperty(key, str(h, key));
        }
        JsonObject t = s.find("teachers", "teacherId", str(h, "teacherId"));
        o.addProperty("teacherName", t == null ? "" : str(t, "teacherName"));
        o.addProperty("teacherLastName", t == null ? "" : str(t, "teacherLastName"));
        o.addProperty("imgurl", t == null ? "" : str(t, "imgurl"));
        o.addProperty("total", homeworkStudents(s, h).size());
        o.addProperty("submit", submissions(s, h).size());
        return o;
    }

    static JsonObject studentHomework(SchoolServer s, JsonObject st) {
        JsonObject o = new JsonObject();
        o.addProperty("studentName", str(st, "studentName"));
        o.addProperty("studentLastName", str(st, "lastName"));
        o.addProperty("imgurl", str(st, "imgurl"));
        return o;
    }


    // ---- state ----

    /** Students still at school in a class. */
    static List<JsonObject> students(SchoolServer s, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : s.where("students", "classId", classId)) {
            if (!st.has("removed")) list.add(st);
        }
        return list;
    }

    static List<JsonObject> homeworkStudents(SchoolServer s, JsonObject h) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : h.getAsJsonArray("classIds")) list.addAll(students(s, id.getAsString()));
        return list;
    }

    /** Submissions of the students the homework is set for. */
    static List<JsonObject> submissions(SchoolServer s, JsonObject h) {
        List<String> ids = new ArrayList<>();
        for (JsonObject st : homeworkStudents(s, h)) ids.add(str(st, "studentId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : s.where("homeworkSubmissions", "homeworkId", str(h, "homeworkId"))) {
            if (ids.contains(str(sub, "studentId"))) list.add(sub);
        }
        return list;
    }

    static JsonObject saveClass(SchoolServer s, Call c, JsonObject klass) {
        allow(c, "class_update");
        JsonObject grade = grade(s, c.need("gradeId"));
        String name = c.need("className").trim();
        String max = c.param("classMax") == null ? "" : c.param("classMax").trim();
        if (!max.isEmpty() && !max.matches("\\d{1,4}")) throw new ApiError(400, "The class size must be a number");
        for (JsonObject k : s.where("classes", "gradeId", str(grade, "gradeId"))) {
            if (k != klass && name.equals(str(k, "className"))) throw new ApiError(409, "This grade already has a class with this name");
        }
        JsonArray teacherIds = new JsonArray();
        for (String id : c.need("teacherIds").split(",")) {
            JsonObject t = s.find("teachers", "teacherId", id);
            if (t == null || !c.school().equals(str(t, "schoolId"))) throw new ApiError(404, "No such teacher");
            teacherIds.add(id);
        }
        if (!klass.has("classId")) {
            klass.addProperty("classId", s.newId());
            klass.addProperty("schoolId", c.school());
            s.table("classes").add(klass);
        }
        klass.addProperty("gradeId", str(grade, "gradeId"));
        klass.addProperty("className", name);
        klass.addProperty("classMax", max.isEmpty() ? 0 : Integer.parseInt(max));
        klass.add("teacherIds", teacherIds);
        return classBean(s, klass, true);
    }

    static JsonObject addParent(SchoolServer s, JsonObject st, JsonObject b) {
        String phone = need(b, "telephone");
        if (!b.has("parentRoleId") || roleName(s, b.get("parentRoleId").getAsInt()).isEmpty()) throw new ApiError(400, "Please choose a relationship");
        for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) {
            if (phone.equals(str(p, "telephone"))) throw new ApiError(409, "This phone number is already a parent of the student");
        }
        JsonObject p = new JsonObject();
        p.addProperty("parentId", s.newId());
        p.addProperty("studentId", str(st, "studentId"));
        p.addProperty("schoolId", str(st, "schoolId"));
        p.addProperty("telephone", phone);
        for (String key : new String[]{"parentName", "lastName", "imgurl", "cardNum"}) {
            p.addProperty(key, str(b, key) == null ? "" : str(b, key));
        }
        p.addProperty("name", str(p, "parentName"));
        p.addProperty("parentRoleId", b.get("parentRoleId").getAsInt());
        p.addProperty("isMergency", b.has("isMergency") && b.get("isMergency").getAsBoolean());
        s.table("parents").add(p);
        return p;
    }

    static String roleName(SchoolServer s, int id) {
        for (JsonElement e : s.table("parentTypes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    static void allow(Call c, String permission) {
        if (!c.teacher().getAsJsonArray("permissions").contains(new JsonPrimitive(permission))) {
            throw new ApiError(403, "You have no permission to do this");
        }
    }

    static String need(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing " + key);
        return v.trim();
    }

    static JsonObject grade(SchoolServer s, String id) {
        return found(s.find("grades", "gradeId", id), "grade");
    }

    static JsonObject klass(SchoolServer s, String id) {
        return found(id == null ? null : s.find("classes", "classId", id), "class");
    }

    static JsonObject student(SchoolServer s, String id) {
        return found(id == null ? null : s.find("students", "studentId", id), "student");
    }

    static JsonObject homework(SchoolServer s, String id) {
        return found(s.find("homework", "homeworkId", id), "homework");
    }

    static JsonObject parent(SchoolServer s, String studentId, String parentId) {
        JsonObject p = s.find("parents", "parentId", parentId);
        return found(p != null && studentId.equals(str(p, "studentId")) ? p : null, "parent");
    }

    static JsonObject found(JsonObject o, String what) {
        if (o == null) throw new ApiError(404, "No such " + what);
        return o;
    }

}
