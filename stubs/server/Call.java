/*
 * Part of the school server's stand-in (see SchoolServer): one request, its parameters from the
 * query, the path and a JSON body, and the teacher that its token belongs to.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final SchoolServer server;
    public final Map<String, String> params = new HashMap<>();
    public final JsonElement body;
    public final String token;
    public final String schoolId;
    public final byte[] raw;

    Call(SchoolServer server, HttpExchange ex, byte[] raw) {
        this.server = server;
        this.raw = raw;
        token = ex.getRequestHeaders().getFirst("token");
        schoolId = ex.getRequestHeaders().getFirst("schoolId");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(SchoolServer.decode(pair.substring(0, eq)), SchoolServer.decode(pair.substring(eq + 1)));
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonElement json = null;
        if (raw.length > 0 && type != null && type.contains("json")) {
            json = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        body = json;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be there; its absence answers the app's generic error. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new SchoolServer.ApiError(400, "Missing " + name);
        return value;
    }

    /** One page of rows as common/net/ResponsePageObject; pages count from 1, ten rows a page by default. */
    public JsonObject page(Iterable<? extends JsonElement> all) {
        java.util.List<JsonElement> rows = new java.util.ArrayList<>();
        for (JsonElement e : all) rows.add(e);
        int page = Math.max(1, param("page") == null ? 1 : Integer.parseInt(param("page")));
        int size = param("size") == null ? 10 : Integer.parseInt(param("size"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNextPage", page * size < rows.size());
        o.addProperty("total", rows.size());
        return o;
    }

    /** The logged-in teacher; an unknown or missing token answers code 4 (login expired). */
    public JsonObject teacher() {
        String id = token == null ? null : server.tokens.get(token);
        JsonObject teacher = id == null ? null : server.find("teachers", "teacherId", id);
        if (teacher == null) throw new SchoolServer.ApiError(4, "Your login has expired, please log in again");
        return teacher;
    }

    /** The school the request is for: the schoolId header, else the teacher's current school. */
    public String school() {
        return schoolId != null && !schoolId.isEmpty() ? schoolId : SchoolServer.str(teacher(), "schoolId");
    }
}
