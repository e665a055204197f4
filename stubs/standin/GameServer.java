// Stand-in for the live-game (WAMP v1) server, which can't be had: the wire format of the WampConnection stand-in
// on a loopback socket, with key moments, goal-in and the match run through an operator's calls.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.congrace.exp4j.ExpressionBuilder;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import standin.Backend.User;
import standin.MatchApi.Game;

/**
 * Clients send the headers line with "Authorization: Bearer &lt;token&gt;" (else the socket is closed), then
 * subscribe to "user.&lt;id&gt;" (their own) and "game.&lt;id&gt;", and call ping, action and actionbonus. What
 * every user sees alike goes to the game topic; stop, finish, goal and the game end are computed per user and go
 * to each user's topic. Everything runs under the Backend's lock, whose operator methods keep the REST side
 * (status, score, report, points) in step.
 */
public class GameServer {

    static final List<String> TYPES = Arrays.asList("corner", "direct_freekick", "indirect_freekick", "penalty", "trivia", "poll");

    /** A user's pick in a key moment (km set) or a goal-in (km null). */
    private static class Action {
        String id, answer;
        int user;
        boolean bonus, done;
        KeyMoment km;
        long start = System.currentTimeMillis();
    }

    private static class KeyMoment {
        String id, type, state = "open";
        final List<String> options = new ArrayList<>();
        final Map<Integer, Action> picks = new LinkedHashMap<>();
    }

    private final Backend b;
    private final ServerSocket server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<Integer, Action> goalIns = new HashMap<>();
    private final Timer timer = new Timer("standin-game-goalin", true);
    private KeyMoment km;
    private int next = 1;

    GameServer(Backend b) throws IOException {
        this.b = b;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    daemon(new Session(server.accept()), "standin-game-client");
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-game");
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The clients listening now on their own user topic. */
    public int clients() {
        return (int) sessions.stream().filter(s -> s.topics.contains("user." + s.user)).count();
    }

    void stop() {
        close(server);
        for (Session s : sessions) {
            close(s.socket);
        }
        timer.cancel();
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ---- Clients ----

    private class Session implements Runnable {
        final Socket socket;
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        Writer out;
        int user;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                JsonObject headers = new JsonParser().parse(in.readLine()).getAsJsonObject();
                String auth = headers.has("Authorization") ? headers.get("Authorization").getAsString() : "";
                String session;
                synchronized (b) {
                    User u = auth.startsWith("Bearer ") ? b.userOfToken(auth.substring(7)) : null;
                    if (u == null) {
                        return;
                    }
                    user = u.id;
                    session = b.token().substring(0, 12);
                }
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                sessions.add(this);
                send(list(0, session, 1, "standin-game/1"));
                for (String line; (line = in.readLine()) != null; ) {
                    JsonArray m = new JsonParser().parse(line).getAsJsonArray();
                    synchronized (b) {
                        receive(this, m);
                    }
                }
            } catch (Exception e) {
                // a closed or broken connection ends the session
            } finally {
                sessions.remove(this);
                close(socket);
            }
        }

        synchronized void send(JsonArray message) {
            try {
                out.write(b.gson.toJson(message) + "\n");
                out.flush();
            } catch (IOException e) {
                close(socket);
            }
        }
    }

