// Backend stand-in (the app's server can't be had): an HTTP server on the JDK's HttpServer that
// answers the app's endpoints from in-memory data seeded from data.json. The app
// reaches it as an HTTP proxy, so requests arrive in absolute form and are routed on the path:
// /app/<area>/<action> is the API, /app/sso/* the single-sign-on page, /oauth/v2/* the LinkedIn
// sign-in stand-in, anything else an asset.
// Every API body is "<global JSON object>$$**##$$<payload>", errors included.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Backend {

    static final String SEP = "$$**##$$";
    static final String ASSET_ROOT = "http://cdn.app-assets.example/";

    private static Backend running;

    /** LinkedIn sign-in stand-in: authorization codes not yet traded, with their client id. */
    private final Map<String, String> linkedInCodes = new HashMap<>();

    final int port;
    final Store store;
    final Mqtt mqtt;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final boolean quiet = Boolean.getBoolean("backend.quiet");

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A payload sent as it is (plain text), not as JSON. */
    static final class Text {
        final String s;

        Text(String s) {
            this.s = s;
        }
    }

    /** Ends a request: a JSON string literal (or raw text) with the given status. */
    static final class Fail extends RuntimeException {
        final int status;
        final boolean raw;

        Fail(int status, String message, boolean raw) {
            super(message);
            this.status = status;
            this.raw = raw;
        }
    }

    static Fail err(String message) {
        return new Fail(200, message, false);
    }

    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One API request: its form fields and files, and who sent it. */
    static final class Req {
        String path = "";
        final Map<String, String> f = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        ObjectNode user;
        ObjectNode auth;
        JsonNode other = Json.obj();
        ObjectNode community;
        final ObjectNode global = Json.obj();

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonNode json(String k) {
            return Json.parse(s(k));
        }

        /** The signed-in user's core, or a 401. */
        ObjectNode me() {
            if (user == null) {
                throw new Fail(401, "Please log in first.", false);
            }
            return user;
        }

        int meId() {
            return user == null ? -1 : Json.num(user, "coreId");
        }

        double lat() {
            return other.path("lat").asDouble(0);
        }

        double lng() {
            return other.path("long").asDouble(0);
        }
    }

    /**
     * Starts the server on httpPort (once; later calls return the running instance). Data comes
     * from the file named by the system property backend.data, else stubs/backend/data.json under
     * the working directory. The broker is 127.0.0.1 at backend.mqtt.port (default 1883).
     */
    public static synchronized Backend start(int httpPort) {
        if (running == null) {
            try {
                running = new Backend(httpPort);
            } catch (IOException e) {
                throw new IllegalStateException("backend: cannot start on port " + httpPort, e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] listening on 127.0.0.1:" + b.port + " (data " + dataFile() + ", broker port " + Mqtt.port() + ")");
    }

    /** Puts the seed data back, so that the next app start (e.g. the next test) meets it afresh. */
    public static synchronized void reset() throws IOException {
        if (running != null) {
            running.store.reset((ObjectNode) Json.M.readTree(dataFile()));
        }
    }

    /** Stops the server and the broker client; start may then be called again. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.mqtt.close();
            running = null;
        }
    }

    /** The live data (read it under synchronized(backend.data())). */
    public ObjectNode data() {
        return store.db;
    }

    /** The last verification code generated for a phone number (registration), or null. */
    public String verificationCode(String phoneNumber) {
        synchronized (store.db) {
            return store.phoneCodes.get(phoneNumber);
        }
    }

    /** The last recovery code generated for a username, or null. */
    public String recoveryCode(String username) {
        synchronized (store.db) {
            ObjectNode rec = store.recoveries.get(username.toLowerCase());
            return rec == null ? null : Json.str(rec, "code");
        }
    }

    private static File dataFile() {
        String p = System.getProperty("backend.data");
        return new File(p != null && !p.isEmpty() ? p : "stubs/backend/data.json");
    }

    private Backend(int httpPort) throws IOException {
        File file = dataFile();
        if (!file.isFile()) {
            throw new IOException("seed file not found: " + file.getAbsolutePath());
        }
        store = new Store((ObjectNode) Json.M.readTree(file));
        mqtt = new Mqtt(this);
        AccountApi.register(this);
        ContentApi.register(this);
        SocialApi.register(this);
        CustomApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        port = server.getAddress().getPort();
        mqtt.connect();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void log(String s) {
        if (!quiet) {
            System.out.println("[backend] " + s);
        }
    }

    // HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/app/sso/")) {
                sso(ex, uri, body);
            } else if (path.startsWith("/oauth/v2/")) {
                linkedIn(ex, uri, body);
            } else if (path.startsWith("/app/") && !"cdn.app-assets.example".equals(host)) {
                api(ex, path.substring(5), body);
            } else {
                asset(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{}" + SEP + "\"Server error\"", "text/plain; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req();
        r.path = path.replaceAll("/+$", "");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/") && bm.find()) {
            multipart(body, bm.group(1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        form(ex.getRequestURI().getRawQuery(), r.f);
        int status;
        String payload;
        synchronized (store.db) {
            JsonNode other = r.json("otherDetailJson");
            if (other != null) {
                r.other = other;
            }
            JsonNode ua = r.json("userAuthJson");
            String uid = Json.str(ua, "us_u_id"), key = Json.str(ua, "us_auth_key");
            if (!uid.isEmpty() || !key.isEmpty()) {
                r.auth = store.authFor(uid, key);
                r.user = r.auth == null ? null : store.userByUserId(Json.num(r.auth, "userId"));
                if (r.user == null) {
                    r.global.put("forceLogout", true);
                }
            }
            if (r.user != null && (r.lat() != 0 || r.lng() != 0)) {
                r.user.put("lat", r.lat()).put("lng", r.lng());
            }
            int cid = r.other.path("community_id").asInt(0);
            r.community = store.community(cid != 0 ? cid : r.i("communityId"));
            Route route = routes.get(r.path);
            try {
                if (route == null) {
                    throw new Fail(404, "Unknown endpoint " + r.path, false);
                }
                Object out = route.handle(r);
                status = 200;
                payload = out instanceof Text ? ((Text) out).s : Json.write(Json.node(out));
            } catch (Fail f) {
                status = f.status;
                payload = f.raw ? f.getMessage() : Json.write(TextNode.valueOf(f.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                payload = Json.write(TextNode.valueOf("Server error: " + e));
            }
            if (r.community != null && (r.path.equals("community/getCommunity")
                    || r.other.path("community_version_id").asInt(-1) != Json.num(r.community, "version"))) {
                r.global.set("communityWithUpdates", store.communityJson(r.community));
            }
        }
        log("POST " + r.path + " " + (r.user == null ? "-" : Json.str(r.user, "username")) + " -> " + status);
        send(ex, status, Json.write(r.global) + SEP + payload, "text/plain; charset=utf-8");
    }

    static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        send(ex, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        in.transferTo(bos);
        return bos.toByteArray();
    }

    /** Form fields and file parts of a multipart/form-data body. */
    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, new Part(filename, content));
                } else {
                    r.f.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    // ASSETS

    private void asset(HttpExchange ex, String path) throws IOException {
        Store.Upload up;
        synchronized (store.db) {
            up = store.uploads.get(path);
        }
        if (up != null) {
            send(ex, 200, up.bytes, up.type);
        } else if (path.matches("/player_mobile/[^/]+")) {
            playerPage(ex, path.substring(path.lastIndexOf('/') + 1));
        } else if (path.endsWith(".html")) {
            String name = path.replaceAll(".*/|\\.html$", "").replace('_', ' ');
            send(ex, 200, "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p>Riverside Community</p></body></html>", "text/html; charset=utf-8");
        } else {
            send(ex, 200, png(0xFF000000 | (path.hashCode() & 0x7F7F7F) | 0x404040), "image/png");
        }
    }

    /** The player's mobile page (PlayerActivity's WebView): name, rating and ranking from the player's data. */
    private void playerPage(HttpExchange ex, String slug) throws IOException {
        JsonNode player = null;
        synchronized (store.db) {
            for (JsonNode p : store.db.path("players")) {
                if (Json.str(p, "slug").equals(slug)) {
                    player = p.deepCopy();
                }
            }
        }
        if (player == null) {
            send(ex, 404, "<html><body><p>No such player</p></body></html>", "text/html; charset=utf-8");
            return;
        }
        String name = Json.str(player, "name").replace("&", "&amp;").replace("<", "&lt;");
        send(ex, 200, "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p>Rating " + Json.str(player, "rating")
                + "</p><p>Ranking " + Json.num(player, "ranking") + "</p></body></html>", "text/html; charset=utf-8");
    }

    /** A 32x32 PNG of one solid colour (argb; alpha ignored). */
    static byte[] png(int rgb) {
        try {
            int w = 32, h = 32;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // SINGLE SIGN-ON

    /**
     * The SSO pages for custom/SSOActivity: sso_url = http://dev.app-backend.example/app/sso/login
     * shows a sign-in form; it posts to response_url = http://dev.app-backend.example/app/sso/complete,
     * whose body text is the AuthenticatedUser JSON the activity reads from innerHTML. A failed
     * sign-in goes back to the form with the reason.
     */
    private void sso(HttpExchange ex, URI uri, byte[] body) throws IOException {
        Map<String, String> f = new HashMap<>();
        form(new String(body, StandardCharsets.UTF_8), f);
        form(uri.getRawQuery(), f);
        String html;
        if (uri.getPath().startsWith("/app/sso/complete")) {
            ObjectNode authUser;
            synchronized (store.db) {
                authUser = store.login(f.getOrDefault("username", ""), f.getOrDefault("password", ""));
            }
            if (authUser == null) {
                ex.getResponseHeaders().set("Location", "login?error=" + java.net.URLEncoder.encode("Wrong username or password.", StandardCharsets.UTF_8));
                send(ex, 303, new byte[0], "text/html");
                return;
            }
            log("SSO sign-in " + f.get("username"));
            // innerHTML escapes <, > and &, so they travel as JSON escapes instead.
            String json = Json.write(authUser).replace("<", "\\u003c").replace(">", "\\u003e").replace("&", "\\u0026");
            html = "<html><head><title>Signed in</title></head><body>" + json + "</body></html>";
        } else {
            String error = f.getOrDefault("error", "");
            html = "<html><head><title>Sign in</title><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<h2>Sign in</h2>" + (error.isEmpty() ? "" : "<p style=\"color:#c00\">" + error.replace("<", "&lt;") + "</p>")
                    + "<form method=\"post\" action=\"complete\">"
                    + "<p><input name=\"username\" placeholder=\"Username\"></p>"
                    + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                    + "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
        }
        send(ex, 200, html, "text/html; charset=utf-8");
    }

    /**
     * LinkedIn sign-in stand-in (a sign-in service is not rebuilt): its clients are the
     * communities' linkedin_client_id/secret/redirect_uri. The authorization page signs the person
     * in at once and redirects to the redirect uri with a one-time code and the request's state;
     * the token endpoint trades that code, with the client's secret, for an access token.
     */
    private void linkedIn(HttpExchange ex, URI uri, byte[] body) throws IOException {
        Map<String, String> f = new HashMap<>();
        form(new String(body, StandardCharsets.UTF_8), f);
        form(uri.getRawQuery(), f);
        String clientId = f.getOrDefault("client_id", ""), redirectUri = f.getOrDefault("redirect_uri", "");
        synchronized (store.db) {
            JsonNode client = null;
            for (JsonNode c : store.db.path("communities")) {
                JsonNode config = c.path("configValues");
                if (!clientId.isEmpty() && clientId.equals(config.path("linkedin_client_id").asText())
                        && redirectUri.equals(config.path("linkedin_redirect_uri").asText())) {
                    client = config;
                }
            }
            // Only a path ending in /authorization is the authorization page. Every other
            // /oauth/v2/ path here acts as the token endpoint, whereas LinkedIn issues tokens only
            // at /oauth/v2/accessToken.
            if (uri.getPath().endsWith("/authorization")) {
                if (client == null) {
                    send(ex, 400, "Unknown client or redirect uri", "text/plain; charset=utf-8");
                    return;
                }
                String code = java.util.UUID.randomUUID().toString();
                // Codes stay valid until they are traded and have no lifetime, unlike LinkedIn,
                // whose authorization codes expire a short while after they are issued. The
                // request's response_type is not checked either.
                linkedInCodes.put(code, clientId);
                ex.getResponseHeaders().set("Location", redirectUri + "?code=" + code + "&state="
                        + java.net.URLEncoder.encode(f.getOrDefault("state", ""), StandardCharsets.UTF_8));
                send(ex, 302, new byte[0], "text/html");
            } else if (client != null && "authorization_code".equals(f.get("grant_type"))
                    && client.path("linkedin_client_secret").asText().equals(f.get("client_secret"))
                    && clientId.equals(linkedInCodes.remove(f.getOrDefault("code", "")))) {
                String token = java.util.UUID.randomUUID().toString();
                log("LinkedIn access token for " + clientId);
                send(ex, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":5184000}", "application/json");
            } else {
                // Every failed trade gets invalid_grant here, including an unknown client, a wrong
                // client secret or a wrong grant_type. OAuth 2.0 servers such as LinkedIn's answer
                // a failed client check with invalid_client and an unknown grant type with
                // unsupported_grant_type.
                send(ex, 400, "{\"error\":\"invalid_grant\"}", "application/json");
            }
        }
    }
}
