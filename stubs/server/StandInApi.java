// Part of the stand-in for the game's server: the answer to each path the app's Retrofit
// interfaces call, in the app's envelope {"code":0,"msg":"ok","timestamp":..,"data":..,"pageInfo":..},
// built from the data files (StandInData) and from the request body where the path is keyed
// (a picture or group by id, a page by its token, the user's saved records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class StandInApi {

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Pattern DATASET = Pattern.compile("/dataset/([^/]+)");
    private static final Pattern SAVE = Pattern.compile("/userdata/save([A-Za-z]+)RecordData");
    private static final Pattern FETCH = Pattern.compile("/userdata/([A-Za-z]+)RecordDataList(WithOutShare)?");
    /** The key ResponseMatchGameInfo decrypts the match maps with. */
    private static final String MATCH_MAP_KEY = "YOUR_16_BYTE_KEY";
    private static final Pattern FILE = Pattern.compile("/files/(thumb|done|package)/([^/.]+)\\.(png|zip)");
    private static final Pattern SCENE = Pattern.compile("/files/scene/([^/.]+)\\.zip");

    final StandInData data;
    private long lastSyncTimestamp;
    private int nextDataId = 1;
    private int matchFails;
    private int matchPasses;
    /** The daily challenge's results while the stand-in runs, by "challenge uid + player uuid". */
    final Map<String, JsonObject> dailyResults = new java.util.LinkedHashMap<>();
    /** The hearts teammates gave for the player's help requests, by openId, until /help/used takes one. */
    private final Map<String, List<JsonObject>> teamHearts = new java.util.LinkedHashMap<>();
    private int nextHeartId = 1;
    /** The player's best time (ms) in each contest, by contest uid (/activity/challenge/upload). */
    private final Map<String, Long> contestTimes = new java.util.HashMap<>();

    StandInApi(StandInData data) {
        this.data = data;
    }

    synchronized Reply answer(String path, String bodyText, String base) {
        JsonElement body = bodyText.isEmpty() ? new JsonObject() : parseOrEmpty(bodyText);
        JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (path.startsWith("/files/")) return file(path, base);
        Matcher m;
        if ((m = DATASET.matcher(path)).matches()) return dataSet(m.group(1), req, base);
        if ((m = SAVE.matcher(path)).matches()) return saveRecords(kind(m.group(1)), req);
        if ((m = FETCH.matcher(path)).matches()) return fetchRecords(kind(m.group(1)), req, base);
        switch (path) {
            case "/page/home": return ok(home(req, base));
            case "/app/checkUpdate": {
                // An update when the newest version (app.json) is above the installed one; the
                // app's ResponseCheckUpdateJsonAdapter takes "force" for updateAvailable.
                JsonObject newest = data.file("app").getAsJsonObject();
                boolean newer = newest.get("versionCode").getAsInt() > intv(req, "versionCode", 0);
                JsonObject o = new JsonObject();
                o.addProperty("force", newer);
                o.addProperty("versionCode", newest.get("versionCode").getAsInt());
                o.addProperty("url", newest.get("releaseNote").getAsString());
                return ok(o);
            }
            case "/label/translate": {
                JsonObject o = new JsonObject();
                o.add("labelTranslate", homeFile().getAsJsonObject("response").get("labelTranslate"));
                return ok(o);
            }
            case "/drawing/detail": {
                JsonObject p = data.pictures.get(str(req, "drawingUid", "uid", "drawingId", "coloringId"));
                return p == null ? error(404, "no such drawing") : ok(data.pictureJson(p, base));
            }
            case "/drawing/batchDetail": {
                JsonObject map = new JsonObject();
                for (String uid : ids(body, "drawingUidList", "uidList", "uids")) {
                    JsonObject p = data.pictures.get(uid);
                    if (p != null) map.add(uid, data.pictureJson(p, base));
                }
                return ok(map);
            }
            case "/recommend/afterColoring":
            case "/drawing/clickHotRank/list":
            case "/publish/list": {
                String done = str(req, "doneUid", "drawingUid");
                List<String> excluded = ids(holder(req), "excludeList");
                JsonArray all = new JsonArray();
                for (JsonObject p : data.pictures.values()) {
                    String uid = p.get("uid").getAsString();
                    if (!uid.equals(done) && !excluded.contains(uid)) all.add(data.pictureJson(p, base));
                }
                return page(all, req, path, "data_drawing");
            }
            case "/drawing/album/detail": return ok(expanded("artists", base).getAsJsonObject().get("album"));
            case "/page/find": return ok(expanded("discovery", base));
            case "/drawingGroup/detail":
            case "/drawingGroup/detailInFindPage": {
                // The find page's detail names the group under extraObj (DetailInFindPageExtraObj).
                JsonObject named = req.has("extraObj") && req.get("extraObj").isJsonObject() ? req.getAsJsonObject("extraObj") : req;
                JsonObject group = group(str(named, "drawingGroupUid", "uid", "groupUid", "eventId", "id"), base);
                return group == null ? error(404, "no such group") : ok(group);
            }
            case "/drawingGroup/batchDetail": {
                JsonObject map = new JsonObject();
                for (String uid : ids(body, "drawingGroupUidList", "uidList", "eventIdList")) {
                    JsonObject group = group(uid, base);
                    if (group != null) map.add(uid, withDrawingIds(group));
                }
                return ok(map);
            }
            case "/drawingGroup/batchSubscribeDetail": {
                JsonArray list = new JsonArray();
                for (String uid : ids(body, "drawingGroupUidList", "uidList")) {
                    JsonObject group = group(uid, base);
                    if (group != null) list.add(group);
                }
                return ok(list);
            }
            case "/page/event": return ok(expanded("events", base).getAsJsonObject().get("page"));
            case "/page/dailyDrawing": return ok(daily(req, base));
            case "/activity/detail": {
                // The contest the request names, of those activities.json lists.
                for (JsonElement e : expanded("activities", base).getAsJsonArray("contests")) {
                    if (str(e.getAsJsonObject(), "uid").equals(str(holder(req), "uid"))) return ok(withPlayersTime(e.getAsJsonObject()));
                }
                return error(404, "no such contest");
            }
            case "/activity/rewardInfo": return byUid(expanded("activities", base).getAsJsonObject("contestReward"), "activityUid", req);
            case "/activity/challenge/upload": {
                // The player's best time in the contest is kept; the contest's detail places it in the ranking.
                JsonObject o = new JsonObject();
                JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
                o.addProperty("usedTime", d.has("usedTime") ? d.get("usedTime").getAsLong() : 0L);
                contestTimes.merge(str(d, "activityUid"), o.get("usedTime").getAsLong(), Math::min);
                return ok(o);
            }
            case "/activity/dailyChallenge/detail": return byUid(dailyChallenge(base, str(holder(req), "uuid")), "uid", req);
            case "/activity/dailyChallenge/success": return dailyChallengeResult(req, true);
            case "/activity/dailyChallenge/fail": return dailyChallengeResult(req, false);
            case "/activity/matchGame/detail": return byUid(matchGame(base), "uid", req);
            case "/activity/matchGame/success": {
                // A won play: the player's region keeps its rank and counts one more play and one more finisher.
                matchPasses++;
                JsonObject game = matchGame(base);
                JsonObject o = new JsonObject();
                o.addProperty("rankNumber", game.get("regionRankNumber").getAsInt());
                o.addProperty("finishedCount", game.get("finishedCount").getAsInt());
                return ok(o);
            }
            case "/activity/matchGame/fail": {
                // Each lost play counts as one more challenge of the round.
                matchFails++;
                JsonObject o = new JsonObject();
                o.addProperty("challengeCount", matchGame(base).get("challengeCount").getAsInt());
                return ok(o);
            }
            case "/user/property/operate":
            case "/user/prerogative/update":
            case "/feedback/commit":
                return ok(new JsonObject());
            case "/discountActivity/detail": return byUid(expanded("activities", base).getAsJsonObject("discount"), "uid", req);
            case "/scene/list":
                return ok(data.expand(data.file("scenes"), base));
            case "/second/theme": {
                // A page of the scenes: pageToken is the offset, "end" in pageInfo after the last.
                JsonArray all = data.expand(data.file("scenes"), base).getAsJsonArray();
                int offset = offset(str(req, "pageToken"), all.size());
                int size = Math.max(1, intv(req, "size", all.size()));
                JsonArray list = new JsonArray();
                for (int i = offset; i < Math.min(all.size(), offset + size); i++) list.add(all.get(i));
                return ok(list, pageInfo(offset, size, all.size()));
            }
            case "/puzzle/detail": return byUid(expanded("puzzle", base), "uid", req);
            case "/team/list": {
                // A search sends the words under data.title: only teams whose title holds them.
                JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
                String words = str(d, "title").toLowerCase(java.util.Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonElement e : teams().getAsJsonArray("list")) {
                    if (!str(e.getAsJsonObject(), "title").toLowerCase(java.util.Locale.ROOT).contains(words)) continue;
                    // each team's member count as the stand-in keeps it (joins and leaves change it), as on the team board
                    JsonObject row = e.getAsJsonObject().deepCopy(), kept = team(str(row, "uid"));
                    if (kept != null) row.add("memberCount", kept.get("memberCount"));
                    found.add(row);
                }
                return ok(found);
            }
            case "/team/detail": {
                JsonObject team = team(teamUid(req));
                return team == null ? error(404, "no such team") : ok(team);
            }
            case "/team/join": return teamMembership(teamUid(req), true, str(req, "openId", "openID"));
            case "/team/leave": return teamMembership(teamUid(req), false, str(req, "openId", "openID"));
            case "/team/operate": {
                JsonObject team = team(teamUid(req));
                if (team == null) { // a new team: every field the create request sends, at 0 points, its creator the owner and only member
                    // TeamViewModel.getTeamDetail takes a team with members for the player's own when its createUserUid is the
                    // player's userUid, and the member whose avatar is the player's openId for the player: the team goes under
                    // its creator's openId (an earlier team of theirs gives way) and lists its creator so.
                    String creator = str(req, "openId", "openID");
                    teams().getAsJsonArray("details").remove(team(creator));
                    team = teams().getAsJsonArray("details").get(0).getAsJsonObject().deepCopy();
                    for (Map.Entry<String, JsonElement> e : holder(req).entrySet()) team.add(e.getKey(), e.getValue());
                    team.addProperty("uid", creator);
                    team.addProperty("score", 0);
                    team.addProperty("activity", 0);
                    team.add("createUserUid", user(creator).get("userUid"));
                    team.add("memberList", new JsonArray());
                    team.addProperty("isOwner", true);
                    team.addProperty("isIncludeMe", false);
                    team.addProperty("memberCount", 0);
                    teams().getAsJsonArray("details").add(team);
                    teamMembership(team.get("uid").getAsString(), true, creator);
                }
                JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
                if (d.has("title")) team.add("title", d.get("title"));
                if (d.has("description")) team.add("description", d.get("description"));
                return ok(team);
            }
            case "/second/home": return ok(teams().get("home"));
            case "/tipOff/team":
            case "/tipOff/user":
            case "/help/operate":
                return ok(teamResult());
            case "/help/add": {
                // The player's request is answered with a heart by each member of the player's
                // team: the players the leaderboard lists in it.
                String teamUid = teams().getAsJsonObject("home").get("teamUid").getAsString();
                List<JsonObject> hearts = teamHearts.computeIfAbsent(str(req, "openId", "openID"), k -> new ArrayList<>());
                for (JsonElement e : data.file("leaderboard").getAsJsonObject().getAsJsonObject("player").getAsJsonArray("userList")) {
                    JsonObject member = e.getAsJsonObject();
                    if (!str(member, "teamUid").equals(teamUid)) continue;
                    JsonObject heart = new JsonObject();
                    heart.addProperty("uid", "heart-" + nextHeartId++);
                    heart.add("helpUserUid", member.get("userUid"));
                    heart.add("helpNickName", member.get("nickName"));
                    heart.add("helpUserAvatar", member.get("avatar"));
                    heart.addProperty("finishedTime", System.currentTimeMillis());
                    hearts.add(heart);
                }
                return ok(teamResult());
            }
            case "/help/request/list": return ok(teams().get("hearts"));
            case "/help/response/list": {
                JsonArray list = new JsonArray();
                for (JsonObject heart : teamHearts.getOrDefault(str(req, "openId", "openID"), new ArrayList<>())) list.add(heart);
                return ok(list);
            }
            case "/help/used": {
                // A heart is used once: it leaves the player's list.
                String uid = str(holder(req), "uid");
                List<JsonObject> hearts = teamHearts.getOrDefault(str(req, "openId", "openID"), new ArrayList<>());
                return hearts.removeIf(h -> str(h, "uid").equals(uid)) ? ok(new JsonObject()) : error(404, "no such heart " + uid);
            }
            case "/leaderboard/player": return ok(data.file("leaderboard").getAsJsonObject().get("player"));
            case "/leaderboard/team": {
                // Each team's member count as the stand-in keeps it (joins and leaves change it).
                JsonObject board = data.file("leaderboard").getAsJsonObject().getAsJsonObject("team").deepCopy();
                for (JsonElement e : board.getAsJsonArray("teamList")) {
                    JsonObject team = team(str(e.getAsJsonObject(), "teamUid"));
                    if (team != null) e.getAsJsonObject().add("memberCount", team.get("memberCount"));
                }
                return ok(board);
            }
            case "/user/info": return ok(user(str(req, "openId", "openID")));
            case "/user/update": {
                JsonObject user = user(str(req, "openId", "openID"));
                // The app sends the changed fields under "info" (RequestUpdateUserInfo).
                JsonObject info = req.has("info") && req.get("info").isJsonObject() ? req.getAsJsonObject("info") : req;
                for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                    if (user.has(e.getKey())) user.add(e.getKey(), e.getValue());
                }
                return ok(new com.google.gson.JsonPrimitive("ok"));
            }
            case "/iap/android/vipCheck":
            case "/iap/android/inAppCheck": {
                // The billing stand-in: nothing is ever paid.
                JsonObject o = new JsonObject();
                o.addProperty("isSuccess", 0);
                o.addProperty("isVip", false);
                o.addProperty("vipExpireTime", 0);
                return ok(o);
            }
            case "/props/showAward/check": {
                JsonObject o = new JsonObject();
                o.addProperty("actionSuccess", false);
                return ok(o);
            }
            default: return error(404, "no such path " + path);
        }
    }

    // ---- pages

    private JsonObject homeFile() {
        return data.file("home").getAsJsonObject();
    }

    private JsonObject home(JsonObject req, String base) {
        JsonObject home = data.expand(homeFile().getAsJsonObject("response"), base).getAsJsonObject();
        JsonArray sets = new JsonArray();
        for (JsonElement e : homeFile().getAsJsonArray("labels")) {
            JsonObject label = e.getAsJsonObject();
            sets.add(labelSet(label, new JsonObject(), base));
        }
        home.getAsJsonObject("category").add("dataSets", sets);
        return home;
    }

    /** A label of home.json: its pictures, of its kind ("data_drawing" unless it names one) with its link. */
    private JsonObject labelSet(JsonObject label, JsonObject req, String base) {
        String code = label.get("code").getAsString();
        JsonArray all = new JsonArray();
        for (JsonObject p : data.picturesWithLabel(code)) all.add(data.pictureJson(p, base));
        String dataType = label.has("dataType") ? label.get("dataType").getAsString() : "data_drawing";
        JsonObject set = dataSetJson(label.get("title").getAsString(), "label_" + code, dataType, all, req, label);
        if (label.has("url")) set.getAsJsonObject("configs").add("url", data.expand(label.get("url"), base));
        return set;
    }

    private Reply dataSet(String code, JsonObject req, String base) {
        if (code.startsWith("label_")) {
            String label = code.substring(6);
            for (JsonElement e : homeFile().getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("code").getAsString().equals(label)) return okSet(labelSet(l, req, base));
            }
            return error(404, "no such label " + label);
        }
        JsonObject sets = data.file("datasets").getAsJsonObject();
        if (!sets.has(code)) return error(404, "no such data set " + code);
        JsonObject def = data.expand(sets.get(code), base).getAsJsonObject();
        return okSet(dataSetJson(def.get("title").getAsString(), code, def.get("dataType").getAsString(), def.getAsJsonArray("list"), req, def));
    }

    /** A page of the set: as many as the request asks (30 unless it says), at most the definition's pageSize. */
    private JsonObject dataSetJson(String title, String code, String dataType, JsonArray all, JsonObject req, JsonObject def) {
        int size = Math.max(1, Math.min(intv(req, "size", 30), intv(def, "pageSize", Integer.MAX_VALUE)));
        int offset = offset(str(req, "pageToken"), all.size());
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) list.add(all.get(i));
        JsonObject set = new JsonObject();
        set.addProperty("title", title);
        set.addProperty("dataSetCode", code);
        set.addProperty("scopeCode", "");
        set.addProperty("dataType", dataType);
        set.addProperty("icon", "");
        set.add("list", list);
        set.add("pageInfo", pageInfo(offset, size, all.size()));
        JsonObject configs = new JsonObject();
        configs.addProperty("url", "");
        configs.addProperty("isFilter", false);
        configs.addProperty("display", "mix");
        set.add("configs", configs);
        return set;
    }

    private Reply page(JsonArray all, JsonObject req, String path, String dataType) {
        return okSet(dataSetJson(path, path, dataType, all, req, new JsonObject()));
    }

    private JsonObject daily(JsonObject req, String base) {
        JsonObject file = data.file("daily").getAsJsonObject();
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        String token = str(req, "pageToken");
        long before = token.isEmpty() ? Long.MAX_VALUE : Long.parseLong(token);
        int size = Math.max(1, intv(req, "size", 30));
        JsonArray list = new JsonArray();
        JsonArray uids = file.getAsJsonArray("pictures");
        long last = 0;
        boolean more = false;
        for (int i = 0; i < uids.size(); i++) {
            long date = today - i * 86_400_000L;
            if (date >= before) continue;
            if (list.size() == size) {
                more = true;
                break;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.add("drawingVo", data.pictureJson(data.pictures.get(uids.get(i).getAsString()), base));
            list.add(day);
            last = date;
        }
        JsonObject o = new JsonObject();
        o.add("configs", file.get("configs"));
        o.add("labelTranslate", homeFile().getAsJsonObject("response").get("labelTranslate"));
        o.add("list", list);
        o.addProperty("pageToken", more ? String.valueOf(last) : "end");
        o.add("unlockByStoneList", new JsonArray());
        return o;
    }

    private JsonObject group(String uid, String base) {
        JsonObject groups = data.file("groups").getAsJsonObject();
        return groups.has(uid) ? data.expand(groups.get(uid), base).getAsJsonObject() : null;
    }

    private static JsonObject withDrawingIds(JsonObject group) {
        JsonObject copy = group.deepCopy();
        JsonArray ids = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("drawingList")) {
            ids.add(e.isJsonObject() ? e.getAsJsonObject().get("uid") : e);
        }
        copy.add("drawingList", ids);
        return copy;
    }

    private JsonObject expanded(String file, String base) {
        return data.expand(data.file(file), base).getAsJsonObject();
    }

    /**
     * The contest with the player's best time, if any: placed in its ranking after the times no
     * slower (the places numbered again) and given as myRank, under the player of user.json.
     */
    private JsonObject withPlayersTime(JsonObject contest) {
        Long best = contestTimes.get(str(contest, "uid"));
        if (best == null) return contest;
        JsonObject player = data.file("user").getAsJsonObject();
        JsonObject mine = new JsonObject();
        for (String key : new String[] {"userUid", "nickName", "avatar"}) mine.add(key, player.get(key));
        mine.addProperty("usedTime", best);
        List<JsonElement> ranking = contest.getAsJsonArray("rankList").asList();
        int place = 0;
        while (place < ranking.size() && ranking.get(place).getAsJsonObject().get("usedTime").getAsLong() <= best) place++;
        ranking.add(place, mine);
        for (int i = 0; i < ranking.size(); i++) ranking.get(i).getAsJsonObject().addProperty("order", i + 1);
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) contest.getAsJsonObject("myRank").add(e.getKey(), e.getValue());
        return contest;
    }

    /**
     * The daily challenge with the results kept: one more player for each who played, one more
     * finisher for each who won, and the asking player's own plays and wins.
     */
    private JsonObject dailyChallenge(String base, String uuid) {
        JsonObject challenge = expanded("activities", base).getAsJsonObject("dailyChallenge");
        String uid = challenge.get("uid").getAsString();
        int players = 0, finishers = 0;
        for (Map.Entry<String, JsonObject> e : dailyResults.entrySet()) {
            if (!e.getKey().startsWith(uid + " ")) continue;
            players++;
            if (e.getValue().get("passes").getAsInt() > 0) finishers++;
        }
        challenge.addProperty("challengeCount", challenge.get("challengeCount").getAsLong() + players);
        challenge.addProperty("finishedCount", challenge.get("finishedCount").getAsLong() + finishers);
        JsonObject mine = dailyResults.get(uid + " " + uuid);
        if (mine != null) {
            challenge.addProperty("todayChallengeCount", mine.get("plays").getAsInt());
            challenge.addProperty("historyFinishedTimes", mine.get("passes").getAsInt());
        }
        return challenge;
    }

    /** A daily challenge play (DailyFillViewModel: uid, uuid, drawingUid and, for a win, usedTime in ms, encrypted). */
    private Reply dailyChallengeResult(JsonObject req, boolean won) {
        if (!signAccepted(req)) return error(401, "sign does not match");
        JsonElement sent = decrypt(str(req, "data"));
        if (sent == null || !sent.isJsonObject()) return error(400, "data not readable");
        JsonObject d = sent.getAsJsonObject();
        JsonObject result = dailyResults.computeIfAbsent(str(d, "uid") + " " + str(d, "uuid"), k -> {
            JsonObject o = new JsonObject();
            o.addProperty("plays", 0);
            o.addProperty("passes", 0);
            return o;
        });
        result.addProperty("plays", result.get("plays").getAsInt() + 1);
        if (won) {
            result.addProperty("passes", result.get("passes").getAsInt() + 1);
            result.addProperty("usedTime", d.has("usedTime") ? d.get("usedTime").getAsLong() : 0L);
        }
        return ok(new JsonObject());
    }

    /**
     * The match game's round. Its two maps stand as JSON in the data file; the app gets each as
     * AES/ECB (Base64) text under the key ResponseMatchGameInfo decrypts with, together with the
     * MD5 of the JSON, which names the map's file on the device.
     */
    private JsonObject matchGame(String base) {
        JsonObject game = expanded("activities", base).getAsJsonObject("matchGame");
        game.addProperty("challengeCount", game.get("challengeCount").getAsInt() + matchFails + matchPasses);
        game.addProperty("finishedCount", game.get("finishedCount").getAsInt() + matchPasses);
        String[][] maps = {{"mapFirst", "mapFirstMd5Code"}, {"mapSecond", "md5Code"}};
        try {
            for (String[] map : maps) {
                byte[] json = game.get(map[0]).toString().getBytes(StandardCharsets.UTF_8);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MATCH_MAP_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                game.addProperty(map[0], Base64.getEncoder().encodeToString(cipher.doFinal(json)));
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(json)) md5.append(String.format("%02x", b));
                game.addProperty(map[1], md5.toString());
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return game;
    }

    // ---- teams and users

    private JsonObject teams() {
        return data.file("teams").getAsJsonObject();
    }

    private JsonObject team(String uid) {
        for (JsonElement e : teams().getAsJsonArray("details")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The team's uid: at the top, under "data" (join, edit) or under "createUser" (detail, leave). */
    private static String teamUid(JsonObject req) {
        for (String holder : new String[] {"data", "createUser"}) {
            if (req.has(holder) && req.get(holder).isJsonObject()) {
                String uid = str(req.getAsJsonObject(holder), "teamUid", "uid");
                if (!uid.isEmpty()) return uid;
            }
        }
        return str(req, "teamUid", "uid");
    }

    /** A join adds the player's entry to the team's members (last in rank), a leave takes it out. */
    private Reply teamMembership(String uid, boolean join, String openId) {
        JsonObject team = team(uid);
        if (team == null) return error(404, "no such team");
        int count = team.get("memberCount").getAsInt();
        boolean member = team.get("isIncludeMe").getAsBoolean();
        if (join && member) return error(20001, "already in the team"); // TeamViewModel.joinTeam reports it as joined
        if (join && !member) {
            team.addProperty("memberCount", count + 1);
            // TeamViewModel.getTeamDetail takes the member whose avatar is the player's openId for the player
            JsonObject me = new JsonObject();
            me.add("userUid", user(openId).get("userUid"));
            me.add("nickName", user(openId).get("nickName"));
            me.addProperty("avatar", openId);
            me.addProperty("rank", count + 1);
            team.getAsJsonArray("memberList").add(me);
        }
        if (!join && member) {
            team.addProperty("memberCount", count - 1);
            team.getAsJsonArray("memberList").asList().removeIf(e -> str(e.getAsJsonObject(), "avatar").equals(openId));
        }
        team.addProperty("isIncludeMe", join);
        teams().getAsJsonObject("home").addProperty("isJoinTeam", join ? 1 : 0);
        teams().getAsJsonObject("home").addProperty("teamUid", join ? uid : "");
        return ok(teamResult());
    }

    private static JsonObject teamResult() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    private JsonObject user(String openId) {
        return data.users.computeIfAbsent(openId, k -> data.file("user").getAsJsonObject().deepCopy());
    }

    // ---- the user's sync records

    /** "ClockIn" and "clockIn" -> "clockIn". */
    private static String kind(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private Reply saveRecords(String kind, JsonObject req) {
        if (!signAccepted(req)) return error(401, "sign does not match");
        JsonElement items = decrypt(str(req, "data"));
        if (items == null) return error(400, "data not readable");
        List<JsonObject> kept = data.records.computeIfAbsent(str(req, "openId", "openID") + " " + kind, k -> new ArrayList<>());
        JsonArray list = items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (items.isJsonObject()) list.add(items);
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject record = e.getAsJsonObject().deepCopy();
            kept.removeIf(old -> sameRecord(old, record));
            if (!kind.equals("actionScore")) record.addProperty("dataId", kind + "-" + nextDataId++);
            record.addProperty("syncTimestamp", nextSyncTimestamp());
            kept.add(record);
        }
        return ok(new JsonObject());
    }

    /**
     * An upload that carries a sign (the app's TokenInterceptor adds it for a signed-in user) must
     * carry the one AuthRequestFactory.signAuthParams makes: SHA-256 hex over openId, accessToken,
     * data and timestamp. An upload without a sign is taken as it is.
     */
    private static boolean signAccepted(JsonObject req) {
        String sign = str(req, "sign");
        if (sign.isEmpty()) return true;
        String text = str(req, "openId", "openID") + str(req, "accessToken") + str(req, "data") + str(req, "timestamp");
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString().equals(sign);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sameRecord(JsonObject old, JsonObject record) {
        JsonObject a = old.deepCopy();
        a.remove("dataId");
        a.remove("syncTimestamp");
        return a.equals(record);
    }

    private long nextSyncTimestamp() {
        lastSyncTimestamp = Math.max(lastSyncTimestamp + 1, System.currentTimeMillis());
        return lastSyncTimestamp;
    }

    private Reply fetchRecords(String kind, JsonObject req, String base) {
        List<JsonObject> kept = data.records.getOrDefault(str(req, "openId", "openID") + " " + kind, new ArrayList<>());
        long since = req.has("syncTimestamp") && !req.get("syncTimestamp").isJsonNull() ? req.get("syncTimestamp").getAsLong() : 0L;
        JsonArray newer = new JsonArray();
        for (JsonObject r : kept) {
            if (r.get("syncTimestamp").getAsLong() <= since) continue;
            // A drawing record is uploaded with its picture's id and comes back with the picture.
            JsonObject p = kind.equals("drawing") ? data.pictures.get(str(r, "drawingUid")) : null;
            if (kind.equals("actionScore")) {
                // A prop record keeps its own values: SyncPropRecord uploads its action as
                // drawingUid and its picture as actionCode, and reads them back as dataId and drawingUid.
                JsonObject prop = r.deepCopy();
                prop.add("dataId", prop.remove("drawingUid"));
                prop.add("drawingUid", prop.remove("actionCode"));
                newer.add(prop);
            } else if (p == null) {
                newer.add(r);
            } else {
                JsonObject withPicture = r.deepCopy();
                withPicture.add("drawingInfo", data.pictureJson(p, base));
                newer.add(withPicture);
            }
        }
        if (kind.equals("piggyBank")) {
            // This one list answers a single record: the latest.
            return ok(newer.size() == 0 ? new JsonObject() : newer.get(newer.size() - 1));
        }
        int size = Math.max(1, intv(req, "size", 30));
        int offset = offset(str(req, "pageToken"), newer.size());
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(newer.size(), offset + size); i++) page.add(newer.get(i));
        return ok(page, pageInfo(offset, size, newer.size()));
    }

    /** The data of an upload: AES/ECB (Base64) under one of the keys the app uses, or plain JSON. */
    private JsonElement decrypt(String text) {
        if (text.isEmpty()) return null;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return parseOrNull(text);
        }
        for (JsonElement key : data.file("sync-keys").getAsJsonArray()) {
            byte[] k = key.getAsString().getBytes(StandardCharsets.UTF_8);
            if (k.length != 16 && k.length != 24 && k.length != 32) continue;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
                JsonElement json = parseOrNull(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
                if (json != null) return json;
            } catch (Exception wrongKey) {
                // try the next key
            }
        }
        return parseOrNull(text);
    }

    // ---- files

    private Reply file(String path, String base) {
        Matcher scene = SCENE.matcher(path);
        if (scene.matches()) {
            byte[] zip = sceneZip(scene.group(1));
            return zip == null ? notFound("no such scene") : new Reply(200, "application/zip", zip);
        }
        Matcher m = FILE.matcher(path);
        if (m.matches() && m.group(1).equals("package")) {
            // The drawing package (zip of a, b, c, d), made by DrawingPackages.
            JsonObject picture = data.pictures.get(m.group(2)); // a picture's own zip holds its package
            byte[] zip = DrawingPackages.make(picture == null ? m.group(2) : picture.get("package").getAsString());
            return zip == null ? notFound("no such package") : new Reply(200, "application/zip", zip);
        }
        if (m.matches()) {
            JsonObject p = data.pictures.get(m.group(2));
            if (p == null) return notFound("no such picture");
            return new Reply(200, "image/png", png(Color.decode(p.get("color").getAsString()), m.group(1).equals("done")));
        }
        File f = new File(new File(data.dir, "files"), path.substring("/files/".length()));
        if (!f.isFile() || path.contains("..")) return notFound("no such file");
        try {
            return new Reply(200, "application/octet-stream", GameServer.readFile(f));
        } catch (IOException e) {
            return new Reply(500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A journey scene's package: config.json (one picture segment, and a place on it for each of
     * the scene's stages, zigzagging down) and the segment's picture, seg0.png, a plain green field.
     */
    private byte[] sceneZip(String uid) {
        JsonObject scene = null;
        for (JsonElement e : data.file("scenes").getAsJsonArray()) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) scene = e.getAsJsonObject();
        }
        if (scene == null) return null;
        int stages = scene.getAsJsonArray("levelInfoList").size();
        JsonObject config = new JsonObject();
        JsonArray segments = new JsonArray();
        JsonObject segment = new JsonObject();
        segment.addProperty("index", 0);
        segment.addProperty("imgName", "seg0.png");
        segments.add(segment);
        config.add("segmentList", segments);
        JsonArray places = new JsonArray();
        for (int i = 0; i < stages; i++) {
            JsonObject stage = new JsonObject();
            stage.addProperty("index", i);
            JsonObject position = new JsonObject();
            position.addProperty("x", i % 2 == 0 ? 120 : 360);
            position.addProperty("y", 100 + i * 110);
            stage.add("position", position);
            places.add(stage);
        }
        config.add("stageList", places);
        BufferedImage image = new BufferedImage(480, 1200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 480; x++) image.setRGB(x, y, 0x7CB342);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("config.json"));
            zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new java.util.zip.ZipEntry("seg0.png"));
            ImageIO.write(image, "png", zip);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 128x128 picture of the colour; the undone thumbnail is the colour washed out. */
    private static byte[] png(Color color, boolean done) {
        Color c = done ? color : new Color((color.getRed() + 510) / 3, (color.getGreen() + 510) / 3, (color.getBlue() + 510) / 3);
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) image.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- envelope and body helpers

    private Reply ok(JsonElement data) {
        return ok(data, null);
    }

    private Reply okSet(JsonObject set) {
        return ok(set, set.get("pageInfo"));
    }

    private Reply ok(JsonElement data, JsonElement pageInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.addProperty("timestamp", System.currentTimeMillis());
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (pageInfo != null) o.add("pageInfo", pageInfo);
        return json(200, o);
    }

    private static Reply error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return json(200, o);
    }

    private static Reply notFound(String msg) {
        return new Reply(404, "text/plain", msg.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject pageInfo(int offset, int size, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("offset", offset);
        o.addProperty("pageToken", offset + size < total ? String.valueOf(offset + size) : "end");
        o.addProperty("size", size);
        o.addProperty("totalSize", total);
        return o;
    }

    private static int offset(String token, int total) {
        if (token.isEmpty()) return 0;
        if (token.equals("end")) return total;
        try {
            return Math.max(0, Integer.parseInt(token));
        } catch (NumberFormatException e) {
            return total;
        }
    }

    /** The object a request keeps its fields in: under "data" where it has one, else the body. */
    private static JsonObject holder(JsonObject req) {
        return req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
    }

    /** The data file's one item of that kind, when the request names it (or names none). */
    private Reply byUid(JsonObject item, String key, JsonObject req) {
        String asked = str(holder(req), key);
        return asked.isEmpty() || asked.equals(str(item, key)) ? ok(item) : error(404, "no such " + key + " " + asked);
    }

    /** The first of the keys that the body holds, as a string ("" if none). */
    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && o.get(k).isJsonPrimitive()) return o.get(k).getAsString();
        }
        return "";
    }

    private static int intv(JsonObject o, String key, int dflt) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** The ids a body lists: the body itself as an array, or the first listed key holding one. */
    private static List<String> ids(JsonElement body, String... keys) {
        JsonArray a = body.isJsonArray() ? body.getAsJsonArray() : null;
        for (int i = 0; a == null && i < keys.length; i++) {
            JsonObject o = body.getAsJsonObject();
            if (o.has(keys[i]) && o.get(keys[i]).isJsonArray()) a = o.getAsJsonArray(keys[i]);
        }
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static JsonElement parseOrEmpty(String text) {
        JsonElement e = parseOrNull(text);
        return e == null ? new JsonObject() : e;
    }

    private static JsonElement parseOrNull(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() || e.isJsonArray() ? e : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
