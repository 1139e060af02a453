// Backend stand-in (the app's server can't be had): home, badges, settings, feeds and feed
// containers, search, notifications, pages, core objects, relationship lists, articles, polls,
// posts and user inputs.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.err;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.objects;
import static backend.Json.str;

final class ContentApi {

    private ContentApi() {
    }

    static void register(Backend b) {
        Store st = b.store;

        // HOME

        b.route("home/getHome", r -> {
            ObjectNode home = Store.copyObj(st.db.get("home"));
            ObjectNode params = near(r);
            if (r.s("new").equals("true")) {
                return obj("nearbyFeedContainer", st.containerJson(num(home, "newNearbyFctId"), params, r.user),
                        "contentFeedContainer", st.containerJson(num(home, "newContentFctId"), params, r.user),
                        "configValues", Store.copyObj(home.get("newConfigValues")));
            }
            // The same answer serves HomeFragment (feedContainer) and MyGroupsFragment.
            return obj("feedContainer", st.containerJson(num(home, "fctId"), params, r.user),
                    "discoverFeedObject", st.feedJson(st.newSession(num(home, "coreListFtId"), obj("coreTypes", Json.arr(List.of("GROUP")), "related", false), r.user), r.user),
                    "followingFeedObject", st.feedJson(st.newSession(num(home, "coreListFtId"), obj("coreTypes", Json.arr(List.of("GROUP")), "related", true), r.user), r.user));
        });

        b.route("event/getMyEvents", r -> {
            int ft = num(st.db.get("home"), "coreListFtId");
            return obj("discoverFeedObject", st.feedJson(st.newSession(ft, obj("coreTypes", Json.arr(List.of("EVENT")), "related", false), r.user), r.user),
                    "followingFeedObject", st.feedJson(st.newSession(ft, obj("coreTypes", Json.arr(List.of("EVENT")), "related", true), r.user), r.user));
        });

        b.route("badge/getUpdatedBadges", r -> st.badges(r.me(), Json.ints(r.json("types"))));

        // SETTINGS

        b.route("settings/getMySettingsObject", r -> settings(st, r));

        b.route("settings/commitSettings", r -> {
            ObjectNode me = r.me();
            if (r.f.containsKey("coreId") && r.i("coreId") != num(me, "coreId")) {
                throw err("You can only change your own settings.");
            }
            JsonNode s = r.json("settings");
            if (s instanceof ObjectNode) {
                s.properties().forEach(e -> Json.objAt(me, "settings").put(e.getKey(), e.getValue().asText()));
            }
            return settings(st, r);
        });

        b.route("userInput/commitUserInputs", r -> {
            JsonNode inputs = r.json("userInputs");
            ArrayNode acked = Json.M.createArrayNode();
            boolean badges = false;
            for (ObjectNode in : objects(inputs)) {
                int uih = num(in, "uihId");
                ObjectNode kept = in.deepCopy().put("byCoreId", r.meId()).put("receivedAt", Json.now());
                if (uih == 1 && r.user != null) {
                    for (ObjectNode n : st.notificationsOf(r.meId())) {
                        n.put("seen", true);
                    }
                    badges = true;
                } else if (uih == 4 && r.user != null) {
                    ObjectNode n = st.find("notifications", "notificationId", Integer.parseInt("0" + str(in, "arg1").replaceAll("\\D", "")));
                    if (n != null && num(n, "coreId") == r.meId()) {
                        n.put("seen", true);
                        badges = true;
                    }
                } else if (uih == 2) {
                    st.list("reports").add(kept);
                }
                st.list("userInputs").add(kept);
                acked.add(num(in, "localId"));
            }
            if (badges) {
                b.mqtt.pushBadges(List.of(r.meId()));
            }
            return acked;
        });

        b.route("page/getPageInstructions", r -> {
            ObjectNode p = st.find("pages", "id", r.i("pageId"));
            if (p == null) {
                throw err("This page does not exist.");
            }
            return obj("type", num(p, "type"), "configValues", Store.copyObj(p.get("configValues")));
        });

        b.route("pageBlock/favoritePageBlock", r -> {
            ArrayNode favs = Json.arrAt(r.me(), "favorites");
            if (!Json.ints(favs).contains(r.i("pbId"))) {
                favs.add(r.i("pbId"));
            }
            return obj();
        });

        b.route("pageBlock/unfavoritePageBlock", r -> {
            ArrayNode favs = Json.arrAt(r.me(), "favorites");
            for (int i = favs.size() - 1; i >= 0; i--) {
                if (favs.get(i).asInt() == r.i("pbId")) {
                    favs.remove(i);
                }
            }
            return obj();
        });

        // FEEDS

        b.route("feed/getFeed", r -> st.feedJson(st.newSession(r.i("ftId"), objParam(r.json("params")), r.user), r.user));

        b.route("feed/refreshFeed", r -> st.feedJson(st.session(r.i("fsId")), r.user));

        b.route("feed/getFeedItems", r -> st.page(st.session(r.i("fsId")), r.user));

        b.route("feed/getNewFeed", r -> {
            Store.Session s = st.session(r.i("fsId"));
            s.query = r.s("searchQuery");
            s.filters = objects(r.json("filters"));
            return st.feedJson(s, r.user);
        });

        b.route("feedContainer/getFeedContainer", r -> st.containerJson(r.i("fctId"), objParam(r.json("params")), r.user));

        b.route("feedContainer/getFeedContainers", r -> {
            List<Integer> ids = Json.ints(r.json("fctIds"));
            JsonNode params = r.json("params");
            List<ObjectNode> out = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                JsonNode p = params != null && params.size() > i ? params.get(i) : null;
                out.add(st.containerJson(ids.get(i), objParam(p != null && p.isTextual() ? Json.parse(p.asText()) : p), r.user));
            }
            return Json.arr(out);
        });

