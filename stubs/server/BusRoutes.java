/*
 * Part of the school server's stand-in (see SchoolServer): the school bus. Routes with their stations,
 * driver, teachers and riders; trips ("busRecords") are begun and ended by the app. A running bus reaches
 * its stations one after another, "stationMinutes" apart (seed), and picks up their riders; a trip's
 * arrivals, riders, distance and speeds are computed from that and kept when it ends.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.str;

class BusRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(final SchoolServer s) {
        // Seeded trips ran "today", so that this month's history shows them.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : s.table("busRecords")) {
            JsonObject record = e.getAsJsonObject();
            for (String key : new String[]{"beginTime", "endTime"}) record.addProperty(key, str(record, key).replace("today", today));
            for (JsonElement a : record.getAsJsonArray("arrivals")) {
                a.getAsJsonObject().addProperty("arrivalTime", str(a.getAsJsonObject(), "arrivalTime").replace("today", today));
            }
        }
        // ---- the bus machine's QR code: scans from the bus screen and the Work tab; other codes go on to the check-in ----
        final SchoolServer.Route checkIn = s.route("POST", "/attend");
        s.on("POST", "/attend", c -> {
            JsonObject machine = s.find("busMachines", "qrCode", c.param("qrCode"));
            if (machine == null || !str(machine, "schoolId").equals(c.school())) return checkIn.handle(c);
            c.teacher();
            JsonObject sign = new JsonObject();
            sign.addProperty("code", "003");
            sign.addProperty("data", str(machine, "machineId"));
            sign.addProperty("msg", "");
            return sign;
        });

        // ---- routes ----
        s.on("GET", "/busRoute/all", c -> {
            JsonObject t = c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("busRoutes", "schoolId", c.school())) list.add(route(s, r, t));
            return list;
        });
        s.on("GET", "/busRoute/machine", c -> {
            JsonObject t = c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("busRoutes", "machineId", c.need("machineId"))) {
                if (str(r, "schoolId").equals(c.school())) list.add(route(s, r, t));
            }
            return list;
        });
        s.on("GET", "/busRoute", c -> route(s, route(s, c.need("routeId"), c), c.teacher()));
        s.on("GET", "/busRoute/station", c -> route(s, route(s, c.need("routeId"), c), c.teacher()));
        s.on("GET", "/busRoute/station/arrival", c -> route(s, route(s, c.need("routeId"), c), c.teacher()));
        s.on("GET", "/busRoute/driver", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject d : s.where("busDrivers", "schoolId", c.school())) list.add(d);
            return list;
        });
        s.on("POST", "/busRoute", c -> {
            JsonObject t = c.teacher();
            JsonObject r = route(s, c.need("routeId"), c);
            if (running(s, r) != null) throw new ApiError(409, "The bus is on its way; edit the route after the trip");
            if (c.param("driverId") != null) {
                JsonObject d = s.find("busDrivers", "driverId", c.param("driverId"));
                if (d == null || !str(d, "schoolId").equals(c.school())) throw new ApiError(400, "No such driver");
                r.addProperty("driverId", str(d, "driverId"));
            }
            if (c.param("teacherIds") != null) {
                JsonArray ids = new JsonArray();
                for (String id : c.param("teacherIds").split(",")) {
                    if (id.isEmpty()) continue;
                    JsonObject teacher = s.find("teachers", "teacherId", id);
                    if (teacher == null || !str(teacher, "schoolId").equals(c.school())) throw new ApiError(400, "No such teacher");
                    if (!ids.contains(new JsonPrimitive(id))) ids.add(id);
                }
                if (ids.size() == 0) throw new ApiError(400, "A route needs at least one teacher");
                r.add("teacherIds", ids);
            }
            return route(s, r, t);
        });

        // ---- trips ----
        s.on("GET", "/busRoute/begin", c -> {
            JsonObject t = c.teacher();
            JsonObject r = route(s, c.need("routeId"), c);
            if (running(s, r) != null) throw new ApiError(409, "This bus is already on its way");
            if (stations(s, r).isEmpty()) throw new ApiError(400, "This route has no stations");
            JsonObject record = new JsonObject();
            record.addProperty("recordId", s.newId());
            record.addProperty("routeId", str(r, "routeId"));
            record.addProperty("teacherId", str(t, "teacherId"));
            record.addProperty("beginTime", format(new Date()));
            s.table("busRecords").add(record);
            return route(s, r, t);
        });
        s.on("GET", "/busRoute/end", c -> {
            JsonObject t = c.teacher();
            JsonObject record = record(s, c.need("recordId"));
            JsonObject r = route(s, str(record, "routeId"), c);
            if (record.has("endTime")) throw new ApiError(409, "This trip has already ended");
            if (!r.getAsJsonArray("teacherIds").contains(t.get("teacherId")))
                throw new ApiError(403, "Only the route's teachers can end its trip");
            Date now = new Date();
            JsonArray arrivals = arrivals(s, r, record, now);
            JsonArray riders = new JsonArray();
            for (JsonElement a : arrivals) {
                for (JsonObject st : s.where("busRiders", "stationId", str(a.getAsJsonObject(), "stationId"))) riders.add(st.get("studentId"));
            }
            record.add("arrivals", arrivals);
            record.add("riders", riders);
            record.addProperty("studentCount", riders(s, r).size());
            record.addProperty("endTime", format(now));
            return route(s, r, t);
        });
        s.on("GET", "/busRoute/history", c -> {
            c.teacher();
            JsonObject r = route(s, c.need("routeId"), c);
            String begin = c.need("begin");
            String end = c.need("end");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : s.where("busRecords", "routeId", str(r, "routeId"))) {
                if (!record.has("endTime")) continue;
                String day = str(record, "beginTime").substring(0, 10);
                if (day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
                JsonObject o = new JsonObject();
                o.add("recordId", record.get("recordId"));
                o.add("beginTime", record.get("beginTime"));
                o.add("endTime", record.get("endTime"));
                found.add(o);
            }
            found.sort((a, b) -> str(b, "beginTime").compareTo(str(a, "beginTime")));
            return c.page(found);
        });
        s.on("GET", "/busRoute/record", c -> {
            JsonObject record = record(s, c.need("recordId"));
            return trip(s, route(s, str(record, "routeId"), c), record, c.teacher());
        });
        s.on("GET", "/busRoute/station/history", c -> {
            JsonObject record = record(s, c.need("recordId"));
            return trip(s, route(s, str(record, "routeId"), c), record, c.teacher());
        });

        // ---- riders ----
        s.on("GET", "/busRoute/student", c -> {
            c.teacher();
            JsonObject r = route(s, c.need("routeId"), c);
            JsonObject record = running(s, r);
            return riderList(s, r, record == null ? null : onBus(s, r, record, new Date()));
        });
        s.on("GET", "/busRoute/student/history", c -> {
            c.teacher();
            JsonObject record = record(s, c.need("recordId"));
            JsonObject r = route(s, str(record, "routeId"), c);
            return riderList(s, r, record.has("riders") ? record.getAsJsonArray("riders") : onBus(s, r, record, new Date()));
        });
        s.on("GET", "/busRoute/class", c -> {
            c.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject st : s.where("students", "classId", c.need("classId"))) {
                if (!str(st, "schoolId").equals(c.school())) continue;
                JsonObject rider = s.find("busRiders", "studentId", str(st, "studentId"));
                list.add(student(s, st, rider == null ? null : s.find("busStations", "stationId", str(rider, "stationId")), null));
            }
            return list;
        });
        s.on("POST", "/busRoute/student", c -> {
            c.teacher();
            JsonObject station = s.find("busStations", "stationId", c.need("stationId"));
            if (station == null) throw new ApiError(404, "No such station");
            JsonObject r = route(s, str(station, "routeId"), c);
            if (running(s, r) != null) throw new ApiError(409, "The bus is on its way; change its riders after the trip");
            List<String> ids = Arrays.asList(c.need("studentIds").split(","));
            boolean add = "1".equals(c.need("type"));
            for (String id : ids) {
                JsonObject st = s.find("students", "studentId", id);
                if (st == null || !str(st, "schoolId").equals(c.school())) throw new ApiError(400, "No such student");
                JsonObject rider = s.find("busRiders", "studentId", id);
                if (add && rider != null) {
                    JsonObject at = s.find("busStations", "stationId", str(rider, "stationId"));
                    throw new ApiError(409, str(st, "name") + " already takes the bus at " + str(at, "stationName"));
                }
                if (!add && (rider == null || !str(rider, "stationId").equals(str(station, "stationId"))))
                    throw new ApiError(400, str(st, "name") + " does not take the bus at " + str(station, "stationName"));
            }
            for (String id : ids) {
                if (add) {
                    JsonObject rider = new JsonObject();
                    rider.addProperty("studentId", id);
                    rider.addProperty("stationId", str(station, "stationId"));
                    s.table("busRiders").add(rider);
                } else {
                    s.table("busRiders").remove(s.find("busRiders", "studentId", id));
                }
            }
            return null;
        });
    }

    static JsonObject route(SchoolServer s, String id, Call c) {
        JsonObject r = s.find("busRoutes", "routeId", id);
        if (r == null || !str(r, "schoolId").equals(c.school())) throw new ApiError(404, "No such route");
        return r;
    }

    static JsonObject record(SchoolServer s, String id) {
        JsonObject record = s.find("busRecords", "recordId", id);
        if (record == null) throw new ApiError(404, "No such trip");
        return record;
    }

    /** The route's trip under way, or null. */
    static JsonObject running(SchoolServer s, JsonObject r) {
        for (JsonObject record : s.where("busRecords", "routeId", str(r, "routeId"))) {
            if (!record.has("endTime")) return record;
        }
        return null;
    }

    static List<JsonObject> stations(SchoolServer s, JsonObject r) {
        List<JsonObject> list = s.where("busStations", "routeId", str(r, "routeId"));
        list.sort((a, b) -> Integer.compare(a.get("order").getAsInt(), b.get("order").getAsInt()));
        return list;
    }

    static List<JsonObject> riders(SchoolServer s, JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject station : stations(s, r)) list.addAll(s.where("busRiders", "stationId", str(station, "stationId")));
        return list;
    }

    /** Stations reached by a trip at a time: the first on leaving, each next one "stationMinutes" later. */
    static JsonArray arrivals(SchoolServer s, JsonObject r, JsonObject record, Date at) {
        if (record.has("arrivals")) return record.getAsJsonArray("arrivals");
        long begin = parse(str(record, "beginTime"));
        long step = s.db.get("stationMinutes").getAsLong() * 60000L;
        JsonArray list = new JsonArray();
        List<JsonObject> stations = stations(s, r);
        for (int i = 0; i < stations.size() && begin + i * step <= at.getTime(); i++) {
            JsonObject a = new JsonObject();
            a.add("stationId", stations.get(i).get("stationId"));
            a.addProperty("arrivalTime", format(new Date(begin + i * step)));
            list.add(a);
        }
        return list;
    }

    /** Riders picked up so far: those of the stations reached. */
    static JsonArray onBus(SchoolServer s, JsonObject r, JsonObject record, Date at) {
        JsonArray ids = new JsonArray();
        for (JsonElement a : arrivals(s, r, record, at)) {
            for (JsonObject rider : s.where("busRiders", "stationId", str(a.getAsJsonObject(), "stationId"))) ids.add(rider.get("studentId"));
        }
        return ids;
    }

    /** A route as bean BusRouteObject; while a trip is under way, its arrivals, riders and figures. */
    static JsonObject route(SchoolServer s, JsonObject r, JsonObject teacher) {
        JsonObject record = running(s, r);
        JsonObject o = trip(s, r, record, teacher);
        o.addProperty("busStatus", record == null ? 2 : 1);
        o.addProperty("canStop", record != null && r.getAsJsonArray("teacherIds").contains(teacher.get("teacherId")));
        return o;
    }

    /** A route with one trip (or none) as bean BusRouteObject. */
    static JsonObject trip(SchoolServer s, JsonObject r, JsonObject record, JsonObject teacher) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"routeId", "routeName", "busNumber", "driverId", "serverId", "traceId", "amapUploadLocation"}) {
            o.add(key, r.get(key));
        }
        o.addProperty("terminalId", str(r, "machineId"));
        JsonObject driver = s.find("busDrivers", "driverId", str(r, "driverId"));
        o.addProperty("driverName", driver == null ? "" : str(driver, "driverName"));
        o.addProperty("driverLastName", driver == null ? "" : str(driver, "driverLastName"));
        JsonArray teachers = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("teacherIds")) {
            JsonObject t = s.find("teachers", "teacherId", id.getAsString());
            JsonObject bean = new JsonObject();
            bean.addProperty("userId", str(t, "teacherId"));
            bean.addProperty("name", str(t, "teacherName"));
            bean.addProperty("lastName", str(t, "teacherLastName"));
            bean.addProperty("telephone", str(t, "telephone"));
            bean.addProperty("imgurl", str(t, "imgurl"));
            teachers.add(bean);
        }
        o.add("teacherList", teachers);
        Date now = new Date();
        JsonArray arrivals = record == null ? new JsonArray() : arrivals(s, r, record, now);
        JsonArray stations = new JsonArray();
        JsonArray points = new JsonArray();
        JsonArray arrivalPoints = new JsonArray();
        List<JsonObject> reached = new ArrayList<>();
        for (JsonObject st : stations(s, r)) {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"stationId", "stationName", "longitude", "latitude"}) bean.add(key, st.get(key));
            for (JsonElement a : arrivals) {
                if (str(a.getAsJsonObject(), "stationId").equals(str(st, "stationId"))) {
                    bean.add("arrivalTime", a.getAsJsonObject().get("arrivalTime"));
                    arrivalPoints.add(point(st));
                    reached.add(bean);
                }
            }
            stations.add(bean);
            points.add(point(st));
        }
        o.add("stationList", stations);
        o.add("points", points);
        o.add("arrivalPoints", arrivalPoints);
        o.addProperty("studentCount", record != null && record.has("studentCount") ? record.get("studentCount").getAsInt() : riders(s, r).size());
        o.addProperty("busStatus", 2);
        o.addProperty("canStop", false);
        if (record == null) return o;
        JsonArray onBus = record.has("riders") ? record.getAsJsonArray("riders") : onBus(s, r, record, now);
        o.addProperty("onBusCount", onBus.size());
        o.add("recordId", record.get("recordId"));
        o.add("beginTime", record.get("beginTime"));
        o.add("endTime", record.get("endTime"));
        // Distance along the stations reached; speeds over the legs between them.
        double km = 0, maxSpeed = 0;
        for (int i = 1; i < reached.size(); i++) {
            double leg = km(reached.get(i - 1), reached.get(i));
            double hours = (parse(str(reached.get(i), "arrivalTime")) - parse(str(reached.get(i - 1), "arrivalTime"))) / 3600000.0;
            km += leg;
            if (hours > 0) maxSpeed = Math.max(maxSpeed, leg / hours);
        }
        long minutes = ((record.has("endTime") ? parse(str(record, "endTime")) : now.getTime()) - parse(str(record, "beginTime"))) / 60000L;
        o.addProperty("distance", String.format("%.1f", km));
        o.addProperty("minutes", String.valueOf(minutes));
        o.addProperty("maxSpeed", String.format("%.1f", maxSpeed));
        o.addProperty("avgSpeed", String.format("%.1f", minutes > 0 ? km * 60 / minutes : 0));
        return o;
    }

    /** Stations with their riders as bean BusStationStudentObject; onBus lists those picked up (null: no trip). */
    static JsonObject riderList(SchoolServer s, JsonObject r, JsonArray onBus) {
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonObject station : stations(s, r)) {
            JsonObject o = new JsonObject();
            o.add("stationId", station.get("stationId"));
            o.add("stationName", station.get("stationName"));
            o.add("longitude", station.get("longitude"));
            o.add("latitude", station.get("latitude"));
            JsonArray students = new JsonArray();
            for (JsonObject rider : s.where("busRiders", "stationId", str(station, "stationId"))) {
                students.add(student(s, s.find("students", "studentId", str(rider, "studentId")), station, onBus));
                count++;
            }
            o.add("studentList", students);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("studentList", list);
        o.addProperty("studentCount", count);
        o.addProperty("onBusCount", onBus == null ? 0 : onBus.size());
        return o;
    }

    /** A student as bean BusStudentObject, active as in the class lists. */
    static JsonObject student(SchoolServer s, JsonObject st, JsonObject station, JsonArray onBus) {
        JsonObject o = new JsonObject();
        o.add("id", st.get("studentId"));
        o.add("studentName", st.get("studentName"));
        o.add("lastName", st.get("lastName"));
        o.add("imgurl", st.get("imgurl"));
        o.addProperty("stationId", station == null ? "" : str(station, "stationId"));
        o.addProperty("stationName", station == null ? "" : str(station, "stationName"));
        o.addProperty("onBus", onBus != null && onBus.contains(st.get("studentId")));
        o.add("isActive", ClassRoutes.studentBean(s, st).get("isActive"));
        return o;
    }

    static JsonObject point(JsonObject station) {
        JsonObject p = new JsonObject();
        p.add("lng", station.get("longitude"));
        p.add("lat", station.get("latitude"));
        return p;
    }

    static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(Double.parseDouble(str(a, "latitude")));
        double lat2 = Math.toRadians(Double.parseDouble(str(b, "latitude")));
        double dLng = Math.toRadians(Double.parseDouble(str(b, "longitude")) - Double.parseDouble(str(a, "longitude")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String format(Date d) {
        return new SimpleDateFormat(TIME).format(d);
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiError(500, "Bad time " + time);
        }
    }
}
