/*
 * Part of the school server's stand-in (see SchoolServer): class moments, albums and growth manuals.
 * A post's pictures and video also go into the albums of its classes. Seed files (keys without a
 * host) are served as plain coloured pictures under /file/{key}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.SchoolServer.now;
import static server.SchoolServer.split;
import static server.SchoolServer.str;

class DynamicRoutes {

    static void register(final SchoolServer s) {
        seedFiles(s);

        // ---- class moments ----
        s.on("GET", "/news/school", c -> {
            c.teacher();
            List<JsonObject> posts = s.where("news", "schoolId", c.school());
            return page(c, posts, p -> post(s, c, p));
        });
        s.on("GET", "/news", c -> {
            String me = str(c.teacher(), "teacherId");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : s.where("news", "schoolId", c.school())) if (me.equals(str(p, "authorId"))) posts.add(p);
            return page(c, posts, p -> post(s, c, p));
        });
        s.on("POST", "/news", c -> {
            JsonObject teacher = c.teacher();
            String content = c.param("content");
            if (content == null || content.trim().isEmpty()) throw new SchoolServer.ApiError(400, "Please write something");
            String classIds = c.need("classIds");
            for (String classId : classIds.split(",")) {
                JsonObject cls = s.find("classes", "classId", classId);
                if (cls == null || !c.school().equals(str(cls, "schoolId"))) throw new SchoolServer.ApiError(400, "No such class");
            }
            JsonObject p = new JsonObject();
            p.addProperty("newsId", s.newId());
            p.addProperty("schoolId", c.school());
            p.addProperty("authorId", str(teacher, "teacherId"));
            p.addProperty("classIds", classIds);
            p.addProperty("content", content);
            p.addProperty("imgurl", blank(c.param("imgurl")));
            p.addProperty("videourl", blank(c.param("videourl")));
            p.addProperty("videoCover", blank(c.param("videoCover")));
            p.addProperty("createTime", now());
            p.add("loves", new JsonArray());
            s.table("news").add(p);
            String day = str(p, "createTime").substring(0, 10);
            for (String classId : classIds.split(",")) {
                for (String url : str(p, "imgurl").split(",")) {
                    if (!url.isEmpty()) s.table("albums").add(media(classId, 1, url, "", day));
                }
                if (!str(p, "videourl").isEmpty()) s.table("albums").add(media(classId, 2, str(p, "videoCover"), str(p, "videourl"), day));
            }
            return post(s, c, p);
        });
        s.on("POST", "/news/love", c -> love(s, c, true));
        s.on("POST", "/news/noLove", c -> love(s, c, false));
        s.on("POST", "/news/delete", c -> {
            JsonObject p = ownPost(s, c);
            s.table("news").remove(p);
            return post(s, c, p);
        });

        // ---- albums ----
        s.on("GET", "/picture/class", c -> {
            c.teacher();
            JsonArray grades = new JsonArray();
            for (JsonObject g : s.where("grades", "schoolId", c.school())) {
                JsonObject grade = new JsonObject();
                grade.addProperty("id", str(g, "gradeId"));
                grade.addProperty("gradeName", str(g, "gradeName"));
                grade.addProperty("schoolId", str(g, "schoolId"));
                JsonArray classes = new JsonArray();
                for (JsonObject cl : s.where("classes", "gradeId", str(g, "gradeId"))) {
                    List<JsonObject> items = s.where("albums", "classId", str(cl, "classId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(cl, "classId"));
                    o.addProperty("className", str(cl, "className"));
                    o.addProperty("gradeId", str(g, "gradeId"));
                    o.addProperty("gradeName", str(g, "gradeName"));
                    o.addProperty("account", s.where("students", "classId", str(cl, "classId")).size());
                    o.addProperty("picNumber", items.size());
                    o.addProperty("picUrl", items.isEmpty() ? "" : url(s, str(items.get(items.size() - 1), "picUrl")));
                    classes.add(o);
                }
                grade.add("classes", classes);
                grades.add(grade);
            }
            return grades;
        });
        s.on("GET", "/picture/pic", c -> {
            c.teacher();
            Map<String, List<String>> days = new LinkedHashMap<>();
            for (JsonObject m : byDate(s.where("albums", "classId", c.need("classId")))) {
                if ("1".equals(str(m, "type"))) days.computeIfAbsent(str(m, "picDate"), d -> new ArrayList<>()).add(url(s, str(m, "picUrl")));
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> d : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("picDate", d.getKey());
                o.addProperty("picUrl", String.join(",", d.getValue()));
                o.addProperty("type", 1);
                list.add(o);
            }
            return page(c, list, o -> o);
        });
        s.on("GET", "/picture/video", c -> {
            c.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : byDate(s.where("albums", "classId", c.need("classId")))) {
                if (!"2".equals(str(m, "type"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("picDate", str(m, "picDate"));
                o.addProperty("picUrl", url(s, str(m, "picUrl")));
                o.addProperty("videoUrl", url(s, str(m, "videoUrl")));
                o.addProperty("type", 2);
                list.add(o);
            }
            return page(c, list, o -> o);
        });
        s.on("DELETE", "/picture", c -> {
            c.teacher();
            JsonObject body = c.body.getAsJsonObject();
            String classId = str(body, "classId");
            JsonArray picked = body.has("pictureList") && body.get("pictureList").isJsonArray() ? body.getAsJsonArray("pictureList") : new JsonArray();
            if (picked.size() == 0) throw new SchoolServer.ApiError(400, "Nothing selected");
            for (JsonElement e : picked) {
                JsonObject one = e.getAsJsonObject();
                String field = "2".equals(str(one, "type")) ? "videoUrl" : "picUrl";
                for (Iterator<JsonElement> it = s.table("albums").iterator(); it.hasNext(); ) {
                    JsonObject m = it.next().getAsJsonObject();
                    if (str(m, "classId").equals(classId) && str(m, "type").equals(str(one, "type"))
                            && url(s, str(m, field)).equals(str(one, "picUrl"))) it.remove();
                }
            }
            return null;
        });

        // ---- growth manuals ----
        s.on("GET", "/evaluate/type", c -> {
            c.teacher();
            return s.table("evaluateTypes");
        });
        s.on("GET", "/evaluate/student", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject st : s.where("students", "classId", c.need("classId"))) list.add(student(s, st, false));
            return list;
        });
        s.on("GET", "/evaluate/list", c -> {
            c.teacher();
            return student(s, student(s, c), true);
        });
        s.on("POST", "/evaluate", c -> {
            JsonObject teacher = c.teacher();
            JsonObject body = c.body.getAsJsonObject();
            JsonObject st = student(s, c);
            String content = str(body, "evaluateContent");
            if (content == null || content.trim().isEmpty()) throw new SchoolServer.ApiError(400, "Please write an evaluation");
            JsonArray ratings = new JsonArray();
            if (body.has("evaluateList") && body.get("evaluateList").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("evaluateList")) {
                    JsonObject r = e.getAsJsonObject();
                    int value = r.get("evaluateValue").getAsInt();
                    if (s.find("evaluateTypes", "evaluateTypeId", str(r, "evaluateTypeId")) == null || value < 0 || value > 5)
                        throw new SchoolServer.ApiError(400, "Invalid rating");
                    JsonObject kept = new JsonObject();
                    kept.addProperty("evaluateTypeId", r.get("evaluateTypeId").getAsInt());
                    kept.addProperty("evaluateValue", value);
                    ratings.add(kept);
                }
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("evaluateId", s.newId());
            ev.addProperty("studentId", str(st, "studentId"));
            ev.addProperty("teacherId", str(teacher, "teacherId"));
            ev.addProperty("evaluateContent", content);
            ev.addProperty("remark", "");
            ev.addProperty("createTime", now());
            ev.add("evaluateList", ratings);
            s.table("evaluates").add(ev);
            return null;
        });
        s.on("GET", "/evaluate", c -> {
            c.teacher();
            return evaluate(s, evaluateOf(s, c));
        });
        s.on("PUT", "/evaluate", c -> {
            c.teacher();
            s.table("evaluates").remove(evaluateOf(s, c));
            return null;
        });
        s.on("GET", "/evaluate/moment", c -> {
            c.teacher();
            List<JsonObject> moments = s.where("growthMoments", "studentId", str(student(s, c), "studentId"));
            return page(c, byTime(moments), m -> {
                JsonObject o = m.deepCopy();
                o.addProperty("picUrl", urls(s, str(m, "picUrl")));
                o.addProperty("videoUrl", url(s, str(m, "videoUrl")));
                JsonObject parent = s.find("parents", "parentId", str(m, "parentId"));
                if (parent != null) {
                    o.addProperty("parentName", str(parent, "name"));
                    o.addProperty("parentLastName", blank(str(parent, "lastName")));
                    o.addProperty("parentImgurl", url(s, str(parent, "imgurl")));
                }
                return o;
            });
        });
    }

    interface Shape {
        JsonObject of(JsonObject row);
    }

    /** One page of rows (newest first where the caller sorted them) as ResponsePageObject. */
    static JsonObject page(Call c, List<JsonObject> rows, Shape shape) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        int size = c.param("size") == null ? 10 : Math.max(1, Integer.parseInt(c.param("size")));
        if (!rows.isEmpty() && rows.get(0).has("createTime")) rows = byTime(rows);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(shape.of(rows.get(i)));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNextPage", page * size < rows.size());
        o.addProperty("total", rows.size());
        return o;
    }

    static List<JsonObject> byTime(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return sorted;
    }

    static List<JsonObject> byDate(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, "picDate")).reversed());
        return sorted;
    }

    static JsonObject post(SchoolServer s, Call c, JsonObject p) {
        JsonObject o = new JsonObject();
        JsonObject author = s.find("teachers", "teacherId", str(p, "authorId"));
        JsonArray loves = p.getAsJsonArray("loves");
        o.addProperty("newsId", str(p, "newsId"));
        o.addProperty("infoId", str(p, "newsId"));
        o.addProperty("authorId", str(p, "authorId"));
        o.addProperty("name", author == null ? "" : SchoolServer.fullName(author));
        o.addProperty("avatarurl", author == null ? "" : url(s, str(author, "imgurl")));
        o.addProperty("content", str(p, "content"));
        o.addProperty("imgurl", urls(s, str(p, "imgurl")));
        o.addProperty("videourl", url(s, str(p, "videourl")));
        o.addProperty("videoCover", url(s, str(p, "videoCover")));
        o.addProperty("createTime", str(p, "createTime"));
        o.addProperty("countNum", loves.size());
        o.addProperty("isLove", loves.contains(c.teacher().get("teacherId")));
        return o;
    }

    static JsonObject schoolPost(SchoolServer s, Call c) {
        JsonObject p = s.find("news", "newsId", c.need("newsId"));
        if (p == null || !c.school().equals(str(p, "schoolId"))) throw new SchoolServer.ApiError(400, "This post has been deleted");
        return p;
    }

    static JsonObject ownPost(SchoolServer s, Call c) {
        JsonObject p = schoolPost(s, c);
        if (!str(c.teacher(), "teacherId").equals(str(p, "authorId"))) throw new SchoolServer.ApiError(400, "You can only delete your own posts");
        return p;
    }

    static JsonObject love(SchoolServer s, Call c, boolean on) {
        JsonObject p = schoolPost(s, c);
        JsonArray loves = p.getAsJsonArray("loves");
        JsonElement me = c.teacher().get("teacherId");
        if (on == loves.contains(me)) throw new SchoolServer.ApiError(400, on ? "You already like this post" : "You have not liked this post");
        if (on) loves.add(me);
        else loves.remove(me);
        return post(s, c, p);
    }

    static JsonObject media(String classId, int type, String picUrl, String videoUrl, String day) {
        JsonObject m = new JsonObject();
        m.addProperty("classId", classId);
        m.addProperty("type", type);
        m.addProperty("picUrl", picUrl);
        m.addProperty("videoUrl", videoUrl);
        m.addProperty("picDate", day);
        return m;
    }

    static JsonObject student(SchoolServer s, Call c) {
        JsonObject st = s.find("students", "studentId", c.need("studentId"));
        if (st == null || !c.school().equals(str(st, "schoolId"))) throw new SchoolServer.ApiError(400, "No such student");
        return st;
    }

    /** A student as GrowthStudentObject: the latest evaluation's time, and with records its evaluations and age. */
    static JsonObject student(SchoolServer s, JsonObject st, boolean records) {
        JsonObject o = new JsonObject();
        String[] name = split(str(st, "name"));
        o.addProperty("studentId", str(st, "studentId"));
        o.addProperty("studentName", name[0]);
        o.addProperty("studentLastName", name[1]);
        o.addProperty("birthday", str(st, "birthday"));
        o.addProperty("imgurl", url(s, str(st, "imgurl")));
        o.addProperty("isActive", s.find("parents", "studentId", str(st, "studentId")) != null);
        List<JsonObject> evaluates = byTime(s.where("evaluates", "studentId", str(st, "studentId")));
        o.addProperty("createTime", evaluates.isEmpty() ? "" : str(evaluates.get(0), "createTime"));
        if (records) {
            JsonArray list = new JsonArray();
            for (JsonObject e : evaluates) list.add(evaluate(s, e));
            o.add("recordList", list);
            if (str(st, "birthday") != null && !str(st, "birthday").isEmpty()) {
                Period age = Period.between(LocalDate.parse(str(st, "birthday")), LocalDate.now());
                o.addProperty("year", String.valueOf(age.getYears()));
                o.addProperty("month", String.valueOf(age.getMonths()));
                o.addProperty("day", String.valueOf(age.getDays()));
            }
        }
        return o;
    }

    static JsonObject evaluateOf(SchoolServer s, Call c) {
        JsonObject e = s.find("evaluates", "evaluateId", c.need("evaluateId"));
        if (e == null) throw new SchoolServer.ApiError(400, "This evaluation has been deleted");
        return e;
    }

    static JsonObject evaluate(SchoolServer s, JsonObject e) {
        JsonObject o = e.deepCopy();
        JsonObject t = s.find("teachers", "teacherId", str(e, "teacherId"));
        o.addProperty("teacherName", t == null ? "" : str(t, "teacherName"));
        o.addProperty("teacherLastName", t == null ? "" : str(t, "teacherLastName"));
        o.addProperty("imgurl", t == null ? "" : url(s, str(t, "imgurl")));
        for (JsonElement r : o.getAsJsonArray("evaluateList")) {
            JsonObject type = s.find("evaluateTypes", "evaluateTypeId", str(r.getAsJsonObject(), "evaluateTypeId"));
            r.getAsJsonObject().addProperty("evaluateName", type == null ? "" : str(type, "evaluateName"));
        }
        return o;
    }

    static String blank(String v) {
        return v == null ? "" : v;
    }

    /** A seed file's key becomes its address on this server; an address the app sent stays. */
    static String url(SchoolServer s, String v) {
        return v == null || v.isEmpty() || v.startsWith("http") ? blank(v) : s.fileUrl(v);
    }

    static String urls(SchoolServer s, String v) {
        if (v == null || v.isEmpty()) return "";
        List<String> all = new ArrayList<>();
        for (String one : v.split(",")) all.add(url(s, one));
        return String.join(",", all);
    }

    /** Seed files named in seedFiles: a plain picture in the colour the seed gives. */
    static void seedFiles(SchoolServer s) {
        for (JsonElement e : s.table("seedFiles")) {
            JsonObject f = e.getAsJsonObject();
            BufferedImage img = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
            Color color = Color.decode(str(f, "color"));
            for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            s.files.put(str(f, "key"), out.toByteArray());
        }
    }
}
