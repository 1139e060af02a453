// Backend stand-in (the app's server can't be had): the in-memory data (seeded from data.json)
// and the builders that turn it into the JSON the app's model classes read.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.arr;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.objects;
import static backend.Json.str;

final class Store {

    final ObjectNode db;
    final Map<String, String> phoneCodes = new HashMap<>();
    final Map<String, ObjectNode> recoveries = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final class Upload {
        final byte[] bytes;
        final String type;

        Upload(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A feed as one user is paging through it (fsId). */
    static final class Session {
        int fsId, ftId, offset, viewer;
        ObjectNode params = obj();
        String query = "";
        List<ObjectNode> filters = new ArrayList<>();
    }

    Store(ObjectNode db) {
        this.db = db;
    }

    /** Puts the seed data back in place of everything kept since. */
    void reset(ObjectNode seed) {
        synchronized (db) {
            db.removeAll();
            db.setAll(seed);
            phoneCodes.clear();
            recoveries.clear();
            uploads.clear();
            sessions.clear();
        }
    }

    // BASICS

    ArrayNode list(String name) {
        return Json.arrAt(db, name);
    }

    ObjectNode find(String list, String idKey, int id) {
        for (ObjectNode o : objects(list(list))) {
            if (num(o, idKey) == id) {
                return o;
            }
        }
        return null;
    }

    int nextId(String list, String idKey) {
        int max = 0;
        for (ObjectNode o : objects(list(list))) {
            max = Math.max(max, num(o, idKey));
        }
        return max + 1;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static ObjectNode copyObj(JsonNode n) {
        return n instanceof ObjectNode ? ((ObjectNode) n).deepCopy() : obj();
    }

    /** The defaults, overlaid with each given object in turn. */
    static ObjectNode merged(JsonNode... layers) {
        ObjectNode o = obj();
        for (JsonNode l : layers) {
            if (l instanceof ObjectNode) {
                o.setAll(((ObjectNode) l).deepCopy());
            }
        }
        return o;
    }

    // COMMUNITY

    ObjectNode community(int id) {
        ObjectNode c = find("communities", "id", id);
        return c != null ? c : objects(list("communities")).stream().findFirst().orElse(null);
    }

    /** The Community the app stores (communityWithUpdates): only its own fields. */
    ObjectNode communityJson(ObjectNode c) {
        ArrayNode reactions = Json.M.createArrayNode();
        for (ObjectNode r : objects(c.get("reactions"))) {
            reactions.add(copyObj(r).put("reactionCount", 0).put("selectedByCurrentUser", false));
        }
        return obj("id", num(c, "id"), "version", num(c, "version"), "configValues", copyObj(c.get("configValues")),
                "profileSystems", copyObj(c.get("profileSystems")), "reactions", reactions,
                "conversationSystem", copyObj(c.get("conversationSystem")));
    }

    ObjectNode profileSystem(String coreType) {
        ObjectNode c = community(0);
        JsonNode ps = c == null ? null : c.path("profileSystems").get(coreType);
        return ps instanceof ObjectNode ? (ObjectNode) ps : obj("configValues", obj(), "profileDetails", arr(List.of()));
    }

    // USERS AND AUTH

    ObjectNode core(int coreId) {
        return find("cores", "coreId", coreId);
    }

    List<ObjectNode> cores(String type) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode c : objects(list("cores"))) {
            if (type == null || type.equalsIgnoreCase(str(c, "coreType"))) {
                l.add(c);
            }
        }
        return l;
    }

    ObjectNode userByUserId(int userId) {
        for (ObjectNode u : cores("USER")) {
            if (num(u, "userId") == userId) {
                return u;
            }
        }
        return null;
    }

    ObjectNode userByName(String username) {
        for (ObjectNode u : cores("USER")) {
            if (str(u, "username").equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    ObjectNode userByPhone(String phone) {
        for (ObjectNode u : cores("USER")) {
            if (!phone.isEmpty() && str(u, "phone").equals(phone.trim())) {
                return u;
            }
        }
        return null;
    }

    ObjectNode authFor(String userId, String key) {
        for (ObjectNode a : objects(list("auths"))) {
            if (str(a, "userId").equals(userId) && str(a, "authKey").equals(key) && !key.isEmpty()) {
                return a;
            }
        }
        return null;
    }

    ObjectNode newAuth(ObjectNode user) {
        ObjectNode a = obj("id", nextId("auths", "id"), "userId", num(user, "userId"), "authKey", token(), "fcmToken", null);
        list("auths").add(a);
        return a;
    }

    /** A new session for username/password, or null when they do not match. */
    ObjectNode login(String username, String password) {
        ObjectNode u = userByName(username);
        if (u == null || password.isEmpty() || !str(u, "password").equals(password)) {
            return null;
        }
        return authUserJson(u, newAuth(u));
    }

    ObjectNode authUserJson(ObjectNode user, ObjectNode auth) {
        return obj("user", coreJson(user, user, List.of("settings", "pulse_data", "full_profile")),
                "userAuth", obj("id", num(auth, "id"), "userId", num(auth, "userId"), "authKey", str(auth, "authKey"), "fcmToken", auth.get("fcmToken")));
    }

    ObjectNode createUser(String username, String password, String phone) {
        int coreId = nextId("cores", "coreId");
        int userId = 0;
        for (ObjectNode u : cores("USER")) {
            userId = Math.max(userId, num(u, "userId"));
        }
        ObjectNode u = obj("coreId", coreId, "coreType", "USER", "userId", userId + 1, "username", username.trim(),
                "password", password, "phone", phone, "timestamp", Json.now(), "profile", obj(), "configValues", obj(),
                "settings", copyObj(db.get("defaultSettings")));
        String nameDetail = str(profileSystem("USER").get("configValues"), "display_name");
        if (nameDetail.matches("\\d+")) {
            ((ObjectNode) u.get("profile")).put(nameDetail, username.trim());
        }
        list("cores").add(u);
        return u;
    }

    // PROFILES

    String profileValue(ObjectNode core, String configKey) {
        String ref = str(profileSystem(str(core, "coreType")).get("configValues"), configKey);
        return ref.matches("\\d+") ? str(core.get("profile"), ref) : ref;
    }

    String display(ObjectNode core) {
        return core == null ? "" : profileValue(core, "display_name");
    }

    String avatar(ObjectNode core) {
        return core == null ? "" : profileValue(core, "avatar");
    }

    ObjectNode profileJson(ObjectNode core) {
        ArrayNode details = Json.M.createArrayNode();
        JsonNode values = core.path("profile");
        for (ObjectNode d : objects(profileSystem(str(core, "coreType")).get("profileDetails"))) {
            String id = str(d, "id");
            if (values.has(id) && !values.get(id).isNull()) {
                details.add(obj("id", num(d, "id"), "pvhId", num(d, "pvhId"), "value", str(values, id), "configValues", copyObj(d.get("configValues"))));
            }
        }
        return obj("id", num(core, "coreId"), "profileDetails", details);
    }

    // CORE OBJECTS

    ObjectNode coreJson(ObjectNode c, ObjectNode viewer, Collection<String> keys) {
        if (c == null) {
            return null;
        }
        String type = str(c, "coreType");
        int id = num(c, "coreId");
        boolean own = viewer != null && num(viewer, "coreId") == id;
        ObjectNode o = obj("coreType", type, "coreId", id, "coreCommunityId", c.has("communityId") ? num(c, "communityId") : num(community(0), "id"),
                "coreProfile", profileJson(c), "coreConfigValues", copyObj(c.get("configValues")), "coreTimestamp", c.path("timestamp").asLong(Json.now()));
        ObjectNode od = obj("subtitle", c.has("subtitle") ? str(c, "subtitle") : profileValue(c, "subtitle_pfvd_id"));
        if (c.has("supportingText")) {
            od.put("supporting_text", str(c, "supportingText"));
        }
        if (c.has("lat")) {
            od.set("effective_coordinates", obj("latitude", c.get("lat").asDouble(), "longitude", c.get("lng").asDouble()));
        }
        if (c.has("tags")) {
            od.set("tags", c.get("tags").deepCopy());
        }
        if (type.equals("USER")) {
            o.put("userId", num(c, "userId")).put("userTimestamp", c.path("timestamp").asLong(Json.now())).set("userConfigValues", obj());
        } else if (type.equals("OPEN_SELECT_OPTION")) {
            o.put("osoId", num(c, "osoId")).put("osoOshId", num(c, "oshId")).put("osoCount", optionCount(c))
                    .put("osoTimestamp", c.path("timestamp").asLong(Json.now())).put("osoLink", str(c, "link"));
        } else if (type.equals("SET")) {
            List<ObjectNode> sides = objects(c.get("sides"));
            o.put("setId", num(c, "setId")).put("setSetTimestamp", c.path("timestamp").asLong(Json.now()) * 1000);
            o.set("setSetPlayer1", setPlayerJson(sides.get(0), viewer));
            o.set("setSetPlayer2", setPlayerJson(sides.get(1), viewer));
        }
        ObjectNode pulse = pulseJson(c);
        if (pulse != null) {
            o.set("pulseData", pulse);
        }
        for (String key : keys) {
            switch (key) {
                case "counts":
                    od.set("counts", counts(c));
                    break;
                case "interaction_options":
                    od.set("interaction_options", interactionOptions(c, viewer));
                    break;
                case "to_feed":
                    od.set("to_feed", feedJson(newSession(c.has("toFtId") ? num(c, "toFtId") : num(db, "coreToFeedFtId"), obj("coreId", id), viewer), viewer));
                    break;
                case "guide_feed":
                    if (c.has("guideFtId")) {
                        od.set("guide_feed", feedJson(newSession(num(c, "guideFtId"), obj("coreId", id), viewer), viewer));
                    }
                    break;
                case "details":
                    od.set("details", details(c, viewer));
                    break;
                case "relationships_with_current_user":
                    od.set("relationships_with_current_user", relationshipsBetween(c, viewer));
                    break;
                case "pulse_data":
                    if (pulse != null) {
                        od.set("pulse_data", pulse);
                    }
                    break;
                case "settings":
                    if (own) {
                        od.set("settings", copyObj(c.get("settings")));
                    }
                    break;
                case "full_profile":
                    if (own) {
                        od.set("full_profile", profileJson(c));
                    }
                    break;
                default:
            }
        }
        o.set("coreOtherDetails", od);
        return o;
    }

    /** One side of a set: the player, the score in its config values and the rating after the set. */
    ObjectNode setPlayerJson(ObjectNode side, ObjectNode viewer) {
        return obj("setPlayerPlayer", playerJson(find("players", "playerId", num(side, "playerId")), viewer), "setPlayerAfterRating", str(side, "afterRating"),
                "setPlayerRatingChange", num(side, "ratingChange"), "setPlayerConfigValues", obj("score", str(side, "score")));
    }

    /** A player; one linked to a user carries the user's core object. */
    ObjectNode playerJson(ObjectNode p, ObjectNode viewer) {
        ObjectNode o = obj("playerId", num(p, "playerId"), "playerName", str(p, "name"), "playerSlug", str(p, "slug"),
                "playerRating", str(p, "rating"), "playerRanking", num(p, "ranking"));
        if (p.has("userCoreId")) {
            o.set("playerUser", coreJson(core(num(p, "userCoreId")), viewer));
        }
        return o;
    }

    /** A core object as lists, attachments and feed items show it: with its details, which their views read. */
    ObjectNode coreJson(ObjectNode c, ObjectNode viewer) {
        return coreJson(c, viewer, List.of("details"));
    }

    /** The pulse data of a core that is pulsing now, else null. */
    ObjectNode pulseJson(ObjectNode c) {
        JsonNode p = c.get("pulse");
        if (!(p instanceof ObjectNode) || num(p, "deactivated") > 0 || p.path("pulseUntilDate").asLong() < Json.now()) {
            return null;
        }
        return ((ObjectNode) p).deepCopy();
    }

    private ArrayNode counts(ObjectNode c) {
        ArrayNode out = Json.M.createArrayNode();
        for (ObjectNode def : objects(db.path("counts").get(str(c, "coreType")))) {
            out.add(obj("count", related(c, num(def, "rtId"), str(def, "toOrFromOrBoth")).size(),
                    "configValues", obj("name", str(def, "name"), "type", "relationship", "link", "",
                            "relationshipType", obj("relationshipTypeId", num(def, "rtId")),
                            "toOrFromOrBoth", str(def, "toOrFromOrBoth"), "display", "advanced_feed")));
        }
        return out;
    }

    private ArrayNode interactionOptions(ObjectNode c, ObjectNode viewer) {
        ArrayNode out = Json.M.createArrayNode();
        if (viewer == null) {
            return out;
        }
        boolean own = num(viewer, "coreId") == num(c, "coreId");
        boolean blocked = isBlocked(viewer, num(c, "coreId"));
        for (ObjectNode opt : objects(db.path("interactionOptions").get(own ? "USER_SELF" : str(c, "coreType")))) {
            String t = str(opt, "type");
            if ((t.equals("block") && blocked) || (t.equals("unblock") && !blocked)) {
                continue;
            }
            ObjectNode o = opt.deepCopy();
            ObjectNode cv = Json.objAt(o, "configValues");
            if (!cv.has("display")) {
                cv.put("display", "advanced_feed");
            }
            out.add(o);
        }
        return out;
    }

    private ObjectNode details(ObjectNode c, ObjectNode viewer) {
        ArrayNode out = Json.M.createArrayNode();
        ObjectNode ps = profileSystem(str(c, "coreType"));
        List<String> skip = Arrays.asList(str(ps.get("configValues"), "display_name"), str(ps.get("configValues"), "avatar"));
        for (ObjectNode d : objects(profileJson(c).get("profileDetails"))) {
            if (skip.contains(str(d, "id")) || str(d.get("configValues"), "show_in_details").equals("false")) {
                continue;
            }
            ObjectNode config = obj("icon", "default", "header_text", str(d.get("configValues"), "name"));
            if (num(d, "pvhId") == 15) { // open select: the options the viewer holds too, as the options card reads them
                List<Integer> mine = viewer == null ? List.of() : selectedOptionIds(str(viewer.get("profile"), str(d, "id")));
                List<JsonNode> mutual = new ArrayList<>();
                for (JsonNode o : Json.parse(str(d, "value"))) {
                    if (mine.contains(num(o, "osoId"))) {
                        mutual.add(o);
                    }
                }
                out.add(obj("id", num(d, "id"), "dtId", 3, "value", Json.write(Json.arr(mutual)), "configValues", config));
                continue;
            }
            out.add(obj("id", num(d, "id"), "dtId", 1, "value", Json.write(d), "configValues", config));
        }
        return obj("details", out);
    }

    boolean isBlocked(ObjectNode viewer, int coreId) {
        for (JsonNode b : viewer.path("blocked")) {
            if (b.asInt() == coreId) {
                return true;
            }
        }
        return false;
    }

    // RELATIONSHIPS

    static ObjectNode relationshipJson(ObjectNode r) {
        return obj("relationshipId", num(r, "relationshipId"), "relationshipRtId", num(r, "rtId"), "relationshipFromCoreId", num(r, "from"),
                "relationshipToCoreId", num(r, "to"), "relationshipTimestamp", r.path("timestamp").asLong(), "relationshipConfigValues",
                copyObj(r.get("configValues")), "relationshipActive", num(r, "active"));
    }

    ObjectNode relationship(int rtId, int from, int to) {
        for (ObjectNode r : objects(list("relationships"))) {
            if (num(r, "rtId") == rtId && num(r, "from") == from && num(r, "to") == to) {
                return r;
            }
        }
        return null;
    }

    ObjectNode setRelationship(int rtId, int from, int to, int active, JsonNode configValues) {
        ObjectNode r = relationship(rtId, from, to);
        if (r == null) {
            r = obj("relationshipId", nextId("relationships", "relationshipId"), "rtId", rtId, "from", from, "to", to, "configValues", obj());
            list("relationships").add(r);
        }
        r.put("active", active).put("timestamp", Json.now());
        if (configValues instanceof ObjectNode) {
            Json.objAt(r, "configValues").setAll(((ObjectNode) configValues).deepCopy());
        }
        return r;
    }

    /** Cores with an active rtId relationship to c ("from"), from c ("to"), or either ("both"). */
    List<ObjectNode> related(ObjectNode c, int rtId, String dir) {
        List<ObjectNode> out = new ArrayList<>();
        int id = num(c, "coreId");
        for (ObjectNode r : objects(list("relationships"))) {
            if (num(r, "active") != 1 || (rtId != 0 && num(r, "rtId") != rtId)) {
                continue;
            }
            int other = -1;
            if (num(r, "to") == id && !dir.equals("to")) {
                other = num(r, "from");
            } else if (num(r, "from") == id && !dir.equals("from")) {
                other = num(r, "to");
            }
            ObjectNode o = core(other);
            if (o != null && !out.contains(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private ArrayNode relationshipsBetween(ObjectNode c, ObjectNode viewer) {
        ArrayNode out = Json.M.createArrayNode();
        if (viewer == null) {
            return out;
        }
        int a = num(c, "coreId"), b = num(viewer, "coreId");
        for (ObjectNode r : objects(list("relationships"))) {
            if ((num(r, "from") == a && num(r, "to") == b) || (num(r, "from") == b && num(r, "to") == a)) {
                out.add(relationshipJson(r));
            }
        }
        return out;
    }

    // OPEN SELECT

    /** The options a profile value (JSON array of OpenSelectOptions) holds, as osoIds. */
    static List<Integer> selectedOptionIds(String value) {
        List<Integer> ids = new ArrayList<>();
        JsonNode a = Json.parse(value);
        if (a != null && a.isArray()) {
            for (JsonNode o : a) {
                ids.add(o.isInt() ? o.asInt() : num(o, "osoId"));
            }
        }
        return ids;
    }

    int optionCount(ObjectNode option) {
        int n = 0;
        for (ObjectNode u : cores("USER")) {
            for (ObjectNode d : objects(profileSystem("USER").get("profileDetails"))) {
                if (num(d.get("configValues"), "osh_id") == num(option, "oshId")
                        && selectedOptionIds(str(u.get("profile"), str(d, "id"))).contains(num(option, "osoId"))) {
                    n++;
                }
            }
        }
        return n;
    }

    ObjectNode option(int osoId) {
        for (ObjectNode o : cores("OPEN_SELECT_OPTION")) {
            if (num(o, "osoId") == osoId) {
                return o;
            }
        }
        return null;
    }

    // POSTS

    ObjectNode post(int postId) {
        return find("posts", "postId", postId);
    }

    List<ObjectNode> children(int postId) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode p : objects(list("posts"))) {
            if (num(p, "parentId") == postId) {
                l.add(p);
            }
        }
        l.sort(Comparator.comparingLong(p -> p.path("timestamp").asLong()));
        return l;
    }

    private boolean hasLiveDescendant(ObjectNode p) {
        for (ObjectNode ch : children(num(p, "postId"))) {
            if (!ch.path("deleted").asBoolean() || hasLiveDescendant(ch)) {
                return true;
            }
        }
        return false;
    }

    private int liveDescendants(ObjectNode p) {
        int n = 0;
        for (ObjectNode ch : children(num(p, "postId"))) {
            n += (ch.path("deleted").asBoolean() ? 0 : 1) + liveDescendants(ch);
        }
        return n;
    }

    private boolean commented(ObjectNode p, int coreId) {
        for (ObjectNode ch : children(num(p, "postId"))) {
            if ((num(ch, "coreId") == coreId && !ch.path("deleted").asBoolean()) || commented(ch, coreId)) {
                return true;
            }
        }
        return false;
    }

    ObjectNode postJson(ObjectNode p, ObjectNode viewer, boolean withChildren) {
        int me = viewer == null ? -1 : num(viewer, "coreId");
        int id = num(p, "postId");
        boolean header = num(p, "parentId") == 0, deleted = p.path("deleted").asBoolean();
        ArrayNode reactions = Json.M.createArrayNode();
        int total = 0;
        boolean reacted = false;
        for (ObjectNode r : objects(community(0).get("reactions"))) {
            int n = 0;
            boolean mine = false;
            for (ObjectNode pr : objects(p.get("reactions"))) {
                if (num(pr, "reactionId") == num(r, "reactionId")) {
                    n++;
                    mine |= num(pr, "coreId") == me;
                }
            }
            total += n;
            reacted |= mine;
            reactions.add(copyObj(r).put("reactionCount", n).put("selectedByCurrentUser", mine));
        }
        ArrayNode attachments = Json.M.createArrayNode();
        for (ObjectNode a : objects(p.get("attachments"))) {
            ObjectNode o = obj("attachmentId", num(a, "attachmentId"), "attachmentTypeId", num(a, "attachmentTypeId"),
                    "attachmentTypeString", str(a, "attachmentTypeId"), "attachmentPostId", id, "attachmentConfigValues", copyObj(a.get("attachmentConfigValues")));
            if (num(a, "attachmentTypeId") == 1) {
                o.set("coreObject", coreJson(core(num(a.get("attachmentConfigValues"), "core_id")), viewer, List.of("details")));
            }
            attachments.add(o);
        }
        ArrayNode kids = Json.M.createArrayNode();
        if (withChildren) {
            for (ObjectNode ch : children(id)) {
                if (!ch.path("deleted").asBoolean() || hasLiveDescendant(ch)) {
                    kids.add(postJson(ch, viewer, true));
                }
            }
        }
        long ts = p.path("timestamp").asLong();
        ObjectNode o = obj("postId", id, "postCoreId", num(p, "coreId"), "postText", deleted ? "" : str(p, "text"), "postTimestamp", ts,
                "postUnixTimestamp", ts, "postConfigValues", copyObj(p.get("configValues")), "postLatitude", p.path("lat").asDouble(0),
                "postLongitude", p.path("lng").asDouble(0), "postReactionsCount", total, "postPostChildrenCount", liveDescendants(p),
                "hasCurrentCoreCommented", commented(p, me), "hasCurrentCoreReacted", reacted,
                "postCoreObject", deleted ? null : coreJson(core(num(p, "coreId")), viewer), "postReactions", reactions,
                "postPostChildren", kids, "postAttachments", attachments, "expanded", false);
        if (header) {
            ObjectNode hc = merged(db.get("postHeaderDefaults"), p.get("headerConfigValues"));
            hc.put("enable_delete", Boolean.toString(num(p, "coreId") == me));
            o.put("postHeaderId", id).put("postHeaderToCoreId", num(p, "toCoreId")).put("postHeaderTimestamp", ts)
                    .set("postHeaderConfigValues", hc);
            o.set("postHeaderToCoreObject", coreJson(core(num(p, "toCoreId")), viewer));
        } else {
            int score = 0;
            for (JsonNode v : p.path("votes")) {
                score += v.asInt();
            }
            o.put("postChildId", id).put("postChildScore", score).put("postChildCurrentUserVote", p.path("votes").path(Integer.toString(me)).asInt(0))
                    .put("postChildInResponseToPId", num(p, "parentId")).put("postChildTimestamp", ts).put("closed", false)
                    .set("postChildConfigValues", merged(db.get("postChildDefaults"), p.get("childConfigValues")));
        }
        return o;
    }

    // POLLS

    ObjectNode pollJson(ObjectNode p, ObjectNode viewer) {
        String me = viewer == null ? "" : str(viewer, "coreId");
        int mine = p.path("answers").path(me).asInt(0), total = 0;
        ArrayNode choices = Json.M.createArrayNode();
        for (ObjectNode ch : objects(p.get("answerChoices"))) {
            int n = 0;
            for (JsonNode a : p.path("answers")) {
                n += a.asInt() == num(ch, "id") ? 1 : 0;
            }
            total += n;
            choices.add(obj("id", num(ch, "id"), "count", n, "configValues", copyObj(ch.get("configValues"))));
        }
        return obj("id", num(p, "id"), "result", mine != 0 ? 1 : 0, "configValues", copyObj(p.get("configValues")),
                "subtext", total + (total == 1 ? " vote" : " votes"), "answerChoices", choices,
                "currentUserAnswerChoiceId", mine, "voteCount", total);
    }

    // NOTIFICATIONS

    static ObjectNode notificationJson(ObjectNode n) {
        return obj("notificationId", num(n, "notificationId"), "notificationTypeId", num(n, "typeId"), "notificationCoreId", num(n, "coreId"),
                "notificationPnId", 0, "notificationTimestamp", n.path("timestamp").asLong(), "notificationConfigValues",
                copyObj(n.get("configValues")), "notificationSeen", n.path("seen").asBoolean());
    }

    List<ObjectNode> notificationsOf(int coreId) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode n : objects(list("notifications"))) {
            if (num(n, "coreId") == coreId) {
                l.add(n);
            }
        }
        l.sort(Comparator.comparingLong((ObjectNode n) -> n.path("timestamp").asLong()).thenComparingInt(n -> num(n, "notificationId")).reversed());
        return l;
    }

    ObjectNode notify(int coreId, String text, String subtext, String image, String link) {
        ObjectNode n = obj("notificationId", nextId("notifications", "notificationId"), "coreId", coreId, "typeId", 1,
                "configValues", obj("text", text, "subtext", subtext, "image", image, "link", link), "timestamp", Json.now(), "seen", false);
        list("notifications").add(n);
        return n;
    }

    // CONVERSATIONS

    ObjectNode conversation(int id) {
        return find("conversations", "id", id);
    }

    boolean participant(ObjectNode cv, int coreId) {
        for (JsonNode p : cv.path("participants")) {
            if (p.asInt() == coreId) {
                return true;
            }
        }
        return false;
    }

    ObjectNode channel(int id) {
        return find("channels", "id", id);
    }

    ObjectNode conversationJson(ObjectNode cv, ObjectNode viewer) {
        int me = viewer == null ? -1 : num(viewer, "coreId");
        ObjectNode ch = channel(num(cv, "channelId"));
        List<ObjectNode> users = new ArrayList<>();
        for (JsonNode p : cv.path("participants")) {
            ObjectNode u = core(p.asInt());
            if (u != null) {
                users.add(coreJson(u, viewer));
            }
        }
        List<ObjectNode> msgs = messages(cv);
        List<ObjectNode> last = msgs.subList(Math.max(0, msgs.size() - 10), msgs.size());
        List<ObjectNode> inputs = new ArrayList<>();
        for (ObjectNode in : last) {
            inputs.add(inputJson(in, num(cv, "id")));
        }
        return obj("id", num(cv, "id"), "type", ch != null ? "channels," : "conversations," + (num(cv, "creatorId") == me ? "to," : "from,"),
                "participantUsers", arr(users), "conversationUserInputs", arr(inputs),
                "channel", ch == null ? null : obj("id", num(ch, "id"), "name", str(ch, "name"), "description", str(ch, "description"), "readOnly", str(ch, "readOnly")));
    }

    /** The message inputs (cvuihId 1) of a conversation, oldest first. */
    static List<ObjectNode> messages(ObjectNode cv) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode in : objects(cv.get("inputs"))) {
            if (num(in, "cvuihId") == 1) {
                l.add(in);
            }
        }
        return l;
    }

    ObjectNode inputJson(ObjectNode in, int cvId) {
        ObjectNode sender = core(num(in, "uId"));
        long stored = in.path("unixTimeStored").asLong();
        return obj("id", num(in, "id"), "cvuihId", num(in, "cvuihId"), "uId", num(in, "uId"), "cvId", cvId,
                "configValues", copyObj(in.get("configValues")), "timestamp", stored / 1000L, "createdLocally", false,
                "unixTimeCreated", in.path("unixTimeCreated").asLong(stored), "unixTimeStored", stored,
                "sendingUserName", display(sender), "sendingUserImage", avatar(sender), "randomIdString", str(in, "randomIdString"),
                "transitState", 2);
    }

    /** Stores an input unless its randomIdString is already stored; returns it or null. */
    ObjectNode addInput(ObjectNode cv, int uId, int cvuihId, JsonNode configValues, String randomId, long created) {
        int max = 0;
        for (ObjectNode c : objects(list("conversations"))) {
            for (ObjectNode in : objects(c.get("inputs"))) {
                if (!randomId.isEmpty() && str(in, "randomIdString").equals(randomId)) {
                    return null;
                }
                max = Math.max(max, num(in, "id"));
            }
        }
        long now = Json.nowMs();
        ObjectNode in = obj("id", max + 1, "cvuihId", cvuihId, "uId", uId, "configValues", copyObj(configValues),
                "unixTimeCreated", created > 0 ? created : now, "unixTimeStored", now, "randomIdString", randomId.isEmpty() ? token() : randomId);
        Json.arrAt(cv, "inputs").add(in);
        return in;
    }

    int unreadConversations(ObjectNode user) {
        int me = num(user, "coreId"), n = 0;
        for (ObjectNode cv : objects(list("conversations"))) {
            if (!participant(cv, me)) {
                continue;
            }
            long seen = 0, latest = 0;
            for (ObjectNode in : objects(cv.get("inputs"))) {
                long t = in.path("unixTimeStored").asLong();
                if (num(in, "uId") == me) {
                    seen = Math.max(seen, t);
                } else if (num(in, "cvuihId") == 1) {
                    latest = Math.max(latest, t);
                }
            }
            n += latest > seen ? 1 : 0;
        }
        return n;
    }

    // BADGES

    /** Badge type 1 counts unread conversations, type 2 unseen notifications; one per module. */
    ArrayNode badges(ObjectNode user, List<Integer> types) {
        ArrayNode out = Json.M.createArrayNode();
        for (int type : types) {
            int count = 0;
            if (type == 1) {
                count = unreadConversations(user);
            } else if (type == 2) {
                for (ObjectNode n : notificationsOf(num(user, "coreId"))) {
                    count += n.path("seen").asBoolean() ? 0 : 1;
                }
            }
            int moduleType = type == 1 ? 1004 : type == 2 ? 1006 : -1;
            boolean any = false;
            for (ObjectNode m : objects(list("modules"))) {
                if (num(m, "type") == moduleType) {
                    out.add(obj("objectType", "ModuleBadge", "type", type, "count", count, "configValues", obj(), "moduleId", str(m, "id")));
                    any = true;
                }
            }
            if (!any) {
                out.add(obj("objectType", "Badge", "type", type, "count", count, "configValues", obj()));
            }
        }
        return out;
    }

    // FEEDS

    Session newSession(int ftId, ObjectNode params, ObjectNode viewer) {
        Session s = new Session();
        s.fsId = sessions.size() + 1;
        s.ftId = ftId;
        s.params = params == null ? obj() : params;
        s.query = str(s.params, "query");
        s.viewer = viewer == null ? -1 : num(viewer, "coreId");
        for (ObjectNode o : viewer == null ? List.<ObjectNode>of() : cores("OPEN_SELECT_OPTION")) {
            if (str(o, "link").equals("app://feed/" + ftId + "/query=" + s.query)) { // the viewer opens a channel
                Json.objAt(viewer, "channelsRead").put(str(o, "osoId"), Json.now());
            }
        }
        sessions.put(s.fsId, s);
        return s;
    }

    Session session(int fsId) {
        Session s = sessions.get(fsId);
        if (s == null) {
            throw Backend.err("This feed has expired. Please refresh.");
        }
        return s;
    }

    /** The feed from its start (the session's offset is reset). */
    ObjectNode feedJson(Session s, ObjectNode viewer) {
        ObjectNode def = find("feeds", "ftId", s.ftId);
        if (def == null) {
            throw Backend.err("No such feed: " + s.ftId);
        }
        s.offset = 0;
        ArrayNode items = Json.M.createArrayNode();
        if (def.path("search").asBoolean() || def.has("filterSetId")) {
            items.add(item(obj("type", 27, "searchEnabled", def.path("search").asBoolean(), "filteringEnabled", def.has("filterSetId"),
                    "currentSearchQuery", s.query, "currentlyActiveFilterDimensions", activeDimensions(def, s)), viewer));
        }
        for (ObjectNode it : objects(def.get("head"))) {
            ObjectNode o = item(it, viewer);
            JsonNode at = s.params.has("lat") ? s.params : viewer != null && viewer.has("lat") ? viewer : null;
            if ("current_location".equals(str(o, "customType")) && at != null) {
                o.set("params", obj("latitude", str(at, "lat"), "longitude", str(at, "lng")));
            }
            items.add(o);
        }
        items.addAll(page(s, viewer));
        ObjectNode cv = merged(db.get("feedDefaults"), def.get("configValues"));
        if (s.params.has("title")) {
            cv.put("title", str(s.params, "title"));
        }
        if (s.params.has("coreId")) {
            cv.properties().forEach(e -> cv.put(e.getKey(), e.getValue().asText().replace("{coreId}", str(s.params, "coreId"))));
        }
        return obj("fsId", s.fsId, "feedType", def.path("feedType").asInt(s.ftId), "configValues", cv, "feedItems", items,
                // A feed with a search item and no filters gets a set without dimensions: the item's tap applies filters to it.
                "feedCoreFilterDimensionSet", def.has("filterSetId") ? copyObj(find("filterSets", "coreFilterDimensionSetId", num(def, "filterSetId")))
                        : def.path("search").asBoolean() ? obj("coreFilterDimensionSetDimensions", Json.M.createArrayNode()) : null);
    }

    /** The next page of a feed's items; empty at the end. */
    ArrayNode page(Session s, ObjectNode viewer) {
        ObjectNode def = find("feeds", "ftId", s.ftId);
        List<ObjectNode> all = sourceItems(def, s, viewer);
        int size = def.path("pageSize").asInt(10);
        ArrayNode out = Json.M.createArrayNode();
        for (int i = s.offset; i < Math.min(all.size(), s.offset + size); i++) {
            out.add(all.get(i));
        }
        s.offset += out.size();
        return out;
    }

    /** A feed item with typeString and its type's default config values filled in. */
    ObjectNode item(ObjectNode spec, ObjectNode viewer) {
        ObjectNode o = spec.deepCopy();
        int type = num(o, "type");
        // Seeded items name their core objects by id ({"coreRef": id}); they are sent as the feeds send cores.
        o.properties().forEach(e -> {
            if (e.getValue().has("coreRef")) {
                e.setValue(coreJson(core(num(e.getValue(), "coreRef")), viewer));
            }
            for (int i = 0; e.getValue().isArray() && i < e.getValue().size(); i++) {
                if (e.getValue().get(i).has("coreRef")) {
                    ((ArrayNode) e.getValue()).set(i, coreJson(core(num(e.getValue().get(i), "coreRef")), viewer));
                }
            }
        });
        o.put("typeString", Integer.toString(type)).put("pbId", num(o, "pbId"));
        o.set("configValues", merged(db.path("itemDefaults").get(Integer.toString(type)), o.get("configValues")));
        if (type == 9) {
            o.put("isFavorited", viewer != null && num(o, "pbId") != 0 && Json.ints(viewer.get("favorites")).contains(num(o, "pbId")));
        }
        return o;
    }

    private ArrayNode activeDimensions(ObjectNode def, Session s) {
        ArrayNode out = Json.M.createArrayNode();
        ObjectNode set = find("filterSets", "coreFilterDimensionSetId", num(def, "filterSetId"));
        for (ObjectNode d : objects(set == null ? null : set.get("coreFilterDimensionSetDimensions"))) {
            ArrayNode active = Json.M.createArrayNode();
            for (ObjectNode f : s.filters) {
                if (num(f, "coreFilterCfdId") == num(d, "coreFilterDimensionId")) {
                    active.add(f.deepCopy());
                }
            }
            if (active.size() > 0) {
                out.add(d.deepCopy().set("coreFilterDimensionFilters", active));
            }
        }
        return out;
    }

    private List<ObjectNode> sourceItems(ObjectNode def, Session s, ObjectNode viewer) {
        List<ObjectNode> out = new ArrayList<>();
        String q = s.query.trim().toLowerCase();
        ObjectNode itemConfig = copyObj(def.get("itemConfig"));
        switch (str(def, "source")) {
            case "static":
                for (ObjectNode it : objects(def.get("items"))) {
                    out.add(item(it, viewer));
                }
                break;
            case "posts": {
                List<ObjectNode[]> dated = new ArrayList<>();
                int to = num(s.params, "coreId");
                for (ObjectNode p : objects(list("posts"))) {
                    if (num(p, "parentId") != 0 || p.path("deleted").asBoolean() || (to != 0 && num(p, "toCoreId") != to)
                            || (viewer != null && isBlocked(viewer, num(p, "coreId"))) || (!q.isEmpty() && !str(p, "text").toLowerCase().contains(q))) {
                        continue;
                    }
                    dated.add(new ObjectNode[]{p, item(obj("type", 1, "configValues", itemConfig, "postHeader", postJson(p, viewer, false)), viewer)});
                }
                if (def.path("includePolls").asBoolean() && to == 0) {
                    for (ObjectNode p : objects(list("polls"))) {
                        if (q.isEmpty() || str(p.get("configValues"), "question").toLowerCase().contains(q)) {
                            dated.add(new ObjectNode[]{p, item(obj("type", 10, "configValues", p.get("configValues"), "pollObject", pollJson(p, viewer)), viewer)});
                        }
                    }
                }
                dated.sort(Comparator.comparingLong((ObjectNode[] d) -> d[0].path("timestamp").asLong()).reversed());
                for (ObjectNode[] d : dated) {
                    out.add(d[1]);
                }
                break;
            }
            case "cores":
            case "relationships": {
                List<ObjectNode> cores = str(def, "source").equals("cores") ? matchingCores(def, s, viewer)
                        : related(core(num(s.params, "coreId")), Json.ints(s.params.get("relationshipTypes")).stream().findFirst().orElse(0),
                        s.params.has("toOrFromOrBoth") ? str(s.params, "toOrFromOrBoth") : "both");
                List<String> types = new ArrayList<>();
                for (JsonNode t : s.params.path("includeCoreTypes")) {
                    types.add(t.asText().toUpperCase());
                }
                List<ObjectNode> json = new ArrayList<>();
                for (ObjectNode c : cores) {
                    if ((types.isEmpty() || types.contains("ALL") || types.contains(str(c, "coreType")))
                            && (q.isEmpty() || display(c).toLowerCase().contains(q))) {
                        json.add(coreJson(c, viewer));
                    }
                }
                int type = def.path("itemType").asInt(3);
                if (type == 2 || type == 4) {
                    if (!json.isEmpty()) {
                        out.add(item(obj("type", type, "configValues", itemConfig, "coreObjects", arr(json)), viewer));
                    }
                } else {
                    for (ObjectNode c : json) {
                        ObjectNode config = itemConfig.deepCopy();
                        if (type == 28 && !config.has("override_core_link")) { // a descriptive core item opens its own core, as the seeded event item does
                            config.put("override_core_link", "app://" + str(c, "coreType").toLowerCase() + "/" + num(c, "coreId"));
                        }
                        out.add(item(obj("type", type, "configValues", config, "coreObject", c), viewer));
                    }
                }
                break;
            }
            case "core": {
                ObjectNode c = core(num(s.params, "coreId"));
                if (c != null) {
                    int type = def.path("itemType").asInt(3);
                    out.add(item(obj("type", type, "configValues", itemConfig, type == 17 ? "set" : "coreObject", coreJson(c, viewer)), viewer));
                }
                break;
            }
            case "notifications":
                if (viewer != null) {
                    for (ObjectNode n : notificationsOf(num(viewer, "coreId"))) {
                        out.add(item(obj("type", 8, "configValues", itemConfig, "notification", notificationJson(n)), viewer));
                    }
                }
                break;
            case "articles":
                for (ObjectNode a : objects(list("articles"))) {
                    if (q.isEmpty() || str(a, "articleName").toLowerCase().contains(q)) {
                        out.add(item(obj("type", 22, "configValues", itemConfig, "article", a), viewer));
                    }
                }
                break;
            case "channels":
                for (ObjectNode o : cores("OPEN_SELECT_OPTION")) {
                    if (def.has("oshId") && num(o, "oshId") != num(def, "oshId")) {
                        continue;
                    }
                    boolean selected = false;
                    for (ObjectNode d : objects(profileSystem("USER").get("profileDetails"))) {
                        selected |= viewer != null && selectedOptionIds(str(viewer.get("profile"), str(d, "id"))).contains(num(o, "osoId"));
                    }
                    boolean muted = viewer != null && Json.ints(viewer.get("muted")).contains(num(o, "osoId"));
                    int[] posts = channelPosts(o, viewer);
                    out.add(item(obj("type", 29, "configValues", itemConfig, "openSelectOption", coreJson(o, viewer), "link", str(o, "link"),
                            "numSubscribed", optionCount(o), "numPostsUnread", posts[0], "numPostsThisWeek", posts[1], "selectedByUser", selected, "muted", muted ? 1 : 0), viewer));
                }
                break;
            default:
        }
        return out;
    }

    /**
     * The channel's posts (those its link's feed shows: posts whose text holds its query) since the
     * viewer last opened that feed, and of the last seven days.
     */
    private int[] channelPosts(ObjectNode option, ObjectNode viewer) {
        String q = str(option, "link").replaceAll(".*query=", "").toLowerCase();
        long read = viewer == null ? 0 : viewer.path("channelsRead").path(str(option, "osoId")).asLong();
        int[] n = new int[2];
        for (ObjectNode p : objects(list("posts"))) {
            if (num(p, "parentId") == 0 && !p.path("deleted").asBoolean() && str(p, "text").toLowerCase().contains(q)) {
                n[0] += p.path("timestamp").asLong() > read ? 1 : 0;
                n[1] += p.path("timestamp").asLong() > Json.now() - 7 * 24 * 3600 ? 1 : 0;
            }
        }
        return n;
    }

    private List<ObjectNode> matchingCores(ObjectNode def, Session s, ObjectNode viewer) {
        List<String> types = new ArrayList<>();
        for (JsonNode t : s.params.has("coreTypes") ? s.params.get("coreTypes") : def.path("coreTypes")) {
            types.add(t.asText().toUpperCase());
        }
        Map<String, List<ObjectNode>> byKey = new HashMap<>();
        for (ObjectNode f : s.filters) {
            byKey.computeIfAbsent(str(f, "coreFilterKey"), k -> new ArrayList<>()).add(f);
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode c : objects(list("cores"))) {
            if (!types.contains(str(c, "coreType")) || (viewer != null && isBlocked(viewer, num(c, "coreId")))) {
                continue;
            }
            if (s.params.has("related") && viewer != null) {
                boolean rel = related(c, 0, "from").contains(core(num(viewer, "coreId")));
                if (rel != s.params.path("related").asBoolean()) {
                    continue;
                }
            }
            boolean ok = true;
            for (Map.Entry<String, List<ObjectNode>> e : byKey.entrySet()) {
                boolean any = false;
                for (ObjectNode f : e.getValue()) {
                    String v = str(f, "coreFilterValue");
                    if (e.getKey().equals("core_type")) {
                        any |= str(c, "coreType").equalsIgnoreCase(v);
                    } else if (e.getKey().equals("tag")) {
                        for (ObjectNode t : objects(c.get("tags"))) {
                            any |= str(t, "text").equalsIgnoreCase(v);
                        }
                    } else {
                        any |= profileValue(c, e.getKey()).equalsIgnoreCase(v);
                    }
                }
                ok &= any;
            }
            if (ok) {
                out.add(c);
            }
        }
        if (str(def, "sort").equals("distance")) {
            JsonNode from = s.params.has("lat") ? s.params : viewer != null && viewer.has("lat") ? viewer : obj("lat", 0, "lng", 0);
            double lat = from.path("lat").asDouble(), lng = from.path("lng").asDouble();
            out.sort(Comparator.comparingDouble(c -> c.has("lat") ? distance(lat, lng, c.get("lat").asDouble(), c.get("lng").asDouble()) : Double.MAX_VALUE));
        } else {
            out.sort(Comparator.comparing(c -> display(c).toLowerCase()));
        }
        return out;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    ObjectNode containerJson(int fctId, ObjectNode params, ObjectNode viewer) {
        ObjectNode def = find("feedContainers", "fctId", fctId);
        if (def == null) {
            throw Backend.err("No such feed container: " + fctId);
        }
        List<ObjectNode> feeds = new ArrayList<>();
        for (JsonNode ft : def.path("feeds")) {
            feeds.add(feedJson(newSession(ft.asInt(), params == null ? obj() : params.deepCopy(), viewer), viewer));
        }
        return obj("feedContainerType", def.path("feedContainerType").asInt(1),
                "feedContainerConfigValues", merged(db.get("containerDefaults"), def.get("configValues")), "feedContainerFeeds", arr(feeds));
    }
}
