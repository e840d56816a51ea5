// Stand-in for the app's backend REST API (the real backend commands the plant's devices and can't be had).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the backend's REST API (the real backend can't be had: it commands the plant's
 * devices). Answers the endpoints of the app's Retrofit interfaces (app/api) from a BackendStore,
 * and errors in the backend's form {statusCode, message, error}.
 */
public final class BackendDispatcher extends Dispatcher {
    public final BackendStore store;

    public BackendDispatcher(BackendStore store) {
        this.store = store;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            synchronized (store) {
                return route(request);
            }
        } catch (RuntimeException e) {
            return error(400, "Bad Request", String.valueOf(e.getMessage()));
        }
    }

    private MockResponse route(RecordedRequest r) {
        String method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath();
        String body = r.getBody().readUtf8();
        Map<String, String> form = parseForm(r.getHeader("Content-Type"), body);
        Matcher m;

        // Calls without a session
        if (is(method, "POST", path, "/auth/local")) {
            JsonObject user = store.userByEmail(form.get("identifier"));
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return error(400, "Bad Request", "Invalid identifier or password");
            }
            return login(user);
        }
        if (is(method, "POST", path, "/auth/users/demo")) {
            JsonObject demo = store.userByEmail("enduser@example.test");
            demo = demo == null ? new JsonObject() : demo.deepCopy();
            demo.addProperty("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            demo.addProperty("email", "demo-" + demo.get("_id").getAsString() + "@example.test");
            demo.addProperty("password", UUID.randomUUID().toString());
            demo.addProperty("demo", true);
            JsonObject role = new JsonObject();
            role.addProperty("type", "demo");
            role.addProperty("name", "Demo");
            demo.add("role", role);
            JsonObject sent = json(body);
            if (sent.has("language")) {
                demo.add("language", sent.get("language"));
            }
            store.users().add(demo);
            return login(demo);
        }
        if (is(method, "POST", path, "/auth/forgot-password")) {
            JsonObject user = store.userByEmail(form.get("email"));
            if (user == null) {
                return error(404, "Not Found", "No user with this email");
            }
            user.addProperty("resetCode", UUID.randomUUID().toString());
            return ok(obj("ok", true));
        }
        if (is(method, "POST", path, "/auth/reset-password")) {
            JsonObject sent = json(body);
            String code = str(sent, "code");
            for (JsonElement e : store.users()) {
                JsonObject user = e.getAsJsonObject();
                if (code != null && code.equals(str(user, "resetCode"))) {
                    if (!str(sent, "password").equals(str(sent, "passwordConfirmation"))) {
                        return error(400, "Bad Request", "Passwords do not match");
                    }
                    user.addProperty("password", str(sent, "password"));
                    user.remove("resetCode");
                    return ok(obj("ok", true));
                }
            }
            return error(400, "Bad Request", "Incorrect code provided");
        }
        if ((m = match(method, "GET", path, "/auth/([^/]+)-enduser/oauth2/authUrl")).matches()) {
            return ok(obj("url", url.newBuilder().encodedPath("/sso/" + m.group(1)).query(null).build().toString()));
        }
        if (is(method, "POST", path, "/signup/verify") || is(method, "POST", path, "/signup/complete")
                || is(method, "POST", path, "/signup/resend/verify") || is(method, "POST", path, "/email-verify")) {
            JsonObject sent = json(body);
            JsonObject user = store.userByEmail(str(sent, "email"));
            if (user == null) {
                return error(404, "Not Found", "Unknown registration");
            }
            if (path.equals("/signup/complete")) {
                BackendStore.merge(user, withoutKey(sent, "email"));
            }
            return ok(store.publicUser(user));
        }

        // Calls of a logged-in user
        JsonObject me = store.userByToken(bearer(r.getHeader("Authorization")));
        if (me == null) {
            return error(401, "Unauthorized", "Invalid token");
        }
        String myId = me.get("_id").getAsString();

        if (is(method, "GET", path, "/user/me")) {
            return ok(store.publicUser(me));
        }
        if (is(method, "PUT", path, "/user/update")) {
            Map<String, String> parts = parseMultipart(r.getHeader("Content-Type"), body);
            if (parts.containsKey("password")) {
                if (!me.get("password").getAsString().equals(parts.get("old_password"))) {
                    return error(400, "Bad Request", "Old password is wrong");
                }
                if (!parts.get("password").equals(parts.get("passwordConfirmation"))) {
                    return error(400, "Bad Request", "Passwords do not match");
                }
                me.addProperty("password", parts.get("password"));
            } else {
                for (Map.Entry<String, String> e : parts.entrySet()) {
                    me.addProperty(e.getKey(), e.getValue());
                }
            }
            return ok(store.publicUser(me));
        }
        if (is(method, "DELETE", path, "/users/demo")) {
            store.users().remove(me);
            return ok(obj("ok", true));
        }
        if (is(method, "PUT", path, "/users/delete-account/my")) {
            store.users().remove(me);
            return ok(obj("ok", true));
        }
        if (is(method, "GET", path, "/user/token")) {
            if (url.queryParameter("userId") != null) {
                // A viewer or installer acting for one of its end users gets a session of that user
                JsonObject user = store.userById(url.queryParameter("userId"));
                return user == null ? error(404, "Not Found", "No such user") : ok(obj("jwt", store.openSession(user)));
            }
            return new MockResponse().setResponseCode(200).setBody(bearer(r.getHeader("Authorization")));
        }
        if ((m = match(method, "GET", path, "/users/end-user-app-base-url/([^/]+)")).matches()) {
            return ok(obj("url", url.newBuilder().encodedPath("/portal/" + m.group(1)).query(null).build().toString()));
        }
        if ((m = match(method, "PUT", path, "/users/firebase-registration-token/([^/]+)")).matches()) {
            me.addProperty("firebaseToken", form.get("token"));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "DELETE", path, "/users/firebase-registration-token/([^/]+)")).matches()) {
            me.remove("firebaseToken");
            return ok(obj("ok", true));
        }
        if (is(method, "PUT", path, "/user/settings/my")) {
            JsonObject settings = me.has("settings") ? me.getAsJsonObject("settings") : new JsonObject();
            BackendStore.merge(settings, json(body));
            me.add("settings", settings);
            return ok(settings);
        }
        if ((m = match(method, "PUT", path, "/users/([^/]+)/notification-settings")).matches()) {
            me.add("notificationSettings", json(body));
            return ok(me.get("notificationSettings"));
        }
        if ((m = match(method, "PUT", path, "/users/personalization/([^/]+)")).matches()) {
            me.add("personalization", json(body));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "PUT", path, "/widget/users/([^/]+)")).matches()) {
            me.add("widgets", json(body).get("allUserWidgets"));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "PUT", path, "/user/moost/([^/]+)")).matches()) {
            me.add("moostNotificationSettings", json(body));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "GET", path, "/users/([^/]+)/invitees")).matches()) {
            JsonObject out = new JsonObject();
            out.add("viewers", store.invitees(m.group(1)));
            out.add("companies", new JsonArray());
            out.add("connectedOems", new JsonArray());
            return ok(out);
        }
        if ((m = match(method, "POST", path, "/users/([^/]+)/share-plant")).matches()) {
            JsonObject invitee = json(body);
            invitee.addProperty("_id", "v-" + UUID.randomUUID());
            invitee.addProperty("status", "pending");
            store.invitees(m.group(1)).add(invitee);
            return ok(invitee);
        }
        if ((m = match(method, "DELETE", path, "/users/([^/]+)/invitee/([^/]+)")).matches()) {
            JsonArray list = store.invitees(m.group(1));
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "_id").equals(m.group(2))) {
                    list.remove(i);
                    return ok(obj("ok", true));
                }
            }
            return error(404, "Not Found", "No such invitee");
        }
        if ((m = match(method, "PUT", path, "/users/permission/([^/]+)")).matches()) {
            JsonObject sent = json(body);
            for (JsonElement e : store.invitees(myId)) {
                if (str(e.getAsJsonObject(), "_id").equals(m.group(1))) {
                    BackendStore.merge(e.getAsJsonObject(), sent);
                    return ok(e);
                }
            }
            return error(404, "Not Found", "No such invitee");
        }
        if (is(method, "GET", path, "/user/get-license-list")) {
            return ok(store.db.get("licenses"));
        }
        if ((m = match(method, "PUT", path, "/users/([^/]+)/update-license")).matches()) {
            JsonObject sent = json(body);
            for (JsonElement e : store.db.getAsJsonArray("licenses")) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(str(sent, "license"))) {
                    JsonObject user = store.userById(m.group(1));
                    user.add("license", e);
                    return ok(obj("ok", true));
                }
            }
            return error(404, "Not Found", "No such license");
        }
        if (is(method, "GET", path, "/payments/subscription-actions")) {
            JsonArray actions = new JsonArray();
            if (!Boolean.TRUE.equals(store.paid.get(myId))) {
                JsonObject action = new JsonObject();
                action.addProperty("type", "paymentRequired");
                action.addProperty("popupFrequency", "eachTimeAppOpens");
                action.addProperty("webUrl", url.newBuilder().encodedPath("/payments/checkout/" + myId).query(null).build().toString());
                action.addProperty("title", "Subscription unpaid");
                action.addProperty("text", "Pay the subscription to keep all features.");
                action.addProperty("actionButtonText", "Pay");
                action.addProperty("cancelButtonText", "Later");
                actions.add(action);
            }
            return ok(actions);
        }
        if (is(method, "GET", path, "/payments/web-url")) {
            return ok(obj("url", url.newBuilder().encodedPath("/payments/checkout/" + myId).query(null).build().toString()));
        }

        // Sensors and devices
        if (is(method, "GET", path, "/sensors/cars/my")) {
            return ok(store.sensorsOfKind("cars"));
        }
        if ((m = match(method, "GET", path, "/sensor-types/(devices|inverters|smart-meter)")).matches()) {
            return ok(store.db.getAsJsonObject("sensorTypes").get(m.group(1)));
        }
        if ((m = match(method, "POST", path, "/sensors/(devices|inverters|smart-meter)/my")).matches()) {
            return ok(store.addSensor(m.group(1), json(body)));
        }
        if (is(method, "POST", path, "/sensors/car/my")) {
            store.addSensor("cars", json(body));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "PUT", path, "/sensors/(devices|inverters|smart-meter|car)/my/([^/]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(2));
            if (sensor == null) {
                return error(404, "Not Found", "No such sensor");
            }
            BackendStore.merge(sensor, json(body));
            return ok(sensor);
        }
        if ((m = match(method, "DELETE", path, "/sensors/(devices|inverters|smart-meter|car)/my/([^/]+)")).matches()) {
            return store.removeSensor(m.group(2)) ? ok(obj("ok", true)) : error(404, "Not Found", "No such sensor");
        }
        if ((m = match(method, "PUT", path, "/gateway/command/([^/]+)/([^/]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(2));
            if (sensor == null) {
                return error(404, "Not Found", "No such device");
            }
            JsonObject data = sensor.has("data") ? sensor.getAsJsonObject("data") : new JsonObject();
            BackendStore.merge(data, json(body));
            BackendStore.merge(sensor, json(body));
            sensor.add("data", data);
            if (m.group(1).equals("switcher") || m.group(1).equals("appliance")) {
                if (json(body).has("switchChargingType")) {
                    // The switch's mode, where the app's sensor model reads it
                    data.add("chargingTimes", json(body).get("switchChargingType"));
                }
                return ok(sensor);
            }
            return ok(obj("success", true));
        }
        if (is(method, "GET", path, "/sensors/widgets")) {
            return ok(store.db.get("sensorsConfig"));
        }
        if ((m = match(method, "GET", path, "/users/solar-managers-users/([^/]+)")).matches()) {
            JsonObject user = store.userById(m.group(1));
            return user == null ? error(404, "Not Found", "No such user") : ok(store.publicUser(user));
        }
        if ((m = match(method, "PUT", path, "/sensors/devices/my/([^/]+)/custom/([0-9]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(1));
            if (sensor == null) {
                return error(404, "Not Found", "No such sensor");
            }
            sensor.addProperty("priority", Integer.parseInt(m.group(2)));
            return ok(sensor);
        }
        if ((m = match(method, "POST", path, "/sensors/identify/([^/]+)")).matches()) {
            return store.sensor(m.group(1)) == null ? error(404, "Not Found", "No such sensor") : ok(obj("ok", true));
        }
        if (is(method, "GET", path, "/sensors/widgets/water-heaters")) {
            JsonObject out = new JsonObject();
            out.add("deviceGroups", store.db.get("waterHeaterConfigs"));
            return ok(out);
        }
        if (is(method, "GET", path, "/account/ip/list")) {
            JsonObject out = new JsonObject();
            for (JsonElement e : store.sensorsOfKind(null)) {
                JsonObject s = e.getAsJsonObject();
                if (!str(s, "ip").isEmpty()) {
                    out.addProperty(str(s, "ip"), str(s, "name"));
                }
            }
            return ok(out);
        }
        if ((m = match(method, "GET", path, "/chargers/scan/([^/]+)")).matches()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.sensorsOfKind("devices")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "device_type").equals("carCharger")) {
                    out.add(obj("ocppId", str(s, "_id")));
                }
            }
            return ok(out);
        }
        if ((m = match(method, "GET", path, "/users-documentation/files/([^/]+)")).matches()) {
            JsonObject user = store.userById(m.group(1));
            return user == null ? error(404, "Not Found", "No such user") : ok(user.has("files") ? user.get("files") : new JsonArray());
        }
        if (is(method, "GET", path, "/data/mobile/today-dashboard-widget")) {
            double production = 0;
            double consumption = 0;
            for (JsonElement e : store.sensorsOfKind(null)) {
                JsonObject s = e.getAsJsonObject();
                JsonObject d = s.has("data") ? s.getAsJsonObject("data") : new JsonObject();
                double power = d.has("currentPower") ? d.get("currentPower").getAsDouble() : 0;
                if (str(s, "kind").equals("inverters")) {
                    production += power;
                } else if (str(s, "kind").equals("devices")) {
                    consumption += Math.max(power, 0);
                }
            }
            JsonObject out = new JsonObject();
            out.add("production", todaySeries(production, true));
            out.add("consumption", todaySeries(consumption, false));
            return ok(out);
        }
        if (is(method, "GET", path, "/sensortags/my")) {
            return ok(store.db.get("tags"));
        }
        if (is(method, "GET", path, "/data/real-time")) {
            JsonArray raw = new JsonArray();
            double production = 0;
            double consumption = 0;
            for (JsonElement e : store.sensorsOfKind(null)) {
                JsonObject s = e.getAsJsonObject();
                JsonObject d = s.has("data") ? s.getAsJsonObject("data") : new JsonObject();
                double power = d.has("currentPower") ? d.get("currentPower").getAsDouble() : 0;
                if (str(s, "kind").equals("inverters")) {
                    production += power;
                } else if (str(s, "kind").equals("devices")) {
                    consumption += Math.max(power, 0);
                }
                JsonObject item = d.deepCopy();
                item.addProperty("_id", str(s, "_id"));
                item.addProperty("signal", str(s, "signal"));
                raw.add(item);
            }
            JsonObject out = new JsonObject();
            JsonObject rawData = new JsonObject();
            rawData.add("sensorsData", raw);
            out.add("rawSensorData", rawData);
            out.add("allUserSensors", store.sensorsOfKind(null));
            out.addProperty("production", production);
            out.addProperty("consumption", consumption);
            out.add("allUserWidgets", me.has("widgets") ? me.get("widgets") : new JsonArray());
            JsonObject pie = new JsonObject();
            pie.addProperty("production", (int) production);
            pie.addProperty("consumption", (int) consumption);
            pie.addProperty("lastUpdate", System.currentTimeMillis());
            pie.addProperty("streamActive", true);
            out.add("pieChart", pie);
            out.add("prediction", store.db.has("prediction") ? store.db.get("prediction") : new JsonArray());
            if (store.db.has("maintenanceMessage")) {
                out.add("maintenanceMessageId", store.db.getAsJsonObject("maintenanceMessage").get("id"));
                out.add("isDefaultMessage", store.db.getAsJsonObject("maintenanceMessage").get("isDefault"));
            }
            return ok(out);
        }
        if (is(method, "GET", path, "/mobile/subuser/dashboard")) {
            // The sub-user's own meter with the car chargers it feeds, and the building's production
            JsonObject meter = store.sensor(str(me, "subMeter"));
            JsonArray sensors = new JsonArray();
            JsonArray raw = new JsonArray();
            if (meter != null) {
                sensors.add(meter);
                for (JsonElement id : meter.getAsJsonArray("car_charger")) {
                    JsonObject charger = store.sensor(id.getAsString());
                    if (charger != null) {
                        sensors.add(charger);
                    }
                }
            }
            double production = 0;
            for (JsonElement e : store.sensorsOfKind("inverters")) {
                JsonObject d = e.getAsJsonObject().getAsJsonObject("data");
                production += d.has("currentPower") ? d.get("currentPower").getAsDouble() : 0;
            }
            for (JsonElement e : sensors) {
                JsonObject item = e.getAsJsonObject().getAsJsonObject("data").deepCopy();
                item.addProperty("_id", str(e.getAsJsonObject(), "_id"));
                item.addProperty("signal", str(e.getAsJsonObject(), "signal"));
                raw.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("allUserSensors", sensors);
            JsonObject rawData = new JsonObject();
            rawData.add("sensorsData", raw);
            out.add("realTimeData", rawData);
            JsonObject consumption = new JsonObject();
            consumption.addProperty("consumption", meter == null ? 0 : meter.getAsJsonObject("data").get("currentPower").getAsInt());
            out.add("my_consumption", consumption);
            JsonObject prod = new JsonObject();
            prod.addProperty("production", (int) production);
            out.add("production", prod);
            return ok(out);
        }
        if (is(method, "GET", path, "/v1/users/end-users/mobile")) {
            // The end users who invited this viewer or installer, narrowed by the app's filters
            JsonArray list = new JsonArray();
            for (JsonElement e : store.users()) {
                JsonObject user = e.getAsJsonObject();
                if (!"end_user".equals(str(user.getAsJsonObject("role"), "type"))) {
                    continue;
                }
                boolean invited = false;
                for (JsonElement v : store.invitees(str(user, "_id"))) {
                    invited |= str(v.getAsJsonObject(), "email").equalsIgnoreCase(str(me, "email"));
                }
                JsonObject gateway = user.has("gateway") && user.get("gateway").isJsonObject() ? user.getAsJsonObject("gateway") : new JsonObject();
                String company = user.has("company") && user.get("company").isJsonObject() ? str(user.getAsJsonObject("company"), "_id") : "";
                String search = url.queryParameter("search");
                if (!invited
                        || (search != null && !(str(user, "first_name") + " " + str(user, "last_name")).toLowerCase().contains(search.toLowerCase()))
                        || (url.queryParameter("company") != null && !url.queryParameter("company").equals(company))
                        || (url.queryParameter("signal") != null && !url.queryParameter("signal").equalsIgnoreCase(str(gateway, "signal")))
                        || (url.queryParameter("hasErrors") != null && !url.queryParameter("hasErrors").equals(gateway.has("hasErrors") && gateway.get("hasErrors").getAsBoolean() ? "1" : "0"))
                        || (url.queryParameter("status_contains") != null && !str(user, "status").contains(url.queryParameter("status_contains")))) {
                    continue;
                }
                JsonObject item = store.publicUser(user);
                item.add("gateway", gateway);
                list.add(item);
            }
            int start = url.queryParameter("_start") != null ? Integer.parseInt(url.queryParameter("_start")) : 0;
            int limit = url.queryParameter("_limit") != null ? Integer.parseInt(url.queryParameter("_limit")) : list.size();
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(list.size(), start + limit); i++) {
                page.add(list.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", list.size());
            out.add("list", page);
            return ok(out);
        }
        if (is(method, "GET", path, "/user/settings/dynamic-prices-v2")) {
            // Quarter-hour prices for the day of ?start= (UTC), from the seed's hourly profile
            JsonObject seed = store.db.getAsJsonObject("dynamicPrices");
            String start = url.queryParameter("start");
            String day = start != null && start.length() >= 10 ? start.substring(0, 10) : java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
            int minutes = url.queryParameter("resolutionMinutes") != null ? Integer.parseInt(url.queryParameter("resolutionMinutes")) : 60;
            JsonArray hourly = seed.getAsJsonArray("hourlyPrices");
            JsonArray prices = new JsonArray();
            for (int minute = 0; minute < 24 * 60; minute += minutes) {
                JsonObject price = new JsonObject();
                price.addProperty("time", String.format("%sT%02d:%02d:00.000Z", day, minute / 60, minute % 60));
                price.addProperty("price", hourly.get(minute / 60).getAsFloat());
                prices.add(price);
            }
            JsonObject out = new JsonObject();
            out.add("currency", seed.get("currency"));
            out.add("area", seed.get("area"));
            out.add("provider", seed.get("provider"));
            out.addProperty("resolutionMinutes", minutes);
            out.add("prices", prices);
            return ok(out);
        }
        if (is(method, "GET", path, "/user/settings/providers")) {
            return ok(store.db.get("providers"));
        }
        if (is(method, "GET", path, "/company/list")) {
            return ok(store.db.get("companies"));
        }
        if (is(method, "GET", path, "/oem/support-info")) {
            return ok(store.db.get("supportInfo"));
        }
        if (is(method, "GET", path, "/notification-center")) {
            JsonObject out = new JsonObject();
            out.add("data", store.db.get("notifications"));
            return ok(out);
        }
        if (is(method, "PUT", path, "/notification-center/read-by-ids")) {
            JsonObject sent = json(body);
            JsonArray ids = sent.has("ids") ? sent.getAsJsonArray("ids") : new JsonArray();
            for (JsonElement e : store.db.getAsJsonArray("notifications")) {
                if (ids.contains(e.getAsJsonObject().get("_id"))) {
                    e.getAsJsonObject().addProperty("read", true);
                }
            }
            return ok(obj("ok", true));
        }
        if (is(method, "POST", path, "/notification/support/request")) {
            Map<String, String> parts = parseMultipart(r.getHeader("Content-Type"), body);
            JsonObject message = new JsonObject();
            for (Map.Entry<String, String> e : parts.entrySet()) {
                message.addProperty(e.getKey(), e.getValue());
            }
            if (!store.db.has("supportRequests")) {
                store.db.add("supportRequests", new JsonArray());
            }
            store.db.getAsJsonArray("supportRequests").add(message);
            return ok(obj("ok", true));
        }
        if (is(method, "GET", path, "/sensors/car/brands")) {
            return ok(store.db.has("carBrands") ? store.db.get("carBrands") : new JsonArray());
        }
        if (is(method, "GET", path, "/sensors/auth/oauth2")) {
            return ok(store.db.has("oauthProviders") ? store.db.get("oauthProviders") : new JsonArray());
        }
        if ((m = match(method, "GET", path, "/firmware/current/([^/]+)")).matches()) {
            return ok(obj("version", me.has("gateway") ? str(me.getAsJsonObject("gateway"), "firmware") : ""));
        }
        if (is(method, "GET", path, "/data/get-my-hour-points")) {
            // One point per day of the week asked for: [time in ms, kWh], from the seed's hourly values.
            JsonObject points = store.db.has("hourPoints") ? store.db.getAsJsonObject("hourPoints") : new JsonObject();
            JsonObject out = new JsonObject();
            out.add("data", points);
            return ok(out);
        }
        if (is(method, "GET", path, "/maintenance-message")) {
            return store.db.has("maintenanceMessage") ? ok(store.db.get("maintenanceMessage")) : error(404, "Not Found", "No maintenance message");
        }
        return error(404, "Not Found", "Cannot " + method + " " + path);
    }

    /** Points [time in ms, W] for each hour of today so far at the given present power, following the sun for production. */
    private static JsonArray todaySeries(double power, boolean sun) {
        java.time.ZonedDateTime start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault());
        JsonArray out = new JsonArray();
        for (int hour = 0; hour <= java.time.LocalTime.now().getHour(); hour++) {
            JsonArray point = new JsonArray();
            point.add(start.plusHours(hour).toInstant().toEpochMilli());
            point.add(Math.round(sun ? power * Math.max(0, Math.sin(Math.PI * (hour - 6) / 14)) : power));
            out.add(point);
        }
        return out;
    }

    private MockResponse login(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("jwt", store.openSession(user));
        out.add("user", store.publicUser(user));
        return ok(out);
    }

    public static MockResponse ok(JsonElement body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** An error in the backend's form, which the app reads as ErrorAPIResponse. */
    public static MockResponse error(int code, String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", code);
        out.addProperty("message", message);
        out.addProperty("error", error);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(out.toString());
    }

    private static boolean is(String method, String wantMethod, String path, String wantPath) {
        return method.equals(wantMethod) && path.equals(wantPath);
    }

    private static Matcher match(String method, String wantMethod, String path, String regex) {
        return Pattern.compile(method.equals(wantMethod) ? regex : "(?!)").matcher(path);
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static JsonObject withoutKey(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject json(String body) {
        if (body == null || body.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static Map<String, String> parseForm(String contentType, String body) {
        Map<String, String> out = new HashMap<>();
        if (contentType == null || !contentType.startsWith("application/x-www-form-urlencoded")) {
            return out;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Text parts of a multipart body, by name (file parts are kept as their text). */
    private static Map<String, String> parseMultipart(String contentType, String body) {
        Map<String, String> out = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return out;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (headerEnd > 0 && name.find() && name.start() < headerEnd) {
                String value = part.substring(headerEnd + 4);
                out.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return out;
    }
}
