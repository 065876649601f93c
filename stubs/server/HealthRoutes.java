/*
 * Part of the school server's stand-in (see SchoolServer): health records and medicine reminders.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

class HealthRoutes {

    static void register(final SchoolServer s) {
        // seed reminders are dated relative to the day the server starts
        for (JsonElement e : s.table("medicines")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("dayOffset")) m.addProperty("medicineDate", LocalDate.now().plusDays(m.remove("dayOffset").getAsInt()).toString());
        }

        // health records (ui/health/object/HealthRecordObject): type 1 height, 2 weight, 3 temperature
        s.on("GET", "/health", c -> {
            c.teacher();
            List<JsonObject> rows = records(s, student(s, c.need("studentId")), Integer.parseInt(c.need("type")));
            return c.page(rows);
        });
        s.on("POST", "/health", c -> {
            c.teacher();
            String studentId = str(student(s, c.need("studentId")), "studentId");
            String date = c.need("recordDate");
            String[] fields = {"height", "weight", "temperature"};
            boolean any = false;
            for (int type = 1; type <= 3; type++) {
                double value = c.param(fields[type - 1]) == null ? 0 : Double.parseDouble(c.param(fields[type - 1]));
                if (value <= 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("id", Integer.parseInt(s.newId()));
                r.addProperty("type", type);
                r.addProperty("studentId", studentId);
                r.addProperty("recordDate", date);
                r.addProperty("healthData", value);
                s.table("healthRecords").add(r);
                any = true;
            }
            if (!any) throw new SchoolServer.ApiError(400, "Enter a height, weight or temperature");
            return null;
        });
        s.on("PUT", "/health", c -> {
            c.teacher();
            JsonObject r = record(s, c.need("id"));
            double value = Double.parseDouble(c.need("healthData"));
            if (value <= 0) throw new SchoolServer.ApiError(400, "Enter a value above 0");
            r.addProperty("healthData", value);
            r.addProperty("recordDate", c.need("recordDate"));
            return null;
        });
        s.on("DELETE", "/health", c -> {
            c.teacher();
            s.table("healthRecords").remove(record(s, c.need("id")));
            return null;
        });
        // the student's profile with age and the largest value of each kind
        s.on("GET", "/health/birthday", c -> {
            c.teacher();
            JsonObject st = student(s, c.need("studentId"));
            JsonObject o = new JsonObject();
            o.addProperty("studentId", str(st, "studentId"));
            String[] name = split(str(st, "name"));
            o.addProperty("studentName", name[0]);
            o.addProperty("studentLastName", name[1]);
            o.addProperty("isActive", true);
            o.addProperty("birthday", str(st, "birthday"));
            o.addProperty("bloodType", str(st, "bloodType"));
            o.addProperty("allergy", str(st, "allergy"));
            o.addProperty("imgurl", str(st, "imgurl"));
            if (str(st, "birthday") != null && !str(st, "birthday").isEmpty()) {
                Period age = Period.between(LocalDate.parse(str(st, "birthday")), LocalDate.now());
                o.addProperty("year", age.getYears());
                o.addProperty("month", age.getMonths());
                o.addProperty("day", age.getDays());
            }
            String[] max = {"maxHeight", "maxWeight", "maxTemperature"};
            for (int type = 1; type <= 3; type++) {
                double top = 0;
                for (JsonObject r : records(s, st, type)) top = Math.max(top, r.get("healthData").getAsDouble());
                o.addProperty(max[type - 1], top);
            }
            return o;
        });
        // latest height and weight, and the body mass index from them
        s.on("GET", "/health/bmi", c -> {
            c.teacher();
            JsonObject st = student(s, c.need("studentId"));
            List<JsonObject> heights = records(s, st, 1), weights = records(s, st, 2);
            double height = heights.isEmpty() ? 0 : heights.get(0).get("healthData").getAsDouble();
            double weight = weights.isEmpty() ? 0 : weights.get(0).get("healthData").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("height", height);
            o.addProperty("weight", weight);
            o.addProperty("bmiValue", height > 0 ? Math.round(weight / Math.pow(height / 100, 2) * 10) / 10.0 : 0);
            return o;
        });

        // parents' medicine reminders (bean/RemindObject)
        s.on("GET", "/medicine/day", c -> {
            JsonObject t = c.teacher();
            String date = c.need("date");
            JsonArray rows = new JsonArray();
            for (JsonObject m : s.where("medicines", "medicineDate", date)) {
                if (mine(s, m, t)) rows.add(remind(s, m));
            }
            return rows;
        });
        // type 1 pending (not fed, not revoked, not past), type 2 the rest
        s.on("GET", "/medicine/list", c -> {
            JsonObject t = c.teacher();
            boolean pending = "1".equals(c.need("type"));
            String today = LocalDate.now().toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("medicines")) {
                JsonObject m = e.getAsJsonObject();
                boolean open = str(m, "teacherId") == null && m.get("isDelete").getAsInt() != -1 && str(m, "medicineDate").compareTo(today) >= 0;
                if (mine(s, m, t) && open == pending) rows.add(remind(s, m));
            }
            rows.sort((a, b) -> str(b, "medicineDate").compareTo(str(a, "medicineDate")));
            return c.page(rows);
        });
        s.on("GET", "/medicine", c -> {
            JsonObject t = c.teacher();
            return remind(s, medicine(s, c.need("medicineId"), t));
        });
        s.on("GET", "/medicine/confirm", c -> {
            JsonObject t = c.teacher();
            JsonObject m = medicine(s, c.need("medicineId"), t);
            if (m.get("isDelete").getAsInt() == -1) throw new SchoolServer.ApiError(400, "The parent has revoked this reminder");
            if (str(m, "teacherId") != null) throw new SchoolServer.ApiError(400, "This medicine has already been given");
            m.addProperty("teacherId", str(t, "teacherId"));
            return null;
        });
        s.on("POST", "/medicine/remark", c -> {
            JsonObject t = c.teacher();
            JsonObject m = medicine(s, c.need("medicineId"), t);
            JsonObject note = new JsonObject();
            note.addProperty("remark", c.need("remark").trim());
            note.addProperty("createTime", now());
            note.addProperty("userName", str(t, "teacherName"));
            note.addProperty("userLastName", str(t, "teacherLastName"));
            if (!m.has("remarks")) m.add("remarks", new JsonArray());
            m.getAsJsonArray("remarks").add(note);
            return null;
        });
    }

    private static JsonObject student(SchoolServer s, String id) {
        JsonObject st = s.find("students", "studentId", id);
        if (st == null) throw new SchoolServer.ApiError(404, "No such student");
        return st;
    }

    /** A student's records of one type, newest first. */
    private static List<JsonObject> records(SchoolServer s, JsonObject st, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.where("healthRecords", "studentId", str(st, "studentId"))) {
            if (r.get("type").getAsInt() == type) rows.add(r);
        }
        rows.sort((a, b) -> str(b, "recordDate").compareTo(str(a, "recordDate")));
        return rows;
    }

    private static JsonObject record(SchoolServer s, String id) {
        JsonObject r = s.find("healthRecords", "id", id);
        if (r == null) throw new SchoolServer.ApiError(404, "This record no longer exists");
        return r;
    }

    /** Reminders go to the teachers of the student's class. */
    private static boolean mine(SchoolServer s, JsonObject m, JsonObject t) {
        JsonObject st = s.find("students", "studentId", str(m, "studentId"));
        JsonObject cls = st == null ? null : s.find("classes", "classId", str(st, "classId"));
        return cls != null && cls.getAsJsonArray("teacherIds").contains(t.get("teacherId"));
    }

    private static JsonObject medicine(SchoolServer s, String id, JsonObject t) {
        JsonObject m = s.find("medicines", "medicineId", id);
        if (m == null || !mine(s, m, t)) throw new SchoolServer.ApiError(404, "No such reminder");
        return m;
    }

    private static JsonObject remind(SchoolServer s, JsonObject m) {
        JsonObject st = s.find("students", "studentId", str(m, "studentId"));
        JsonObject cls = s.find("classes", "classId", str(st, "classId"));
        JsonObject fed = str(m, "teacherId") == null ? null : s.find("teachers", "teacherId", str(m, "teacherId"));
        JsonObject o = new JsonObject();
        o.addProperty("medicineId", str(m, "medicineId"));
        String[] name = split(str(st, "name"));
        o.addProperty("studentName", name[0]);
        o.addProperty("studentLastName", name[1]);
        o.addProperty("className", str(cls, "className"));
        o.addProperty("parentId", str(m, "parentId"));
        o.addProperty("imgurl", str(m, "imgurl") == null ? "" : str(m, "imgurl"));
        o.addProperty("isDelete", m.get("isDelete").getAsInt());
        o.addProperty("medicineDate", str(m, "medicineDate"));
        o.addProperty("remark", str(m, "remark") == null ? "" : str(m, "remark"));
        o.addProperty("teacherId", fed == null ? null : str(fed, "teacherId"));
        o.addProperty("teacherName", fed == null ? null : str(fed, "teacherName"));
        o.addProperty("teacherLastName", fed == null ? null : str(fed, "teacherLastName"));
        JsonArray teachers = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonElement id : cls.getAsJsonArray("teacherIds")) {
            JsonObject k = s.find("teachers", "teacherId", id.getAsString());
            JsonObject to = new JsonObject();
            to.addProperty("id", str(k, "teacherId"));
            to.addProperty("teacherName", str(k, "teacherName"));
            to.addProperty("lastName", str(k, "teacherLastName"));
            teachers.add(to);
            ids.append(ids.length() == 0 ? "" : ",").append(str(k, "teacherId"));
        }
        o.add("teacher", teachers);
        o.addProperty("teacherIds", ids.toString());
        o.add("list", m.has("list") ? m.get("list") : new JsonArray());
        o.add("remarks", m.has("remarks") ? m.get("remarks") : new JsonArray());
        return o;
    }
}
