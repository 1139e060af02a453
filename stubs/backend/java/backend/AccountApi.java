// Backend stand-in (the app's server can't be had): community, modules, log-in, registration by
// phone code, validators, recovery, profile details and uploads.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.err;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.objects;
import static backend.Json.str;

/**
 * Registers handlers on the given Backend by route name, and all of them read and change the one
 * shared Store. Each handler reads request fields through r.s, r.i or r.json and answers in one of
 * three ways: with JSON, with a Backend.Text whose "error:" prefix marks a refusal, or by throwing
 * err(...). Registration runs in two steps on the same trimmed phone number.
 * requestVerificationCode stores and prints a code, and the final submit checks that code, gathers
 * username, phone and password issues, reports only the first, and only then drops the code and
 * creates the user with a new auth. Recovery depends on call order and keeps its record under the
 * lowercased username. The first step issues key1, the code step needs key1 and sets key2, and the
 * password step needs key2 and then removes the record. setProfile keeps only detail ids that the
 * core type's profile system defines, and a null or absent value deletes the stored one.
 */
final class AccountApi {

    private AccountApi() {
    }

    static final String USERNAME_RULE = "[A-Za-z0-9_.]{3,20}";
    static final String PHONE_RULE = "\\+[1-9][0-9]{6,14}";

    static void register(Backend b) {
        Store st = b.store;

        b.route("community/getCommunity", r -> {
            if (r.community == null) {
                throw err("No such community.");
            }
            return st.communityJson(r.community);
        });

        b.route("communityContainer/getCommunityContainer", r -> {
            ObjectNode cc = st.find("communityContainers", "id", r.i("communityContainerId"));
            if (cc == null) {
                throw err("No such community container.");
            }
            return obj("configValues", Store.copyObj(cc.get("configValues")), "communities", cc.path("communities").deepCopy());
        });

        b.route("module/getModules", r -> {
            int cid = r.f.containsKey("communityId") ? r.i("communityId") : num(r.community, "id");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode m : objects(st.list("modules"))) {
                if (m.path("communityId").asInt(cid) == cid) {
                    ObjectNode o = m.deepCopy();
                    o.remove("communityId");
                    JsonNode p = m.get("params");
                    o.put("params", p == null || p.isNull() ? "{}" : p.isTextual() ? p.asText() : Json.write(p));
                    out.add(o);
                }
            }
            return Json.arr(out);
        });

        b.route("user/login", r -> {
            ObjectNode au = st.login(r.s("username"), r.s("password"));
            return au != null ? au : new Backend.Text("error:Wrong username or password.");
        });

        b.route("user/loginNewAnonymousUser", r -> {
            int n = st.nextId("cores", "coreId");
            ObjectNode u = st.createUser("guest" + n, st.token(), "");
            return st.authUserJson(u, st.newAuth(u));
        });

        b.route("user/logout", r -> {
            if (r.auth != null) {
                st.list("auths").remove(indexOf(st.list("auths"), r.auth));
            }
            return obj();
        });

        b.route("user/updateFcmToken", r -> {
            r.me();
            r.auth.put("fcmToken", r.s("fcmToken"));
            return obj();
        });

        b.route("main/isAvailable", r -> {
            if (r.f.containsKey("username")) {
                return st.userByName(r.s("username")) == null;
            }
            return true;
        });

        // Registration: a code per phone number, printed for whoever runs the app.
        b.route("phone/requestVerificationCode", r -> {
            String phone = r.s("phone_number").trim();
            if (!phone.matches(PHONE_RULE)) {
                return new Backend.Text("error:That is not a valid phone number.");
            }
            String code = st.code();
            st.phoneCodes.put(phone, code);
            System.out.println("[backend] verification code for " + phone + ": " + code);
            return new Backend.Text("A code was sent to " + phone + ".");
        });

        b.route("phone/submitVerificationCode", r -> {
            String code = st.phoneCodes.get(r.s("phone_number").trim());
            return new Backend.Text(code != null && code.equals(r.s("code").trim()) ? "verified" : "error:That code is not right.");
        });

        b.route("phone/submitVerificationCodeAndCreateCoreObject", r -> {
            String phone = r.s("phone_number").trim(), username = r.s("username").trim(), password = r.s("password");
            String code = st.phoneCodes.get(phone);
            if (code == null || !code.equals(r.s("code").trim())) {
                return new Backend.Text("error:That code is not right.");
            }
            List<String> issues = usernameIssues(st, username);
            issues.addAll(phoneIssues(st, phone));
            if (password.isEmpty()) {
                issues.add("Please choose a password.");
            }
            if (!issues.isEmpty()) {
                return new Backend.Text("error:" + issues.get(0));
            }
            st.phoneCodes.remove(phone);
            ObjectNode u = st.createUser(username, password, phone);
            b.log("registered " + username);
            return st.authUserJson(u, st.newAuth(u));
        });

        b.route("validator/validate", r -> {
            int id = r.i("validatorId");
            JsonNode in = r.json("inputJson");
            List<String> issues;
            if (id == 1) {
                issues = usernameIssues(st, str(in, "username"));
            } else if (id == 2) {
                issues = phoneIssues(st, str(in, "phoneNumber"));
            } else {
                String v = r.s("inputJson").trim();
                issues = new ArrayList<>();
                if (v.isEmpty()) {
                    issues.add("This can't be empty.");
                } else if (v.length() > 100) {
                    issues.add("Please keep it under 100 characters.");
                }
            }
            return obj("success", issues.isEmpty() ? 1 : 0, "issues", Json.arr(issues));
        });

