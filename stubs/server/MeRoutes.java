/*
 * Part of the school server's stand-in (see SchoolServer): the Me page, profile, time cards and settings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.str;

class MeRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/teacher/tips", c -> tips(c.teacher()));
        s.on("POST", "/teacher/tips", c -> {
            JsonObject t = c.teacher();
            t.addProperty("tipsSign", "1".equals(c.need("sign")));
            t.addProperty("tipsInfo", "1".equals(c.need("info")));
            return tips(t);
        });
        s.on("POST", "/teacher/confirm", c -> {
            JsonObject t = c.teacher();
            if (!LoginRoutes.decode(c.need("password")).equals(str(t, "password")))
                throw new ApiError(3, "Wrong password");
            return LoginRoutes.user(s, t, c.token);
        });

        // Time cards: one card per teacher and school; a card number belongs to one holder only.
        s.on("GET", "/timeCard/list", c -> {
            JsonObject t = c.teacher();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (!school.getAsJsonArray("teacherIds").contains(t.get("teacherId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("schoolId", str(school, "schoolId"));
                o.addProperty("schoolName", str(school, "schoolName"));
                JsonObject card = card(s, str(t, "teacherId"), str(school, "schoolId"));
                o.addProperty("cardNum", card == null ? "" : str(card, "cardNum"));
                list.add(o);
            }
            return list;
        });
        s.on("POST", "/timeCard/add", c -> {
            JsonObject t = c.teacher();
            String cardNum = c.need("cardNum");
            String school = c.param("schoolId") == null ? c.school() : c.param("schoolId");
            if (card(s, str(t, "teacherId"), school) != null) throw new ApiError(7, "A card is already bound in this school");
            if (s.find("timeCards", "cardNum", cardNum) != null || s.find("parents", "cardNum", cardNum) != null)
                throw new ApiError(7, "This card is already in use");
            JsonObject card = new JsonObject();
            card.addProperty("cardNum", cardNum);
            card.addProperty("teacherId", str(t, "teacherId"));
            card.addProperty("schoolId", school);
            s.table("timeCards").add(card);
            return LoginRoutes.user(s, t, c.token);
        });
        s.on("POST", "/timeCard/delete", c -> {
            JsonObject t = c.teacher();
            String school = c.param("schoolId") == null ? c.school() : c.param("schoolId");
            JsonObject card = card(s, str(t, "teacherId"), school);
            if (card == null || !card.get("cardNum").getAsString().equals(c.need("cardNum")))
                throw new ApiError(8, "No such card");
            s.table("timeCards").remove(card);
            return LoginRoutes.user(s, t, c.token);
        });
        s.on("POST", "/timeCard/parent/delete", c -> {
            JsonObject t = c.teacher();
            JsonObject parent = s.find("parents", "parentId", c.need("parentId"));
            if (parent == null || !c.need("cardNum").equals(str(parent, "cardNum"))) throw new ApiError(8, "No such card");
            parent.addProperty("cardNum", "");
            return LoginRoutes.user(s, t, c.token);
        });

        // Help and feedback.
        s.on("GET", "/sys/faq", c -> {
            c.teacher();
            c.need("page");
            c.need("size");
            return c.page(s.table("faqs"));
        });
        s.on("POST", "/sys/advice", c -> {
            JsonObject t = c.teacher();
            JsonObject advice = new JsonObject();
            advice.addProperty("id", Integer.parseInt(s.newId()));
            advice.addProperty("title", c.need("title"));
            advice.addProperty("adviceContent", c.param("content"));
            advice.addProperty("imgurl", c.param("imgurl"));
            advice.addProperty("teacherId", str(t, "teacherId"));
            advice.addProperty("schoolId", c.school());
            s.table("advices").add(advice);
            return advice;
        });
    }

    static JsonObject tips(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("sign", !t.has("tipsSign") || t.get("tipsSign").getAsBoolean());
        o.addProperty("info", !t.has("tipsInfo") || t.get("tipsInfo").getAsBoolean());
        return o;
    }

    static JsonObject card(SchoolServer s, String teacherId, String schoolId) {
        for (JsonObject card : s.where("timeCards", "teacherId", teacherId)) {
            if (schoolId.equals(str(card, "schoolId"))) return card;
        }
        return null;
    }
}
