/*
 * Part of the school server's stand-in (see SchoolServer): classroom cameras (rooms and their
 * monitors, parents' access switch, viewing windows) and the EZVIZ access token.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.now;

class VideoRoutes {

    static void register(final SchoolServer s) {
        s.on("GET", "/yingShi/master", c -> {
            c.teacher();
            JsonObject o = new JsonObject();
            // The stub derives the access token from the caller's login token (the same value on
            // every call with that token), sets areaDomain to this local server and sends no
            // expiry time, whereas EZVIZ issues its own expiring token with its own API domain.
            o.addProperty("accessToken", UUID.nameUUIDFromBytes(c.token.getBytes()).toString());
            o.addProperty("areaDomain", s.url());
            o.addProperty("appKey", "hibaby");
            return o;
        });
        s.on("GET", "/monitor", c -> s.where("monitorRooms", "schoolId", c.school()));
        s.on("GET", "/monitor/detail", c -> {
            c.teacher();
            JsonObject monitor = find(s, c.need("id"));
            JsonObject o = monitor.deepCopy();
            o.add("timeList", s.db.getAsJsonArray("monitorTimes"));
            o.addProperty("markTime", now());
            return o;
        });
        s.on("POST", "/monitor", c -> {
            if (!c.teacher().getAsJsonArray("permissions").contains(new com.google.gson.JsonPrimitive("monitor_open")))
                throw new ApiError(403, "You may not change the cameras");
            JsonObject monitor = find(s, c.need("id"));
            monitor.addProperty("isAccess", Boolean.parseBoolean(c.need("isUsable")));
            for (JsonElement room : s.table("monitorRooms")) {
                if (room.getAsJsonObject().getAsJsonArray("monitors").contains(monitor)) return room;
            }
            return null;
        });
    }

    static JsonObject find(SchoolServer s, String id) {
        for (JsonElement room : s.table("monitorRooms")) {
            for (JsonElement m : room.getAsJsonObject().getAsJsonArray("monitors")) {
                if (id.equals(m.getAsJsonObject().get("id").getAsString())) return m.getAsJsonObject();
            }
        }
        throw new ApiError(404, "No such camera");
    }
}
