/*
 * Part of the school server's stand-in (see SchoolServer): bills and account books.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.SchoolServer.ApiError;

import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

/**
 * Registers account-book routes for books, bill types, bills, an operation log and three
 * summaries, all kept as JSON rows in the server's tables. At registration the year of seed bill
 * and operation times is replaced by the current year, with thisYear keeping everything after the
 * first four characters. Access goes through visibleBook, which accepts the school's book
 * (bookType 1) or the caller's own book and throws code 170 otherwise; billType and bill reach it
 * through the row's bookId. Adding or editing a bill runs fill to check amount, type and time,
 * then log writes an operation entry with before and after fields, and deleting a book or a type
 * needs checkPassword. The summary routes pick bills newest first with filter and total them with
 * sums, using BigDecimal and giving strings, incomes minus expenses.
 */
class BillRoutes {

    static void register(final SchoolServer s) {
        // The seed's bills are dated in the current year, so the book's year view shows them on first open.
        String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        for (JsonElement e : s.table("bills")) thisYear(e.getAsJsonObject(), "billTime", year);
        for (JsonElement e : s.table("billOperations")) {
            thisYear(e.getAsJsonObject(), "beforeBillTime", year);
            thisYear(e.getAsJsonObject(), "createTime", year);
        }
        s.on("GET", "/book/list", c -> {
            JsonObject t = c.teacher();
            JsonObject total = new JsonObject();
            JsonArray school = new JsonArray();
            JsonArray own = new JsonArray();
            for (JsonObject b : sorted(s.where("books", "schoolId", c.school()), "bookOrder")) {
                if ("1".equals(str(b, "bookType"))) school.add(book(b));
                else if (str(t, "teacherId").equals(str(b, "ownerId"))) own.add(book(b));
            }
            total.add("schoolBook", school);
            total.add("privateBook", own);
            return total;
        });
        s.on("GET", "/book", c -> book(visibleBook(s, c, c.param("bookId"))));
        s.on("POST", "/book", c -> {
            JsonObject t = c.teacher();
            String name = c.need("bookName");
            String type = "1".equals(c.param("bookType")) ? "1" : "2";
            if ("1".equals(type)) {
                if (!t.getAsJsonArray("permissions").contains(new JsonPrimitive("add_school_bill")))
                    throw new ApiError(403, "You may not create the school's account book");
                for (JsonObject b : s.where("books", "schoolId", c.school()))
                    if ("1".equals(str(b, "bookType"))) throw new ApiError(409, "The school already has an account book");
            }
            int order = 0;
            for (JsonObject b : s.where("books", "schoolId", c.school())) {
                if (type.equals(str(b, "bookType")) && ("1".equals(type) || str(t, "teacherId").equals(str(b, "ownerId"))))
                    order = Math.max(order, b.get("bookOrder").getAsInt());
            }
            JsonObject b = new JsonObject();
            b.addProperty("bookId", s.newId());
            b.addProperty("bookName", name);
            b.addProperty("bookType", Integer.parseInt(type));
            b.addProperty("bookOrder", order + 1);
            b.addProperty("schoolId", c.school());
            b.addProperty("ownerId", str(t, "teacherId"));
            s.table("books").add(b);
            if (str(t, "billBookId") == null || str(t, "billBookId").isEmpty()) setCurrent(t, b);
            return book(b);
        });
        s.on("POST", "/book/update", c -> {
            JsonObject t = c.teacher();
            JsonObject b = visibleBook(s, c, c.need("bookId"));
            if ("1".equals(str(b, "bookType")) && !t.getAsJsonArray("permissions").contains(new JsonPrimitive("add_school_bill")))
                throw new ApiError(403, "You may not change the school's account book");
            if ("true".equals(c.param("isDelete"))) {
                checkPassword(c, t);
                s.table("books").remove(b);
                for (JsonElement e : s.table("teachers")) {
                    JsonObject other = e.getAsJsonObject();
                    if (str(b, "bookId").equals(str(other, "billBookId"))) {
                        other.addProperty("billBookId", "");
                        other.addProperty("billBookName", "");
                    }
                }
            } else {
                b.addProperty("bookName", c.need("bookName"));
                for (JsonObject other : s.where("teachers", "billBookId", str(b, "bookId")))
                    other.addProperty("billBookName", str(b, "bookName"));
            }
            return null;
        });
        s.on("POST", "/book/order", c -> {
            c.teacher();
            for (JsonElement e : list(c, "orderList")) {
                JsonObject b = visibleBook(s, c, str(e.getAsJsonObject(), "bookId"));
                b.addProperty("bookOrder", e.getAsJsonObject().get("bookOrder").getAsInt());
            }
            return null;
        });
        s.on("POST", "/book/change", c -> {
            JsonObject b = visibleBook(s, c, c.need("bookId"));
            setCurrent(c.teacher(), b);
            return book(b);
        });

        s.on("GET", "/billType", c -> {
            JsonObject b = visibleBook(s, c, c.param("bookId"));
            String type = c.param("type");
            JsonArray types = new JsonArray();
            for (JsonObject bt : sorted(s.where("billTypes", "bookId", str(b, "bookId")), "billTypeOrder")) {
                if (type == null || "0".equals(type) || type.equals(str(bt, "inOrOut"))) types.add(bt);
            }
            return types;
        });
        s.on("POST", "/billType", c -> {
            JsonObject b = visibleBook(s, c, c.need("bookId"));
            String name = c.need("billTypeName");
            int inOrOut = "2".equals(c.param("inOrOut")) ? 2 : 1;
            int order = 0;
            for (JsonObject bt : s.where("billTypes", "bookId", str(b, "bookId"))) {
                if (bt.get("inOrOut").getAsInt() != inOrOut) continue;
                if (name.equals(str(bt, "billTypeName"))) throw new ApiError(409, "This type already exists");
                order = Math.max(order, bt.get("billTypeOrder").getAsInt());
            }
            JsonObject bt = new JsonObject();
            bt.addProperty("id", Integer.parseInt(s.newId()));
            bt.addProperty("bookId", str(b, "bookId"));
            bt.addProperty("billTypeName", name);
            bt.addProperty("inOrOut", inOrOut);
            bt.addProperty("billTypeOrder", order + 1);
            s.table("billTypes").add(bt);
            return bt;
        });
        s.on("POST", "/billType/update", c -> {
            JsonObject t = c.teacher();
            JsonObject bt = billType(s, c, c.need("id"));
            if ("true".equals(c.param("isDelete"))) {
                checkPassword(c, t);
                s.table("billTypes").remove(bt);
            } else {
                String name = c.need("billTypeName");
                for (JsonObject other : s.where("billTypes", "bookId", str(bt, "bookId"))) {
                    if (other != bt && name.equals(str(other, "billTypeName")) && str(bt, "inOrOut").equals(str(other, "inOrOut")))
                        throw new ApiError(409, "This type already exists");
                }
                bt.addProperty("billTypeName", name);
            }
            return null;
        });
        s.on("POST", "/billType/order", c -> {
            for (JsonElement e : list(c, "orderList")) {
                JsonObject bt = billType(s, c, str(e.getAsJsonObject(), "id"));
                bt.addProperty("billTypeOrder", e.getAsJsonObject().get("billTypeOrder").getAsInt());
            }
            return null;
        });

        s.on("GET", "/bill", c -> detail(s, bill(s, c, c.need("billId"))));
        s.on("POST", "/bill", c -> {
            JsonObject t = c.teacher();
            JsonObject b = visibleBook(s, c, c.need("bookId"));
            JsonObject bill = new JsonObject();
            bill.addProperty("billId", s.newId());
            bill.addProperty("bookId", str(b, "bookId"));
            bill.addProperty("createId", str(t, "teacherId"));
            fill(s, c, bill, str(b, "bookId"));
            s.table("bills").add(bill);
            log(s, t, 1, bill, null);
            return null;
        });
        s.on("POST", "/bill/update", c -> {
            JsonObject t = c.teacher();
            JsonObject bill = bill(s, c, c.need("billId"));
            JsonObject before = detail(s, bill);
            if ("true".equals(c.param("isDelete"))) {
                s.table("bills").remove(bill);
                log(s, t, 2, before, null);
                return null;
            }
            String recorder = c.param("createId");
            if (recorder != null && !recorder.isEmpty()) {
                JsonObject r = s.find("teachers", "teacherId", recorder);
                if (r == null || !c.school().equals(str(r, "schoolId"))) throw new ApiError(404, "No such recorder");
                bill.addProperty("createId", recorder);
            }
            fill(s, c, bill, str(bill, "bookId"));
            log(s, t, 3, before, detail(s, bill));
            return null;
        });
        s.on("GET", "/bill/person", c -> {
            c.teacher();
            JsonArray people = new JsonArray();
            for (JsonObject r : s.where("teachers", "schoolId", c.school())) people.add(recorder(r));
            return people;
        });
        s.on("GET", "/book/operation", c -> {
            JsonObject b = visibleBook(s, c, c.need("bookId"));
            List<JsonObject> all = s.where("billOperations", "bookId", str(b, "bookId"));
            int page = Math.max(1, Integer.parseInt(c.param("page") == null ? "1" : c.param("page")));
            int size = Math.max(1, Integer.parseInt(c.param("size") == null ? "10" : c.param("size")));
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                JsonObject op = all.get(i).deepCopy();
                JsonObject r = s.find("teachers", "teacherId", str(op, "operatorId"));
                op.add("operatorName", recorder(r).get("createName"));
                op.add("operatorLastName", recorder(r).get("createLastName"));
                op.addProperty("operatorImgurl", str(r, "imgurl"));
                list.add(op);
            }
            JsonObject p = new JsonObject();
            p.add("list", list);
            p.addProperty("total", all.size());
            p.addProperty("hasNextPage", page * size < all.size());
            return p;
        });

