/*
 * Part of the school server's stand-in (see SchoolServer): what the Home screen and its pages ask
 * for on opening: version, IM identity and contacts, unread system notices, menus and banners.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.SchoolServer.str;

class HomeRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/sys/version", c -> s.db.getAsJsonObject("version"));
        s.on("GET", "/im", c -> {
            JsonObject im = new JsonObject();
            im.addProperty("identifier", str(c.teacher(), "teacherId"));
            im.addProperty("userSign", Integer.toHexString((c.token + str(c.teacher(), "teacherId")).hashCode()));
            return im;
        });
        s.on("GET", "/contact/info", c -> {
            String school = c.school();
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", school)) {
                list.add(imUser(str(t, "teacherId"), str(t, "imgurl"), str(t, "teacherName"), str(t, "telephone")));
            }
            for (JsonObject p : s.where("parents", "schoolId", school)) {
                list.add(imUser(str(p, "parentId"), str(p, "imgurl"), str(p, "name"), str(p, "telephone")));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("time", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "/sys/info/unread", c -> {
            int unread = 0;
            for (JsonElement e : s.table("sysNotices")) {
                JsonArray readBy = e.getAsJsonObject().getAsJsonArray("readBy");
                if (readBy == null || !readBy.contains(c.teacher().get("teacherId"))) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("unRead", unread);
            return o;
        });
        s.on("GET", "/icon", c -> {
            JsonObject teacher = c.teacher();
            JsonArray permissions = teacher.getAsJsonArray("permissions");
            JsonArray hidden = teacher.has("hiddenMenus") ? teacher.getAsJsonArray("hiddenMenus") : new JsonArray();
            String label = c.param("label") == null ? "0" : c.param("label");
            JsonArray menus = new JsonArray();
            for (JsonElement e : s.table("menus")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (!permissions.contains(m.get("iconCode"))) continue;
                if (!"0".equals(label) && !label.equals(str(m, "iconLabel"))) continue;
                m.addProperty("onHome", !hidden.contains(m.get("iconCode")));
                menus.add(m);
            }
            return menus;
        });
        s.on("GET", "/banner", c -> {
            c.teacher();
            return s.table("banners");
        });
    }

    static JsonObject imUser(String id, String imgurl, String name, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("imgurl", imgurl);
        u.addProperty("userName", name);
        u.addProperty("telephone", phone);
        u.addProperty("isActive", true);
        return u;
    }
}
