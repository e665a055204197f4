// Stand-in for the backend's match side (MatchService, GenericService): games and their report, pre-match
// predictions, points and rankings, badges, prizes, daily reward, purchases, configuration and interface texts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Backend.Request;
import standin.Backend.User;

class MatchApi {

    static class Game {
        String id, slug, status;
        Instant date, liveSince;
        JsonObject home, away, result = new JsonObject();
        int homeScore, awayScore;
        boolean pointsGiven;
        final List<JsonObject> events = new ArrayList<>();
    }

    /** Points a user won: in a game (game set) or, for the season's earlier games, undated. */
    static class Points {
        int user, points;
        String game;
        Instant date;
    }

    static final List<String> FIELDS = Arrays.asList("outcome", "half_time_result", "final_result", "goals", "assists",
            "freekick", "penalty", "left_foot", "right_foot", "header", "total_shots", "target_shots");
    private static final Pattern FIELD = Pattern.compile("prematch\\[(\\w+)\\](?:\\[(home|away)\\])?");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneOffset.UTC);

    private final Backend b;
    private final Map<String, Game> games = new LinkedHashMap<>();
    private String current;
    /** game id, then user id, to {adversary, prematch}. */
    private final Map<String, Map<Integer, JsonObject>> entries = new HashMap<>();
    private final List<Points> ledger = new ArrayList<>();
    /** user id to {UTC day of the last reward, its day in the streak}. */
    private final Map<Integer, long[]> rewards = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    private int nextEvent = 1;

    MatchApi(Backend b) {
        this.b = b;
        for (JsonElement e : b.data.getAsJsonArray("games")) {
            JsonObject o = e.getAsJsonObject();
            Game g = new Game();
            g.id = o.get("id").getAsString();
            g.slug = o.get("slug").getAsString();
            g.date = Backend.dataDate(o.get("date").getAsString());
            g.home = o.getAsJsonObject("home_team");
            g.away = o.getAsJsonObject("away_team");
            g.status = o.get("status").getAsString();
            g.homeScore = o.has("home_score") ? o.get("home_score").getAsInt() : 0;
            g.awayScore = o.has("away_score") ? o.get("away_score").getAsInt() : 0;
            g.pointsGiven = !g.status.equals("fixture") && !g.status.equals("live");
            if (o.has("result")) {
                g.result = o.getAsJsonObject("result");
            }
            if (g.status.equals("live")) {
                g.liveSince = g.date;
            }
            games.put(g.id, g);
            if (o.has("current") && o.get("current").getAsBoolean()) {
                current = g.id;
            }
            if (o.has("events")) {
                for (JsonElement ev : o.getAsJsonArray("events")) {
                    JsonObject x = ev.getAsJsonObject();
                    event(g, x.get("minute").getAsString(), x.get("type").getAsString(), x.get("text").getAsString(),
                            Backend.dataDate(x.get("date").getAsString()));
                }
            }
        }
        for (User u : b.users.values()) {
            Points p = new Points();
            p.user = u.id;
            p.points = u.points;
            ledger.add(p);
        }

        b.open("GET", "/configuration", r -> configuration());
        b.open("GET", "/client_interface", r -> b.data.get("interface"));
        b.route("GET", "/match/badges/{locale}", r -> b.data.get("badges"));
        b.route("GET", "/match/game", r -> gameInfo(r.user, current()));
        b.route("GET", "/match/game/end", r -> b.obj("status", current().status, "points", points(r.user.id, current)));
        b.route("GET", "/match/game/{user}", r -> {
            User u = b.user(r.p("user"));
            return u == null ? Backend.fail(404, "User not found") : gameInfo(u, current());
        });
        b.route("POST", "/match/game", this::savePrematch);
        b.route("GET", "/match/nextgames", r -> {
            List<JsonElement> list = new ArrayList<>();
            games.values().stream().filter(g -> g.status.equals("fixture") && g.date.isAfter(Instant.now()))
                    .sorted((x, y) -> x.date.compareTo(y.date)).forEach(g -> list.add(gameJson(g)));
            return b.array(list);
        });
        b.route("GET", "/match/game/events/date/{date}", r -> {
            Instant since = Backend.parseDate(r.p("date"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject ev : current().events) {
                if (since == null || !Backend.parseDate(ev.get("date").getAsString()).isBefore(since)) {
                    list.add(0, ev);
                }
            }
            return b.obj("game", gameJson(current()), "events", b.array(list));
        });
        b.route("GET", "/match/users/{level}/rankings/{periodType}/{period}/{type}/{start}/{limit}", this::rankings);
        b.route("GET", "/match/prizes", r -> b.data.get("prizes"));
        b.route("POST", "/match/reward", this::reward);
        b.route("POST", "/match/purchase", this::purchase);
    }

    Game current() {
        return games.get(current);
    }

    Game gameById(String id) {
        return games.get(id);
    }

    JsonObject gameJson(Game g) {
        long time = g.status.equals("live") ? Instant.now().getEpochSecond() - g.liveSince.getEpochSecond() : g.status.equals("fixture") ? 0 : 90 * 60;
        String stage = g.status.equals("live") ? "first-half" : g.status.equals("fixture") ? "pre-match" : "full-time";
        return b.obj("id", g.id, "slug", g.slug, "date", Backend.fmt(g.date), "home_team", g.home, "away_team", g.away,
                "active", g.status.equals("live"), "status", g.status, "stage", stage, "home_score", g.homeScore,
                "away_score", g.awayScore, "time", "" + time, "prematch", g.result);
    }

    private JsonObject entry(String game, int user) {
        return entries.computeIfAbsent(game, k -> new HashMap<>())
                .computeIfAbsent(user, k -> b.obj("prematch", new JsonObject()));
    }

    private JsonObject gameInfo(User u, Game g) {
        JsonObject e = entry(g.id, u.id);
        return b.obj("adversary", e.get("adversary"), "prematch", e.get("prematch"), "points", points(u.id, g.id),
                "game", gameJson(g), "carts", u.carts);
    }

    /** Saves pre-match fields while the game is a fixture; a prediction marked _cr costs a cart. */
    private Object savePrematch(Request r) {
        Game g = current();
        if (!g.status.equals("fixture")) {
            return Backend.fail(3, "The pre-match is closed");
        }
        JsonObject e = entry(g.id, r.user.id);
        JsonObject pre = new JsonParser().parse(e.get("prematch").toString()).getAsJsonObject();
        String adversary = null;
        for (Map.Entry<String, List<String>> f : r.form.entrySet()) {
            String v = f.getValue().get(0);
            if (f.getKey().equals("adversary")) {
                if (!v.isEmpty() && (b.user(v) == null || !b.areFriends(r.user.id, Integer.parseInt(v)))) {
                    return Backend.fail(1, "The adversary must be a friend");
                }
                adversary = v;
                continue;
            }
            Matcher m = FIELD.matcher(f.getKey());
            String name = m.matches() ? m.group(1) : "";
            boolean cr = name.endsWith("_cr") && FIELDS.contains(name.substring(0, name.length() - 3));
            JsonElement value = cr ? bool(v) : value(name, m.group(2) != null, v);
            if (value == null) {
                return Backend.fail(1, "Invalid field " + f.getKey() + "=" + v);
            }
            if (m.group(2) != null) {
                JsonObject side = pre.has(name) ? pre.getAsJsonObject(name) : new JsonObject();
                side.add(m.group(2), value);
                value = side;
            }
            pre.add(name, value);
        }
        int spent = crCount(pre) - crCount(e.getAsJsonObject("prematch"));
        if (spent > r.user.carts) {
            return Backend.fail(2, "Not enough carts");
        }
        r.user.carts -= spent;
        e.add("prematch", pre);
        if (adversary != null) {
            e.addProperty("adversary", adversary.isEmpty() ? null : adversary);
        }
        return gameInfo(r.user, g);
    }

    private static JsonElement bool(String v) {
        return v.equals("true") || v.equals("false") ? new com.google.gson.JsonPrimitive(Boolean.valueOf(v)) : null;
    }

    private static JsonElement value(String name, boolean side, String v) {
        switch (name) {
            case "outcome":
                return Arrays.asList("win", "draw", "lose").contains(v) ? new com.google.gson.JsonPrimitive(v) : null;
            case "half_time_result":
            case "final_result":
            case "goals":
            case "assists":
                if (side != name.endsWith("_result") || !v.matches("\\d{1,2}")) {
                    return null;
                }
                return new com.google.gson.JsonPrimitive(Integer.parseInt(v));
            case "total_shots":
            case "target_shots":
                return v.isEmpty() ? null : new com.google.gson.JsonPrimitive(v);
            case "freekick":
            case "penalty":
            case "left_foot":
            case "right_foot":
            case "header":
                return bool(v);
            default:
                return null;
        }
    }

    private static int crCount(JsonObject pre) {
        int n = 0;
        for (String f : FIELDS) {
            if (pre.has(f + "_cr") && pre.get(f + "_cr").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    /** A row of the configuration's score table by keytype_type, or null. */
    JsonObject score(String key) {
        for (JsonElement e : b.data.getAsJsonObject("configuration").getAsJsonArray("scores")) {
            JsonObject row = e.getAsJsonObject();
            if ((row.get("keytype").getAsString() + "_" + row.get("type").getAsString()).equals(key)) {
                return row;
            }
        }
        return null;
    }

    int points(int user, String game) {
        int sum = 0;
        for (Points p : ledger) {
            if (p.user == user && game.equals(p.game)) {
                sum += p.points;
            }
        }
        return sum;
    }

    void addPoints(int user, int points) {
        Points p = new Points();
        p.user = user;
        p.points = points;
        p.game = current;
        p.date = Instant.now();
        ledger.add(p);
    }

    int gamesPlayed(int user) {
        Set<String> played = new HashSet<>();
        for (Map.Entry<String, Map<Integer, JsonObject>> e : entries.entrySet()) {
            JsonObject entry = e.getValue().get(user);
            if (entry != null && entry.getAsJsonObject("prematch").entrySet().size() > 0) {
                played.add(e.getKey());
            }
        }
        for (Points p : ledger) {
            if (p.user == user && p.game != null) {
                played.add(p.game);
            }
        }
        return played.size();
    }

    // ---- Operator ----

    void setStatus(String status) {
        if (!Arrays.asList("fixture", "live", "finish").contains(status)) {
            throw new IllegalArgumentException(status);
        }
        Game g = current();
        g.status = status;
        if (status.equals("live") && g.liveSince == null) {
            g.liveSince = Instant.now();
        }
        if (status.equals("finish") && !g.pointsGiven) {
            g.pointsGiven = true;
            g.result.add("final_result", b.obj("home", g.homeScore, "away", g.awayScore));
            int diff = (g.away.has("star") && g.away.get("star").getAsBoolean() ? -1 : 1) * (g.homeScore - g.awayScore);
            g.result.addProperty("outcome", diff > 0 ? "win" : diff == 0 ? "draw" : "lose");
            givePrematchPoints(g);
        }
    }

    /** Each right prediction wins the score table's prematch_<field> correct value, times its bonus if _cr. */
    private void givePrematchPoints(Game g) {
        for (Map.Entry<Integer, JsonObject> e : entries.getOrDefault(g.id, new HashMap<>()).entrySet()) {
            JsonObject pre = e.getValue().getAsJsonObject("prematch");
            int total = 0;
            for (String f : FIELDS) {
                JsonObject row = score("prematch_" + (f.equals("final_result") ? "final_time_result" : f));
                if (row != null && pre.has(f) && pre.get(f).equals(g.result.get(f))) {
                    boolean cr = pre.has(f + "_cr") && pre.get(f + "_cr").getAsBoolean();
                    total += Math.round(row.get("correct_value").getAsInt() * (cr ? row.get("bonus_value").getAsDouble() : 1));
                }
            }
            if (total > 0) {
                addPoints(e.getKey(), total);
            }
        }
    }

    void scoreGoal(boolean home) {
        if (home) {
            current().homeScore++;
        } else {
            current().awayScore++;
        }
    }

    void setResult(JsonObject facts) {
        for (Map.Entry<String, JsonElement> f : facts.entrySet()) {
            current().result.add(f.getKey(), f.getValue());
        }
    }

    String addEvent(String minute, String type, String text) {
        return event(current(), minute, type, text, Instant.now());
    }

    private String event(Game g, String minute, String type, String text, Instant date) {
        JsonObject types = b.data.getAsJsonObject("event_types");
        String id = "" + nextEvent++;
        g.events.add(b.obj("id", id, "date", Backend.fmt(date), "minute", minute, "text", text,
                "type", b.obj("type", type, "image", types.has(type) ? types.get(type) : new JsonObject())));
        return id;
    }

    // ---- Configuration, rankings, reward, purchase ----

    /** The operator's configuration, with the match and month ranking lists made from the games and points, oldest first (the app opens on the last). */
    private JsonObject configuration() {
        JsonObject config = new JsonParser().parse(b.data.get("configuration").toString()).getAsJsonObject();
        JsonObject ranking = config.has("ranking") ? config.getAsJsonObject("ranking") : new JsonObject();
        List<JsonElement> matches = new ArrayList<>(), months = new ArrayList<>();
        games.values().stream().filter(g -> !g.status.equals("fixture")).sorted((x, y) -> x.date.compareTo(y.date)).forEach(g ->
                matches.add(b.obj("id", g.id, "value", g.home.get("name").getAsString() + " - " + g.away.get("name").getAsString())));
        TreeSet<String> ids = new TreeSet<>();
        ids.add(MONTH.format(Instant.now()));
        for (Points p : ledger) {
            if (p.date != null) {
                ids.add(MONTH.format(p.date));
            }
        }
        for (String id : ids) {
            LocalDate d = LocalDate.parse(id + "-01");
            months.add(b.obj("id", id, "value", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + d.getYear()));
        }
        ranking.add("matchs", b.array(matches));
        ranking.add("months", b.array(months));
        config.add("ranking", ranking);
        return config;
    }

    /** Users' points in a period (match id, yyyy-MM month, or the season), ranked; start 0 pages around the caller. */
    private Object rankings(Request r) {
        String periodType = r.p("periodType"), period = r.p("period"), type = r.p("type"), country = r.q("country");
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (User u : b.users.values()) {
            boolean inType = !type.equals("friends") || u.id == r.user.id || b.areFriends(r.user.id, u.id);
            boolean inCountry = country == null || country.isEmpty() || country.equalsIgnoreCase("global")
                    || Backend.countryCode(u.country).equalsIgnoreCase(country);
            if (u.id != b.star() && inType && inCountry) {
                totals.put(u.id, 0);
            }
        }
        for (Points p : ledger) {
            boolean in = periodType.equals("season") || periodType.equals("match") && period.equals(p.game)
                    || periodType.equals("month") && p.date != null && MONTH.format(p.date).equals(period);
            if (in && totals.containsKey(p.user)) {
                totals.put(p.user, totals.get(p.user) + p.points);
            }
        }
        List<Integer> order = new ArrayList<>(totals.keySet());
        order.sort((x, y) -> totals.get(y) - totals.get(x) != 0 ? totals.get(y) - totals.get(x) : x - y);
        int start = r.pi("start"), limit = r.pi("limit");
        if (start < 1) {
            int mine = type.equals("top") ? -1 : order.indexOf(r.user.id);
            start = Math.max(1, mine + 1 - limit / 2);
        }
        List<JsonElement> list = new ArrayList<>();
        for (int i = start - 1; i < order.size() && i < start - 1 + limit; i++) {
            User u = b.users.get(order.get(i));
            list.add(b.obj("userId", u.id, "position", i + 1, "name", u.name, "points", totals.get(u.id),
                    "country", Backend.countryCode(u.country)));
        }
        return b.array(list);
    }

    /** Once a UTC day: the next day of the streak (back to 1 after a missed day) gives its carts. */
    private Object reward(Request r) {
        JsonArray days = b.data.getAsJsonArray("reward_days");
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        long[] last = rewards.get(r.user.id);
        if (last != null && last[0] == today) {
            return Backend.fail(1, "Today's reward was already given");
        }
        int day = last != null && last[0] == today - 1 ? (int) (last[1] % days.size()) + 1 : 1;
        r.user.carts += days.get(day - 1).getAsInt();
        rewards.put(r.user.id, new long[]{today, day});
        return b.obj("days", days, "current_day", day, "carts", r.user.carts);
    }

    /** Credits the carts of the product in a Play purchase JSON, once per order. */
    private Object purchase(Request r) {
        JsonObject products = b.data.getAsJsonObject("products");
        JsonObject receipt;
        try {
            receipt = new JsonParser().parse(String.valueOf(r.f("receipt"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.fail(1, "The receipt is not a purchase");
        }
        String product = receipt.has("productId") ? receipt.get("productId").getAsString() : "";
        String order = receipt.has("orderId") ? receipt.get("orderId").getAsString() : receipt.has("purchaseToken") ? receipt.get("purchaseToken").getAsString() : "";
        boolean purchased = !receipt.has("purchaseState") || receipt.get("purchaseState").getAsInt() == 0;
        if (!"android".equals(r.f("service")) || r.f("signature") == null || r.f("signature").isEmpty()
                || !products.has(product) || order.isEmpty() || !purchased) {
            return Backend.fail(1, "The receipt is not a valid purchase");
        }
        if (!orders.add(order)) {
            return Backend.fail(2, "This order was already credited");
        }
        r.user.carts += products.get(product).getAsInt();
        return r.user.carts;
    }
}