        b.route("search/getSearchObject", r -> {
            ObjectNode search = Store.copyObj(st.db.get("search"));
            ObjectNode c = st.containerJson(num(search, r.i("type") == 2 ? "coreSelectFctId" : "fctId"), obj(), r.user);
            for (ObjectNode f : objects(c.get("feedContainerFeeds"))) {
                Store.Session s = st.session(num(f, "fsId"));
                s.query = r.s("searchQuery");
                f.setAll(st.feedJson(s, r.user));
            }
            return obj("feedContainer", c);
        });

        // NOTIFICATIONS

        b.route("notification/getMyNotifications", r -> {
            r.me();
            return obj("feedContainer", st.containerJson(num(st.db, "notificationsFctId"), obj(), r.user));
        });

        b.route("notification/getNotification", r -> {
            ObjectNode n = st.find("notifications", "notificationId", r.i("notificationId"));
            if (n == null || num(n, "coreId") != r.meId()) {
                throw err("This notification does not exist.");
            }
            // Opening a notification marks it seen (the app sends no user input for one without a link).
            ObjectNode shown = Store.notificationJson(n);
            if (!n.path("seen").asBoolean()) {
                n.put("seen", true);
                b.mqtt.pushBadges(List.of(r.meId()));
            }
            return shown;
        });

        // CORE OBJECTS AND RELATIONSHIP LISTS

        b.route("core/getCoreObjectWithDetails", r -> {
            ObjectNode c = st.core(r.i("coreId"));
            if (c == null) {
                throw err("This page does not exist.");
            }
            List<String> keys = new ArrayList<>();
            JsonNode k = r.json("otherDetailKeys");
            if (k != null) {
                k.forEach(x -> keys.add(x.asText()));
            }
            return st.coreJson(c, r.user, keys);
        });

