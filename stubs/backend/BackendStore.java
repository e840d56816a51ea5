// Stand-in for the app's backend REST API (the real backend commands the plant's devices and can't be had).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the backend's database (the real backend can't be had: it commands the plant's
 * devices). An in-memory store seeded from stubs/backend/seed.json; it keeps what the app sends,
 * so that later reads show it.
 */
public final class BackendStore {
    public static final String SEED_FILE = "stubs/backend/seed.json";
    public static final String SEED_RESOURCE = "backend/seed.json";

    public final JsonObject db;
    /** Session token to user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** User id to subscription paid state; unpaid unless a test sets it. */
    public final Map<String, Boolean> paid = new HashMap<>();
    /** Car link id to the brand whose account it links. */
    public final Map<String, String> carLinks = new HashMap<>();
    /** Hosts the gateway's last IP scan found. */
    public JsonArray foundHosts = new JsonArray();

    public BackendStore(JsonObject seed) {
        this.db = seed.deepCopy();
    }

    /** Loads the seed from -Dbackend.seed, from stubs/backend/seed.json, or from the classpath. */
    public static BackendStore fromSeed() {
        try {
            String path = System.getProperty("backend.seed", SEED_FILE);
            File file = new File(path);
            if (file.isFile()) {
                return new BackendStore(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            InputStream in = BackendStore.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
            if (in == null) {
                throw new IllegalStateException("seed not found: " + path + " nor classpath " + SEED_RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendStore(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized JsonArray users() {
        return db.getAsJsonArray("users");
    }

    public synchronized JsonObject userByEmail(String email) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user a signup or e-mail verification link's code was sent to. */
    public synchronized JsonObject userByCode(String code) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("code") && u.get("code").getAsString().equals(code)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String id) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("_id").getAsString().equals(id)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    public synchronized String openSession(JsonObject user) {
        String token = "stub." + UUID.randomUUID();
        sessions.put(token, user.get("_id").getAsString());
        return token;
    }

    /** The user as the API shows it: no password, the gateway with its sensors, the invitee count, its viewers. */
    public synchronized JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("resetCode");
        String id = user.get("_id").getAsString();
        if (copy.has("gateway") && copy.get("gateway").isJsonObject()) {
            copy.getAsJsonObject("gateway").add("sensors", sensorsOfKind(null));
        }
        copy.addProperty("inviteesCount", invitees(id).size());
        // The invitees who hold an account, by that account's id, with the access they were given
        JsonArray viewers = new JsonArray();
        for (JsonElement e : invitees(id)) {
            JsonObject account = userByEmail(e.getAsJsonObject().get("email").getAsString());
            if (account != null) {
                JsonObject viewer = e.getAsJsonObject().deepCopy();
                viewer.add("_id", account.get("_id"));
                viewers.add(viewer);
            }
        }
        copy.add("userViewers", viewers);
        return copy;
    }

    public synchronized JsonArray sensorsOfKind(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("sensors")) {
            if (kind == null || kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    public synchronized JsonObject sensor(String id) {
        for (JsonElement e : db.getAsJsonArray("sensors")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject addSensor(String kind, JsonObject body) {
        JsonObject sensor = body == null ? new JsonObject() : body.deepCopy();
        sensor.addProperty("kind", kind);
        sensor.addProperty("_id", kind + "-" + UUID.randomUUID());
        if (!sensor.has("device_type")) {
            // The sensor's category, as the app's lists read it
            sensor.addProperty("device_type", kind.equals("smart-meter") ? kind : kind.substring(0, kind.length() - 1));
        }
        if (!sensor.has("name") && sensor.has("device_group")) {
            sensor.add("name", sensor.get("device_group"));
        }
        if (!sensor.has("data")) {
            sensor.add("data", new JsonObject());
        }
        if (sensor.has("color")) {
            // The device's colour, also where the app's sensor model reads it for its forms
            sensor.add("devicePowerColor", sensor.get("color"));
        }
        db.getAsJsonArray("sensors").add(makeTag(sensor));
        return sensor;
    }

    /** Makes the tag a sensor (added or changed) sends by name with createNewTag; the sensor keeps its id. */
    public synchronized JsonObject makeTag(JsonObject sensor) {
        if (sensor.has("createNewTag") && sensor.remove("createNewTag").getAsBoolean()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("_id", "tag-" + UUID.randomUUID());
            tag.add("name", sensor.get("tag"));
            tag.addProperty("color", "");
            db.getAsJsonArray("tags").add(tag);
            sensor.add("tag", tag.get("_id"));
        }
        return sensor;
    }

    public synchronized boolean removeSensor(String id) {
        JsonArray sensors = db.getAsJsonArray("sensors");
        for (int i = 0; i < sensors.size(); i++) {
            if (sensors.get(i).getAsJsonObject().get("_id").getAsString().equals(id)) {
                sensors.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized JsonObject carAccount(String brand) {
        for (JsonElement e : db.getAsJsonArray("carAccounts")) {
            if (e.getAsJsonObject().get("brand").getAsString().equals(brand)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonArray invitees(String userId) {
        JsonObject all = db.getAsJsonObject("invitees");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    public static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
    }

    public String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
