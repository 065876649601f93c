/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // Issue 10 (contacts tree): the school's grades with their classes and student counts.
        s.on("GET", "/grade/gradeClass", c -> {
            c.teacher();
            String school = c.param("schoolId") == null ? c.school() : c.param("schoolId");
            JsonArray grades = new JsonArray();
            for (JsonObject g : s.where("grades", "schoolId", school)) {
                JsonObject grade = new JsonObject();
                grade.addProperty("id", Integer.parseInt(str(g, "gradeId")));
                grade.addProperty("gradeName", str(g, "gradeName"));
                grade.addProperty("schoolId", school);
                JsonArray classes = new JsonArray();
                for (JsonObject k : s.where("classes", "gradeId", str(g, "gradeId"))) {
                    JsonObject cls = new JsonObject();
                    cls.addProperty("id", str(k, "classId"));
                    cls.addProperty("className", str(k, "className"));
                    cls.addProperty("account", s.where("students", "classId", str(k, "classId")).size());
                    cls.addProperty("classMax", k.has("classMax") ? k.get("classMax").getAsInt() : 0);
                    classes.add(cls);
                }
                grade.add("classes", classes);
                grades.add(grade);
            }
            return grades;
        });
    }
}