        // Recovery: username and phone -> a code (printed) -> a new password.
        b.route("recover/submitRecoveryRequest", r -> {
            ObjectNode u = st.userByName(r.s("username"));
            if (u == null || str(u, "phone").isEmpty() || !str(u, "phone").equals(r.s("phone_number").trim())) {
                return new Backend.Text("error:No account matches that username and phone number.");
            }
            ObjectNode rec = obj("code", st.code(), "key1", st.token(), "key2", "");
            st.recoveries.put(str(u, "username").toLowerCase(), rec);
            System.out.println("[backend] recovery code for " + str(u, "username") + " (" + str(u, "phone") + "): " + str(rec, "code"));
            return new Backend.Text(str(rec, "key1"));
        });

        b.route("recover/submitRecoveryCode", r -> {
            ObjectNode rec = st.recoveries.get(r.s("username").trim().toLowerCase());
            if (rec == null || !str(rec, "key1").equals(r.s("client_key_1"))) {
                return new Backend.Text("error:Please start the recovery again.");
            }
            if (!str(rec, "code").equals(r.s("code").trim())) {
                return new Backend.Text("error:That code is not right.");
            }
            rec.put("key2", st.token());
            return new Backend.Text(str(rec, "key2"));
        });

        b.route("recover/submitRecoveryPassword", r -> {
            String username = r.s("username").trim().toLowerCase();
            ObjectNode rec = st.recoveries.get(username);
            if (rec == null || str(rec, "key2").isEmpty() || !str(rec, "key2").equals(r.s("client_key_2"))) {
                return new Backend.Text("error:Please start the recovery again.");
            }
            if (r.s("password").isEmpty()) {
                return new Backend.Text("error:Please choose a password.");
            }
            ObjectNode u = st.userByName(username);
            u.put("password", r.s("password"));
            st.recoveries.remove(username);
            return st.authUserJson(u, st.newAuth(u));
        });

        b.route("profile/submitProfileDetailsForCore", r -> {
            ObjectNode me = r.me();
            ObjectNode core = st.core(r.i("coreId"));
            if (core == null || (core != me && st.relationship(3, num(me, "coreId"), num(core, "coreId")) == null)) {
                throw err("You can't edit this profile.");
            }
            JsonNode details = r.json("profileDetailsString");
            if (details == null || !details.isArray()) {
                throw err("No profile details were sent.");
            }
            setProfile(st, core, details);
            return st.profileJson(core);
        });

        b.route("core/createCoreObject", r -> {
            ObjectNode me = r.me();
            String type = r.s("type").trim().toUpperCase();
            if (!type.equals("EVENT") && !type.equals("GROUP")) {
                throw err("Unknown type " + r.s("type"));
            }
            ObjectNode c = obj("coreId", st.nextId("cores", "coreId"), "coreType", type, "timestamp", Json.now(), "profile", obj(), "configValues", obj());
            st.list("cores").add(c);
            JsonNode details = r.json("profileDetails");
            if (details != null) {
                setProfile(st, c, details);
            }
            st.setRelationship(3, num(me, "coreId"), num(c, "coreId"), 1, null);
            st.setRelationship(type.equals("EVENT") ? 15 : 2, num(me, "coreId"), num(c, "coreId"), 1, null);
            return st.coreJson(c, me);
        });

        b.route("upload/uploadImage", r -> {
            r.me();
            if (r.files.isEmpty()) {
                throw err("No image was sent.");
            }
            Backend.Part part = r.files.values().iterator().next();
            String ext = part.filename.toLowerCase().endsWith(".jpg") || part.filename.toLowerCase().endsWith(".jpeg") ? "jpg" : "png";
            String dir = r.s("upload_path").replaceAll("^/+|/+$", "");
            String path = "/" + (dir.isEmpty() ? "uploads" : dir) + "/" + st.token().substring(0, 12) + "." + ext;
            st.uploads.put(path, new Store.Upload(part.bytes, ext.equals("jpg") ? "image/jpeg" : "image/png"));
            return Backend.ASSET_ROOT + path.substring(1);
        });
    }

    static int indexOf(Iterable<JsonNode> a, JsonNode x) {
        int i = 0;
        for (JsonNode n : a) {
            if (n == x) {
                return i;
            }
            i++;
        }
        return -1;
    }

    static List<String> usernameIssues(Store st, String username) {
        List<String> issues = new ArrayList<>();
        if (!username.trim().matches(USERNAME_RULE)) {
            issues.add("Usernames are 3 to 20 letters, digits, dots or underscores.");
        } else if (st.userByName(username) != null) {
            issues.add("That username is taken.");
        }
        return issues;
    }

    static List<String> phoneIssues(Store st, String phone) {
        List<String> issues = new ArrayList<>();
        if (!phone.trim().matches(PHONE_RULE)) {
            issues.add("Please enter the number with its country code, e.g. +14155550123.");
        } else if (st.userByPhone(phone) != null) {
            issues.add("That phone number is already in use.");
        }
        return issues;
    }

    /** Stores the values of the given ProfileDetails that the core's profile system defines. */
    static void setProfile(Store st, ObjectNode core, JsonNode details) {
        ObjectNode values = Json.objAt(core, "profile");
        List<String> defined = new ArrayList<>();
        for (ObjectNode d : objects(st.profileSystem(str(core, "coreType")).get("profileDetails"))) {
            defined.add(str(d, "id"));
        }
        for (ObjectNode d : objects(details)) {
            String id = str(d, "id");
            if (defined.contains(id)) {
                if (d.path("value").isNull() || !d.has("value")) {
                    values.remove(id);
                } else {
                    values.put(id, str(d, "value"));
                }
            }
        }
    }
}
