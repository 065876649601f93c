/*
 * Part of the school server's stand-in (see SchoolServer): teaching plans and recipes. A class's
 * plan and a school's recipe are kept per day; weeks run Sunday to Saturday as the app's week strip
 * shows them. Dishes keep their foods and amounts; a meal's nutrients are summed from its dishes'
 * foods (values per 100 g).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import static server.SchoolServer.ApiError;
import static server.SchoolServer.str;

class PlanRoutes {

    static void register(final SchoolServer s) {
        // Seed days are given as days from today ("+0"), so a fresh start shows them.
        for (String table : new String[]{"planDays", "recipeDays"}) {
            for (JsonElement e : s.table(table)) {
                JsonObject day = e.getAsJsonObject();
                if (str(day, "date").matches("[+-]\\d+")) {
                    day.addProperty("date", LocalDate.now().plusDays(Integer.parseInt(str(day, "date").replace("+", ""))).toString());
                }
            }
        }

        // ---- teaching plans ----
        s.on("GET", "/plan/classroom", c -> {
            c.teacher();
            List<JsonObject> rooms = s.where("planRooms", "schoolId", c.school());
            JsonArray list = new JsonArray();
            for (JsonObject r : rooms) {
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("roomName", r.get("roomName"));
                list.add(o);
            }
            return list;
        });
        s.on("GET", "/plan/detail", c -> {
            c.teacher();
            return planDay(s, classOf(s, c.need("classId")), date(c.need("time")));
        });
        s.on("GET", "/plan/weekDetail", c -> {
            c.teacher();
            String classId = classOf(s, c.need("classId"));
            JsonArray week = new JsonArray();
            for (LocalDate d : week(date(c.need("time")))) week.add(planDay(s, classId, d));
            return week;
        });
        s.on("POST", "/plan/weekDetail", c -> {
            ClassRoutes.allow(c, "week_schedule_update");
            JsonObject body = c.body.getAsJsonObject();
            String classId = classOf(s, str(body, "classId"));
            JsonArray days = body.has("plan") && body.get("plan").isJsonArray() ? body.getAsJsonArray("plan") : new JsonArray();
            List<JsonObject> checkedDays = new ArrayList<>();
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                List<JsonObject> rows = new ArrayList<>();
                if (day.has("list") && day.get("list").isJsonArray()) {
                    for (JsonElement e2 : day.getAsJsonArray("list")) {
                        JsonObject r = e2.getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.addProperty("timeId", r.has("timeId") ? r.get("timeId").getAsInt() : 0);
                        row.addProperty("roomId", r.has("roomId") ? r.get("roomId").getAsInt() : 0);
                        row.addProperty("beginTime", time(str(r, "beginTime")));
                        row.addProperty("endTime", time(str(r, "endTime")));
                        row.addProperty("detail", str(r, "detail") == null ? "" : str(r, "detail"));
                        if (str(row, "beginTime").compareTo(str(row, "endTime")) >= 0) throw new ApiError(400, "The begin time must be before the end time");
                        rows.add(row);
                    }
                }
                rows.sort((a, b) -> str(a, "beginTime").compareTo(str(b, "beginTime")));
                JsonArray kept = new JsonArray();
                for (int i = 0; i < rows.size(); i++) {
                    if (i > 0 && str(rows.get(i), "beginTime").compareTo(str(rows.get(i - 1), "endTime")) < 0) {
                        throw new ApiError(400, "Times of " + str(day, "weekPlanDate") + " overlap");
                    }
                    kept.add(rows.get(i));
                }
                JsonObject checked = new JsonObject();
                checked.addProperty("date", date(str(day, "weekPlanDate")).toString());
                checked.add("list", kept);
                checked.addProperty("picUrls", str(day, "picUrl") == null ? "" : str(day, "picUrl"));
                checkedDays.add(checked);
            }
            // Kept only once every day passed the checks.
            for (JsonObject d : checkedDays) {
                JsonObject stored = planEntry(s, classId, LocalDate.parse(str(d, "date")));
                stored.add("list", d.get("list"));
                stored.add("picUrls", d.get("picUrls"));
            }
            return body;
        });
        s.on("POST", "/plan/weekDetail/pic", c -> {
            ClassRoutes.allow(c, "week_schedule_update");
            String classId = classOf(s, c.need("classId"));
            String pics = c.need("picUrl");
            for (LocalDate d : range(date(c.need("begin")), date(c.need("end")))) {
                JsonObject stored = planEntry(s, classId, d);
                stored.add("list", new JsonArray());
                stored.addProperty("picUrls", pics);
            }
            JsonObject o = new JsonObject();
            o.addProperty("classId", classId);
            return o;
        });

        // ---- recipes ----
        s.on("GET", "/recipe/day", c -> {
            c.teacher();
            return recipeDay(s, c.school(), date(c.need("time")));
        });
        s.on("GET", "/recipe", c -> {
            c.teacher();
            JsonArray week = new JsonArray();
            for (LocalDate d : week(date(c.need("time")))) week.add(recipeDay(s, c.school(), d));
            return week;
        });
        s.on("POST", "/recipe", c -> {
            ClassRoutes.allow(c, "food_week_update");
            JsonObject body = c.body.getAsJsonObject();
            String school = c.school();
            JsonArray days = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
            List<JsonObject> checkedDays = new ArrayList<>();
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                JsonArray meals = new JsonArray();
                if (day.has("mealList") && day.get("mealList").isJsonArray()) {
                    for (JsonElement m : day.getAsJsonArray("mealList")) {
                        JsonObject meal = m.getAsJsonObject();
                        String name = str(meal, "mealName");
                        String ids = str(meal, "dishIds");
                        if (name == null || name.trim().isEmpty() || ids == null || ids.isEmpty()) {
                            throw new ApiError(400, "Each meal of " + str(day, "foodPlanDate") + " needs a name and dishes");
                        }
                        for (String id : ids.split(",")) dish(s, school, id);
                        JsonObject kept = new JsonObject();
                        kept.addProperty("mealName", name.trim());
                        kept.addProperty("dishIds", ids);
                        meals.add(kept);
                    }
                }
                JsonObject checked = new JsonObject();
                checked.addProperty("date", date(str(day, "foodPlanDate")).toString());
                checked.add("meals", meals);
                checked.addProperty("picUrl", str(day, "picUrl") == null ? "" : str(day, "picUrl"));
                checked.addProperty("imgurl", str(day, "imgurl") == null ? "" : str(day, "imgurl"));
                checkedDays.add(checked);
            }
            for (JsonObject d : checkedDays) {
                JsonObject stored = recipeEntry(s, school, LocalDate.parse(str(d, "date")));
                for (String f : new String[]{"meals", "picUrl", "imgurl"}) stored.add(f, d.get(f));
            }
            body.addProperty("schoolId", school);
            return body;
        });
        s.on("POST", "/recipe/pic", c -> {
            ClassRoutes.allow(c, "food_week_update");
            String pics = c.need("picUrl");
            for (LocalDate d : range(date(c.need("begin")), date(c.need("end")))) {
                JsonObject stored = recipeEntry(s, c.school(), d);
                stored.add("meals", new JsonArray());
                stored.addProperty("picUrl", pics);
            }
            return null;
        });
        s.on("GET", "/recipe/meal", c -> {
            c.teacher();
            String ids = c.param("dishIds") == null ? "" : c.param("dishIds");
            return meal(s, c.school(), null, ids);
        });

        // ---- dishes ----
        s.on("GET", "/recipe/dish", c -> {
            c.teacher();
            String key = c.param("dishName") == null ? "" : c.param("dishName").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.where("recipeDishes", "schoolId", c.school())) {
                if (str(d, "dishName").contains(key)) rows.add(dishOut(s, d));
            }
            return c.page(rows);
        });
        s.on("GET", "/recipe/dish/{dishId}", c -> {
            c.teacher();
            return dishOut(s, dish(s, c.school(), c.need("dishId")));
        });
        s.on("POST", "/recipe/dish", c -> {
            c.teacher();
            JsonObject d = new JsonObject();
            d.addProperty("dishId", s.newId());
            d.addProperty("schoolId", c.school());
            writeDish(s, c, d);
            s.table("recipeDishes").add(d);
            return null;
        });
        s.on("PUT", "/recipe/dish", c -> {
            c.teacher();
            writeDish(s, c, dish(s, c.school(), str(c.body.getAsJsonObject(), "dishId")));
            return null;
        });
        s.on("DELETE", "/recipe/dish/{dishId}", c -> {
            c.teacher();
            s.table("recipeDishes").remove(dish(s, c.school(), c.need("dishId")));
            return null;
        });

        // ---- foods ----
        s.on("GET", "/recipe/food", c -> {
            c.teacher();
            String key = c.param("foodName") == null ? "" : c.param("foodName").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("recipeFoods", "schoolId", c.school())) {
                if (str(f, "foodName").contains(key)) rows.add(foodOut(f));
            }
            return c.page(rows);
        });
        s.on("POST", "/recipe/food", c -> {
            c.teacher();
            JsonObject f = new JsonObject();
            f.addProperty("foodId", s.newId());
            f.addProperty("schoolId", c.school());
            writeFood(s, c, f);
            s.table("recipeFoods").add(f);
            return null;
        });
        s.on("PUT", "/recipe/food", c -> {
            c.teacher();
            writeFood(s, c, food(s, c.school(), str(c.body.getAsJsonObject(), "foodId")));
            return null;
        });
        s.on("DELETE", "/recipe/food/{foodId}", c -> {
            c.teacher();
            JsonObject f = food(s, c.school(), c.need("foodId"));
            for (JsonObject d : s.where("recipeDishes", "schoolId", c.school())) {
                for (JsonElement used : d.getAsJsonArray("foods")) {
                    if (str(f, "foodId").equals(str(used.getAsJsonObject(), "foodId"))) {
                        throw new ApiError(400, str(f, "foodName") + " is used in " + str(d, "dishName"));
                    }
                }
            }
            s.table("recipeFoods").remove(f);
            return null;
        });
    }

    static String classOf(SchoolServer s, String classId) {
        return str(ClassRoutes.klass(s, classId), "classId");
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim().substring(0, Math.min(10, text.trim().length())));
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Wrong date " + text);
        }
    }

    /** "HH:mm", zero-padded; anything else is refused. */
    static String time(String text) {
        if (text == null || !text.matches("\\d{1,2}:\\d{2}")) throw new ApiError(400, "Each plan needs a begin and an end time");
        String[] hm = text.split(":");
        return String.format("%02d:%s", Integer.parseInt(hm[0]), hm[1]);
    }

    /** The seven days, Sunday to Saturday, of the week that holds the day. */
    static List<LocalDate> week(LocalDate day) {
        LocalDate sunday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) days.add(sunday.plusDays(i));
        return days;
    }

    static List<LocalDate> range(LocalDate begin, LocalDate end) {
        if (end.isBefore(begin)) throw new ApiError(400, "The begin date must be before the end date");
        if (ChronoUnit.DAYS.between(begin, end) > 186) throw new ApiError(400, "The dates may span half a year at most");
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) days.add(d);
        return days;
    }

    static JsonObject planEntry(SchoolServer s, String classId, LocalDate day) {
        for (JsonObject p : s.where("planDays", "classId", classId)) {
            if (day.toString().equals(str(p, "date"))) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("classId", classId);
        p.addProperty("date", day.toString());
        p.add("list", new JsonArray());
        p.addProperty("picUrls", "");
        s.table("planDays").add(p);
        return p;
    }

    /** A day's plan as bean PlanDayObject: its rows by begin time with their rooms' names. */
    static JsonObject planDay(SchoolServer s, String classId, LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("weekPlanDate", day.toString());
        JsonArray list = new JsonArray();
        o.add("list", list);
        o.addProperty("picUrls", "");
        for (JsonObject p : s.where("planDays", "classId", classId)) {
            if (!day.toString().equals(str(p, "date"))) continue;
            for (JsonElement e : p.getAsJsonArray("list")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject room = s.find("planRooms", "id", str(row, "roomId"));
                row.addProperty("roomName", room == null ? "" : str(room, "roomName"));
                list.add(row);
            }
            o.add("picUrls", p.get("picUrls"));
        }
        return o;
    }

    static JsonObject recipeEntry(SchoolServer s, String school, LocalDate day) {
        for (JsonObject r : s.where("recipeDays", "schoolId", school)) {
            if (day.toString().equals(str(r, "date"))) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("schoolId", school);
        r.addProperty("date", day.toString());
        r.add("meals", new JsonArray());
        r.addProperty("picUrl", "");
        r.addProperty("imgurl", "");
        s.table("recipeDays").add(r);
        return r;
    }

    /** A day's recipe as bean RecipeDayObject, each meal with its dishes and summed nutrients. */
    static JsonObject recipeDay(SchoolServer s, String school, LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("foodPlanDate", day.toString());
        o.addProperty("picUrl", "");
        o.addProperty("imgurl", "");
        JsonArray meals = new JsonArray();
        o.add("mealList", meals);
        for (JsonObject r : s.where("recipeDays", "schoolId", school)) {
            if (!day.toString().equals(str(r, "date"))) continue;
            o.add("picUrl", r.get("picUrl"));
            o.add("imgurl", r.get("imgurl"));
            for (JsonElement m : r.getAsJsonArray("meals")) {
                meals.add(meal(s, school, str(m.getAsJsonObject(), "mealName"), str(m.getAsJsonObject(), "dishIds")));
            }
        }
        return o;
    }

    /** Bean RecipeMealObject for these dishes; dishes deleted since are left out. */
    static JsonObject meal(SchoolServer s, String school, String name, String dishIds) {
        JsonObject o = new JsonObject();
        o.addProperty("mealName", name);
        JsonArray dishes = new JsonArray();
        List<String> kept = new ArrayList<>();
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (String id : dishIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject d = s.find("recipeDishes", "dishId", id.trim());
            if (d == null || !school.equals(str(d, "schoolId"))) {
                if (name == null) throw new ApiError(404, "No such dish");
                continue;
            }
            kept.add(id.trim());
            JsonObject dish = dishOut(s, d);
            dishes.add(dish);
            for (JsonElement f : dish.getAsJsonArray("foodList")) {
                JsonObject food = f.getAsJsonObject();
                BigDecimal grams = new BigDecimal(str(food, "amount"));
                for (int i = 0; i < NUTRIENTS.length; i++) {
                    sums[i] = sums[i].add(new BigDecimal(str(food, NUTRIENTS[i])).multiply(grams).divide(new BigDecimal(100)));
                }
            }
        }
        o.addProperty("dishIds", String.join(",", kept));
        o.add("dishList", dishes);
        JsonObject nutrient = new JsonObject();
        for (int i = 0; i < NUTRIENTS.length; i++) nutrient.addProperty(NUTRIENTS[i], plain(sums[i].setScale(1, RoundingMode.HALF_UP)));
        o.add("mealNutrient", nutrient);
        return o;
    }

    static final String[] NUTRIENTS = {"fat", "protein", "carbohydrate", "calorie"};

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static JsonObject dish(SchoolServer s, String school, String id) {
        JsonObject d = id == null ? null : s.find("recipeDishes", "dishId", id);
        if (d == null || !school.equals(str(d, "schoolId"))) throw new ApiError(404, "No such dish");
        return d;
    }

    static JsonObject food(SchoolServer s, String school, String id) {
        JsonObject f = id == null ? null : s.find("recipeFoods", "foodId", id);
        if (f == null || !school.equals(str(f, "schoolId"))) throw new ApiError(404, "No such ingredient");
        return f;
    }

    /** Bean RecipeDishObject: the dish and each of its foods with the amount in it. */
    static JsonObject dishOut(SchoolServer s, JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("dishId", d.get("dishId"));
        o.add("dishName", d.get("dishName"));
        JsonArray foods = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("foods")) {
            JsonObject f = s.find("recipeFoods", "foodId", str(e.getAsJsonObject(), "foodId"));
            if (f == null) continue;
            JsonObject food = foodOut(f);
            food.add("amount", e.getAsJsonObject().get("amount"));
            foods.add(food);
        }
        o.add("foodList", foods);
        return o;
    }

    static JsonObject foodOut(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("foodId", f.get("foodId"));
        o.add("foodName", f.get("foodName"));
        for (String n : NUTRIENTS) o.add(n, f.get(n));
        return o;
    }

    static void writeDish(SchoolServer s, Call c, JsonObject d) {
        JsonObject body = c.body.getAsJsonObject();
        String name = str(body, "dishName") == null ? "" : str(body, "dishName").trim();
        if (name.isEmpty()) throw new ApiError(400, "Please enter a dish name");
        for (JsonObject other : s.where("recipeDishes", "schoolId", c.school())) {
            if (name.equals(str(other, "dishName")) && !str(other, "dishId").equals(str(d, "dishId"))) {
                throw new ApiError(400, "A dish named " + name + " already exists");
            }
        }
        JsonArray foods = new JsonArray();
        if (body.has("foodList") && body.get("foodList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("foodList")) {
                JsonObject f = food(s, c.school(), str(e.getAsJsonObject(), "foodId"));
                String amount = str(e.getAsJsonObject(), "amount");
                if (amount == null || amount.isEmpty()) amount = "0";
                if (!amount.matches("\\d{1,5}")) throw new ApiError(400, "Wrong amount of " + str(f, "foodName"));
                JsonObject kept = new JsonObject();
                kept.add("foodId", f.get("foodId"));
                kept.addProperty("amount", String.valueOf(Integer.parseInt(amount)));
                foods.add(kept);
            }
        }
        d.addProperty("dishName", name);
        d.add("foods", foods);
    }

    static void writeFood(SchoolServer s, Call c, JsonObject f) {
        JsonObject body = c.body.getAsJsonObject();
        String name = str(body, "foodName") == null ? "" : str(body, "foodName").trim();
        if (name.isEmpty()) throw new ApiError(400, "Please enter an ingredient name");
        for (JsonObject other : s.where("recipeFoods", "schoolId", c.school())) {
            if (name.equals(str(other, "foodName")) && !str(other, "foodId").equals(str(f, "foodId"))) {
                throw new ApiError(400, "An ingredient named " + name + " already exists");
            }
        }
        f.addProperty("foodName", name);
        for (String n : NUTRIENTS) {
            String v = str(body, n);
            try {
                BigDecimal value = new BigDecimal(v == null || v.isEmpty() ? "0" : v);
                if (value.signum() < 0) throw new NumberFormatException();
                f.addProperty(n, plain(value));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Wrong value of " + n);
            }
        }
    }
}
