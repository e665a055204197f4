// Stand-in for the backend's events (EventService): the cheer photo contest with its entries, likes,
// comments, flags and removals, and the trivia ("Know Ronaldo") with answers, bonuses and points.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Backend.Request;
import standin.Backend.User;

class EventApi {

    static class Entry {
        int id, event, user, fblikes;
        String mediaType, mediaUrl, picture, postBody;
        transient Instant date;
        transient boolean removed;
        transient final Map<Integer, Instant> likes = new LinkedHashMap<>();
        transient final Set<Integer> flags = new HashSet<>();
        transient final List<JsonObject> comments = new ArrayList<>();
    }

    private final Backend b;
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<Integer, Entry> entries = new LinkedHashMap<>();
    private final JsonObject trivia;
    /** user id, then question id, to the answer id; bonuses and finished questions per user. */
    private final Map<Integer, Map<Integer, Integer>> answers = new HashMap<>();
    private final Map<Integer, Set<Integer>> bonuses = new HashMap<>(), finished = new HashMap<>();
    private final Map<Integer, Integer> triviaPoints = new HashMap<>();

    EventApi(Backend b) {
        this.b = b;
        for (JsonElement e : b.data.getAsJsonArray("cheer_events")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("startDate", Backend.fmt(Backend.dataDate(o.get("startDate").getAsString())));
            o.addProperty("endDate", Backend.fmt(Backend.dataDate(o.get("endDate").getAsString())));
            events.add(o);
        }
        for (JsonElement e : b.data.getAsJsonArray("cheer_entries")) {
            JsonObject o = e.getAsJsonObject();
            Entry n = b.gson.fromJson(o, Entry.class);
            n.date = Backend.dataDate(o.get("date").getAsString());
            for (JsonElement like : o.getAsJsonArray("liked_by")) {
                n.likes.put(like.getAsInt(), n.date);
            }
            entries.put(n.id, n);
        }
        trivia = b.data.getAsJsonObject("trivia");
        trivia.addProperty("next", Backend.fmt(Backend.dataDate(trivia.get("next").getAsString())));
        for (JsonElement e : b.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            triviaPoints.put(u.get("id").getAsInt(), u.has("trivia_points") ? u.get("trivia_points").getAsInt() : 0);
        }
        for (JsonElement e : trivia.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> a : q.has("answered") ? q.getAsJsonObject("answered").entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
                answersOf(Integer.parseInt(a.getKey())).put(q.get("id").getAsInt(), a.getValue().getAsInt());
                finished.computeIfAbsent(Integer.parseInt(a.getKey()), k -> new HashSet<>()).add(q.get("id").getAsInt());
            }
        }

