/*
 * Part of the school server's stand-in (see SchoolServer): upload tokens, and the storage host's
 * form upload (multipart fields token, key, file) that the Qiniu SDK sends. The bytes are kept and
 * served back under /file/{key}, the app's file URL.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class FileRoutes {

    static void register(final SchoolServer s) {
        s.on("POST", "/file/getUpToken", c -> {
            c.teacher();
            String policy = "{\"scope\":\"hibaby\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            // Unlike a Qiniu upload token (access key, HMAC-SHA1 signature of the encoded policy,
            // encoded policy), the middle part here is a hash of the session token with no
            // signature, and upload checks only that the token was issued, never the policy's
            // deadline.
            String token = "local:" + Integer.toHexString(c.token.hashCode()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            s.uploadTokens.add(token);
            return token;
        });
    }

    /** The storage host's form upload: answers as the school server's upload callback, a Response of the file. */
    static JsonObject upload(SchoolServer s, String contentType, byte[] body) {
        Map<String, byte[]> parts = parts(contentType, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        if (token == null || !s.uploadTokens.contains(token)) throw new SchoolServer.ApiError(401, "bad token");
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        byte[] file = parts.get("file");
        s.files.put(key, file);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("url", s.fileUrl(key));
        data.addProperty("fsize", file.length);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.add("data", data);
        return o;
    }

    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0) {
            int next = all.indexOf(boundary, at + b.length);
            if (next < 0) break;
            String part = all.substring(at + b.length, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0) {
                String headers = part.substring(0, headerEnd);
                int name = headers.indexOf("name=\"");
                if (name >= 0) {
                    String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                    String value = part.substring(headerEnd + 4, part.length() - 2);
                    parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            at = next;
        }
        return parts;
    }
}