    private JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof JsonElement ? (JsonElement) o : b.gson.toJsonTree(o));
        }
        return a;
    }

    private void receive(Session s, JsonArray m) {
        int kind = m.get(0).getAsInt();
        if (kind == 5 && (m.get(1).getAsString().equals("user." + s.user) || m.get(1).getAsString().startsWith("game."))) {
            s.topics.add(m.get(1).getAsString());
        } else if (kind == 6) {
            s.topics.remove(m.get(1).getAsString());
        } else if (kind == 2) {
            String callId = m.get(1).getAsString(), proc = m.get(2).getAsString();
            JsonObject arg = m.size() > 3 && m.get(3).isJsonObject() ? m.get(3).getAsJsonObject() : new JsonObject();
            b.users.get(s.user).lastSeen = System.currentTimeMillis();
            if (proc.equals("ping")) {
                s.send(list(3, callId, Backend.fmt(Instant.now())));
            } else if (proc.equals("action") || proc.equals("actionbonus")) {
                s.send(list(3, callId, b.obj("result", proc.equals("action") ? action(s.user, arg) : bonus(s.user, arg))));
            } else {
                s.send(list(4, callId, "error:unknown-procedure", "No procedure " + proc));
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject accepted(Object data) {
        return b.obj("status", 1, "data", data);
    }

    private JsonObject refused(String why) {
        return b.obj("status", 0, "error", why);
    }

    /** {type, answer, keymoment}: a pick in the open key moment, or a goal-in (type "goal-in"). */
    private JsonObject action(int user, JsonObject arg) {
        String type = str(arg, "type"), answer = str(arg, "answer");
        if (!game().status.equals("live")) {
            return refused("The match is not live");
        }
        if (type.equals("goal-in")) {
            Action old = goalIns.get(user);
            if (old != null && !old.done) {
                return refused("A goal-in is already running");
            }
            final Action a = newAction(user, "", null);
            goalIns.put(user, a);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (b) {
                        expire(a);
                    }
                }
            }, goalInterval() * 1000L);
            return accepted(b.obj("id", a.id));
        }
        if (km == null || !km.state.equals("open") || !km.id.equals(str(arg, "keymoment"))) {
            return refused("The key moment is not open");
        }
        // The app sends both free kick kinds as "freekick".
        if (!(km.type.equals(type) || km.type.endsWith("_" + type)) || !km.options.contains(answer)) {
            return refused("Not an answer of this key moment");
        }
        if (km.picks.containsKey(user)) {
            return refused("Already answered");
        }
        Action a = newAction(user, answer, km);
        km.picks.put(user, a);
        return accepted(b.obj("id", a.id));
    }

    private Action newAction(int user, String answer, KeyMoment k) {
        Action a = new Action();
        a.id = "" + next++;
        a.user = user;
        a.answer = answer;
        a.km = k;
        actions.put(a.id, a);
        return a;
    }

    /** {id}: a credit on one's own action while its key moment is open or its goal-in runs; answers the credits left. */
    private JsonObject bonus(int user, JsonObject arg) {
        Action a = actions.get(str(arg, "id"));
        if (a == null || a.user != user || a.bonus) {
            return refused("No such action");
        }
        if (a.km == null ? a.done : !a.km.state.equals("open")) {
            return refused("Too late for a bonus");
        }
        User u = b.users.get(user);
        if (u.carts < 1) {
            return refused("Not enough carts");
        }
        u.carts--;
        a.bonus = true;
        return accepted(u.carts);
    }

    // ---- Publishing ----

    private Game game() {
        return b.matchApi.current();
    }

    /** The event as the app's KeyMoment reads it; the game is always the full current state. */
    private JsonObject event(String id, String type, JsonObject data) {
        return b.obj("id", id, "type", type, "timestamp", Backend.fmt(Instant.now()), "game", b.matchApi.gameJson(game()),
                "data", data);
    }

    /** To the game topic, or (perUser) to each user's own topic with data made for that user. */
    private void publish(boolean perUser, String id, String type, Function<Integer, JsonObject> data) {
        for (Session s : sessions) {
            String topic = perUser ? "user." + s.user : "game." + game().id;
            if (s.topics.contains(topic)) {
                s.send(list(8, topic, event(id, type, data.apply(s.user))));
            }
        }
    }

    private void requireLive() {
        if (!game().status.equals("live")) {
            throw new IllegalStateException("The match is not live");
        }
    }

    /** A report line at the current minute of the match. */
    private void report(String type, String text) {
        Game g = game();
        long minute = g.liveSince == null ? 0 : Duration.between(g.liveSince, Instant.now()).getSeconds() / 60 + 1;
        b.addReportEvent("" + minute, type, text);
    }

    // ---- Operator ----

    /** Kick-off of a fixture (it goes live), or the restart after a stop. */
    public void startMatch() {
        synchronized (b) {
            boolean kickOff = game().status.equals("fixture");
            if (kickOff) {
                b.setGameStatus("live");
            }
            requireLive();
            report("whistle", kickOff ? "Kick-off." : "The match restarts.");
            publish(false, game().id, "start_match", user -> new JsonObject());
        }
    }

    /** The referee stops play (e.g. half time); the match stays live. */
    public void stopMatch() {
        synchronized (b) {
            requireLive();
            report("whistle", "The referee stops the match.");
            publish(false, game().id, "stop_match", user -> new JsonObject());
        }
    }

    /**
     * Opens a key moment of one of TYPES and returns its id. star: the star player takes it. A trivia takes its
     * question and four answers (ids 1 to 4), a poll its question (answers yes and no).
     */
    public String openKeyMoment(String type, boolean star, String question, String... answers) {
        synchronized (b) {
            requireLive();
            if (!TYPES.contains(type) || type.equals("trivia") && answers.length != 4) {
                throw new IllegalArgumentException(type + " with " + answers.length + " answers");
            }
            if (km != null && (km.state.equals("open") || km.state.equals("stopped"))) {
                throw new IllegalStateException("Key moment " + km.id + " is still running");
            }
            KeyMoment k = new KeyMoment();
            k.id = "km" + next++;
            k.type = type;
            JsonObject data = b.obj("star", star);
            JsonArray list = new JsonArray();
            for (int i = 0; type.equals("trivia") && i < answers.length; i++) {
                list.add(b.obj("id", i + 1, "letter", "" + (char) ('A' + i), "text", answers[i]));
                k.options.add("" + (i + 1));
            }
            if (type.equals("trivia") || type.equals("poll")) {
                data.add("question", b.obj("text", question));
                data.add("answers", list);
            }
            if (type.equals("poll")) {
                k.options.addAll(Arrays.asList("yes", "no"));
            } else if (type.equals("penalty")) {
                k.options.addAll(Arrays.asList("goal_left", "goal_center", "goal_right", "save", "out"));
            } else if (!type.equals("trivia")) {
                k.options.addAll(Arrays.asList("goal", "save", "out", "deflected"));
            }
            km = k;
            publish(false, k.id, type, user -> data);
            return k.id;
        }
    }

    /** Another player's pick in the open key moment, as their app sends it. */
    public void pick(int user, String answer) {
        synchronized (b) {
            KeyMoment k = running("open");
            action(user, b.obj("type", k.type, "answer", answer, "keymoment", k.id));
        }
    }

    private KeyMoment running(String... states) {
        if (km == null || !Arrays.asList(states).contains(km.state)) {
            throw new IllegalStateException("No key moment is " + String.join(" or ", states));
        }
        return km;
    }

    /** Closes the open key moment for answers; each user gets their friends' and the other users' picks (and the poll shares). */
    public void stopKeyMoment() {
        synchronized (b) {
            final KeyMoment k = running("open");
            k.state = "stopped";
            int yes = count(k, "yes"), total = k.picks.size();
            publish(true, k.id, "stop_keymoment", user -> {
                JsonObject data = b.obj("id", k.id, "type", k.type, "friends", picks(k, user, true), "users", picks(k, user, false));
                if (k.type.equals("poll")) {
                    int share = total == 0 ? 0 : Math.round(100f * yes / total);
                    data.add("poll", b.obj("yes", share, "no", total == 0 ? 0 : 100 - share));
                }
                return data;
            });
        }
    }

    private int count(KeyMoment k, String answer) {
        return (int) k.picks.values().stream().filter(a -> a.answer.equals(answer)).count();
    }

    private JsonObject picks(KeyMoment k, int user, boolean friends) {
        JsonObject o = new JsonObject();
        for (Action a : k.picks.values()) {
            if (a.user != user && b.areFriends(user, a.user) == friends) {
                User u = b.users.get(a.user);
                o.add("" + u.id, b.obj("id", "" + u.id, "name", u.name, "picture", u.picture, "response", a.answer, "bonus", a.bonus));
            }
        }
        return o;
    }

    /**
     * Gives the stopped (or open) key moment its outcome: an answer of its type (a trivia answer id); null for a
     * poll means the answer most users picked. Each pick wins its points, and each user is told theirs.
     */
    public void finishKeyMoment(String outcome) {
        synchronized (b) {
            if (km != null && km.state.equals("open")) {
                stopKeyMoment();
            }
            final KeyMoment k = running("stopped");
            final String result = outcome == null && k.type.equals("poll") ? count(k, "yes") >= count(k, "no") ? "yes" : "no" : outcome;
            if (!k.options.contains(result)) {
                throw new IllegalArgumentException("Not an outcome of " + k.type + ": " + outcome);
            }
            k.state = "finished";
            final Map<Integer, Integer> won = new HashMap<>();
            for (Action a : k.picks.values()) {
                won.put(a.user, points(k, a, result));
                b.addPoints("" + a.user, won.get(a.user));
            }
            publish(true, k.id, "finish_keymoment", user -> b.obj("id", k.id, "type", k.type, "outcome", result,
                    "points", won.getOrDefault(user, 0), "gamePoints", b.matchApi.points(user, game().id)));
        }
    }

    /** As the app scores a friend's pick: row <type>_<outcome> (trivia_trivia, poll_poll); two goal_ sides are half right; a credit multiplies a right pick. */
    private int points(KeyMoment k, Action a, String outcome) {
        JsonObject row = b.matchApi.score(k.type.equals("trivia") || k.type.equals("poll") ? k.type + "_" + k.type : k.type + "_" + outcome);
        boolean right = a.answer.equals(outcome);
        double p = row.get(right ? "correct_value" : "wrong_value").getAsInt();
        if (!right && outcome.startsWith("goal_") && a.answer.startsWith("goal_")) {
            right = true;
            p = row.get("half_correct_value").getAsInt();
        }
        if (right && a.bonus) {
            p = Math.round(p * row.get("bonus_value").getAsDouble());
        }
        return (int) p;
    }

    /** Drops the open or stopped key moment without points. */
    public void cancelKeyMoment() {
        synchronized (b) {
            KeyMoment k = running("open", "stopped");
            k.state = "cancelled";
            publish(false, k.id, "cancel_keymoment", user -> b.obj("id", k.id));
        }
    }

    /** The operator's goal-in time in seconds (the configuration's goal-in-interval). */
    public void setGoalInInterval(int seconds) {
        synchronized (b) {
            b.data.getAsJsonObject("configuration").addProperty("goal-in-interval", seconds);
        }
    }

    private int goalInterval() {
        return b.data.getAsJsonObject("configuration").get("goal-in-interval").getAsInt();
    }

    /** A goal-in whose time ran out loses the goal_goal row's wrong value. */
    private void expire(Action a) {
        if (!a.done) {
            a.done = true;
            b.addPoints("" + a.user, b.matchApi.score("goal_goal").get("wrong_value").getAsInt());
        }
    }

    /** As the app counts them: 0.35 times the goal_goal formula at the seconds since the goal-in, times its bonus value with a credit. */
    private int goalInPoints(Action a) {
        JsonObject row = b.matchApi.score("goal_goal");
        double v;
        try {
            v = new ExpressionBuilder(row.get("correct_value").getAsString().replace("$", "")).withVariableNames("time").build()
                    .calculate((System.currentTimeMillis() - a.start) / 1000.0);
        } catch (Exception e) {
            throw new IllegalStateException("The goal_goal formula", e);
        }
        if (a.bonus) {
            v *= row.get("bonus_value").getAsDouble();
        }
        return (int) Math.round(0.35 * v);
    }

    /**
     * A goal for the home or away team; star: the star player scored it. A goal of the star's team wins each
     * running goal-in its points, which that user is told.
     */
    public void goal(boolean home, boolean star) {
        synchronized (b) {
            requireLive();
            b.scoreGoal(home);
            Game g = game();
            JsonObject team = home ? g.home : g.away;
            final boolean own = team.has("star") && team.get("star").getAsBoolean();
            report("goal", "Goal! " + g.home.get("name").getAsString() + " " + g.homeScore + " - " + g.awayScore + " "
                    + g.away.get("name").getAsString());
            final Map<Integer, Integer> won = new HashMap<>();
            for (Action a : own ? goalIns.values() : new ArrayList<Action>()) {
                if (!a.done && System.currentTimeMillis() - a.start > goalInterval() * 1000L) {
                    expire(a);
                } else if (!a.done) {
                    a.done = true;
                    won.put(a.user, goalInPoints(a));
                    b.addPoints("" + a.user, won.get(a.user));
                }
            }
            publish(true, g.id + "-" + (g.homeScore + g.awayScore), "goal", user -> b.obj("opponent", !own, "star", own && star,
                    "points", won.getOrDefault(user, 0)));
        }
    }

    /**
     * Full time: a running key moment is cancelled, running goal-ins lose, the game finishes (the pre-match points
     * are given), and each user gets their position among all players and the ranking of them and their friends.
     */
    public void endGame() {
        synchronized (b) {
            requireLive();
            if (km != null && (km.state.equals("open") || km.state.equals("stopped"))) {
                cancelKeyMoment();
            }
            for (Action a : goalIns.values()) {
                expire(a);
            }
            report("whistle", "Full time.");
            b.setGameStatus("finish");
            final Game g = game();
            publish(false, g.id, "stop_match", user -> new JsonObject());
            final List<Integer> order = ranked(new ArrayList<>(b.users.keySet()), g);
            publish(true, g.id, "status", user -> {
                List<Integer> mine = new ArrayList<>(b.friendsOf(user));
                mine.add(user);
                JsonArray ranking = new JsonArray();
                for (int id : ranked(mine, g)) {
                    User u = b.users.get(id);
                    ranking.add(b.obj("userId", id, "position", ranking.size() + 1, "name", u.name,
                            "points", b.matchApi.points(id, g.id), "country", Backend.countryCode(u.country)));
                }
                return b.obj("game_end", b.obj("position", order.indexOf(user) + 1, "gamePoints", b.matchApi.points(user, g.id),
                        "ranking", ranking));
            });
        }
    }

    /** Users other than the star by points in the game, then by id, as the REST rankings order them. */
    private List<Integer> ranked(List<Integer> ids, Game g) {
        ids.remove((Integer) b.star());
        ids.sort((x, y) -> b.matchApi.points(y, g.id) != b.matchApi.points(x, g.id)
                ? b.matchApi.points(y, g.id) - b.matchApi.points(x, g.id) : x - y);
        return ids;
    }
}
