/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // issues 11 and 14 (class pickers, growth manuals): grades with their classes, a student's birthday
        s.on("GET", "/grade/gradeClass", c -> {
            c.teacher();
            JsonArray grades = new JsonArray();
            for (JsonObject g : s.where("grades", "schoolId", c.param("schoolId") == null ? c.school() : c.param("schoolId"))) {
                JsonObject grade = new JsonObject();
                grade.addProperty("id", str(g, "gradeId"));
                grade.addProperty("gradeName", str(g, "gradeName"));
                grade.addProperty("schoolId", str(g, "schoolId"));
                JsonArray classes = new JsonArray();
                for (JsonObject cl : s.where("classes", "gradeId", str(g, "gradeId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(cl, "classId"));
                    o.addProperty("className", str(cl, "className"));
                    o.addProperty("account", s.where("students", "classId", str(cl, "classId")).size());
                    classes.add(o);
                }
                grade.add("classes", classes);
                grades.add(grade);
            }
            return grades;
        });
        s.on("POST", "/student/updateStudent", c -> {
            c.teacher();
            JsonObject st = s.find("students", "studentId", c.need("studentId"));
            if (st == null || !c.school().equals(str(st, "schoolId"))) throw new SchoolServer.ApiError(400, "No such student");
            if (c.param("birthday") != null) st.addProperty("birthday", c.param("birthday"));
            return st;
        });
        // issue 19 (a rider's details): a student with its class, grade and parents
        s.on("GET", "/student", c -> {
            c.teacher();
            JsonObject st = s.find("students", "studentId", c.need("studentId"));
            if (st == null || !c.school().equals(str(st, "schoolId"))) throw new SchoolServer.ApiError(400, "No such student");
            JsonObject cl = s.find("classes", "classId", str(st, "classId"));
            String[] name = str(st, "name").split(" ", 2);
            JsonObject o = st.deepCopy();
            o.addProperty("studentName", name[0]);
            o.addProperty("lastName", name.length > 1 ? name[1] : "");
            o.addProperty("className", str(cl, "className"));
            o.addProperty("gradeName", str(s.find("grades", "gradeId", str(cl, "gradeId")), "gradeName"));
            JsonArray parents = new JsonArray();
            for (JsonObject p : s.where("parents", "studentId", str(st, "studentId"))) {
                JsonObject parent = p.deepCopy();
                parent.addProperty("parentName", str(p, "name"));
                parent.addProperty("lastName", "");
                parent.addProperty("parentRoleName", "1".equals(str(p, "relation")) ? "Father" : "2".equals(str(p, "relation")) ? "Mother" : "Parent");
                parents.add(parent);
            }
            o.add("parents", parents);
            return o;
        });
    }
}