        s.on("POST", "/book/countByMonth", c -> {
            List<JsonObject> bills = filter(s, c);
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (JsonObject bill : bills) {
                String key = str(bill, "billTime").substring(0, 7);
                if (!months.containsKey(key)) months.put(key, new ArrayList<JsonObject>());
                months.get(key).add(bill);
            }
            JsonArray monthList = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : months.entrySet()) {
                JsonObject m = sums(e.getValue());
                m.addProperty("year", Integer.parseInt(e.getKey().substring(0, 4)));
                m.addProperty("month", Integer.parseInt(e.getKey().substring(5, 7)));
                JsonArray details = new JsonArray();
                for (JsonObject bill : e.getValue()) {
                    JsonObject d = detail(s, bill);
                    JsonObject simple = new JsonObject();
                    for (String f : new String[]{"billId", "remark", "inOrOut", "amount", "billTime", "studentId", "studentName", "studentLastName", "className", "billTypeName"})
                        simple.add(f, d.get(f));
                    details.add(simple);
                }
                m.add("detailList", details);
                monthList.add(m);
            }
            JsonObject o = sums(bills);
            o.add("total", o.remove("amount"));
            o.add("monthList", monthList);
            o.add("request", c.body);
            return o;
        });
        s.on("POST", "/book/countByStudent", c -> {
            List<JsonObject> bills = new ArrayList<>();
            Map<String, Map<String, List<JsonObject>>> classes = new LinkedHashMap<>();
            for (JsonObject bill : filter(s, c)) {
                JsonObject st = s.find("students", "studentId", str(bill, "studentId"));
                if (st == null) continue;
                bills.add(bill);
                String classId = str(st, "classId");
                if (!classes.containsKey(classId)) classes.put(classId, new LinkedHashMap<String, List<JsonObject>>());
                Map<String, List<JsonObject>> students = classes.get(classId);
                if (!students.containsKey(str(st, "studentId"))) students.put(str(st, "studentId"), new ArrayList<JsonObject>());
                students.get(str(st, "studentId")).add(bill);
            }
            JsonArray classList = new JsonArray();
            for (Map.Entry<String, Map<String, List<JsonObject>>> e : classes.entrySet()) {
                List<JsonObject> all = new ArrayList<>();
                JsonArray studentList = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> se : e.getValue().entrySet()) {
                    all.addAll(se.getValue());
                    JsonObject st = s.find("students", "studentId", se.getKey());
                    JsonObject so = sums(se.getValue());
                    so.addProperty("studentId", se.getKey());
                    String[] name = split(str(st, "name"));
                    so.addProperty("studentName", name[0]);
                    so.addProperty("studentLastName", name[1]);
                    so.addProperty("studentImgurl", str(st, "imgurl"));
                    studentList.add(so);
                }
                JsonObject cl = s.find("classes", "classId", e.getKey());
                JsonObject grade = cl == null ? null : s.find("grades", "gradeId", str(cl, "gradeId"));
                JsonObject co = sums(all);
                co.addProperty("classId", e.getKey());
                co.addProperty("className", cl == null ? "" : str(cl, "className"));
                co.addProperty("gradeName", grade == null ? "" : str(grade, "gradeName"));
                co.add("studentList", studentList);
                classList.add(co);
            }
            JsonObject o = sums(bills);
            o.add("total", o.remove("amount"));
            o.add("classList", classList);
            return o;
        });
        s.on("POST", "/book/countByBillType", c -> {
            List<JsonObject> bills = filter(s, c);
            List<String> typeIds = ids(c.param("billBookTypeIds"));
            JsonArray typeList = new JsonArray();
            List<JsonObject> types = sorted(s.where("billTypes", "bookId", c.param("bookId")), "billTypeOrder");
            types.sort((a, b) -> a.get("inOrOut").getAsInt() - b.get("inOrOut").getAsInt());
            for (JsonObject bt : types) {
                if (!typeIds.isEmpty() && !typeIds.contains(str(bt, "id"))) continue;
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject bill : bills)
                    if (str(bt, "id").equals(str(bill, "billBookTypeId"))) sum = sum.add(new BigDecimal(str(bill, "amount")));
                JsonObject to = bt.deepCopy();
                to.addProperty("amount", sum.toPlainString());
                typeList.add(to);
            }
            JsonObject o = sums(bills);
            o.add("total", o.remove("amount"));
            o.add("typeList", typeList);
            return o;
        });
    }

    static void thisYear(JsonObject o, String field, String year) {
        if (str(o, field) != null) o.addProperty(field, year + str(o, field).substring(4));
    }

    /** A book of the school that the teacher may see: the school's book or one of their own; 170 if gone. */
    static JsonObject visibleBook(SchoolServer s, Call c, String bookId) {
        JsonObject t = c.teacher();
        JsonObject b = bookId == null ? null : s.find("books", "bookId", bookId);
        if (b == null || !c.school().equals(str(b, "schoolId"))
                || !"1".equals(str(b, "bookType")) && !str(t, "teacherId").equals(str(b, "ownerId")))
            throw new ApiError(170, "This account book no longer exists, please choose another");
        return b;
    }

    static JsonObject book(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"bookId", "bookName", "bookType", "bookOrder"}) o.add(f, b.get(f));
        return o;
    }

    static void setCurrent(JsonObject t, JsonObject b) {
        t.addProperty("billBookId", str(b, "bookId"));
        t.addProperty("billBookName", str(b, "bookName"));
    }

    static void checkPassword(Call c, JsonObject t) {
        String password = c.param("password");
        if (password == null || !LoginRoutes.decode(password).equals(str(t, "password")))
            throw new ApiError(3, "Wrong password");
    }

    static JsonArray list(Call c, String name) {
        JsonElement e = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject().get(name) : null;
        if (e == null || !e.isJsonArray()) throw new ApiError(400, "Missing " + name);
        return e.getAsJsonArray();
    }

    static JsonObject billType(SchoolServer s, Call c, String id) {
        JsonObject bt = s.find("billTypes", "id", id);
        if (bt == null) throw new ApiError(404, "This type no longer exists");
        visibleBook(s, c, str(bt, "bookId"));
        return bt;
    }

    static JsonObject bill(SchoolServer s, Call c, String billId) {
        JsonObject bill = s.find("bills", "billId", billId);
        if (bill == null) throw new ApiError(404, "This bill no longer exists");
        visibleBook(s, c, str(bill, "bookId"));
        return bill;
    }

    /** Copies the posted bill fields onto a kept bill, checking amount, type and student. */
    static void fill(SchoolServer s, Call c, JsonObject bill, String bookId) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.need("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Wrong amount");
        }
        if (amount.signum() <= 0) throw new ApiError(400, "The amount must be more than 0");
        JsonObject bt = s.find("billTypes", "id", c.need("billBookTypeId"));
        if (bt == null || !bookId.equals(str(bt, "bookId"))) throw new ApiError(404, "This type no longer exists");
        String time = c.need("billTime");
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Wrong time");
        }
        String studentId = c.param("studentId");
        if (studentId != null && !studentId.isEmpty()) {
            JsonObject st = s.find("students", "studentId", studentId);
            if (st == null || !c.school().equals(str(st, "schoolId"))) throw new ApiError(404, "No such student");
        }
        bill.addProperty("amount", amount.toPlainString());
        bill.addProperty("billBookTypeId", bt.get("id").getAsInt());
        bill.addProperty("billTypeName", str(bt, "billTypeName"));
        bill.addProperty("inOrOut", bt.get("inOrOut").getAsInt());
        bill.addProperty("billTime", time);
        bill.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
        bill.addProperty("imgurl", c.param("imgurl") == null ? "" : c.param("imgurl"));
        bill.addProperty("studentId", studentId == null ? "" : studentId);
    }

    /** A kept bill as bill/object/BillObject, with names looked up. */
    static JsonObject detail(SchoolServer s, JsonObject bill) {
        JsonObject o = bill.deepCopy();
        JsonObject b = s.find("books", "bookId", str(bill, "bookId"));
        o.addProperty("bookType", b == null ? 0 : b.get("bookType").getAsInt());
        JsonObject bt = s.find("billTypes", "id", str(bill, "billBookTypeId"));
        if (bt != null) o.addProperty("billTypeName", str(bt, "billTypeName"));
        JsonObject r = recorder(s.find("teachers", "teacherId", str(bill, "createId")));
        o.add("createName", r.get("createName"));
        o.add("createLastName", r.get("createLastName"));
        o.addProperty("createType", 1);
        JsonObject st = s.find("students", "studentId", str(bill, "studentId"));
        JsonObject cl = st == null ? null : s.find("classes", "classId", str(st, "classId"));
        String[] name = split(st == null ? "" : str(st, "name"));
        o.addProperty("studentName", name[0]);
        o.addProperty("studentLastName", name[1]);
        o.addProperty("className", cl == null ? "" : str(cl, "className"));
        o.addProperty("isDelete", false);
        return o;
    }

    static JsonObject recorder(JsonObject t) {
        JsonObject o = new JsonObject();
        String last = t == null ? "" : str(t, "teacherLastName");
        String name = t == null ? "" : str(t, "teacherName");
        o.addProperty("createId", t == null ? "" : str(t, "teacherId"));
        o.addProperty("createImgurl", t == null ? "" : str(t, "imgurl"));
        o.addProperty("createLastName", last);
        o.addProperty("createName", last != null && name.endsWith(" " + last) ? name.substring(0, name.length() - last.length() - 1) : name);
        return o;
    }

    /** Records an add (1), delete (2) or edit (3) of a bill in its book's operation log. */
    static void log(SchoolServer s, JsonObject t, int type, JsonObject before, JsonObject after) {
        JsonObject op = new JsonObject();
        op.addProperty("id", Integer.parseInt(s.newId()));
        op.addProperty("bookId", str(before, "bookId"));
        op.addProperty("billId", str(before, "billId"));
        op.addProperty("operateType", type);
        op.addProperty("inOrOut", (after == null ? before : after).get("inOrOut").getAsInt());
        for (String f : new String[]{"BillTime", "BillTypeName", "Amount", "Remark"}) {
            String field = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            op.addProperty("before" + f, str(before, field));
            op.addProperty("after" + f, after == null ? null : str(after, field));
        }
        op.addProperty("createTime", now());
        op.addProperty("operatorId", str(t, "teacherId"));
        s.table("billOperations").add(op);
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) for (String id : list.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    /** The book's bills that match a BillCountRequest, newest first. */
    static List<JsonObject> filter(SchoolServer s, Call c) {
        JsonObject b = visibleBook(s, c, c.param("bookId"));
        String begin = c.param("begin"), end = c.param("end"), key = c.param("remarkKey");
        String min = c.param("min"), max = c.param("max");
        List<String> types = ids(c.param("billBookTypeIds")), creators = ids(c.param("createIds"));
        List<String> students = ids(c.param("studentIds")), classes = ids(c.param("classIds"));
        String include = c.param("includeStudent") == null ? "1" : c.param("includeStudent");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject bill : s.where("bills", "bookId", str(b, "bookId"))) {
            String day = str(bill, "billTime").substring(0, 10);
            BigDecimal amount = new BigDecimal(str(bill, "amount"));
            String studentId = str(bill, "studentId");
            boolean hasStudent = studentId != null && !studentId.isEmpty();
            if (begin != null && !begin.isEmpty() && day.compareTo(begin) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!types.isEmpty() && !types.contains(str(bill, "billBookTypeId"))) continue;
            if (!creators.isEmpty() && !creators.contains(str(bill, "createId"))) continue;
            if (min != null && !min.isEmpty() && amount.compareTo(new BigDecimal(min)) < 0) continue;
            if (max != null && !max.isEmpty() && amount.compareTo(new BigDecimal(max)) > 0) continue;
            if (key != null && !key.isEmpty() && !str(bill, "remark").contains(key)) continue;
            if ("2".equals(include) && !hasStudent) continue;
            if ("3".equals(include) && hasStudent) continue;
            if ("4".equals(include)) {
                JsonObject st = hasStudent ? s.find("students", "studentId", studentId) : null;
                if (st == null || !students.contains(studentId) && !classes.contains(str(st, "classId"))) continue;
            }
            found.add(bill);
        }
        found.sort((x, y) -> str(y, "billTime").compareTo(str(x, "billTime")));
        return found;
    }

    /** amount (in minus out), inCount and outCount (sums of incomes and of expenses) of some bills. */
    static JsonObject sums(List<JsonObject> bills) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JsonObject bill : bills) {
            BigDecimal amount = new BigDecimal(str(bill, "amount"));
            if (bill.get("inOrOut").getAsInt() == 1) in = in.add(amount);
            else out = out.add(amount);
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", in.subtract(out).toPlainString());
        o.addProperty("inCount", in.toPlainString());
        o.addProperty("outCount", out.toPlainString());
        return o;
    }

    static List<JsonObject> sorted(List<JsonObject> list, String field) {
        list.sort((a, b) -> a.get(field).getAsInt() - b.get(field).getAsInt());
        return list;
    }
}
