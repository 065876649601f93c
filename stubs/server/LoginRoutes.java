/*
 * Part of the school server's stand-in (see SchoolServer): login, SMS codes, the session token and
 * the teacher's own record.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.str;

class LoginRoutes {
    static final String[] TEACHER_FIELDS = {"teacherName", "imgurl", "birthday", "gender", "address", "idNumber",
            "profession", "education", "entryTime", "resume", "position", "latitudeLongitude", "teacherLastName"};

    static void register(final SchoolServer s) {
        s.on("GET", "/user/confirm", c -> {
            JsonObject t = byPhone(s, c.need("telephone"));
            // Code 1 sends a teacher who has no password yet to the SMS login.
            if (str(t, "password") == null) throw new ApiError(1, "");
            return null;
        });
        s.on("POST", "/user/login", c -> {
            JsonObject t = byPhone(s, c.need("telephone"));
            String password = str(t, "password");
            if (password == null || !password.equals(decode(c.need("password"))))
                throw new ApiError(3, "Wrong phone number or password");
            JsonArray devices = devices(t);
            String device = c.param("equipmentId");
            if (devices.size() > 0 && device != null && !devices.contains(new JsonPrimitive(device)))
                throw new ApiError(120, "New device: please confirm with an SMS code");
            if (device != null && devices.size() == 0) devices.add(device);
            return login(s, t);
        });
        s.on("POST", "/code/sms", c -> {
            String phone = c.need("telephone");
            if ("2".equals(c.param("type"))) {
                // Type 2 is a new login phone: it must not belong to a teacher yet.
                if (s.find("teachers", "telephone", phone) != null) throw new ApiError(9, "This phone number is already registered");
            } else if (!"3".equals(c.param("type"))) byPhone(s, phone);
            // The code is only kept in smsCodes for checkSms and is never sent by text message in
            // this stub, unlike the real server, which has to deliver it to the phone so the user
            // can type it in.
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.smsCodes.put(phone, code);
            return null;
        });
        s.on("POST", "/user/smsLogin", c -> {
            JsonObject t = byPhone(s, c.need("telephone"));
            checkSms(s, c.need("telephone"), c.need("smsCode"));
            String device = c.param("equipmentId");
            if (device != null && !devices(t).contains(new JsonPrimitive(device))) devices(t).add(device);
            return login(s, t);
        });
        s.on("GET", "/teacher/refreshToken", c -> user(s, c.teacher(), c.token));
        s.on("POST", "/user/logout", c -> {
            c.teacher();
            s.tokens.remove(c.token);
            return null;
        });
        s.on("GET", "/teacher", c -> teacherInfo(c.teacher()));
        s.on("GET", "/teacher/active", c -> {
            JsonObject t = c.teacher();
            t.addProperty("active", true);
            return teacherInfo(t);
        });
        s.on("POST", "/teacher", c -> {
            JsonObject t = c.teacher();
            if (c.param("oldPassword") != null && !decode(c.param("oldPassword")).equals(str(t, "password")))
                throw new ApiError(3, "The old password is wrong");
            if (c.param("telephone") != null) {
                if (s.find("teachers", "telephone", c.param("telephone")) != null)
                    throw new ApiError(9, "This phone number is already registered");
                checkSms(s, c.param("telephone"), c.need("smsCode"));
                t.addProperty("telephone", c.param("telephone"));
            }
            if (c.param("password") != null) {
                String password = decode(c.param("password"));
                if (c.param("confirmPassword") != null && !password.equals(decode(c.param("confirmPassword"))))
                    throw new ApiError(6, "The two passwords differ");
                t.addProperty("password", password);
            }
            for (String field : TEACHER_FIELDS) {
                if (c.param(field) != null) t.addProperty(field, c.param(field));
            }
            if (c.param("lastName") != null) t.addProperty("teacherLastName", c.param("lastName"));
            return user(s, t, c.token);
        });
    }

    static JsonObject byPhone(SchoolServer s, String phone) {
        JsonObject t = s.find("teachers", "telephone", phone);
        if (t == null) throw new ApiError(2, "This phone number is not registered");
        return t;
    }

    static void checkSms(SchoolServer s, String phone, String code) {
        if (!code.equals(s.smsCodes.get(phone))) throw new ApiError(5, "Wrong verification code");
        s.smsCodes.remove(phone);
    }

    static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    static JsonArray devices(JsonObject t) {
        if (!t.has("devices")) t.add("devices", new JsonArray());
        return t.getAsJsonArray("devices");
    }

    static JsonObject login(SchoolServer s, JsonObject t) {
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, str(t, "teacherId"));
        return user(s, t, token);
    }

    /** The session user (bean/UserObject) of a teacher. */
    static JsonObject user(SchoolServer s, JsonObject t, String token) {
        JsonObject school = s.find("schools", "schoolId", str(t, "schoolId"));
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        u.addProperty("teacherId", str(t, "teacherId"));
        u.addProperty("schoolId", str(t, "schoolId"));
        u.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
        u.addProperty("role", str(t, "role"));
        u.add("permissionList", t.get("permissions"));
        u.add("gender", t.get("gender"));
        u.addProperty("imgurl", str(t, "imgurl"));
        u.addProperty("teacherName", str(t, "teacherName"));
        u.addProperty("billBookId", str(t, "billBookId"));
        u.addProperty("billBookName", str(t, "billBookName"));
        int schools = 0;
        for (JsonElement e : s.table("schools")) {
            if (e.getAsJsonObject().getAsJsonArray("teacherIds").contains(t.get("teacherId"))) schools++;
        }
        u.addProperty("schoolCount", schools);
        u.add("schoolObject", school);
        u.addProperty("isPassword", str(t, "password") != null);
        u.addProperty("isActive", !t.has("active") || t.get("active").getAsBoolean());
        return u;
    }

    /** The teacher's record (bean/TeacherObject). */
    static JsonObject teacherInfo(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("password");
        o.remove("devices");
        o.remove("permissions");
        o.addProperty("id", str(t, "teacherId"));
        o.addProperty("name", str(t, "teacherName"));
        o.addProperty("lastName", str(t, "teacherLastName"));
        return o;
    }
}