        b.route("relationship/getRelationshipsObject", r -> {
            ObjectNode c = st.core(r.i("coreId"));
            if (c == null) {
                throw err("This page does not exist.");
            }
            String dir = r.s("toOrFromOrBoth").isEmpty() ? "both" : r.s("toOrFromOrBoth");
            List<Integer> rts = Json.ints(r.json("relationshipTypes"));
            String title = "Connections";
            for (ObjectNode def : objects(st.db.path("counts").get(str(c, "coreType")))) {
                if (rts.contains(num(def, "rtId")) && str(def, "toOrFromOrBoth").equals(dir)) {
                    title = str(def, "name");
                }
            }
            ObjectNode params = obj("coreId", num(c, "coreId"), "toOrFromOrBoth", dir, "relationshipTypes", Json.arr(rts),
                    "includeCoreTypes", r.json("includeCoreTypes"), "title", title);
            return obj("title", title + " · " + st.display(c),
                    "relationshipsFeed", st.feedJson(st.newSession(num(st.db, "relationshipsFtId"), params, r.user), r.user));
        });

        // ARTICLES AND POLLS

        Backend.Route article = r -> {
            ObjectNode a = st.find("articles", "articleId", r.i("articleId"));
            if (a == null) {
                throw err("This article does not exist.");
            }
            ObjectNode o = a.deepCopy();
            if (r.user != null) {
                ArrayNode read = Json.arrAt(r.user, "readArticles");
                o.put("articleReadByLoggedInUser", Json.ints(read).contains(num(a, "articleId")));
                if (!Json.ints(read).contains(num(a, "articleId"))) {
                    read.add(num(a, "articleId"));
                }
            }
            return o;
        };
        b.route("article/getArticle", article);
        b.route("article/getFullArticle", article);

        b.route("poll/submitPollAnswer", r -> {
            ObjectNode me = r.me();
            JsonNode a = r.json("pollAnswer");
            ObjectNode poll = st.find("polls", "id", num(a, "plId"));
            if (poll == null) {
                throw err("This poll is closed.");
            }
            boolean valid = false;
            for (ObjectNode ch : objects(poll.get("answerChoices"))) {
                valid |= num(ch, "id") == num(a, "placId");
            }
            if (!valid) {
                throw err("That is not one of the answers.");
            }
            Json.objAt(poll, "answers").put(str(me, "coreId"), num(a, "placId"));
            return st.pollJson(poll, me);
        });

        // POSTS

        b.route("post/createOrEditPost", r -> {
            ObjectNode me = r.me();
            JsonNode in = r.json("post");
            if (in == null) {
                throw err("The post could not be read.");
            }
            String text = str(in, "postText").trim();
            if (num(in, "postId") > 0) {
                ObjectNode p = st.post(num(in, "postId"));
                if (p == null || p.path("deleted").asBoolean() || num(p, "coreId") != num(me, "coreId")) {
                    throw err("You can only edit your own posts.");
                }
                p.put("text", text);
                return st.postJson(p, me, true);
            }
            int parent = num(in, "postChildInResponseToPId");
            boolean child = in.has("postChildInResponseToPId") && parent > 0;
            if (text.isEmpty() && Json.objects(in.get("postAttachments")).isEmpty()) {
                throw err("Please write something first.");
            }
            ObjectNode p = obj("postId", st.nextId("posts", "postId"), "coreId", num(me, "coreId"), "parentId", child ? parent : 0,
                    "text", text, "timestamp", Json.now(), "configValues", Store.copyObj(in.get("postConfigValues")),
                    "lat", r.lat(), "lng", r.lng(), "reactions", Json.arr(List.of()), "votes", obj());
            if (child) {
                ObjectNode target = st.post(parent);
                if (target == null || target.path("deleted").asBoolean()) {
                    throw err("That post was deleted.");
                }
                st.list("posts").add(p);
                ObjectNode header = target;
                while (num(header, "parentId") != 0) {
                    header = st.post(num(header, "parentId"));
                }
                if (num(target, "coreId") != num(me, "coreId")) {
                    st.notify(num(target, "coreId"), st.display(me) + " replied to your post", text, st.avatar(me), "app://postheader/" + num(header, "postId"));
                    b.mqtt.pushBadges(List.of(num(target, "coreId")));
                }
                return st.postJson(p, me, true);
            }
            int to = num(in, "postHeaderToCoreId");
            if (to != 0 && st.core(to) == null) {
                throw err("You can't post there.");
            }
            p.put("toCoreId", to).set("headerConfigValues", Store.copyObj(in.get("postHeaderConfigValues")));
            ArrayNode atts = p.putArray("attachments");
            for (ObjectNode a : objects(in.get("postAttachments"))) {
                ObjectNode cv = Store.copyObj(a.get("attachmentConfigValues"));
                if (num(a, "attachmentTypeId") == 1 && !cv.has("core_id")) {
                    cv.put("core_id", Integer.toString(num(a.get("coreObject"), "coreId")));
                }
                atts.add(obj("attachmentId", atts.size() + 1, "attachmentTypeId", num(a, "attachmentTypeId"), "attachmentConfigValues", cv));
            }
            st.list("posts").add(p);
            ObjectNode target = st.core(to);
            if (target != null && "USER".equals(str(target, "coreType")) && to != num(me, "coreId")) {
                st.notify(to, st.display(me) + " posted on your page", text, st.avatar(me), "app://postheader/" + num(p, "postId"));
                b.mqtt.pushBadges(List.of(to));
            }
            return st.postJson(p, me, true);
        });