        b.route("GET", "/event/current/{type}", r -> {
            JsonObject current = current(r.p("type"));
            return current == null ? Backend.fail(404, "No current event") : current;
        });
        b.route("GET", "/event/past/{type}", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject e : events) {
                if (r.p("type").equals("cheer") && !Backend.parseDate(e.get("endDate").getAsString()).isAfter(Instant.now())) {
                    list.add(0, e);
                }
            }
            return b.array(list);
        });
        b.route("GET", "/event/entries/{event}/{type}/{index}/{limit}", this::entries);
        b.route("GET", "/event/entry/{entry}", r -> {
            Entry n = entry(r.p("entry"));
            return n == null ? Backend.fail(404, "Entry not found") : entryJson(n, r.user);
        });
        b.route("GET", "/event/entry/{entry}/comments/{index}/{limit}", r -> {
            Entry n = entry(r.p("entry"));
            return n == null ? Backend.fail(404, "Entry not found") : b.array(b.socialApi.comments(n.comments, r.pi("index"), r.pi("limit")));
        });
        b.route("POST", "/event/comment/{entry}", r -> {
            Entry n = entry(r.p("entry"));
            if (n == null) {
                return Backend.fail(404, "Entry not found");
            }
            Object answer = b.socialApi.storeComment(n.comments, r.user, r.f("message"));
            if (!(answer instanceof Backend.Answer)) {
                b.socialApi.activity("cheer-comment", r.user, n.id, r.user.name + " commented on a cheer photo");
            }
            return answer;
        });
        b.route("POST", "/event/like/{entry}/{like}", r -> {
            Entry n = entry(r.p("entry"));
            if (n == null) {
                return Backend.fail(404, "Entry not found");
            }
            if (!r.p("like").equals("1")) {
                n.likes.remove(r.user.id);
            } else if (n.likes.put(r.user.id, Instant.now()) == null) {
                b.socialApi.activity("cheer-like", r.user, n.id, r.user.name + " likes a cheer photo");
            }
            return n.likes.size();
        });
        b.route("POST", "/event/share", r -> entry(r.f("exclusive")) == null ? Backend.fail(404, "Entry not found")
                : b.socialApi.share(r.user, r.f("network"), "cheer/" + r.f("exclusive"), r.f("message")));
        b.route("POST", "/event/flag/{entry}", r -> {
            Entry n = entry(r.p("entry"));
            String reason = String.valueOf(r.f("reason"));
            if (n == null || n.user == r.user.id || !reason.equals("off-topic") && !reason.equals("inappropriate")) {
                return Backend.fail(1, "This entry can't be flagged");
            }
            n.flags.add(r.user.id);
            return true;
        });
        b.route("POST", "/event/remove/{entry}", r -> {
            Entry n = entry(r.p("entry"));
            if (n == null || n.user != r.user.id) {
                return Backend.fail(1, "Only the author can remove an entry");
            }
            n.removed = true;
            return true;
        });
        b.route("POST", "/event/entry", this::newEntry);

        b.route("GET", "/event/trivia", this::triviaState);
        b.route("GET", "/event/trivia/friendspoints", r -> {
            List<User> list = new ArrayList<>();
            for (int id : b.friendsOf(r.user.id)) {
                list.add(b.users.get(id));
            }
            list.sort(Comparator.comparing(u -> -triviaPoints(u.id)));
            List<JsonElement> json = new ArrayList<>();
            list.forEach(u -> json.add(b.friend(u)));
            return b.array(json);
        });
        b.route("GET", "/event/trivia/question/{question}", r -> {
            JsonObject q = question(r.pi("question"));
            return q == null ? Backend.fail(404, "Question not found")
                    : b.obj("id", q.get("id"), "question", q.get("question"), "answers", q.get("answers"), "tease", q.get("tease"), "type", q.get("type"));
        });
        b.route("POST", "/event/trivia/answer/{question}", this::answer);
        b.route("POST", "/event/trivia/bonus/{question}", this::bonus);
        b.route("GET", "/event/trivia/finish/{question}", this::finish);
    }

    /** The event of a type (only "cheer" here) that is open now, or null. */
    private JsonObject current(String type) {
        for (JsonObject e : events) {
            Instant now = Instant.now();
            boolean open = !Backend.parseDate(e.get("startDate").getAsString()).isAfter(now)
                    && Backend.parseDate(e.get("endDate").getAsString()).isAfter(now);
            if (type.equals("cheer") && open) {
                return e;
            }
        }
        return null;
    }

    Entry entry(String id) {
        try {
            Entry n = entries.get(Integer.parseInt(id));
            return n == null || n.removed ? null : n;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An entry's post as the app's CheerPost reads it. */
    JsonObject postJson(Entry n, User me) {
        return b.obj("user", b.friend(b.users.get(n.user)), "mediaType", n.mediaType, "mediaUrl", n.mediaUrl,
                "picture", n.picture, "postBody", n.postBody, "numberOfComments", n.comments.size(),
                "numberOfLikes", n.likes.size(), "user_likes", n.likes.containsKey(me.id));
    }

    private JsonObject entryJson(Entry n, User me) {
        List<Entry> top = listed(n.event);
        top.sort(byLikes());
        return b.obj("id", n.id, "likes", n.likes.size(), "fblikes", n.fblikes, "flags", n.flags.size(),
                "star", n.likes.containsKey(b.star()), "comments", n.comments.size(), "date", Backend.fmt(n.date),
                "position", top.indexOf(n) + 1, "post", postJson(n, me));
    }

    /** An event's entries that are neither removed nor flagged by more users than the data file allows. */
    private List<Entry> listed(int event) {
        List<Entry> list = new ArrayList<>();
        for (Entry n : entries.values()) {
            if (n.event == event && !n.removed && n.flags.size() < b.data.get("cheer_flag_limit").getAsInt()) {
                list.add(n);
            }
        }
        return list;
    }

    private static Comparator<Entry> byLikes() {
        return (x, y) -> x.likes.size() != y.likes.size() ? y.likes.size() - x.likes.size() : x.date.compareTo(y.date);
    }

    /** trending (likes of the last day), top, shuffle, me, friends, voted; then a page from index. */
    private Object entries(Request r) {
        List<Entry> list = listed(r.pi("event"));
        Instant dayAgo = Instant.now().minusSeconds(24 * 3600);
        Comparator<Entry> newest = (x, y) -> y.date.compareTo(x.date);
        switch (r.p("type")) {
            case "trending":
                list.sort(Comparator.comparing((Entry n) -> -n.likes.values().stream().filter(t -> t.isAfter(dayAgo)).count()).thenComparing(newest));
                break;
            case "top":
                list.sort(byLikes());
                break;
            case "shuffle":
                Collections.shuffle(list);
                break;
            case "me":
            case "friends":
            case "voted":
                list.removeIf(n -> r.p("type").equals("me") ? n.user != r.user.id : r.p("type").equals("friends")
                        ? !b.areFriends(r.user.id, n.user) : !n.likes.containsKey(r.user.id));
                list.sort(newest);
                break;
            default:
                return Backend.fail(1, "Unknown entry list " + r.p("type"));
        }
        List<JsonElement> json = new ArrayList<>();
        for (Entry n : Backend.page(list, r.pi("index"), r.pi("limit"))) {
            json.add(entryJson(n, r.user));
        }
        return b.array(json);
    }

    /** A photo or video the caller published on Facebook (post = its id) enters the current contest. */
    private Object newEntry(Request r) {
        JsonObject current = current("cheer");
        String post = r.f("post"), media = String.valueOf(r.f("media"));
        if (current == null || !"cheer".equals(r.f("type"))) {
            return Backend.fail(1, "No contest is open");
        }
        if (r.user.facebookId == null || post == null || post.isEmpty() || !media.equals("photo") && !media.equals("video")) {
            return Backend.fail(1, "A Facebook photo or video is required");
        }
        Entry n = new Entry();
        n.id = Collections.max(entries.keySet()) + 1;
        n.event = current.get("id").getAsInt();
        n.user = r.user.id;
        n.mediaType = media;
        n.mediaUrl = b.base + "/media/facebook/" + post + ".png";
        n.picture = n.mediaUrl;
        n.postBody = r.f("message") == null ? "" : r.f("message");
        n.date = Instant.now();
        entries.put(n.id, n);
        return entryJson(n, r.user);
    }

    void addEntries(int user, int n) {
        for (int i = 0; i < n; i++) {
            Entry e = new Entry();
            e.id = Collections.max(entries.keySet()) + 1;
            e.event = current("cheer").get("id").getAsInt();
            e.user = user;
            e.mediaType = "photo";
            e.mediaUrl = e.picture = b.base + "/media/cheer/e" + e.id + ".png";
            e.postBody = "Entry " + e.id;
            e.date = Instant.now().minusSeconds(30L * 24 * 3600 + e.id);
            entries.put(e.id, e);
        }
    }

    // ---- Trivia ----

    int triviaPoints(int user) {
        return triviaPoints.getOrDefault(user, 0);
    }

    private JsonObject question(int id) {
        for (JsonElement e : trivia.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<Integer, Integer> answersOf(int user) {
        return answers.computeIfAbsent(user, k -> new HashMap<>());
    }

    /** The caller's trivia points, the next round's date and the steps not finished yet. */
    private Object triviaState(Request r) {
        JsonArray questions = trivia.getAsJsonArray("questions");
        List<JsonElement> steps = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            if (!finished.computeIfAbsent(r.user.id, k -> new HashSet<>()).contains(q.get("id").getAsInt())) {
                steps.add(b.obj("id", q.get("id"), "step", (i + 1) + "/" + questions.size(), "tease", q.get("tease")));
            }
        }
        return b.obj("trivia_points", triviaPoints(r.user.id), "next", trivia.get("next"), "current", b.array(steps));
    }

    private Object answer(Request r) {
        JsonObject q = question(r.pi("question"));
        String response = String.valueOf(r.f("response"));
        boolean known = false;
        for (JsonElement a : q == null ? new JsonArray() : q.getAsJsonArray("answers")) {
            known |= a.getAsJsonObject().get("id").getAsString().equals(response);
        }
        if (!known || answersOf(r.user.id).containsKey(r.pi("question"))) {
            return Backend.fail(1, "Unknown answer, or the question was already answered");
        }
        answersOf(r.user.id).put(r.pi("question"), Integer.parseInt(response));
        return true;
    }

    /** Doubles (by the score table's bonus) an answered question's points for one cart; data is the carts left. */
    private Object bonus(Request r) {
        int q = r.pi("question");
        Set<Integer> mine = bonuses.computeIfAbsent(r.user.id, k -> new HashSet<>());
        if (!answersOf(r.user.id).containsKey(q) || finished.computeIfAbsent(r.user.id, k -> new HashSet<>()).contains(q)
                || mine.contains(q) || r.user.carts < 1) {
            return Backend.fail(1, "No bonus possible for this question");
        }
        mine.add(q);
        r.user.carts--;
        return r.user.carts;
    }

    /** The outcome, with the points of the score table's know_ronaldo row (given once), and who answered what. */
    private Object finish(Request r) {
        int id = r.pi("question");
        JsonObject q = question(id);
        if (q == null) {
            return Backend.fail(404, "Question not found");
        }
        int right = q.get("correct").getAsInt();
        Integer mine = answersOf(r.user.id).get(id);
        boolean correct = mine != null && mine == right;
        boolean bonus = bonuses.getOrDefault(r.user.id, Collections.emptySet()).contains(id);
        JsonObject row = b.matchApi.score("know_ronaldo_know_ronaldo");
        int points = (int) (correct ? Math.round(row.get("correct_value").getAsInt() * (bonus ? row.get("bonus_value").getAsDouble() : 1))
                : row.get("wrong_value").getAsInt());
        if (finished.computeIfAbsent(r.user.id, k -> new HashSet<>()).add(id)) {
            triviaPoints.put(r.user.id, triviaPoints(r.user.id) + points);
        }
        List<JsonElement> friends = new ArrayList<>(), others = new ArrayList<>();
        for (User u : b.users.values()) {
            Integer their = answersOf(u.id).get(id);
            if (u.id != r.user.id && their != null) {
                JsonObject f = b.friend(u);
                f.addProperty("response", "" + their);
                f.addProperty("bonus", bonuses.getOrDefault(u.id, Collections.emptySet()).contains(id));
                (b.areFriends(r.user.id, u.id) ? friends : others).add(f);
            }
        }
        return b.obj("correct", correct, "response", right, "points", points, "trivia_points", triviaPoints(r.user.id),
                "friends", b.array(friends), "users", b.array(others));
    }
}
