/*
 * Stand-in for the school server, which can't be had: a small HTTP server run in the app's own JVM
 * on 127.0.0.1 and a free port. It keeps its state in memory, seeded from server/seed.json, and
 * answers the ApiService paths in the JSON shape of common/net/Response. Each module registers its
 * paths from its own *Routes file. Setting the system property "hibaby.server" to url() points the
 * app at it (manager/UrlManager reads it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class SchoolServer {
    public static final String SETTING = "hibaby.server";
    /** Setting that points the app's STOMP socket (manager/UrlManager.getSocketUrl) at AttendSocket. */
    public static final String SOCKET_SETTING = "hibaby.socket";

    public interface Route {
        Object handle(Call call);
    }

    /** An answer with a non-zero code (common/net/ApiCode), sent as {code, msg}. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    /** token -> teacher id */
    public final Map<String, String> tokens = new HashMap<>();
    /** telephone -> last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** file key -> bytes uploaded */
    public final Map<String, byte[]> files = new HashMap<>();
    /** upload tokens handed out */
    public final java.util.Set<String> uploadTokens = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;
    final AttendSocket socket = new AttendSocket(this);
    private int nextId = 1000;

    public SchoolServer() throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/server/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        FileRoutes.register(this);
        WorkRoutes.register(this);
        MeRoutes.register(this);
        MessageRoutes.register(this);
        NoticeRoutes.register(this);
        AttendRoutes.register(this);
        ClassRoutes.register(this);
        DynamicRoutes.register(this);
        HealthRoutes.register(this);
        PlanRoutes.register(this);
        BillRoutes.register(this);
        PaymentRoutes.register(this);
        BusRoutes.register(this);
        VideoRoutes.register(this);
        DiscoveryRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server and points the app at it. */
    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer();
        server.http.start();
        System.setProperty(SETTING, server.url());
        System.setProperty(SOCKET_SETTING, server.socket.open());
        return server;
    }

    public void stop() {
        System.clearProperty(SETTING);
        System.clearProperty(SOCKET_SETTING);
        socket.close();
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a path of ApiService without its "/v2" prefix; {name} parts match any segment. */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** The route registered so far for a path, or null (lets a module widen another's path). */
    public Route route(String method, String path) {
        return routes.get(method + " " + path);
    }

    // ---- state helpers ----

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null ? !o.has(field) : value.equals(str(o, field))) found.add(o);
        }
        return found;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The time now, as the app writes times. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** "Amy Li" -> {"Amy", "Li"}: given name and family name, as the app shows "Li Amy". */
    public static String[] split(String name) {
        if (name == null) return new String[]{"", ""};
        int at = name.lastIndexOf(' ');
        return at < 0 ? new String[]{name, ""} : new String[]{name.substring(0, at), name.substring(at + 1)};
    }

    /** A person's whole name, given name first: a student's name, or a teacher's or parent's given name and surname. */
    public static String fullName(JsonObject person) {
        if (person.has("studentId") && !person.has("parentId")) return str(person, "name");
        String given = person.has("teacherName") ? str(person, "teacherName") : str(person, "name");
        String last = person.has("teacherName") ? str(person, "teacherLastName") : str(person, "lastName");
        return last == null || last.isEmpty() ? given : given + " " + last;
    }

    public JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
    }

    /** Stored bytes of an upload, served back under /file/{key}. */
    public String fileUrl(String key) {
        return url() + "/file/" + key;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if ("/".equals(path) && "POST".equals(ex.getRequestMethod())) {
            // The storage host's form upload (the Qiniu SDK posts to the root of its upload host).
            try {
                out = gson.toJson(FileRoutes.upload(this, ex.getRequestHeaders().getFirst("Content-Type"), body)).getBytes(StandardCharsets.UTF_8);
            } catch (ApiError e) {
                status = e.code;
                out = ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("X-Reqid", newId());
        } else if (path.startsWith("/file/") && "GET".equals(ex.getRequestMethod())) {
            out = files.get(path.substring("/file/".length()));
            type = "application/octet-stream";
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
        } else {
            Call call = new Call(this, ex, body);
            JsonObject answer = new JsonObject();
            try {
                Route route = match(ex.getRequestMethod(), path.startsWith("/v2/") ? path.substring(3) : path, call);
                if (route == null) throw new ApiError(404, "No such path: " + ex.getRequestMethod() + " " + path);
                Object data = route.handle(call);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
                answer.add("data", data == null ? JsonNull.INSTANCE : tree(data));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route match(String method, String path, Call call) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                else ok = pattern[i].equals(parts[i]);
            }
            if (ok) {
                call.params.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
