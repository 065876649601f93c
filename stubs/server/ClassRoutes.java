/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // issue 17 (bills' student picker): grades with their classes, and a class's students.
        s.on("GET", "/grade/gradeClass", c -> {
            c.teacher();
            JsonArray grades = new JsonArray();
            for (JsonObject g : s.where("grades", "schoolId", c.school())) {
                JsonObject go = new JsonObject();
                go.addProperty("id", Integer.parseInt(str(g, "gradeId")));
                go.addProperty("gradeName", str(g, "gradeName"));
                go.addProperty("schoolId", str(g, "schoolId"));
                JsonArray classes = new JsonArray();
                for (JsonObject cl : s.where("classes", "gradeId", str(g, "gradeId"))) {
                    JsonObject co = new JsonObject();
                    co.addProperty("id", str(cl, "classId"));
                    co.addProperty("className", str(cl, "className"));
                    co.addProperty("account", s.where("students", "classId", str(cl, "classId")).size());
                    classes.add(co);
                }
                go.add("classes", classes);
                grades.add(go);
            }
            return grades;
        });
        s.on("GET", "/class/students", c -> {
            c.teacher();
            JsonObject cl = s.find("classes", "classId", c.need("classId"));
            JsonArray students = new JsonArray();
            for (JsonObject st : s.where("students", "classId", c.need("classId"))) {
                String name = str(st, "name");
                int space = name.lastIndexOf(' ');
                JsonObject so = new JsonObject();
                so.addProperty("id", str(st, "studentId"));
                so.addProperty("studentId", str(st, "studentId"));
                so.addProperty("studentName", space < 0 ? name : name.substring(0, space));
                so.addProperty("lastName", space < 0 ? "" : name.substring(space + 1));
                so.addProperty("classId", str(st, "classId"));
                so.addProperty("className", cl == null ? "" : str(cl, "className"));
                so.add("gender", st.get("gender"));
                so.addProperty("birthday", str(st, "birthday"));
                students.add(so);
            }
            return students;
        });
    }
}
