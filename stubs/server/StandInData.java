// Part of the stand-in for the game's server: the data files under stubs/server/data, read once
// at start, and the records the app saves while the server runs (kept in memory).
// In the data files, "@pic:<uid>" stands for that picture's full JSON, "@pics:<label>" for the
// list of pictures with that label, "@uids:<label>" for their ids, "@url:<path>" for a URL of
// this server, "@day:<n>" for the start of today (UTC) plus n days, in epoch milliseconds.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInData {

    final File dir;
    /** Picture id -> its entry in pictures.json. */
    final Map<String, JsonObject> pictures = new LinkedHashMap<>();
    private final Map<String, JsonElement> files = new LinkedHashMap<>();
    /** Sync records: "<openId> <record kind>" -> records in the order saved (records.json, then saves). */
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    /** Kept user fields (/user/update), by openId. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();

    private StandInData(File dir) {
        this.dir = dir;
    }

    static StandInData load(File dir) throws IOException {
        StandInData data = new StandInData(dir);
        File[] list = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (list == null) throw new IOException("no stand-in data in " + dir);
        for (File f : list) {
            String text = new String(GameServer.readFile(f), StandardCharsets.UTF_8);
            data.files.put(f.getName().replace(".json", ""), JsonParser.parseString(text));
        }
        for (JsonElement e : data.file("pictures").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            data.pictures.put(p.get("uid").getAsString(), p);
        }
        // The records a user has on the server at start: openId -> record kind -> records.
        JsonObject seed = data.expand(data.file("records"), "").getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : seed.entrySet()) {
            for (Map.Entry<String, JsonElement> kind : user.getValue().getAsJsonObject().entrySet()) {
                List<JsonObject> kept = new ArrayList<>();
                for (JsonElement r : kind.getValue().getAsJsonArray()) kept.add(r.getAsJsonObject());
                data.records.put(user.getKey() + " " + kind.getKey(), kept);
            }
        }
        return data;
    }

    /** A data file's JSON, e.g. file("home") for home.json. */
    public JsonElement file(String name) {
        JsonElement e = files.get(name);
        if (e == null) throw new IllegalArgumentException("no data file " + name + ".json");
        return e;
    }

    /** The picture entries (from pictures.json) that carry a label, in file order. */
    public List<JsonObject> picturesWithLabel(String label) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pictures.values()) {
            for (JsonElement l : p.getAsJsonArray("labels")) {
                if (l.getAsString().equals(label)) out.add(p);
            }
        }
        return out;
    }

    /** A picture as the app's ColoringEntity JSON reads it, with the URLs of this server. */
    JsonObject pictureJson(JsonObject p, String base) {
        String uid = p.get("uid").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("difficulty", p.has("difficulty") ? p.get("difficulty").getAsInt() : 1);
        o.addProperty("price", p.has("price") ? p.get("price").getAsInt() : 0);
        o.addProperty("drawingPriceUnit", "stone");
        o.addProperty("resType", "zip");
        o.addProperty("thumbnailFile", base + "files/thumb/" + uid + ".png");
        o.addProperty("doneFile", base + "files/done/" + uid + ".png");
        o.addProperty("zipEncrypt", false);
        o.addProperty("zipFile", base + "files/package/" + uid + ".zip"); // a zip of its own, named as the picture's folder
        o.addProperty("author", p.has("author") ? p.get("author").getAsString() : "");
        o.addProperty("gifFile", "");
        o.add("unlockModeList", p.has("unlockModeList") ? p.get("unlockModeList") : array("free"));
        o.addProperty("width", p.has("width") ? p.get("width").getAsInt() : 512);
        o.addProperty("height", p.has("height") ? p.get("height").getAsInt() : 512);
        if (p.has("effectLabel")) {
            // The picture's effect labels: the first names its finished screen's gift video (assets/videogift/<label>.mp4).
            JsonObject labelMap = new JsonObject();
            labelMap.add("effectLabel", p.get("effectLabel"));
            o.add("labelMap", labelMap);
        }
        if (p.has("event")) {
            // The event (groups.json) the picture belongs to, with the event's corner badge.
            JsonObject group = file("groups").getAsJsonObject().getAsJsonObject(p.get("event").getAsString());
            JsonObject event = new JsonObject();
            event.add("uid", group.get("uid"));
            event.add("cornerUrl", expand(group.getAsJsonObject("groupInfo").get("cornerUrl"), base));
            o.add("eventInfo", event);
        }
        return o;
    }

    /** A copy of e with the markers replaced (see the top of this file). */
    JsonElement expand(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("@pic:")) {
                JsonObject p = pictures.get(s.substring(5));
                if (p == null) throw new IllegalArgumentException("no picture " + s);
                return pictureJson(p, base);
            }
            if (s.startsWith("@pics:")) {
                JsonArray a = new JsonArray();
                for (JsonObject p : picturesWithLabel(s.substring(6))) a.add(pictureJson(p, base));
                return a;
            }
            if (s.startsWith("@uids:")) {
                JsonArray a = new JsonArray();
                for (JsonObject p : picturesWithLabel(s.substring(6))) a.add(p.get("uid"));
                return a;
            }
            if (s.startsWith("@url:")) return new JsonPrimitive(base + s.substring(5));
            if (s.startsWith("@day:")) {
                long today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
                return new JsonPrimitive(today + Long.parseLong(s.substring(5)) * 86_400_000L);
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(expand(x, base));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), expand(en.getValue(), base));
            }
            return out;
        }
        return e;
    }

    static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
