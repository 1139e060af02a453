// Backend stand-in (the app's server can't be had): conversations and channels (new ones and
// waves are pushed over MQTT), relationships, check-in, blocking, pulsing, the locator and
// open-select options.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import static backend.Backend.err;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.objects;
import static backend.Json.str;

final class SocialApi {

    private SocialApi() {
    }

    static Backend.Fail raw(String text) {
        return new Backend.Fail(200, text, true);
    }

    static long lastMessageAt(ObjectNode cv) {
        long last = 1;
        for (ObjectNode in : Store.messages(cv)) {
            last = Math.max(last, in.path("unixTimeStored").asLong());
        }
        return last;
    }

    static void register(Backend b) {
        Store st = b.store;

        // CONVERSATIONS

        b.route("conversation/getConversations", r -> {
            ObjectNode me = r.me();
            String type = r.s("type").isEmpty() ? "all" : r.s("type");
            int startAt = r.i("startAtConversationId");
            List<ObjectNode> out = new ArrayList<>();
            List<ObjectNode> mine = new ArrayList<>();
            for (ObjectNode cv : objects(st.list("conversations"))) {
                if (st.participant(cv, num(me, "coreId"))) {
                    mine.add(cv);
                }
            }
            // the app's order: the last message's time, newest first (none: last); the page goes on after startAt
            mine.sort(Comparator.comparingLong((ObjectNode cv) -> lastMessageAt(cv)).thenComparingInt(cv -> num(cv, "id")).reversed());
            int from = startAt <= 0 ? 0 : mine.size();
            for (int i = 0; i < mine.size(); i++) {
                from = num(mine.get(i), "id") == startAt ? i + 1 : from;
            }
            for (ObjectNode cv : mine.subList(from, mine.size())) {
                ObjectNode json = st.conversationJson(cv, me);
                if ((type.equals("all") || List.of(str(json, "type").split(",")).contains(type)) && out.size() < 20) {
                    out.add(json);
                }
            }
            return Json.arr(out);
        });

        b.route("conversation/getConversation", r -> st.conversationJson(mine(st, r, r.i("conversationId")), r.user));

        b.route("conversation/getConversationUserInputs", r -> {
            ObjectNode cv = mine(st, r, r.i("conversationId"));
            int oldest = r.i("oldestConversationUserInputId");
            List<ObjectNode> msgs = new ArrayList<>();
            for (ObjectNode in : Store.messages(cv)) {
                if (oldest <= 0 || num(in, "id") < oldest) {
                    msgs.add(in);
                }
            }
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode in : msgs.subList(Math.max(0, msgs.size() - 20), msgs.size())) {
                out.add(st.inputJson(in, num(cv, "id")));
            }
            return Json.arr(out);
        });

        b.route("conversation/sendInitialMessage", r -> {
            ObjectNode me = r.me();
            String message = r.s("message").trim();
            if (message.isEmpty()) {
                throw err("Please write a message.");
            }
            List<Integer> to = new ArrayList<>(new HashSet<>(Json.ints(r.json("recipientIdsJson"))));
            to.remove(Integer.valueOf(num(me, "coreId")));
            if (to.isEmpty()) {
                throw err("Please pick someone to message.");
            }
            for (int id : to) {
                ObjectNode u = st.core(id);
                if (u == null || !"USER".equals(str(u, "coreType"))) {
                    throw err("That user does not exist.");
                }
                if (st.isBlocked(u, num(me, "coreId"))) {
                    throw err("You can't message " + st.display(u) + ".");
                }
            }
            return send(b, me, to, message);
        });

