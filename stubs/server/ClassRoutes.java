/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // issues 10, 11 and 14 (contacts tree, class pickers, growth manuals): grades with their classes, a student's birthday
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
                    o.addProperty("classMax", cl.has("classMax") ? cl.get("classMax").getAsInt() : 0);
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
        // issue 12 (attendance): the school's grades as bean/GradeObject, read by ClassAttend.
        s.on("GET", "/grade", c -> {
            c.teacher();
            String school = c.param("schoolId") != null ? c.param("schoolId") : c.school();
            JsonArray list = new JsonArray();
            for (JsonObject g : s.where("grades", "schoolId", school)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(str(g, "gradeId")));
                o.addProperty("gradeName", str(g, "gradeName"));
                o.addProperty("schoolId", school);
                list.add(o);
            }
            return list;
        });
    }
}
