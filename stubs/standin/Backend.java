// Stand-in for the app's backend, which can't be had: one small in-memory HTTP server on 127.0.0.1 with the
// REST API, /token and registration, loading what an operator would enter from stubs/standin/backend.json.
package standin;

import com.android.vending.billing.BillingStandIn;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {

    /** Dates as the app parses them: the text before "+" is UTC. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    interface Handler {
        Object handle(Request r) throws Exception;
    }

    static class Request {
        final Map<String, String> params = new HashMap<>(), cookies = new HashMap<>();
        Map<String, List<String>> form, query;
        User user;

        String p(String key) {
            return params.get(key);
        }

        int pi(String key) {
            return Integer.parseInt(params.get(key));
        }

        String f(String key) {
            List<String> v = form.get(key);
            return v == null ? null : v.get(0);
        }

        List<String> fs(String key) {
            List<String> v = form.get(key);
            return v == null ? Collections.<String>emptyList() : v;
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0);
        }
    }

    /** What a handler answers: the envelope's status, error and data, or a raw body. */
    static class Answer {
        int http = 200, status = 1, code;
        String message = "";
        JsonElement data = JsonNull.INSTANCE, raw;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static class User {
        int id, carts, matches, points;
        String name, email, password, country, hometown, picture, facebookId, twitterId;
        JsonObject notification;
        JsonArray badges = new JsonArray();
        transient long lastSeen;
    }

    private static class Route {
        String method;
        String[] parts;
        boolean open;
        Handler handler;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String base;
    final JsonObject data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> friends = new HashMap<>();
    /** Pending friend requests as "from>to". */
    final Set<String> requests = new LinkedHashSet<>();
    final Map<String, byte[]> media = new HashMap<>();
    final UserApi userApi;
    final MatchApi matchApi;
    final SocialApi socialApi;
    final EventApi eventApi;
    final ChatApi chatApi;
    final GameServer game;
    private final Map<String, Integer> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private Instant lastStamp = Instant.EPOCH;

    public static Backend start() throws IOException {
        return new Backend(System.getProperty("standin.data", "stubs/standin/backend.json"));
    }

    private Backend(String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("standin.port", 0)), 0);
        base = "http://127.0.0.1:" + port();
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("${base}", base)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            if (u.notification == null) {
                u.notification = obj("friends", "all", "pre_match", "all", "match", "all", "feed", "all", "chat", "all");
            }
            users.put(u.id, u);
        }
        for (JsonElement e : data.getAsJsonArray("friendships")) {
            befriend(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("requests")) {
            requests.add(e.getAsJsonArray().get(0).getAsInt() + ">" + e.getAsJsonArray().get(1).getAsInt());
        }
        userApi = new UserApi(this);
        matchApi = new MatchApi(this);
        socialApi = new SocialApi(this);
        eventApi = new EventApi(this);
        chatApi = new ChatApi(this);
        game = new GameServer(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.createContext("/twitter/", new TwitterApi(this)::exchange);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        game.stop();
    }

    /** The live-game server, with the operator's calls that run the match. */
    public GameServer game() {
        return game;
    }

    /** Points the app's two hosts (as path prefixes), its live-game socket and twitter4j's OAuth steps at this server. */
    public void pointApp() {
        System.setProperty("vivaronaldo.ws.url", "ws://127.0.0.1:" + game.port());
        System.setProperty("vivaronaldo.api.url", base + "/api/v2/");
        System.setProperty("vivaronaldo.oauth.url", base + "/oauth/v2/");
        System.setProperty("vivaronaldo.app.url", base + "/app/api/v2/");
        // twitter4j reads its OAuth URLs from twitter4j.* system properties when a ConfigurationBuilder is made.
        System.setProperty("twitter4j.oauth.requestTokenURL", base + "/twitter/oauth/request_token");
        System.setProperty("twitter4j.oauth.authenticationURL", base + "/twitter/oauth/authenticate");
        System.setProperty("twitter4j.oauth.accessTokenURL", base + "/twitter/oauth/access_token");
    }

    /** Gives Play's billing stand-in the products' prices, titles and descriptions, as the operator enters them in the store. */
    public void stockStore(BillingStandIn store) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("store_products").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            store.addProduct(e.getKey(), p.get("price").getAsString(), p.get("title").getAsString(), p.get("description").getAsString());
        }
    }

    // ---- Operator calls (a test, and later the live-game server) ----

    /** Makes every access token unknown; refresh tokens stay valid. */
    public synchronized void expireTokens() {
        accessTokens.clear();
    }

    /** "fixture", "live" or "finish"; finishing sets the result and gives the pre-match points. */
    public synchronized void setGameStatus(String status) {
        matchApi.setStatus(status);
    }

    public synchronized void scoreGoal(boolean home) {
        matchApi.scoreGoal(home);
    }

    /** Adds an event to the current game's report and returns its id. */
    public synchronized String addReportEvent(String minute, String type, String text) {
        return matchApi.addEvent(minute, type, text);
    }

    /** Adds points won in the current game to a user. */
    public synchronized void addPoints(String userId, int points) {
        matchApi.addPoints(Integer.parseInt(userId), points);
    }

    /** Adds a user of that country with points won in the current game; returns its id. */
    public synchronized String addFan(String name, String country, int points) {
        User u = addUser(name, name.toLowerCase(Locale.ROOT).replace(' ', '.') + "@fans.test", "fan-pass");
        u.country = country;
        matchApi.addPoints(u.id, points);
        return "" + u.id;
    }

    /** Merges facts of the real match (e.g. {"goals":1,"header":true}) into the current game's result. */
    public synchronized void setResult(String json) {
        matchApi.setResult(new JsonParser().parse(json).getAsJsonObject());
    }

    /** Adds n exclusive posts by the star, older than every other wall post. */
    public synchronized void addOlderWallPosts(int n) {
        socialApi.addOlderPosts(n);
    }

    /** Adds n photo entries by a user to the open cheer contest, older than every other entry and unliked. */
    public synchronized void addCheerEntries(int userId, int n) {
        eventApi.addEntries(userId, n);
    }

    /** Adds n comments by a user to a wall post, in the app ("app") or on "facebook" / "twitter". */
    public synchronized void addComments(String post, String service, int userId, int n) {
        socialApi.addComments(post, service, userId, n);
    }

    /** The shares recorded so far, as {user, item, message, networks, date}. */
    public synchronized String shares() {
        return socialApi.shares().toString();
    }

    /** A user sends a chat message to a friend (to "0": the game room), as the app would; the sender counts as online. */
    public synchronized void chat(String from, String to, String message) {
        chatApi.send(Integer.parseInt(from), Integer.parseInt(to), message);
    }

    // ---- Routing ----

    /** Registers a route needing a Bearer token; pattern segments in braces are path parameters. */
    void route(String method, String pattern, Handler handler) {
        add(method, pattern, false, handler);
    }

    void open(String method, String pattern, Handler handler) {
        add(method, pattern, true, handler);
    }

    private void add(String method, String pattern, boolean open, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.substring(1).split("/");
        r.open = open;
        r.handler = handler;
        routes.add(r);
    }

    private void exchange(HttpExchange x) throws IOException {
        Answer a;
        try {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                a = dispatch(x, body);
            }
        } catch (Exception e) {
            a = fail(400, String.valueOf(e));
            a.http = 400;
        }
        byte[] out;
        if (a.bytes != null) {
            out = a.bytes;
            x.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JsonElement json = a.raw;
            if (json == null) {
                json = obj("request", x.getRequestMethod() + " " + x.getRequestURI().getPath(), "status", a.status,
                        "error_code", a.code, "error_message", a.message, "timestamp", Instant.now().getEpochSecond(), "data", a.data);
            }
            out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        for (Map.Entry<String, String> h : a.headers.entrySet()) {
            x.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        x.sendResponseHeaders(a.http, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private Answer dispatch(HttpExchange x, String body) throws Exception {
        String method = x.getRequestMethod(), path = x.getRequestURI().getRawPath();
        Request r = new Request();
        r.form = parseForm(body);
        r.query = parseForm(x.getRequestURI().getRawQuery());
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                r.cookies.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        if (path.startsWith("/media/")) {
            return image(path);
        }
        if (path.equals("/oauth/v2/token") && method.equals("POST")) {
            return userApi.token(r, x.getRequestHeaders().getFirst("Authorization"));
        }
        String rest = path.startsWith("/api/v2/") ? path.substring(7) : path.startsWith("/app/api/v2/") ? path.substring(11) : null;
        if (rest != null) {
            int dot = rest.lastIndexOf('.');
            if (dot > rest.lastIndexOf('/')) {
                rest = rest.substring(0, dot);
            }
            String[] parts = rest.substring(1).split("/", -1);
            for (Route route : routes) {
                if (route.method.equals(method) && matches(route, parts, r)) {
                    if (!route.open) {
                        String auth = x.getRequestHeaders().getFirst("Authorization");
                        Integer id = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
                        if (id == null) {
                            Answer a = fail(401, "Invalid or expired access token");
                            a.http = 401;
                            return a;
                        }
                        r.user = users.get(id);
                        r.user.lastSeen = System.currentTimeMillis();
                    }
                    Object result = route.handler.handle(r);
                    if (result instanceof Answer) {
                        return (Answer) result;
                    }
                    return ok(result);
                }
            }
        }
        Answer a = fail(404, "No route for " + method + " " + path);
        a.http = 404;
        return a;
    }

    private boolean matches(Route route, String[] parts, Request r) {
        if (route.parts.length != parts.length) {
            return false;
        }
        r.params.clear();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts[i];
            if (p.startsWith("{")) {
                r.params.put(p.substring(1, p.length() - 1), decode(parts[i].replace("+", "%2B")));
            } else if (!p.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    /** application/x-www-form-urlencoded (and query strings): repeated keys keep every value. */
    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                form.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return form;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A stored picture, or a plain 16 px square PNG in a colour made from its name. */
    private Answer image(String path) throws IOException {
        Answer a = new Answer();
        a.bytes = media.get(path);
        if (a.bytes == null) {
            int rgb = path.hashCode() | 0x303030;
            ByteArrayOutputStream rows = new ByteArrayOutputStream();
            for (int i = 0; i < 16 * 49; i++) {
                rows.write(i % 49 == 0 ? 0 : rgb >> (8 * (2 - (i % 49 - 1) % 3)));
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                rows.writeTo(d);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            a.bytes = out.toByteArray();
        }
        return a;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Stores a Base64 picture sent by the app and returns its URL. */
    String storeImage(String base64, String name) {
        String path = "/media/upload/" + name + "-" + token().substring(0, 8) + ".png";
        media.put(path, Base64.getMimeDecoder().decode(base64));
        return base + path;
    }

    // ---- Answers and JSON ----

    Answer ok(Object data) {
        Answer a = new Answer();
        a.data = data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : gson.toJsonTree(data);
        return a;
    }

    static Answer fail(int code, String message) {
        Answer a = new Answer();
        a.status = 0;
        a.code = code;
        a.message = message;
        return a;
    }

    /** A JSON object from key, value pairs. */
    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : gson.toJsonTree(v));
        }
        return o;
    }

    JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** items[start, start + limit) of a list, clamped. */
    static <T> List<T> page(List<T> items, int start, int limit) {
        int from = Math.max(0, Math.min(start, items.size()));
        return items.subList(from, Math.max(from, Math.min(items.size(), from + Math.max(0, limit))));
    }

    // ---- Dates ----

    static String fmt(Instant t) {
        return t == null ? null : DATE.format(t);
    }

    /** A date of the data file: absolute, or relative to the start like "now", "now-2d", "now+90m". */
    static Instant dataDate(String s) {
        Matcher m = Pattern.compile("now(?:([+-]\\d+)([dhms]))?").matcher(s);
        if (!m.matches()) {
            return parseDate(s);
        }
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        if (m.group(1) == null) {
            return now;
        }
        long n = Long.parseLong(m.group(1));
        switch (m.group(2)) {
            case "d": return now.plus(n, ChronoUnit.DAYS);
            case "h": return now.plus(n, ChronoUnit.HOURS);
            case "m": return now.plus(n, ChronoUnit.MINUTES);
            default: return now.plusSeconds(n);
        }
    }

    /** A date the app sends: ours, or "yyyy-MM-dd HH:mm[:ss]" (UTC); "now" is null (no bound). */
    static Instant parseDate(String s) {
        if (s == null || s.isEmpty() || s.equals("now")) {
            return null;
        }
        if (s.contains("T")) {
            return Instant.from(DATE.parse(s));
        }
        String f = s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(f)).toInstant(ZoneOffset.UTC);
    }

    /** Now, at least a second after the last stamp, so dates used as paging cursors stay distinct. */
    Instant stamp() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusSeconds(1);
        return lastStamp;
    }

    // ---- Tokens ----

    String token() {
        return new java.math.BigInteger(130, random).toString(32);
    }

    /** A new access and refresh token pair for a user. */
    JsonObject issueTokens(User u) {
        String access = token(), refresh = token();
        accessTokens.put(access, u.id);
        refreshTokens.put(refresh, u.id);
        return obj("access_token", access, "refresh_token", refresh);
    }

    /** The user of a known access token, or null. */
    User userOfToken(String accessToken) {
        Integer id = accessTokens.get(accessToken);
        return id == null ? null : users.get(id);
    }

    /** A new pair for a known refresh token, which stays valid like the access tokens issued before, or null. */
    JsonObject refresh(String refreshToken) {
        Integer id = refreshToken == null ? null : refreshTokens.get(refreshToken);
        return id == null ? null : issueTokens(users.get(id));
    }

    // ---- Users and friendships ----

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User addUser(String name, String email, String password) {
        User u = new User();
        u.id = Collections.max(users.keySet()) + 1;
        u.name = name;
        u.email = email;
        u.password = password;
        u.country = "";
        u.hometown = "";
        u.picture = base + "/media/user/" + u.id + ".png";
        u.carts = data.get("new_user_carts").getAsInt();
        u.notification = obj("friends", "all", "pre_match", "all", "match", "all", "feed", "all", "chat", "all");
        users.put(u.id, u);
        return u;
    }

    Set<Integer> friendsOf(int id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    boolean areFriends(int a, int b) {
        return friendsOf(a).contains(b);
    }

    void befriend(int a, int b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        requests.remove(a + ">" + b);
        requests.remove(b + ">" + a);
    }

    int star() {
        return data.getAsJsonObject("configuration").get("star").getAsInt();
    }

    /** ISO code of a country's English name, lower case, or "unknown". */
    static String countryCode(String name) {
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name) || code.equalsIgnoreCase(name)) {
                return code.toLowerCase(Locale.ROOT);
            }
        }
        return "unknown";
    }

    /** A user as the app's Friend model reads it. */
    JsonObject friend(User u) {
        return obj("id", "" + u.id, "name", u.name, "country", u.country, "hometown", u.hometown, "picture", u.picture,
                "badges", u.badges.size(), "friends", friendsOf(u.id).size(), "gifts", userApi.giftsOf(u.id).size(),
                "matches", u.matches + matchApi.gamesPlayed(u.id), "trivia_points", eventApi.triviaPoints(u.id),
                "crFriend", areFriends(u.id, star()), "online", System.currentTimeMillis() - u.lastSeen < 5 * 60 * 1000);
    }

    /** The signed-in user as the app's Profile model reads it (friends and notification always present). */
    JsonObject profile(User u) {
        JsonObject p = friend(u);
        List<JsonElement> list = new ArrayList<>();
        for (int id : friendsOf(u.id)) {
            list.add(friend(users.get(id)));
        }
        p.addProperty("carts", u.carts);
        p.addProperty("email", u.email);
        p.add("notification", u.notification);
        p.addProperty("facebookConnected", u.facebookId != null);
        p.addProperty("twitterConnected", u.twitterId != null);
        p.add("friends", array(list));
        p.add("badges", u.badges);
        return p;
    }
}
