// Stand-in for the app's backend REST API (the real backend commands the plant's devices and can't be had).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
            JsonObject user = sent.has("code") ? store.userByCode(str(sent, "code")) : store.userByEmail(str(sent, "email"));
            if (path.equals("/signup/resend/verify")) {
                // An invitation sent again (the invitee may hold an account too): the invitee counts the mails it was sent.
                for (Map.Entry<String, JsonElement> list : store.db.getAsJsonObject("invitees").entrySet()) {
                    for (JsonElement e : list.getValue().getAsJsonArray()) {
                        if (str(e.getAsJsonObject(), "email").equals(str(sent, "email"))) {
                            JsonObject invitee = e.getAsJsonObject();
                            invitee.addProperty("invitationsSent", (invitee.has("invitationsSent") ? invitee.get("invitationsSent").getAsInt() : 1) + 1);
                            return ok(obj("ok", true));
                        }
                    }
                }
            }
            if (user == null) {
                return error(404, "Not Found", "Unknown registration");
            }
            if (path.equals("/signup/complete")) {
                BackendStore.merge(user, withoutKey(withoutKey(sent, "code"), "role"));
                user.addProperty("status", "active");
                user.remove("code");
                // The account gets the gateway its sm_id names, with the plant's settings
                for (JsonElement e : store.users()) {
                    if (e.getAsJsonObject().has("gateway") && e.getAsJsonObject().get("gateway").isJsonObject()
                            && str(e.getAsJsonObject().getAsJsonObject("gateway"), "sm_id").equals(str(user, "sm_id"))) {
                        user.add("gateway", e.getAsJsonObject().get("gateway"));
                        user.add("settings", e.getAsJsonObject().get("settings"));
                    }
                }
                // Its dashboard's cards, as the seed users' widgets: the power flow, the 7-day chart, the forecast, the prices
                // of a dynamic tariff, and one card for each of the gateway's devices
                JsonArray widgets = new JsonArray();
                for (String type : new String[] {"current_flow", "7d_chart", "prediction", "dynamic_tariff"}) {
                    if (!type.equals("dynamic_tariff") || user.has("settings") && str(user.getAsJsonObject("settings"), "tariffType").equals("dynamic")) {
                        widgets.add(widget(user, widgets.size(), type));
                    }
                }
                for (JsonElement e : store.sensorsOfKind("devices")) {
                    JsonObject widget = widget(user, widgets.size(), "sensor");
                    widget.add("sensorId", e.getAsJsonObject().get("_id"));
                    widget.addProperty("sensorType", "devices");
                    widgets.add(widget);
                }
                user.add("widgets", widgets);
            } else if (path.equals("/email-verify")) {
                user.addProperty("emailVerified", true);
                user.remove("code");
            }
            return ok(store.publicUser(user));
        }

        if ((m = match(method, "GET", path, "/users-documentation/download/([^/]+)")).matches()) {
            // The document link the files query hands out; fetched like any file URL, without a session.
            for (JsonElement u : store.users()) {
                JsonObject user = u.getAsJsonObject();
                for (JsonElement f : user.has("files") ? user.getAsJsonArray("files") : new JsonArray()) {
                    if (str(f.getAsJsonObject(), "_id").equals(m.group(1))) {
                        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                                .setBody(str(f.getAsJsonObject(), "content"));
                    }
                }
            }
            return error(404, "Not Found", "No such document");
        }

        if ((m = match(method, "GET", path, "/car-login/([^/]+)")).matches() && store.carAccount(m.group(1)) != null) {
            // The brand's own login page: once logged in, it sends the browser on to the redirect address with the account's code
            HttpUrl done = url.newBuilder().encodedPath("/car-login/done").query(null).addQueryParameter("code", str(store.carAccount(m.group(1)), "code")).build();
            return new MockResponse().setResponseCode(302).setHeader("Location", done.toString());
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
                    // The picture arrives as bytes, which this text reading of the body can't keep: the stored one stays.
                    if (!e.getKey().equals("avatar")) {
                        me.addProperty(e.getKey(), e.getValue());
                    }
                }
            }
            return ok(store.publicUser(me));
        }
        if (is(method, "DELETE", path, "/users/demo")) {
            if (!me.has("demo") || !me.get("demo").getAsBoolean()) {
                return error(403, "Forbidden", "Not a demo user");
            }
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
            // Installers invited by the user are its companies, everyone else its viewers
            JsonArray viewers = new JsonArray();
            JsonArray companies = new JsonArray();
            for (JsonElement e : store.invitees(m.group(1))) {
                ("installer".equals(str(e.getAsJsonObject(), "role")) ? companies : viewers).add(e);
            }
            out.add("viewers", viewers);
            out.add("companies", companies);
            out.add("connectedOems", new JsonArray());
            return ok(out);
        }
        if ((m = match(method, "POST", path, "/users/([^/]+)/share-plant")).matches()) {
            JsonObject invitee = json(body);
            invitee.addProperty("_id", "v-" + UUID.randomUUID());
            invitee.addProperty("status", "pending");
            // The names of the invited person's account; one who has none yet has empty names
            JsonObject account = store.userByEmail(str(invitee, "email"));
            invitee.addProperty("first_name", account != null ? str(account, "first_name") : "");
            invitee.addProperty("last_name", account != null ? str(account, "last_name") : "");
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
            // The path names the end user; the body names the invitee (its e-mail) and the permission.
            JsonObject sent = json(body);
            for (JsonElement e : store.invitees(m.group(1))) {
                if (str(e.getAsJsonObject(), "email").equals(str(sent, "userId"))) {
                    e.getAsJsonObject().add("permission", sent.get("permission"));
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
            JsonObject user = store.userById(m.group(1));
            // Only the user itself or an installer may change a user's licence
            if (user == null || !myId.equals(m.group(1)) && !"installer".equals(str(me.getAsJsonObject("role"), "type"))) {
                return error(403, "Forbidden", "You may not change this user's license");
            }
            for (JsonElement e : store.db.getAsJsonArray("licenses")) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(str(sent, "license"))) {
                    JsonArray apps = e.getAsJsonObject().has("editableForAppIdentifiers") ? e.getAsJsonObject().getAsJsonArray("editableForAppIdentifiers") : new JsonArray();
                    if (!apps.contains(new com.google.gson.JsonPrimitive(String.valueOf(r.getHeader("app-identifier"))))) {
                        return error(403, "Forbidden", "This license can't be chosen in this app");
                    }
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
            return ok(obj("webViewUrl", url.newBuilder().encodedPath("/payments/checkout/" + myId).query(null).build().toString()));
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
            JsonObject sent = json(body);
            JsonArray vins = sent.has("vins") ? sent.getAsJsonArray("vins") : new JsonArray();
            for (int i = 0; i < vins.size(); i++) {
                JsonObject car = withoutKey(withoutKey(sent, "vins"), "names");
                car.add("vin", vins.get(i));
                car.add("name", sent.getAsJsonArray("names").get(i));
                store.addSensor("cars", car);
            }
            return ok(obj("ok", true));
        }
        if (is(method, "POST", path, "/v2/sensors/car/login")) {
            JsonObject sent = json(body);
            JsonObject account = store.carAccount(str(sent, "brand"));
            if (account == null) {
                return error(404, "Not Found", "No such car brand");
            }
            JsonObject out = new JsonObject();
            out.addProperty("linkId", "link-" + UUID.randomUUID());
            if (str(sent, "authType").equals("loginForm")) {
                JsonObject auth = sent.has("authCredentials") ? sent.getAsJsonObject("authCredentials") : new JsonObject();
                if (!str(account, "username").equals(str(auth, "username")) || !str(account, "password").equals(str(auth, "password"))) {
                    return error(400, "Bad Request", "Wrong car account login");
                }
                out.add("vehicles", account.get("vehicles"));
            } else {
                out.addProperty("url", url.newBuilder().encodedPath("/car-login/" + str(sent, "brand")).query(null).build().toString());
                out.addProperty("redirectUrl", url.newBuilder().encodedPath("/car-login/done").query(null).build().toString());
            }
            store.carLinks.put(out.get("linkId").getAsString(), str(sent, "brand"));
            return ok(out);
        }
        if (is(method, "POST", path, "/sensors/car/webviewCode")) {
            JsonObject sent = json(body);
            JsonObject account = store.carAccount(store.carLinks.get(str(sent, "linkId")));
            if (account == null || !str(sent, "url").contains("code=" + str(account, "code"))) {
                return error(400, "Bad Request", "Car login was not completed");
            }
            JsonObject out = new JsonObject();
            out.add("linkId", sent.get("linkId"));
            out.add("vehicles", account.get("vehicles"));
            return ok(out);
        }
        if ((m = match(method, "POST", path, "/sensors/car-relink/my/([^/]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(1));
            if (sensor == null) {
                return error(404, "Not Found", "No such car");
            }
            BackendStore.merge(sensor, json(body));
            return ok(obj("ok", true));
        }
        if ((m = match(method, "PUT", path, "/sensors/set-device-id/my/([^/]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(1));
            if (sensor == null) {
                return error(404, "Not Found", "No such sensor");
            }
            BackendStore.merge(sensor, json(body));
            return ok(sensor);
        }
        if ((m = match(method, "GET", path, "/sensors/parent-fields/([^/]+)")).matches()) {
            // The fields shown below a parent field (the battery settings ask for "batteryMode")
            JsonObject parents = store.db.has("parentFields") ? store.db.getAsJsonObject("parentFields") : new JsonObject();
            return parents.has(m.group(1)) ? ok(parents.get(m.group(1))) : error(404, "Not Found", "No fields below " + m.group(1));
        }
        if (is(method, "GET", path, "/sensors/fields/v3")) {
            return ok(store.db.get("sensorFields"));
        }
        if (is(method, "GET", path, "/v1/sensors/pre-settings")) {
            return ok(store.db.get("preSettings"));
        }
        if ((m = match(method, "PUT", path, "/sensors/(devices|inverters|smart-meter|car)/my/([^/]+)")).matches()) {
            JsonObject sensor = store.sensor(m.group(2));
            if (sensor == null) {
                return error(404, "Not Found", "No such sensor");
            }
            JsonObject changes = store.makeTag(json(body));
            // The form sends its own fields of data: the device's other readings stay
            if (changes.has("data") && changes.get("data").isJsonObject() && sensor.has("data")) {
                BackendStore.merge(sensor.getAsJsonObject("data"), changes.remove("data").getAsJsonObject());
            }
            if (changes.has("color")) {
                changes.add("devicePowerColor", changes.get("color"));
            }
            BackendStore.merge(sensor, changes);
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
            return ok(obj("ok", true));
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
            // A list reorder: the device takes the place, the others keep their order and are numbered again
            List<JsonObject> order = new ArrayList<>();
            for (JsonElement e : store.sensorsOfKind("devices")) {
                if (e.getAsJsonObject().has("priority") && e.getAsJsonObject() != sensor) {
                    order.add(e.getAsJsonObject());
                }
            }
            order.sort(java.util.Comparator.comparingInt(s -> s.get("priority").getAsInt()));
            order.add(Math.min(Integer.parseInt(m.group(2)), order.size() + 1) - 1, sensor);
            for (int i = 0; i < order.size(); i++) {
                order.get(i).addProperty("priority", i + 1);
            }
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
            for (JsonElement e : store.foundHosts) {
                out.addProperty(str(e.getAsJsonObject(), "ip"), str(e.getAsJsonObject(), "name"));
            }
            return ok(out);
        }
        if (is(method, "POST", path, "/account/ip/scan")) {
            // The gateway scans its network: the hosts it answers for are listed by /account/ip/list.
            store.foundHosts = store.db.getAsJsonObject("network").getAsJsonArray("hosts");
            return ok(obj("ok", true));
        }
        if ((m = match(method, "POST", path, "/account/eebus/scan/([^/]+)")).matches()) {
            if (!me.has("gateway") || !m.group(1).equals(str(me.getAsJsonObject("gateway"), "sm_id"))) {
                return error(404, "Not Found", "No such gateway");
            }
            return ok(store.db.getAsJsonObject("network").get("eebus"));
        }
        if ((m = match(method, "GET", path, "/chargers/scan/([^/]+)")).matches()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.sensorsOfKind("devices")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "type").equals("Car Charging")) {
                    JsonObject charger = obj("name", str(s, "name"));
                    charger.addProperty("idTag", str(s, "_id"));
                    out.add(charger);
                }
            }
            return ok(out);
        }
        if (is(method, "GET", path, "/users-documentation/files")) {
            // The download links of the files asked for by id.
            JsonArray links = new JsonArray();
            for (JsonElement f : me.has("files") ? me.getAsJsonArray("files") : new JsonArray()) {
                if (str(f.getAsJsonObject(), "_id").equals(url.queryParameter("filesId"))) {
                    links.add(url.newBuilder().encodedPath("/users-documentation/download/" + str(f.getAsJsonObject(), "_id")).query(null).build().toString());
                }
            }
            return ok(links);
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
                } else if (consumes(s)) {
                    consumption += Math.max(power, 0);
                }
            }
            // Today is the gateway's, as the app's chart reads it
            java.time.ZoneId zone = gatewayZone(me);
            JsonObject out = new JsonObject();
            out.add("production", todaySeries(production, true, zone));
            out.add("consumption", todaySeries(consumption, false, zone));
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
                } else if (consumes(s)) {
                    consumption += Math.max(power, 0);
                }
                JsonObject item = d.deepCopy();
                item.addProperty("_id", str(s, "_id"));
                item.addProperty("signal", str(s, "signal"));
                if (d.has("powerSettingPercent")) {
                    // The share of its power a water heater runs at: its setting
                    item.add("currentPercentOn", d.get("powerSettingPercent"));
                }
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
            out.add("pieChart", pieChart(production, consumption));
            out.add("prediction", store.db.has("prediction") ? store.db.get("prediction") : new JsonArray());
            if (me.has("personalization")) {
                // The user's car-charging modes, which the charger settings screens list
                out.add("personalization", me.get("personalization"));
            }
            // The notification centre's state from the stored notifications: is the newest viewed, how many are not
            JsonObject newest = null;
            int notViewed = 0;
            for (JsonElement e : store.db.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                notViewed += n.has("viewed") && n.get("viewed").getAsBoolean() ? 0 : 1;
                newest = newest == null || str(n, "createdAt").compareTo(str(newest, "createdAt")) > 0 ? n : newest;
            }
            JsonObject centre = new JsonObject();
            centre.addProperty("isTopItemViewed", newest == null || newest.has("viewed") && newest.get("viewed").getAsBoolean());
            centre.addProperty("notViewedItemsCount", notViewed);
            out.add("notificationCenterViewData", centre);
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
            // Today's and this month's energy (Wh) of the sub-user's meter and of the building's production, from the energy history
            double usedMonth = 0, madeMonth = 0;
            for (LocalDate d = LocalDate.now().withDayOfMonth(1); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                usedMonth += meter == null ? 0 : energy(meter, d);
                madeMonth += flow(d)[0];
            }
            consumption.addProperty("consumption_today", meter == null ? 0 : energy(meter, LocalDate.now()) * 1000);
            consumption.addProperty("consumption_this_month", usedMonth * 1000);
            out.add("my_consumption", consumption);
            JsonObject prod = new JsonObject();
            prod.addProperty("production", (int) production);
            prod.addProperty("production_today", Math.round(flow(LocalDate.now())[0] * 1000));
            prod.addProperty("production_this_month", Math.round(madeMonth * 1000));
            out.add("production", prod);
            // Autarky (%) of the building and of the sub-user's meter over the last day, 30 and 365 days
            JsonObject building = new JsonObject();
            JsonObject mine = new JsonObject();
            String[] periods = {"last24hr", "last30days", "last365days"};
            int[] days = {0, 29, 364};
            LocalDate today = LocalDate.now();
            for (int i = 0; i < periods.length; i++) {
                building.add(periods[i], performance(today.minusDays(days[i]), today).get("obnofenDegree"));
                double used = 0, pv = 0;
                for (LocalDate d = today.minusDays(days[i]); meter != null && !d.isAfter(today); d = d.plusDays(1)) {
                    double[] flow = flow(d);
                    used += energy(meter, d);
                    pv += flow[1] == 0 ? 0 : energy(meter, d) * flow[2] / flow[1];
                }
                mine.addProperty(periods[i], used == 0 ? 0 : 100 * pv / used);
            }
            out.add("building_obnofen", building);
            out.add("my_obnofen", mine);
            // The building's present production against the sub-user's consumption
            int using = consumption.get("consumption").getAsInt();
            out.add("energy", production == 0 ? obj("no_energy", "No solar power at the moment")
                    : production >= using ? obj("excess_energy", "Solar power covers your consumption")
                    : obj("partial_energy", "Solar power covers part of your consumption"));
            if (me.has("personalization")) {
                // The user's car-charging modes, which the charger settings screen lists
                out.add("personalization", me.get("personalization"));
            }
            return ok(out);
        }
        if (is(method, "GET", path, "/v1/users/end-users/mobile")) {
            // The end users who invited this viewer or installer, narrowed by the app's filters
            JsonArray list = new JsonArray();
            for (JsonObject user : endUsersInvitedBy(me)) {
                JsonObject gateway = user.has("gateway") && user.get("gateway").isJsonObject() ? user.getAsJsonObject("gateway") : new JsonObject();
                String company = user.has("company") && user.get("company").isJsonObject() ? str(user.getAsJsonObject("company"), "_id") : "";
                String search = url.queryParameter("search");
                if ((search != null && !(str(user, "first_name") + " " + str(user, "last_name")).toLowerCase().contains(search.toLowerCase()))
                        || (url.queryParameter("company") != null && !url.queryParameter("company").equals(company))
                        || (url.queryParameter("signal") != null && !url.queryParameter("signal").equalsIgnoreCase(str(gateway, "signal")))
                        || (url.queryParameter("hasErrors") != null && !url.queryParameter("hasErrors").equals(gateway.has("hasErrors") && gateway.get("hasErrors").getAsBoolean() ? "1" : "0"))
                        || (url.queryParameter("status_contains") != null && !str(user, "status").contains(url.queryParameter("status_contains")))) {
                    continue;
                }
                JsonObject item = store.publicUser(user);
                item.add("gateway", gateway);
                for (JsonElement v : store.invitees(str(user, "_id"))) {
                    if (str(v.getAsJsonObject(), "email").equalsIgnoreCase(str(me, "email"))) {
                        // The access this end user gave the viewer
                        item.add("permission", v.getAsJsonObject().get("permission"));
                    }
                }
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
        if (is(method, "GET", path, "/mobile/dashboard")) {
            // Totals over the end users who invited this viewer or installer (DashboardViewerResponse):
            // their counts by status, their gateways' states, and the stored plant's energy and devices
            int all = 0, active = 0, deactivated = 0, pending = 0, newLast7Days = 0, containsError = 0;
            int ongoing = 0, connected = 0, notConnected = 0, ok = 0, error = 0;
            for (JsonObject user : endUsersInvitedBy(me)) {
                String status = str(user, "status");
                JsonObject gateway = user.has("gateway") && user.get("gateway").isJsonObject() ? user.getAsJsonObject("gateway") : null;
                boolean online = gateway != null && str(gateway, "signal").equals("connected");
                boolean errors = gateway != null && gateway.has("hasErrors") && gateway.get("hasErrors").getAsBoolean();
                all++;
                active += status.equals("active") ? 1 : 0;
                deactivated += status.equals("deactivated") ? 1 : 0;
                pending += status.equals("pending") || status.equals("invited") ? 1 : 0;
                newLast7Days += user.has("createdAt") && java.time.Instant.parse(str(user, "createdAt")).isAfter(java.time.Instant.now().minus(java.time.Duration.ofDays(7))) ? 1 : 0;
                containsError += errors ? 1 : 0;
                // Without a gateway the installation is still going on
                ongoing += gateway == null ? 1 : 0;
                connected += online ? 1 : 0;
                notConnected += gateway != null && !online ? 1 : 0;
                ok += online && !errors ? 1 : 0;
                error += online && errors ? 1 : 0;
            }
            JsonObject amount = new JsonObject();
            amount.addProperty("all", all);
            amount.addProperty("active", active);
            amount.addProperty("deactivated", deactivated);
            amount.addProperty("pending", pending);
            amount.addProperty("newLast7Days", newLast7Days);
            amount.addProperty("containsError", containsError);
            JsonObject status = new JsonObject();
            status.addProperty("installationOngoing", ongoing);
            status.addProperty("connected", connected);
            status.addProperty("notConnected", notConnected);
            JsonObject monitoring = new JsonObject();
            monitoring.addProperty("ok", ok);
            monitoring.addProperty("warning", 0);
            monitoring.addProperty("error", error);
            monitoring.addProperty("notConnected", notConnected);
            LocalDate today = LocalDate.now();
            JsonObject obnofen = new JsonObject();
            JsonObject selfConsumption = new JsonObject();
            String[] periods = {"lastMonth", "lastYear", "overall"};
            LocalDate[] starts = {today.minusMonths(1), today.minusYears(1), historyStart()};
            for (int i = 0; i < periods.length; i++) {
                JsonObject p = performance(starts[i], today);
                obnofen.add(periods[i], p.get("obnofenDegree"));
                selfConsumption.add(periods[i], p.get("selfConsumptionRate"));
            }
            JsonObject totalEnergy = new JsonObject();
            Map<String, String> types = Map.of("Car Charging", "carChargers", "Water Heater", "waterHeaters", "Heatpump", "heatpumps", "V2X", "v2xChargers");
            for (JsonElement e : store.sensorsOfKind("devices")) {
                String type = types.get(str(e.getAsJsonObject(), "type"));
                if (type != null) {
                    JsonObject t = totalEnergy.has(type) ? totalEnergy.getAsJsonObject(type) : new JsonObject();
                    t.addProperty("total", (t.has("total") ? t.get("total").getAsInt() : 0) + 1);
                    totalEnergy.add(type, t);
                }
            }
            JsonObject overview = new JsonObject();
            overview.add("obnofen", obnofen);
            overview.add("consumption", selfConsumption);
            overview.add("monitoring", monitoring);
            overview.add("status", status);
            overview.add("totalEnergy", totalEnergy);
            double week = 0;
            for (LocalDate d = today.minusDays(6); !d.isAfter(today); d = d.plusDays(1)) {
                week += flow(d)[0];
            }
            JsonObject last = new JsonObject();
            last.addProperty("days", 7);
            last.addProperty("production", Math.round(week * 1000));
            JsonObject out = new JsonObject();
            out.addProperty("production", Math.round(flow(today)[0] * 1000));
            out.add("lastProduction", last);
            out.add("endUsersAmount", amount);
            out.add("overview", overview);
            if (store.db.has("maintenanceMessage")) {
                out.add("maintenanceMessageId", store.db.getAsJsonObject("maintenanceMessage").get("id"));
                out.add("isDefaultMessage", store.db.getAsJsonObject("maintenanceMessage").get("isDefault"));
            }
            return ok(out);
        }
        if (is(method, "GET", path, "/user/settings/dynamic-prices-v2")) {
            // Prices from 20:00 on the evening before the day of ?start= through the first hour after it, the window the app's chart keeps,
            // in the gateway's zone, from the seed's hourly profile by hour of day; times in UTC
            JsonObject seed = store.db.getAsJsonObject("dynamicPrices");
            java.time.ZoneId zone = gatewayZone(me);
            String start = url.queryParameter("start");
            java.time.LocalDate day = start != null && start.length() >= 10 ? java.time.LocalDate.parse(start.substring(0, 10)) : java.time.LocalDate.now(zone);
            int minutes = url.queryParameter("resolutionMinutes") != null ? Integer.parseInt(url.queryParameter("resolutionMinutes")) : 60;
            JsonArray hourly = seed.getAsJsonArray("hourlyPrices");
            JsonArray prices = new JsonArray();
            java.time.ZonedDateTime end = day.plusDays(1).atTime(1, 0).atZone(zone);
            for (java.time.ZonedDateTime t = day.minusDays(1).atTime(20, 0).atZone(zone); t.isBefore(end); t = t.plusMinutes(minutes)) {
                JsonObject price = new JsonObject();
                price.addProperty("time", t.withZoneSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
                price.addProperty("price", hourly.get(t.getHour()).getAsFloat());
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
            JsonArray items = store.db.getAsJsonArray("notifications").deepCopy();
            items.asList().sort((a, b) -> str(b.getAsJsonObject(), "createdAt").compareTo(str(a.getAsJsonObject(), "createdAt")));
            out.add("items", items);
            return ok(out);
        }
        if (is(method, "PUT", path, "/notification-center/read-by-ids")) {
            JsonObject sent = json(body);
            JsonArray ids = sent.has("ids") ? sent.getAsJsonArray("ids") : new JsonArray();
            for (JsonElement e : store.db.getAsJsonArray("notifications")) {
                if (ids.contains(e.getAsJsonObject().get("_id"))) {
                    e.getAsJsonObject().addProperty("viewed", true);
                }
            }
            return ok(obj("ok", true));
        }
        if ((m = match(method, "POST", path, "/notifications/([^/]+)/interact")).matches()) {
            for (JsonElement e : store.db.getAsJsonArray("notifications")) {
                if (str(e.getAsJsonObject(), "_id").equals(m.group(1))) {
                    e.getAsJsonObject().addProperty("actionQualifier", str(json(body), "actionQualifier"));
                    return ok(obj("ok", true));
                }
            }
            return error(404, "Not Found", "No such notification");
        }
        if (is(method, "POST", path, "/notification/support/request")) {
            // Each picture comes as a part named "images": they are kept as a list
            JsonObject message = new JsonObject();
            for (String[] part : multipartParts(r.getHeader("Content-Type"), body)) {
                if (part[0].equals("images")) {
                    if (!message.has("images")) {
                        message.add("images", new JsonArray());
                    }
                    message.getAsJsonArray("images").add(part[1]);
                } else {
                    message.addProperty(part[0], part[1]);
                }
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
        if (is(method, "PUT", path, "/firmware/latest")) {
            // Updates the listed gateways to the version the gateway offers.
            JsonObject gateway = me.has("gateway") ? me.getAsJsonObject("gateway") : new JsonObject();
            if (json(body).getAsJsonArray("gateways").contains(gateway.get("_id")) && gateway.has("availableSoftwareVersion")) {
                gateway.add("firmware", gateway.get("availableSoftwareVersion"));
            }
            return ok(obj("ok", true));
        }
        if ((m = match(method, "GET", path, "/firmware/current/([^/]+)")).matches()) {
            return ok(obj("version", me.has("gateway") ? str(me.getAsJsonObject("gateway"), "firmware") : ""));
        }
        if (is(method, "GET", path, "/data/get-my-hour-points")) {
            // One point per day from "from" to "to" (the app's "yyyy-MM-dd'T'HH:mm:ss.SSSZ"): [start of the day in ms,
            // Wh] of production, of the consumption met by it and of the import, from the energy history.
            java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            JsonObject points = new JsonObject();
            points.add("x_production", new JsonArray());
            points.add("self_consumption", new JsonArray());
            points.add("import", new JsonArray());
            LocalDate to = java.time.OffsetDateTime.parse(url.queryParameter("to"), format).toLocalDate();
            for (LocalDate d = java.time.OffsetDateTime.parse(url.queryParameter("from"), format).toLocalDate(); !d.isAfter(to); d = d.plusDays(1)) {
                double[] flow = flow(d);
                long time = d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                points.getAsJsonArray("x_production").add(point(time, flow[0] * 1000));
                points.getAsJsonArray("self_consumption").add(point(time, flow[2] * 1000));
                points.getAsJsonArray("import").add(point(time, (flow[1] - flow[2]) * 1000));
            }
            JsonObject out = new JsonObject();
            out.add("data", points);
            return ok(out);
        }
        if (is(method, "GET", path, "/devices-statistic")) {
            // Consumption of each device by month ("M.yyyy") or year ("yyyy") between from and to, in Wh
            LocalDate from = day(url.queryParameter("from"));
            LocalDate to = day(url.queryParameter("to"));
            boolean yearly = "year".equals(url.queryParameter("type"));
            JsonArray sensors = new JsonArray();
            JsonArray totals = new JsonArray();
            JsonArray chartData = new JsonArray();
            for (JsonObject s : consumers()) {
                sensors.add(s);
                totals.add(deviceEnergy(s, from, to));
            }
            for (LocalDate start = yearly ? from.withDayOfYear(1) : from.withDayOfMonth(1); !start.isAfter(to);
                    start = yearly ? start.plusYears(1) : start.plusMonths(1)) {
                LocalDate end = yearly ? start.plusYears(1).minusDays(1) : start.plusMonths(1).minusDays(1);
                JsonObject slot = new JsonObject();
                slot.addProperty("date", yearly ? String.valueOf(start.getYear()) : start.getMonthValue() + "." + start.getYear());
                JsonArray devices = new JsonArray();
                for (JsonObject s : consumers()) {
                    devices.add(deviceEnergy(s, start.isBefore(from) ? from : start, end.isAfter(to) ? to : end));
                }
                slot.add("devices", devices);
                chartData.add(slot);
            }
            JsonObject out = new JsonObject();
            out.add("sensors", sensors);
            out.add("totalConsumption", totals);
            out.add("chartData", chartData);
            return ok(out);
        }
        if (is(method, "GET", path, "/device-obnofen")) {
            // PV and grid share of each device's consumption between from and to (whole history without them), in Wh
            LocalDate from = url.queryParameter("from") != null ? day(url.queryParameter("from")) : historyStart();
            LocalDate to = url.queryParameter("to") != null ? day(url.queryParameter("to")) : LocalDate.now();
            JsonArray devices = new JsonArray();
            double all = 0;
            double allPv = 0;
            for (JsonObject s : consumers()) {
                double consumption = 0;
                double pv = 0;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    double[] flow = flow(d);
                    double e = energy(s, d);
                    consumption += e;
                    pv += flow[1] == 0 ? 0 : e * flow[2] / flow[1];
                }
                JsonObject device = new JsonObject();
                device.addProperty("id", str(s, "_id"));
                device.addProperty("name", str(s, "name"));
                device.addProperty("device_type", str(s, "device_type"));
                device.addProperty("type", DEVICE_TYPES.getOrDefault(str(s, "device_type"), "Other"));
                device.add("tag", s.get("tag"));
                shares(device, "consumption", "pvConsumption", "gridConsumption", consumption * 1000, pv * 1000);
                devices.add(device);
                all += consumption;
                allPv += pv;
            }
            JsonObject out = new JsonObject();
            shares(out, "overallConsumption", "overallPvConsumption", "overallGridCnsumption", all * 1000, allPv * 1000);
            out.add("overallGridConsumptionPercent", out.remove("overallGridCnsumptionPercent"));
            out.add("devices", devices);
            return ok(out);
        }
        if ((m = match(method, "GET", path, "/data/plant/performance/([^/]+)")).matches()) {
            // Autarky (own / consumption), self-consumption rate (own / production) in % and production in Wh:
            // for from..to, or else for today and the last 30 and 365 days (as the screen labels them)
            LocalDate today = LocalDate.now();
            if (url.queryParameter("from") != null && url.queryParameter("to") != null) {
                return ok(performance(day(url.queryParameter("from")), day(url.queryParameter("to"))));
            }
            JsonObject out = new JsonObject();
            JsonObject[] periods = {performance(today, today), performance(today.minusDays(29), today), performance(today.minusDays(364), today)};
            for (String key : new String[] {"obnofenDegree", "selfConsumptionRate", "production"}) {
                JsonObject item = new JsonObject();
                item.add("today", periods[0].get(key));
                item.add("month", periods[1].get(key));
                item.add("year", periods[2].get(key));
                out.add(key, item);
            }
            return ok(out);
        }
        if ((m = match(method, "GET", path, "/data/mobile/comparison-screen/(month|quarter|year)")).matches()) {
            // Production, own and grid consumption (kWh) of each month, quarter or year since the history starts: [start ms, kWh]
            int months = m.group(1).equals("month") ? 1 : m.group(1).equals("quarter") ? 3 : 12;
            JsonArray production = new JsonArray();
            JsonArray own = new JsonArray();
            JsonArray grid = new JsonArray();
            LocalDate start = historyStart().withDayOfYear(1);
            for (; !start.isAfter(LocalDate.now()); start = start.plusMonths(months)) {
                double[] sum = new double[3];
                for (LocalDate d = start; d.isBefore(start.plusMonths(months)) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                    double[] flow = flow(d);
                    sum[0] += flow[0];
                    sum[1] += flow[2];
                    sum[2] += flow[1] - flow[2];
                }
                double time = start.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                production.add(point(time, sum[0]));
                own.add(point(time, sum[1]));
                grid.add(point(time, sum[2]));
            }
            JsonObject out = new JsonObject();
            out.add("production", production);
            out.add("own_consumption", own);
            out.add("grid_consumption", grid);
            JsonArray list = new JsonArray();
            list.add(out);
            return ok(list);
        }
        if (is(method, "GET", path, "/maintenance-message")) {
            return store.db.has("maintenanceMessage") ? ok(store.db.get("maintenanceMessage")) : error(404, "Not Found", "No maintenance message");
        }
        return error(404, "Not Found", "Cannot " + method + " " + path);
    }

    /**
     * The power flow of the stored devices (PowerFlowAPIResponse): each consuming device with its
     * power, the battery (positive power discharges) and the arrows between PV, grid, battery and
     * consumers; battery and arrow shares are of production plus consumption, as the app reads them.
     */
    private JsonObject pieChart(double production, double consumption) {
        JsonArray sensors = new JsonArray();
        double battery = 0;
        int soc = 0;
        boolean hasBattery = false;
        for (JsonElement e : store.sensorsOfKind("devices")) {
            JsonObject s = e.getAsJsonObject();
            double power = s.getAsJsonObject("data").has("currentPower") ? s.getAsJsonObject("data").get("currentPower").getAsDouble() : 0;
            if (str(s, "type").equals("Battery")) {
                // The batteries' powers add up; the charge shown is the first one's
                battery += power;
                soc = !hasBattery && s.has("soc") ? s.get("soc").getAsInt() : soc;
                hasBattery = true;
                continue;
            }
            JsonObject sensor = s.deepCopy();
            sensor.addProperty("consumption", Math.max(power, 0));
            sensors.add(sensor);
        }
        double pvToConsumer = Math.min(production, consumption);
        double toBattery = Math.max(-battery, 0);
        double pvToBattery = Math.min(production - pvToConsumer, toBattery);
        double batteryToConsumer = Math.min(Math.max(battery, 0), consumption - pvToConsumer);
        double total = production + consumption == 0 ? 1 : production + consumption;
        JsonObject out = new JsonObject();
        out.addProperty("production", (int) production);
        out.addProperty("consumption", (int) consumption);
        out.addProperty("streamActive", true);
        out.addProperty("lastUpdate", System.currentTimeMillis());
        out.add("sensors", sensors);
        if (hasBattery) {
            JsonObject b = new JsonObject();
            b.addProperty("capacity", soc);
            b.addProperty("batteryCharging", (int) Math.round(100 * toBattery / total));
            b.addProperty("batteryDischarging", (int) Math.round(100 * Math.max(battery, 0) / total));
            out.add("battery", b);
        }
        JsonArray arrows = new JsonArray();
        String[] directions = {"arrowFromPVToConsumer", "arrowFromPVToBattery", "arrowFromPVToGrid",
                "arrowFromBatteryToConsumer", "arrowFromGridToBattery", "arrowFromGridToConsumer"};
        double[] values = {pvToConsumer, pvToBattery, production - pvToConsumer - pvToBattery,
                batteryToConsumer, toBattery - pvToBattery, consumption - pvToConsumer - batteryToConsumer};
        for (int i = 0; i < directions.length; i++) {
            JsonObject arrow = new JsonObject();
            arrow.addProperty("direction", directions[i]);
            arrow.addProperty("value", values[i]);
            arrows.add(arrow);
        }
        out.add("arrows", arrows);
        return out;
    }

    /** The device types of the energy breakdown (DeviceTypeConstants) by the stored device_type. */
    private static final Map<String, String> DEVICE_TYPES = Map.of("heatPump", "Heatpump", "smartPlug", "Smart Plug",
            "waterHeater", "Water Heater", "carCharger", "Car Charging");

    private JsonObject history() {
        return store.db.has("energyHistory") ? store.db.getAsJsonObject("energyHistory") : new JsonObject();
    }

    private LocalDate historyStart() {
        return history().has("since") ? LocalDate.parse(history().get("since").getAsString()) : LocalDate.now();
    }

    /** The day of an ISO instant the app sends, in this machine's zone (the app's). */
    private static LocalDate day(String iso) {
        return java.time.Instant.parse(iso).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** The zone of the user's gateway, else the machine's. */
    private static java.time.ZoneId gatewayZone(JsonObject user) {
        return user.has("gateway") ? java.time.ZoneId.of(str(user.getAsJsonObject("gateway"), "timeZone")) : java.time.ZoneId.systemDefault();
    }

    /** Whether a stored sensor is a device that consumes (any but a battery). */
    private static boolean consumes(JsonObject s) {
        return str(s, "kind").equals("devices") && !str(s, "type").equals("Battery");
    }

    /** The stored devices that consume. */
    private java.util.List<JsonObject> consumers() {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.sensorsOfKind("devices")) {
            if (consumes(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** kWh of a stored sensor on a day: its daily energy times its kind's month factor; none outside the history. */
    private double energy(JsonObject s, LocalDate d) {
        JsonObject h = history();
        if (d.isBefore(historyStart()) || d.isAfter(LocalDate.now()) || !h.has("dailyKWh") || !h.getAsJsonObject("dailyKWh").has(str(s, "_id"))) {
            return 0;
        }
        String factors = str(s, "kind").equals("inverters") ? "pvMonthFactors" : "loadMonthFactors";
        return h.getAsJsonObject("dailyKWh").get(str(s, "_id")).getAsDouble() * h.getAsJsonArray(factors).get(d.getMonthValue() - 1).getAsDouble();
    }

    /** kWh of a day: {production, consumption, own consumption of PV}. */
    private double[] flow(LocalDate d) {
        double production = 0;
        for (JsonElement e : store.sensorsOfKind("inverters")) {
            production += energy(e.getAsJsonObject(), d);
        }
        double consumption = 0;
        for (JsonObject s : consumers()) {
            consumption += energy(s, d);
        }
        double coverage = history().has("pvCoverage") ? history().get("pvCoverage").getAsDouble() : 1;
        return new double[] {production, consumption, coverage * Math.min(production, consumption)};
    }

    /** {_id, consumption in Wh} of a device from one day to another. */
    private JsonObject deviceEnergy(JsonObject s, LocalDate from, LocalDate to) {
        double sum = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            sum += energy(s, d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("_id", str(s, "_id"));
        out.addProperty("consumption", sum * 1000);
        return out;
    }

    /** Sets a consumption, its PV and grid parts and their shares (0..1, which the app shows as percent). */
    private static void shares(JsonObject out, String total, String pv, String grid, double consumption, double pvPart) {
        out.addProperty(total, consumption);
        out.addProperty(pv, pvPart);
        out.addProperty(pv + "Percent", consumption == 0 ? 0 : pvPart / consumption);
        out.addProperty(grid, consumption - pvPart);
        out.addProperty(grid + "Percent", consumption == 0 ? 0 : (consumption - pvPart) / consumption);
    }

    /** obnofenDegree and selfConsumptionRate in %, production in Wh, from one day to another. */
    private JsonObject performance(LocalDate from, LocalDate to) {
        double[] sum = new double[3];
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            double[] flow = flow(d);
            for (int i = 0; i < 3; i++) {
                sum[i] += flow[i];
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("obnofenDegree", sum[1] == 0 ? 0 : 100 * sum[2] / sum[1]);
        out.addProperty("selfConsumptionRate", sum[0] == 0 ? 0 : 100 * sum[2] / sum[0]);
        out.addProperty("production", sum[0] * 1000);
        return out;
    }

    private static JsonArray point(double time, double value) {
        JsonArray out = new JsonArray();
        out.add(time);
        out.add(value);
        return out;
    }

    /** Points [time in ms, W] for each 5-minute slot of today so far in the zone at the given present power, following the sun for production. */
    private static JsonArray todaySeries(double power, boolean sun, java.time.ZoneId zone) {
        java.time.ZonedDateTime start = java.time.LocalDate.now(zone).atStartOfDay(zone);
        JsonArray out = new JsonArray();
        for (int slot = 0; slot <= java.time.LocalTime.now(zone).toSecondOfDay() / 300; slot++) {
            JsonArray point = new JsonArray();
            point.add(start.plusMinutes(5L * slot).toInstant().toEpochMilli());
            point.add(Math.round(sun ? power * Math.max(0, Math.sin(Math.PI * (slot / 12.0 - 6) / 14)) : power));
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

    /** A widget of the user in its place on the dashboard, shown. */
    private static JsonObject widget(JsonObject user, int place, String type) {
        JsonObject widget = obj("_id", "w-" + UUID.randomUUID());
        widget.addProperty("user", str(user, "_id"));
        widget.addProperty("type", type);
        widget.addProperty("isWidgetHidden", false);
        widget.addProperty("widgetSequenceNumber", place);
        widget.addProperty("widgetSequenceNumberLandscape", place);
        return widget;
    }

    private static JsonObject withoutKey(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.remove(key);
        return copy;
    }

    /** The end users whose invitees include this viewer or installer, by e-mail. */
    private List<JsonObject> endUsersInvitedBy(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.users()) {
            JsonObject user = e.getAsJsonObject();
            if (!"end_user".equals(str(user.getAsJsonObject("role"), "type"))) {
                continue;
            }
            boolean invited = false;
            for (JsonElement v : store.invitees(str(user, "_id"))) {
                invited |= str(v.getAsJsonObject(), "email").equalsIgnoreCase(str(me, "email"));
            }
            if (invited) {
                out.add(user);
            }
        }
        return out;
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
        for (String[] part : multipartParts(contentType, body)) {
            out.put(part[0], part[1]);
        }
        return out;
    }

    /** Each part of a multipart body in order, as {name, text}: a name may come more than once. */
    private static java.util.List<String[]> multipartParts(String contentType, String body) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return out;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (headerEnd > 0 && name.find() && name.start() < headerEnd) {
                String value = part.substring(headerEnd + 4);
                out.add(new String[] {name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value});
            }
        }
        return out;
    }
}
