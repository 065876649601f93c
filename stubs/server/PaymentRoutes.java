/*
 * Part of the school server's stand-in (see SchoolServer): payments. Payment and refund slips
 * ("income" / "refund") list their students; the records of who paid are kept, and every sum is
 * computed from them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

class PaymentRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/finance/count", c -> {
            c.teacher();
            JsonObject o = new JsonObject();
            o.addProperty("income", sum(records(s, c, "income", false)).toPlainString());
            o.addProperty("refund", sum(records(s, c, "refund", false)).toPlainString());
            return o;
        });
        s.on("GET", "/finance/payment", c -> {
            c.teacher();
            List<JsonObject> slips = new ArrayList<>();
            for (JsonObject p : s.where("payments", "kind", c.need("type"))) slips.add(slip(s, p));
            slips.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
            return c.page(slips);
        });
        s.on("GET", "/finance/payment/detail", c -> {
            c.teacher();
            JsonObject p = payment(s, c.need("paymentId"));
            JsonObject o = slip(s, p);
            JsonArray paid = new JsonArray();
            JsonArray unpaid = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("studentIds")) {
                JsonObject record = record(s, str(p, "paymentId"), id.getAsString());
                if (record != null) paid.add(record);
                else unpaid.add(student(s, id.getAsString()));
            }
            o.add("paidList", paid);
            o.add("unpaidList", unpaid);
            return o;
        });
        s.on("GET", "/finance/student", c -> {
            c.teacher();
            List<JsonObject> found = records(s, c, c.need("type"), true);
            found.sort((a, b) -> str(b, "payTime").compareTo(str(a, "payTime")));
            return c.page(found);
        });
        s.on("GET", "/finance/student/count", c -> {
            c.teacher();
            JsonObject o = new JsonObject();
            o.addProperty(c.need("type"), sum(records(s, c, c.need("type"), true)).toPlainString());
            return o;
        });
        s.on("GET", "/finance/payment/student", c -> {
            c.teacher();
            JsonObject p = payment(s, c.need("paymentId"));
            JsonObject o = slip(s, p);
            JsonObject student = student(s, c.need("studentId"));
            o.add("studentId", student.get("studentId"));
            o.add("studentName", student.get("studentName"));
            o.add("studentLastName", student.get("studentLastName"));
            o.add("payRecord", record(s, str(p, "paymentId"), c.need("studentId")));
            o.add("payTypeList", p.get("payTypeList"));
            return o;
        });
    }

    static JsonObject payment(SchoolServer s, String id) {
        JsonObject p = s.find("payments", "paymentId", id);
        if (p == null) throw new ApiError(404, "No such payment");
        return p;
    }

    /** A slip as bean/PaymentObject: who published it, how many of its students paid. */
    static JsonObject slip(SchoolServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("studentIds");
        JsonObject teacher = s.find("teachers", "teacherId", str(p, "teacherId"));
        o.addProperty("teacherName", teacher == null ? "" : str(teacher, "teacherName"));
        o.addProperty("teacherLastName", teacher == null ? "" : str(teacher, "teacherLastName"));
        o.addProperty("payTotal", p.getAsJsonArray("studentIds").size());
        o.addProperty("payCount", s.where("payRecords", "paymentId", str(p, "paymentId")).size());
        o.addProperty("isExpired", str(p, "deadline").compareTo(now()) < 0);
        return o;
    }

    static JsonObject student(SchoolServer s, String id) {
        JsonObject st = s.find("students", "studentId", id);
        if (st == null) throw new ApiError(404, "No such student");
        String[] name = split(str(st, "name"));
        JsonObject o = new JsonObject();
        o.addProperty("studentId", id);
        o.addProperty("studentName", name[0]);
        o.addProperty("studentLastName", name[1]);
        o.add("imgurl", st.get("imgurl"));
        return o;
    }

    /** A kept record as bean PaymentRecordObject, with its payment's name and its student. */
    static JsonObject record(SchoolServer s, String paymentId, String studentId) {
        for (JsonObject r : s.where("payRecords", "paymentId", paymentId)) {
            if (studentId.equals(str(r, "studentId"))) return full(s, r);
        }
        return null;
    }

    static JsonObject full(SchoolServer s, JsonObject r) {
        JsonObject o = student(s, str(r, "studentId"));
        for (java.util.Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("paymentName", str(payment(s, str(r, "paymentId")), "paymentName"));
        JsonObject parent = s.find("parents", "studentId", str(r, "studentId"));
        o.addProperty("parentName", parent == null ? "" : str(parent, "name"));
        o.addProperty("parentLastName", parent == null ? "" : str(parent, "lastName"));
        return o;
    }

    /** Records of one kind paid within begin..end; with filters, also by amount, note and students. */
    static List<JsonObject> records(SchoolServer s, Call c, String kind, boolean filters) {
        String begin = c.need("begin");
        String end = c.need("end");
        List<String> students = filters && "2".equals(c.param("includeStudent")) && c.param("studentIds") != null
                ? Arrays.asList(c.param("studentIds").split(",")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("payRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!kind.equals(str(payment(s, str(r, "paymentId")), "kind"))) continue;
            String day = str(r, "payTime").substring(0, 10);
            if (day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
            if (filters) {
                BigDecimal amount = new BigDecimal(str(r, "payAmount"));
                if (notEmpty(c.param("min")) && amount.compareTo(new BigDecimal(c.param("min"))) < 0) continue;
                if (notEmpty(c.param("max")) && amount.compareTo(new BigDecimal(c.param("max"))) > 0) continue;
                if (notEmpty(c.param("nameKey")) && !String.valueOf(str(r, "remark")).contains(c.param("nameKey"))) continue;
                if (students != null && !students.contains(str(r, "studentId"))) continue;
            }
            found.add(full(s, r));
        }
        return found;
    }

    static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    static BigDecimal sum(List<JsonObject> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : records) sum = sum.add(new BigDecimal(str(r, "payAmount")));
        return sum;
    }
}
