// Stand-in for the backend's chat (ChatService): messages between friends and in the game room, with who
// is online and what is unread.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import standin.Backend.Request;
import standin.Backend.User;

class ChatApi {

    static class Message {
        int id, from, to;
        String text;
        Instant date;
        boolean read;
    }

    private final Backend b;
    /** to == 0 is the game room. */
    private final List<Message> messages = new ArrayList<>();

    ChatApi(Backend b) {
        this.b = b;
        for (JsonElement e : b.data.getAsJsonArray("chat")) {
            JsonObject o = e.getAsJsonObject();
            add(o.get("from").getAsInt(), o.get("to").getAsInt(), o.get("message").getAsString(), Backend.dataDate(o.get("date").getAsString()))
                    .read = o.has("read") && o.get("read").getAsBoolean();
        }

        b.route("GET", "/chat/status", this::status);
        b.route("POST", "/chat/chat", this::send);
        b.route("GET", "/chat/friend/{friend}/messages/{date}/{limit}", r -> {
            User friend = b.user(r.p("friend"));
            if (friend == null) {
                return Backend.fail(404, "User not found");
            }
            List<JsonElement> list = history(r, m -> m.from == r.user.id && m.to == friend.id || m.from == friend.id && m.to == r.user.id);
            for (Message m : messages) {
                if (m.from == friend.id && m.to == r.user.id) {
                    m.read = true;
                }
            }
            return b.array(list);
        });
        b.route("GET", "/chat/game/messages/{date}/{limit}", r -> b.array(history(r, m -> m.to == 0)));
    }

    private Message add(int from, int to, String text, Instant date) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.from = from;
        m.to = to;
        m.text = text;
        m.date = date;
        messages.add(m);
        return m;
    }

    private JsonObject json(Message m) {
        User u = b.users.get(m.from);
        return b.obj("id", "" + m.id, "date", Backend.fmt(m.date), "userId", "" + m.from, "friendId", "" + m.to, "message", m.text,
                "user", b.obj("id", "" + u.id, "name", u.name, "picture", u.picture));
    }

    /** Messages older than the date cursor ("now": all), newest first, at most limit. */
    private List<JsonElement> history(Request r, java.util.function.Predicate<Message> which) {
        Instant before = Backend.parseDate(r.p("date"));
        List<JsonElement> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < r.pi("limit"); i--) {
            Message m = messages.get(i);
            if (which.test(m) && (before == null || m.date.isBefore(before))) {
                list.add(json(m));
            }
        }
        return list;
    }

    /** Friends online in the last five minutes, and per friend the last message's date and the unread count. */
    private Object status(Request r) {
        List<Integer> online = new ArrayList<>();
        JsonObject recent = new JsonObject();
        for (int id : b.friendsOf(r.user.id)) {
            if (System.currentTimeMillis() - b.users.get(id).lastSeen < 5 * 60 * 1000) {
                online.add(id);
            }
            Instant last = null;
            int unread = 0;
            for (Message m : messages) {
                if (m.from == id && m.to == r.user.id || m.from == r.user.id && m.to == id) {
                    last = m.date;
                    unread += m.from == id && !m.read ? 1 : 0;
                }
            }
            if (last != null) {
                recent.add("" + id, b.obj("date", Backend.fmt(last), "unread", unread));
            }
        }
        return b.obj("online", online, "recent", recent);
    }

    void send(int from, int to, String text) {
        b.users.get(from).lastSeen = System.currentTimeMillis();
        add(from, to, text, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS));
    }

    private Object send(Request r) {
        String to = String.valueOf(r.f("response[user_id]")), text = r.f("response[message]");
        User friend = b.user(to);
        if (!"chat".equals(r.f("type")) || text == null || text.trim().isEmpty()) {
            return Backend.fail(1, "Empty message");
        }
        if (!to.equals("0") && (friend == null || !b.areFriends(r.user.id, friend.id))) {
            return Backend.fail(1, "Messages go to friends only");
        }
        return json(add(r.user.id, to.equals("0") ? 0 : friend.id, text, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)));
    }
}
