package com.rallato.hibaby.ui.attend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.SchoolServer;

/** What the attendance tests read from the server, and calls they make as another phone would. */
public class AttendRecords {

    /** A person's kept records of a day, oldest first. */
    public static List<JsonObject> of(SchoolServer server, String who, String id, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : server.where("attends", "personId", id)) {
            if (who.equals(a.get("who").getAsString()) && a.get("time").getAsString().startsWith(date)) list.add(a);
        }
        list.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return list;
    }

    public static JsonObject last(SchoolServer server, String table) {
        JsonElement last = server.table(table).get(server.table(table).size() - 1);
        return last.getAsJsonObject();
    }

    /** Logs in without touching the app's session; answers the token. */
    public static String login(SchoolServer server, String phone, String password) throws IOException {
        String body = "{\"telephone\":\"" + phone + "\",\"password\":\"" + Base64.getEncoder().encodeToString(password.getBytes()) + "\"}";
        return call(server, null, "POST", "/v2/user/login", body).getAsJsonObject("data").get("token").getAsString();
    }

    public static JsonObject post(SchoolServer server, String token, String path, String json) throws IOException {
        return call(server, token, "POST", path, json);
    }

    public static JsonObject get(SchoolServer server, String token, String pathAndQuery) throws IOException {
        return call(server, token, "GET", pathAndQuery, null);
    }

    static JsonObject call(SchoolServer server, String token, String method, String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (token != null) request.header("token", token);
        if (json != null) request.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(answer).getAsJsonObject();
    }
}
