/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class ClassRoutes {

    static void register(final SchoolServer s) {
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