        b.route("conversation/queryUsers", r -> {
            ObjectNode me = r.me();
            String q = r.s("query").trim().toLowerCase(), detail = r.s("profileDetailId");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode u : st.cores("USER")) {
                if (u != me && out.size() < 20 && !q.isEmpty() && (str(u.get("profile"), detail).toLowerCase().contains(q)
                        || st.display(u).toLowerCase().contains(q) || str(u, "username").toLowerCase().contains(q))) {
                    out.add(st.coreJson(u, me));
                }
            }
            return Json.arr(out);
        });

        b.route("conversation/getNewMessageUserSuggestions", r -> {
            ObjectNode me = r.me();
            List<ObjectNode> users = new ArrayList<>();
            for (ObjectNode cv : objects(st.list("conversations"))) {
                if (num(cv, "channelId") == 0 && st.participant(cv, num(me, "coreId"))) {
                    for (int id : Json.ints(cv.get("participants"))) {
                        users.add(st.core(id));
                    }
                }
            }
            users.addAll(st.related(me, 1, "both"));
            users.addAll(st.cores("USER"));
            List<ObjectNode> out = new ArrayList<>();
            List<ObjectNode> seen = new ArrayList<>();
            for (ObjectNode u : users) {
                if (u != null && u != me && !seen.contains(u) && "USER".equals(str(u, "coreType")) && seen.size() < 10) {
                    seen.add(u);
                    out.add(st.coreJson(u, me));
                }
            }
            return Json.arr(out);
        });

        b.route("conversation/getChannel", r -> {
            r.me();
            ObjectNode ch = channelByCode(st, r.s("code"), r.i("pmcsId"));
            if (ch == null) {
                throw raw("No channel has the code " + r.s("code").trim() + ".");
            }
            return obj("id", num(ch, "id"), "name", str(ch, "name"), "description", str(ch, "description"), "readOnly", str(ch, "readOnly"));
        });

        b.route("conversation/createChannel", r -> {
            ObjectNode me = r.me();
            String code = r.s("code").trim(), name = r.s("name").trim();
            if (!code.matches("[A-Za-z0-9_-]{3,20}")) {
                throw raw("Channel codes are 3 to 20 letters, digits, - or _.");
            }
            if (name.isEmpty()) {
                throw raw("Please give the channel a name.");
            }
            if (channelByCode(st, code, r.i("pmcsId")) != null) {
                throw raw("The code " + code + " is taken.");
            }
            int cvId = st.nextId("conversations", "id");
            ObjectNode ch = obj("id", st.nextId("channels", "id"), "code", code, "name", name, "description", r.s("description").trim(),
                    "readOnly", "", "csId", r.i("pmcsId"), "conversationId", cvId);
            st.list("channels").add(ch);
            ObjectNode cv = obj("id", cvId, "creatorId", num(me, "coreId"), "participants", Json.arr(List.of(num(me, "coreId"))),
                    "channelId", num(ch, "id"), "inputs", Json.arr(List.of()));
            st.list("conversations").add(cv);
            return st.conversationJson(cv, me);
        });

        b.route("conversation/subscribeToChannel", r -> {
            ObjectNode me = r.me();
            ObjectNode ch = st.channel(r.i("cvcId"));
            ObjectNode cv = ch == null ? null : st.conversation(num(ch, "conversationId"));
            if (cv == null) {
                throw raw("This channel no longer exists.");
            }
            if (!st.participant(cv, num(me, "coreId"))) {
                Json.arrAt(cv, "participants").add(num(me, "coreId"));
            }
            return st.conversationJson(cv, me);
        });

        b.route("wave/sendWave", r -> {
            ObjectNode me = r.me();
            ObjectNode u = st.core(r.i("coreId"));
            if (u == null || !"USER".equals(str(u, "coreType")) || u == me) {
                throw err("You can't wave at that.");
            }
            if (st.isBlocked(u, num(me, "coreId"))) {
                throw err("You can't wave at " + st.display(u) + ".");
            }
            return send(b, me, List.of(num(u, "coreId")), "\uD83D\uDC4B " + st.display(me) + " waved at you!");
        });

        // OPEN SELECT

        b.route("openSelect/getOptions", r -> {
            String q = r.s("query").trim().toLowerCase();
            List<Integer> exclude = Json.ints(r.json("excludeOsoIds"));
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode o : st.cores("OPEN_SELECT_OPTION")) {
                if (num(o, "oshId") == r.i("oshId") && !exclude.contains(num(o, "osoId")) && st.display(o).toLowerCase().contains(q)) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparingInt((ObjectNode o) -> -st.optionCount(o)).thenComparing(o -> st.display(o).toLowerCase()));
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode o : found.subList(0, Math.min(20, found.size()))) {
                out.add(st.coreJson(o, r.user));
            }
            return Json.arr(out);
        });

        b.route("openSelect/addOption", r -> {
            r.me();
            String name = r.s("name").trim();
            if (name.isEmpty()) {
                throw err("Please type a name.");
            }
            for (ObjectNode o : st.cores("OPEN_SELECT_OPTION")) {
                if (num(o, "oshId") == r.i("oshId") && st.display(o).equalsIgnoreCase(name)) {
                    return st.coreJson(o, r.user);
                }
            }
            int osoId = 0;
            for (ObjectNode o : st.cores("OPEN_SELECT_OPTION")) {
                osoId = Math.max(osoId, num(o, "osoId"));
            }
            ObjectNode o = obj("coreId", st.nextId("cores", "coreId"), "coreType", "OPEN_SELECT_OPTION", "osoId", osoId + 1, "oshId", r.i("oshId"),
                    "timestamp", Json.now(), "link", "", "configValues", obj(), "profile", obj());
            String nameDetail = str(st.profileSystem("OPEN_SELECT_OPTION").get("configValues"), "display_name");
            Json.objAt(o, "profile").put(nameDetail, name);
            st.list("cores").add(o);
            return st.coreJson(o, r.user);
        });

        b.route("openSelect/muteOpenSelectOptionChannel", r -> {
            ArrayNode muted = Json.arrAt(r.me(), "muted");
            for (int i = muted.size() - 1; i >= 0; i--) {
                if (muted.get(i).asInt() == r.i("osoId")) {
                    muted.remove(i);
                }
            }
            if (r.i("muted") == 1) {
                muted.add(r.i("osoId"));
            }
            return obj();
        });

        // RELATIONSHIPS, CHECK-IN, BLOCKING

        b.route("relationship/createOrEditRelationship", r -> {
            ObjectNode me = r.me();
            JsonNode in = r.json("relationship");
            int from = num(in, "relationshipFromCoreId") == 0 ? num(me, "coreId") : num(in, "relationshipFromCoreId");
            int to = num(in, "relationshipToCoreId"), rtId = num(in, "relationshipRtId");
            if (from != num(me, "coreId")) {
                throw err("You can only change your own relationships.");
            }
            if (st.core(to) == null || rtId <= 0 || to == from) {
                throw err("That relationship is not possible.");
            }
            ObjectNode before = st.relationship(rtId, from, to);
            boolean wasActive = before != null && num(before, "active") == 1;
            int active = in.has("relationshipActive") ? num(in, "relationshipActive") : 1;
            ObjectNode rel = st.setRelationship(rtId, from, to, active, in.get("relationshipConfigValues"));
            if (rtId == 1 && active == 1 && !wasActive && "USER".equals(str(st.core(to), "coreType"))) {
                st.notify(to, st.display(me) + " started following you", "", st.avatar(me), "app://user/" + from);
                b.mqtt.pushBadges(List.of(to));
            }
            return Store.relationshipJson(rel);
        });

        b.route("relationship/checkUserIntoEvent", r -> {
            ObjectNode me = r.me();
            ObjectNode u = st.core(r.i("userCoreId")), ev = st.core(r.i("eventCoreId"));
            boolean ok = u != null && ev != null && "USER".equals(str(u, "coreType")) && "EVENT".equals(str(ev, "coreType"))
                    && st.relationship(3, num(me, "coreId"), num(ev, "coreId")) != null;
            if (ok) {
                st.setRelationship(15, num(u, "coreId"), num(ev, "coreId"), 1, obj("checked_in", "true"));
            }
            return obj("check_in_successful", ok, "user_display_name", st.display(u));
        });

        b.route("block/blockCore", r -> {
            ArrayNode blocked = Json.arrAt(r.me(), "blocked");
            if (st.core(r.i("coreId")) == null || r.i("coreId") == r.meId()) {
                throw err("You can't block that.");
            }
            if (!Json.ints(blocked).contains(r.i("coreId"))) {
                blocked.add(r.i("coreId"));
            }
            return obj();
        });

        b.route("block/unblockCore", r -> {
            ArrayNode blocked = Json.arrAt(r.me(), "blocked");
            for (int i = blocked.size() - 1; i >= 0; i--) {
                if (blocked.get(i).asInt() == r.i("coreId")) {
                    blocked.remove(i);
                }
            }
            return obj();
        });

        // PULSING AND LOCATOR

        b.route("pulse/startPulsing", r -> {
            ObjectNode me = r.me();
            long now = Json.now();
            int psId = 0;
            for (ObjectNode u : st.cores("USER")) {
                psId = Math.max(psId, num(u.get("pulse"), "psId"));
            }
            ObjectNode pulse = obj("psId", psId + 1, "deactivated", 0, "mostRecentPulseDate", now,
                    "pulseUntilDate", now + st.db.path("pulseSeconds").asLong(7200), "description", r.s("description").trim(), "timestamp", now, "postId", 0);
            me.set("pulse", pulse);
            return pulse.deepCopy();
        });

        b.route("pulse/sendPulse", r -> {
            ObjectNode pulse = st.pulseJson(r.me());
            if (pulse != null) {
                Json.objAt(r.me(), "pulse").put("mostRecentPulseDate", Json.now());
            }
            return obj();
        });

        b.route("pulse/stopPulsing", r -> {
            if (r.user != null && r.user.get("pulse") instanceof ObjectNode) {
                Json.objAt(r.user, "pulse").put("deactivated", 1);
            }
            return obj();
        });

        b.route("locator/getLocatorModule", r -> obj());

        b.route("locator/getLocatorData", r -> locate(st, r, -1));

        b.route("locator/getLocatorDataForClosestCores", r -> locate(st, r, Math.max(1, r.i("numberOfCores"))));
    }

    /** A participant's conversation, or an error. */
    private static ObjectNode mine(Store st, Backend.Req r, int id) {
        ObjectNode cv = st.conversation(id);
        if (cv == null || !st.participant(cv, num(r.me(), "coreId"))) {
            throw err("This conversation does not exist.");
        }
        return cv;
    }

    private static ObjectNode channelByCode(Store st, String code, int csId) {
        for (ObjectNode ch : objects(st.list("channels"))) {
            if (str(ch, "code").equalsIgnoreCase(code.trim()) && (csId == 0 || num(ch, "csId") == csId)) {
                return ch;
            }
        }
        return null;
    }

    /**
     * Adds a message from me to the direct conversation with exactly these users (made when
     * there is none). A new conversation goes to each recipient on wya/core/<id> (type 2), a
     * message in a known one on wya/conversation/<id> (type 1); badges follow.
     */
    private static ObjectNode send(Backend b, ObjectNode me, List<Integer> to, String message) {
        Store st = b.store;
        List<Integer> people = new ArrayList<>(to);
        people.add(num(me, "coreId"));
        ObjectNode cv = null;
        for (ObjectNode c : objects(st.list("conversations"))) {
            List<Integer> p = Json.ints(c.get("participants"));
            if (num(c, "channelId") == 0 && p.size() == people.size() && p.containsAll(people)) {
                cv = c;
            }
        }
        boolean isNew = cv == null;
        if (isNew) {
            cv = obj("id", st.nextId("conversations", "id"), "creatorId", num(me, "coreId"), "participants", Json.arr(people),
                    "channelId", 0, "inputs", Json.arr(List.of()));
            st.list("conversations").add(cv);
        }
        ObjectNode in = st.addInput(cv, num(me, "coreId"), 1, obj("message_content", message), "", 0);
        for (int id : to) {
            if (isNew) {
                b.mqtt.publish("wya/core/" + id, 2, st.conversationJson(cv, st.core(id)).put("type", "conversations,"));
            }
        }
        if (!isNew) {
            b.mqtt.publish("wya/conversation/" + num(cv, "id"), 1, Json.arr(List.of(st.inputJson(in, num(cv, "id")))));
        }
        b.mqtt.pushBadges(to);
        return st.conversationJson(cv, me);
    }

    private static ObjectNode locate(Store st, Backend.Req r, int closest) {
        double ne1 = r.d("northeastLat"), ne2 = r.d("northeastLong"), sw1 = r.d("southwestLat"), sw2 = r.d("southwestLong");
        String types = str(r.json("filters"), "coreTypes").toUpperCase();
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode c : objects(st.list("cores"))) {
            if (!c.has("lat") || (!types.isEmpty() && !List.of(types.split(",")).contains(str(c, "coreType")))
                    || (r.user != null && st.isBlocked(r.user, num(c, "coreId")))) {
                continue;
            }
            double lat = c.get("lat").asDouble(), lng = c.get("lng").asDouble();
            if (closest > 0 || (lat <= Math.max(ne1, sw1) && lat >= Math.min(ne1, sw1) && lng <= Math.max(ne2, sw2) && lng >= Math.min(ne2, sw2))) {
                found.add(c);
            }
        }
        if (closest > 0) {
            double cLat = (ne1 + sw1) / 2, cLng = (ne2 + sw2) / 2;
            found.sort(Comparator.comparingDouble(c -> Store.distance(cLat, cLng, c.get("lat").asDouble(), c.get("lng").asDouble())));
            found = found.subList(0, Math.min(closest, found.size()));
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode c : found) {
            out.add(st.coreJson(c, r.user, List.of("pulse_data", "subtitle", "details")));
        }
        return obj("coreObjects", Json.arr(out));
    }
}
