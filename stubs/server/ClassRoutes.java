/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

class ClassRoutes {

    static void register(final SchoolServer s) {
        // issue 11 (class notices and activities choose classes): grades with their classes
        s.on("GET", "/grade/gradeClass", c -> {
            c.teacher();
            String school = c.param("schoolId") == null ? c.school() : c.param("schoolId");
            com.google.gson.JsonArray grades = new com.google.gson.JsonArray();
            for (com.google.gson.JsonObject g : s.where("grades", "schoolId", school)) {
                com.google.gson.JsonObject go = new com.google.gson.JsonObject();
                go.addProperty("id", Integer.parseInt(SchoolServer.str(g, "gradeId")));
                go.addProperty("gradeName", SchoolServer.str(g, "gradeName"));
                go.addProperty("schoolId", school);
                com.google.gson.JsonArray classes = new com.google.gson.JsonArray();
                for (com.google.gson.JsonObject k : s.where("classes", "gradeId", SchoolServer.str(g, "gradeId"))) {
                    com.google.gson.JsonObject co = new com.google.gson.JsonObject();
                    co.addProperty("id", SchoolServer.str(k, "classId"));
                    co.addProperty("className", SchoolServer.str(k, "className"));
                    co.addProperty("account", s.where("students", "classId", SchoolServer.str(k, "classId")).size());
                    classes.add(co);
                }
                go.add("classes", classes);
                grades.add(go);
            }
            return grades;
        });
        // issue 15 (health records pick a student and edit the health profile): a class's students, a student's profile
        s.on("GET", "/class/students", c -> {
            c.teacher();
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (com.google.gson.JsonObject st : s.where("students", "classId", c.need("classId"))) {
                com.google.gson.JsonObject o = new com.google.gson.JsonObject();
                for (String key : new String[]{"studentId", "name", "birthday", "bloodType", "allergy", "imgurl", "classId", "schoolId"}) {
                    o.addProperty(key, SchoolServer.str(st, key));
                }
                o.addProperty("id", SchoolServer.str(st, "studentId"));
                o.addProperty("studentName", SchoolServer.str(st, "name"));
                o.addProperty("lastName", "");
                o.addProperty("gender", st.get("gender").getAsInt());
                list.add(o);
            }
            return list;
        });
        s.on("POST", "/student/updateStudent", c -> {
            c.teacher();
            com.google.gson.JsonObject st = s.find("students", "studentId", c.need("studentId"));
            if (st == null) throw new SchoolServer.ApiError(404, "No such student");
            for (String key : new String[]{"birthday", "bloodType", "allergy"}) {
                if (c.param(key) != null) st.addProperty(key, c.param(key));
            }
            return null;
        });
    }
}