        b.route("post/voteOnPostChild", r -> {
            ObjectNode me = r.me();
            ObjectNode p = st.post(r.i("postChildId"));
            if (p == null || num(p, "parentId") == 0) {
                throw err("You can only vote on comments.");
            }
            int vote = Integer.signum(r.i("vote"));
            if (vote == 0) {
                Json.objAt(p, "votes").remove(str(me, "coreId"));
            } else {
                Json.objAt(p, "votes").put(str(me, "coreId"), vote);
            }
            return obj();
        });

        b.route("post/deletePost", r -> {
            ObjectNode me = r.me();
            ObjectNode p = st.post(r.i("postId"));
            if (p == null || num(p, "coreId") != num(me, "coreId")) {
                throw err("You can only delete your own posts.");
            }
            p.put("deleted", true);
            return obj();
        });

        b.route("post/getPostHeaderWithChildren", r -> {
            ObjectNode p = st.post(r.f.containsKey("postHeaderId") ? r.i("postHeaderId") : r.i("postId"));
            if (p == null || p.path("deleted").asBoolean() || num(p, "parentId") != 0) {
                throw err("This post was deleted.");
            }
            return st.postJson(p, r.user, true);
        });

        b.route("post/getPostChildren", r -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode ch : st.children(r.i("postId"))) {
                out.add(st.postJson(ch, r.user, true));
            }
            return Json.arr(out);
        });

        b.route("post/reactToPost", r -> {
            ObjectNode me = r.me();
            ObjectNode p = st.post(r.i("postId"));
            if (p == null || p.path("deleted").asBoolean()) {
                throw err("This post was deleted.");
            }
            ArrayNode rs = Json.arrAt(p, "reactions");
            boolean removed = false;
            for (int i = rs.size() - 1; i >= 0; i--) {
                if (num(rs.get(i), "coreId") == num(me, "coreId") && num(rs.get(i), "reactionId") == r.i("reactionId")) {
                    rs.remove(i);
                    removed = true;
                }
            }
            if (!removed) {
                rs.add(obj("coreId", num(me, "coreId"), "reactionId", r.i("reactionId")));
            }
            return st.postJson(p, me, false);
        });
    }

    private static ObjectNode settings(Store st, Backend.Req r) {
        ObjectNode me = r.me();
        String iface = r.s("interfaceId").isEmpty() ? "1" : r.s("interfaceId");
        JsonNode rows = st.db.path("settingsInterfaces").get(iface);
        if (rows == null) {
            throw err("These settings do not exist.");
        }
        return obj("settings", Store.copyObj(me.get("settings")), "settingInterfaceRows", rows.deepCopy());
    }

    /** Feed params: the request's location, for feeds sorted by distance. */
    private static ObjectNode near(Backend.Req r) {
        return r.lat() != 0 || r.lng() != 0 ? obj("lat", r.lat(), "lng", r.lng()) : obj();
    }

    private static ObjectNode objParam(JsonNode p) {
        return p instanceof ObjectNode ? (ObjectNode) p : obj();
    }
}
