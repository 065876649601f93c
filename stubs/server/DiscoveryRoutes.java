/*
 * Part of the school server's stand-in (see SchoolServer): parenting articles.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.SchoolServer.now;
import static server.SchoolServer.str;

class DiscoveryRoutes {

    static void register(final SchoolServer s) {
        // the columns (discovery/object/ArticalColumnObject)
        s.on("GET", "/education/column", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("articleColumns")) list.add(e);
            return list;
        });
        // a column's articles, or with no column the recommended ones; titleKey searches the titles
        s.on("GET", "/education/article/list", c -> {
            String me = str(c.teacher(), "teacherId");
            String column = c.param("columnId") == null ? "" : c.param("columnId");
            String key = c.param("titleKey") == null ? "" : c.param("titleKey").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(s.table("articles"), "createTime")) {
                boolean inColumn = column.isEmpty() ? !key.isEmpty() || a.get("recommend").getAsBoolean() : column.equals(str(a, "columnId"));
                if (inColumn && str(a, "title").toLowerCase().contains(key)) rows.add(article(s, a, me));
            }
            return c.page(rows);
        });
        // the app's read of an article: counts as one view
        s.on("GET", "/education/article/app/{articleId}", c -> {
            String me = str(c.teacher(), "teacherId");
            JsonObject a = existing(s, c.param("articleId"));
            a.addProperty("seeCount", a.get("seeCount").getAsInt() + 1);
            return article(s, a, me);
        });
        // the article's web page (UrlConstant.ARTICLE_URL): its title, picture and text
        s.on("GET", "/education/index.html", c -> {
            JsonObject a = existing(s, c.need("articleId"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(a, "title"));
            o.addProperty("picUrl", DynamicRoutes.url(s, str(a, "picUrl")));
            o.addProperty("content", str(a, "content"));
            return o;
        });
        s.on("GET", "/education/article/review", c -> {
            c.teacher();
            existing(s, c.need("articleId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newest(s.where("articleReviews", "articleId", c.param("articleId")), "createTime")) {
                JsonObject o = r.deepCopy();
                o.remove("articleId");
                JsonObject t = s.find("teachers", "teacherId", str(r, "userId"));
                JsonObject p = s.find("parents", "parentId", str(r, "userId"));
                o.addProperty("userName", t != null ? str(t, "teacherName") : p != null ? str(p, "name") : "");
                o.addProperty("userLastName", DynamicRoutes.blank(t != null ? str(t, "teacherLastName") : p != null ? str(p, "lastName") : ""));
                o.addProperty("imgurl", DynamicRoutes.url(s, t != null ? str(t, "imgurl") : p != null ? str(p, "imgurl") : ""));
                rows.add(o);
            }
            return c.page(rows);
        });
        s.on("POST", "/education/article/review", c -> {
            String me = str(c.teacher(), "teacherId");
            JsonObject a = existing(s, c.need("articleId"));
            String content = c.param("content") == null ? "" : c.param("content").trim();
            if (content.isEmpty()) throw new SchoolServer.ApiError(400, "Please write a comment");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.newId());
            r.addProperty("articleId", str(a, "articleId"));
            r.addProperty("userId", me);
            r.addProperty("content", c.param("content"));
            r.addProperty("createTime", now());
            s.table("articleReviews").add(r);
            return null;
        });
        s.on("DELETE", "/education/article/review/{id}", c -> {
            String me = str(c.teacher(), "teacherId");
            JsonObject r = s.find("articleReviews", "id", c.param("id"));
            if (r == null) throw new SchoolServer.ApiError(400, "This comment has been deleted");
            if (!me.equals(str(r, "userId"))) throw new SchoolServer.ApiError(400, "You may only delete your own comments");
            s.table("articleReviews").remove(r);
            return null;
        });
        // a report on an article: its text and the uploaded pictures' addresses
        s.on("POST", "/education/article/problem", c -> {
            String me = str(c.teacher(), "teacherId");
            JsonObject a = existing(s, c.need("articleId"));
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("articleId", str(a, "articleId"));
            p.addProperty("userId", me);
            p.addProperty("content", c.need("content"));
            p.addProperty("picUrl", c.param("picUrl") == null ? "" : c.param("picUrl"));
            p.addProperty("createTime", now());
            s.table("articleProblems").add(p);
            return null;
        });
        // type 1 adds the article to the teacher's favourites, type 2 takes it out
        s.on("POST", "/education/article/collection", c -> {
            String me = str(c.teacher(), "teacherId");
            JsonObject a = existing(s, c.need("articleId"));
            String type = c.need("type");
            JsonObject mine = collection(s, str(a, "articleId"), me);
            if ("1".equals(type)) {
                if (mine != null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("articleId", str(a, "articleId"));
                o.addProperty("userId", me);
                o.addProperty("createTime", now());
                s.table("articleCollections").add(o);
            } else if ("2".equals(type)) {
                if (mine != null) s.table("articleCollections").remove(mine);
            } else {
                throw new SchoolServer.ApiError(400, "Unknown type " + type);
            }
            return null;
        });
        s.on("GET", "/education/article/collection", c -> {
            String me = str(c.teacher(), "teacherId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(s.where("articleCollections", "userId", me), "createTime")) {
                JsonObject a = s.find("articles", "articleId", str(o, "articleId"));
                if (a != null) rows.add(article(s, a, me));
            }
            return c.page(rows);
        });
    }

    static JsonObject existing(SchoolServer s, String articleId) {
        JsonObject a = s.find("articles", "articleId", articleId);
        if (a == null) throw new SchoolServer.ApiError(400, "This article has been deleted");
        return a;
    }

    static JsonObject collection(SchoolServer s, String articleId, String userId) {
        for (JsonObject o : s.where("articleCollections", "articleId", articleId)) {
            if (userId.equals(str(o, "userId"))) return o;
        }
        return null;
    }

    /** An article as discovery/object/ArticalObject, its counts taken from what is kept. */
    static JsonObject article(SchoolServer s, JsonObject a, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("articleId", str(a, "articleId"));
        o.addProperty("title", str(a, "title"));
        o.addProperty("picUrl", DynamicRoutes.url(s, str(a, "picUrl")));
        o.addProperty("annex", a.get("annex").getAsBoolean());
        o.addProperty("seeCount", a.get("seeCount").getAsInt());
        o.addProperty("reviewCount", s.where("articleReviews", "articleId", str(a, "articleId")).size());
        o.addProperty("collections", s.where("articleCollections", "articleId", str(a, "articleId")).size());
        o.addProperty("isCollected", collection(s, str(a, "articleId"), me) != null);
        return o;
    }

    static List<JsonObject> newest(Iterable<?> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>();
        for (Object e : rows) sorted.add(((JsonElement) e).getAsJsonObject());
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
        return sorted;
    }
}
