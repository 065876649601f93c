/*
 * Part of the school server's stand-in (see SchoolServer): what the Home screen and its pages ask
 * for on opening: version, IM identity and contacts, unread system notices, menus and banners.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.SchoolServer.str;

class HomeRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/sys/version", c -> s.db.getAsJsonObject("version"));
        s.on("GET", "/im", c -> {
            JsonObject im = new JsonObject();
            im.addProperty("identifier", str(c.teacher(), "teacherId"));
            // userSign in this stub is only the hex hash code of the token joined to the teacher
            // id, not a signature issued by an IM service.
            im.addProperty("userSign", Integer.toHexString((c.token + str(c.teacher(), "teacherId")).hashCode()));
            return im;
        });
        s.on("GET", "/contact/info", c -> {
            String school = c.school();
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("teachers", "schoolId", school)) {
                list.add(imUser(str(t, "teacherId"), str(t, "imgurl"), str(t, "teacherLastName"), str(t, "teacherName"), str(t, "telephone")));
            }
            for (JsonObject p : s.where("parents", "schoolId", school)) {
                list.add(imUser(str(p, "parentId"), str(p, "imgurl"), str(p, "lastName"), str(p, "name"), str(p, "telephone")));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("time", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "/sys/info/unread", c -> {
            int unread = 0;
            JsonObject latest = null;
            for (JsonElement e : s.table("sysNotices")) {
                JsonArray readBy = e.getAsJsonObject().getAsJsonArray("readBy");
                if (readBy == null || !readBy.contains(c.teacher().get("teacherId"))) unread++;
                String time = SchoolServer.str(e.getAsJsonObject(), "createTime");
                if (latest == null || time.compareTo(SchoolServer.str(latest, "createTime")) > 0) latest = e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            o.addProperty("unRead", unread);
            // The Messages page shows the latest notice's title and time beside the count.
            if (latest != null) {
                o.add("title", latest.get("title"));
                o.add("createTime", latest.get("createTime"));
            }
            return o;
        });
        s.on("GET", "/icon", c -> {
            // Every menu of the app, in the teacher's own order (POST /icon); the app checks the
            // permission code when one is opened.
            JsonObject teacher = c.teacher();
            JsonArray hidden = teacher.has("hiddenMenus") ? teacher.getAsJsonArray("hiddenMenus") : new JsonArray();
            JsonArray order = teacher.has("menuOrder") ? teacher.getAsJsonArray("menuOrder") : new JsonArray();
            String label = c.param("label") == null ? "0" : c.param("label");
            List<JsonObject> menus = new ArrayList<>();
            for (JsonElement e : s.table("menus")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (!"0".equals(label) && !label.equals(str(m, "iconLabel"))) continue;
                m.addProperty("onHome", !hidden.contains(m.get("iconCode")));
                if (str(m, "iconPath").isEmpty()) m.addProperty("iconPath", menuIcon(s, m));
                menus.add(m);
            }
            menus.sort(Comparator.comparingInt(m -> order.contains(m.get("iconCode"))
                    ? indexOf(order, m.get("iconCode")) : order.size() + m.get("iconOrder").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject m : menus) list.add(m);
            return list;
        });
        s.on("GET", "/banner", c -> {
            c.teacher();
            // A seed banner's picture is a seed file (seedFiles), served under /file/.
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("bannerImg", DynamicRoutes.url(s, str(b, "bannerImg")));
                list.add(b);
            }
            return list;
        });
    }

    /** A plain placeholder icon for a menu: a disc in a colour of its own, served under /file/. */
    static synchronized String menuIcon(SchoolServer s, JsonObject menu) {
        String key = "menu-" + str(menu, "iconCode") + ".png";
        if (!s.files.containsKey(key)) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(java.awt.Color.getHSBColor(menu.get("type").getAsInt() * 0.137f % 1f, 0.55f, 0.9f));
            g.fillOval(4, 4, 88, 88);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            s.files.put(key, out.toByteArray());
        }
        return s.fileUrl(key);
    }

    static int indexOf(JsonArray array, JsonElement value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).equals(value)) return i;
        }
        return -1;
    }

    static JsonObject imUser(String id, String imgurl, String lastName, String name, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("imgurl", imgurl);
        u.addProperty("userLastName", lastName == null ? "" : lastName);
        u.addProperty("userName", name);
        u.addProperty("telephone", phone);
        u.addProperty("isActive", true);
        return u;
    }
}
