// Stand-in for the backend's accounts (OAuth /token, registration), profiles, friendships, invites, badges
// earned and gifts (UserService, AuthService, GiftService).
package standin;

import com.facebook.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Backend.Answer;
import standin.Backend.Request;
import standin.Backend.User;

class UserApi {

    private final Backend b;
    /** Registration sessions: VR_APP cookie value to the form token handed out with it. */
    private final Map<String, String> registerSessions = new HashMap<>();
    private final List<JsonObject> gifts = new ArrayList<>(), userGifts = new ArrayList<>();
    private final List<String> emailInvites = new ArrayList<>();

    UserApi(Backend b) {
        this.b = b;
        for (JsonElement e : b.data.getAsJsonArray("gifts")) {
            gifts.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.data.getAsJsonArray("user_gifts")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("date", Backend.fmt(Backend.dataDate(g.get("date").getAsString())));
            userGifts.add(g);
        }

        b.open("GET", "/user/register/token", this::registerToken);
        b.open("POST", "/user/register", this::register);
        b.route("GET", "/user/profile", r -> b.profile(r.user));
        b.route("POST", "/user/profile", this::updateProfile);
        b.route("GET", "/user/profile/{user}", r -> {
            User u = b.user(r.p("user"));
            return u == null ? Backend.fail(404, "User not found") : b.friend(u);
        });
        b.route("GET", "/user/friends", r -> friends(r.user.id));
        b.route("GET", "/user/friends/{user}", r -> {
            User u = b.user(r.p("user"));
            return u == null ? Backend.fail(404, "User not found") : friends(u.id);
        });
        b.route("GET", "/user/friend/requests", r -> requestList(r.user.id, true));
        b.route("GET", "/user/friend/invites", r -> requestList(r.user.id, false));
        b.route("GET", "/user/facebook/friends", this::facebookFriends);
        b.route("POST", "/user/add_friend", this::addFriend);
        b.route("POST", "/user/un_friend", this::unFriend);
        b.route("POST", "/user/reply/friend", this::reply);
        b.route("POST", "/user/search", this::search);
        b.route("POST", "/user/connect/{service}", this::connect);
        b.route("POST", "/user/disconnect/{service}", this::disconnect);
        b.route("POST", "/user/invite_friend/{service}", this::invite);
        b.route("GET", "/match/users/{user}/badges", r -> {
            User u = b.user(r.p("user"));
            return u == null ? Backend.fail(404, "User not found") : u.badges;
        });
        b.route("GET", "/gift/list/{gift}/0/0", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject g : gifts) {
                if (r.p("gift").equals("all") || g.get("id").getAsString().equals(r.p("gift"))) {
                    list.add(g);
                }
            }
            return b.array(list);
        });
        b.route("GET", "/gift/user/{user}", r -> b.array(received(r.p("user"), null, null, Integer.MAX_VALUE)));
        b.route("GET", "/gift/user/recent/{date}/{limit}", r -> b.array(received("" + r.user.id, null, r.p("date"), r.pi("limit"))));
        b.route("GET", "/gift/friend/{user}/gift/{gift}/messages/{date}/{limit}",
                r -> b.array(received(r.p("user"), r.p("gift"), r.p("date"), r.pi("limit"))));
        b.route("GET", "/gift/user/{gift}/messages/{date}/{limit}",
                r -> b.array(received("" + r.user.id, r.p("gift"), r.p("date"), r.pi("limit"))));
    }

    /** POST /oauth/v2/token: password and refresh_token grants; raw OAuth answers, errors with HTTP 400. */
    Answer token(Request r, String authorization) {
        Answer a = new Answer();
        JsonObject clients = b.data.getAsJsonObject("oauth_clients");
        String[] client = new String[0];
        if (authorization != null && authorization.startsWith("Basic ")) {
            client = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim())).split(":", 2);
        }
        if (client.length != 2 || !clients.has(client[0]) || !clients.get(client[0]).getAsString().equals(client[1])) {
            a.http = 401;
            a.raw = b.obj("error", "invalid_client", "error_description", "Unknown client");
            return a;
        }
        JsonObject tokens;
        String grant = String.valueOf(r.f("grant_type"));
        if (grant.equals("password")) {
            User u = login(String.valueOf(r.f("username")), r.f("password"));
            if (u == null) {
                a.http = 400;
                a.raw = b.obj("error", "invalid_grant", "error_description", "Invalid username and password combination");
                return a;
            }
            tokens = b.issueTokens(u);
            tokens.add("user", b.profile(u));
        } else if (grant.equals("refresh_token")) {
            tokens = b.refresh(r.f("refresh_token"));
            if (tokens == null) {
                a.http = 400;
                a.raw = b.obj("error", "invalid_grant", "error_description", "Invalid refresh token");
                return a;
            }
        } else {
            a.http = 400;
            a.raw = b.obj("error", "unsupported_grant_type", "error_description", "Unsupported grant type");
            return a;
        }
        a.raw = tokens;
        return a;
    }

    /** An e-mail and password of a stored user, or "facebook/<id>" with that Facebook identity's token. */
    private User login(String username, String password) {
        if (password == null || password.isEmpty()) {
            return null;
        }
        if (username.startsWith("facebook/")) {
            // As the server asks Facebook with the token: the id and token must be the sign-in stand-in's identity's.
            String fbId = username.substring(9);
            if (!fbId.equals(Session.setting("id")) || !password.equals(Session.setting("token"))) {
                return null;
            }
            for (User u : b.users.values()) {
                if (fbId.equals(u.facebookId)) {
                    return u;
                }
            }
            User u = b.addUser(Session.setting("name"), null, null);
            u.facebookId = fbId;
            return u;
        }
        for (User u : b.users.values()) {
            if (username.equalsIgnoreCase(u.email) && password.equals(u.password)) {
                return u;
            }
        }
        return null;
    }

    private Answer registerToken(Request r) {
        String session = b.token(), formToken = b.token();
        registerSessions.put(session, formToken);
        Answer a = b.ok(formToken);
        a.headers.put("Set-Cookie", "VR_APP=" + session + "; path=/; HttpOnly");
        return a;
    }

    private Object register(Request r) {
        String f = "fos_user_registration_form";
        String expected = registerSessions.get(r.cookies.get("VR_APP"));
        String email = r.f(f + "[email]"), password = r.f(f + "[plainPassword][first]");
        String first = r.f(f + "[first_name]"), last = r.f(f + "[last_name]");
        if (expected == null || !expected.equals(r.f(f + "[_token]"))) {
            return Backend.fail(1, "The form token is invalid. Please try again.");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Backend.fail(2, "The e-mail is not valid.");
        }
        for (User u : b.users.values()) {
            if (email.equalsIgnoreCase(u.email)) {
                return Backend.fail(3, "The e-mail is already used.");
            }
        }
        if (password == null || password.length() < 6 || !password.equals(r.f(f + "[plainPassword][second]"))) {
            return Backend.fail(4, "The passwords must match and have at least 6 characters.");
        }
        if (first == null || first.trim().isEmpty()) {
            return Backend.fail(5, "The first name is required.");
        }
        registerSessions.remove(r.cookies.get("VR_APP"));
        User u = b.addUser((first.trim() + " " + (last == null ? "" : last.trim())).trim(), email, password);
        JsonObject p = b.profile(u);
        p.add("token", b.issueTokens(u));
        return p;
    }

    private Object updateProfile(Request r) {
        User u = r.user;
        String name = r.f("profile[name]"), image = r.f("profile[image]");
        if (name != null && name.trim().isEmpty() || image != null && image.isEmpty()) {
            return false;
        }
        for (String k : Arrays.asList("feed", "pre_match", "match", "friends", "chat")) {
            String v = r.f("profile[notification][" + k + "]");
            if (v != null && !v.equals("all") && !v.equals("none")) {
                return false;
            }
        }
        boolean changed = false;
        if (name != null) {
            u.name = name.trim();
            changed = true;
        }
        if (r.f("profile[hometown]") != null) {
            u.hometown = r.f("profile[hometown]");
            changed = true;
        }
        if (r.f("profile[country]") != null) {
            u.country = r.f("profile[country]");
            changed = true;
        }
        for (String k : Arrays.asList("feed", "pre_match", "match", "friends", "chat")) {
            String v = r.f("profile[notification][" + k + "]");
            if (v != null) {
                u.notification.addProperty(k, v);
                changed = true;
            }
        }
        if (image != null) {
            u.picture = b.storeImage(image, "user-" + u.id);
            changed = true;
        }
        return changed;
    }

    private JsonElement friends(int id) {
        List<JsonElement> list = new ArrayList<>();
        for (int f : b.friendsOf(id)) {
            list.add(b.friend(b.users.get(f)));
        }
        return b.array(list);
    }

    /** The users one asked to be friends with (sent), or who asked them (received). */
    private JsonElement requestList(int id, boolean sent) {
        List<JsonElement> list = new ArrayList<>();
        for (String req : b.requests) {
            String[] ft = req.split(">");
            if (Integer.parseInt(ft[sent ? 0 : 1]) == id) {
                list.add(b.friend(b.users.get(Integer.parseInt(ft[sent ? 1 : 0]))));
            }
        }
        return b.array(list);
    }

    /** Facebook ids of the users already linked to this one: friends and pending requests either way. */
    private Object facebookFriends(Request r) {
        List<String> ids = new ArrayList<>();
        for (User u : b.users.values()) {
            boolean linked = b.areFriends(r.user.id, u.id) || b.requests.contains(r.user.id + ">" + u.id)
                    || b.requests.contains(u.id + ">" + r.user.id);
            if (linked && u.facebookId != null) {
                ids.add(u.facebookId);
            }
        }
        return ids;
    }

    /** Status 1 with true when a request was sent or an invite accepted; error_code 2 when already sent. */
    private Object addFriend(Request r) {
        User other = b.user(r.f("friend"));
        if (other == null || other.id == r.user.id) {
            return Backend.fail(1, "User not found");
        }
        return request(r.user, other);
    }

    private Object request(User from, User to) {
        if (b.areFriends(from.id, to.id)) {
            return Backend.fail(3, "Already friends");
        }
        if (b.requests.contains(from.id + ">" + to.id)) {
            return Backend.fail(2, "Request already sent");
        }
        if (b.requests.contains(to.id + ">" + from.id)) {
            makeFriends(from, to);
        } else {
            b.requests.add(from.id + ">" + to.id);
        }
        return true;
    }

    private void makeFriends(User a, User other) {
        b.befriend(a.id, other.id);
        b.socialApi.activity("friend", a, other.id, a.name + " and " + other.name + " are now friends");
    }

    /** Ends a friendship, or withdraws a request sent to that user. */
    private Object unFriend(Request r) {
        User other = b.user(r.f("friend"));
        if (other == null) {
            return Backend.fail(1, "User not found");
        }
        boolean done = b.requests.remove(r.user.id + ">" + other.id);
        if (b.areFriends(r.user.id, other.id)) {
            b.friendsOf(r.user.id).remove(other.id);
            b.friendsOf(other.id).remove(r.user.id);
            done = true;
        }
        return done ? (Object) true : Backend.fail(1, "Not a friend and no request sent");
    }

    private Object reply(Request r) {
        User other = b.user(r.f("friend"));
        String reply = String.valueOf(r.f("reply"));
        if (other == null || !b.requests.contains(other.id + ">" + r.user.id)) {
            return Backend.fail(1, "No invite from this user");
        }
        if (reply.equals("accept")) {
            makeFriends(r.user, other);
        } else if (reply.equals("decline")) {
            b.requests.remove(other.id + ">" + r.user.id);
        } else {
            return Backend.fail(1, "Reply must be accept or decline");
        }
        return true;
    }

    private Object search(Request r) {
        String name = String.valueOf(r.f("name")).trim().toLowerCase(Locale.ROOT);
        List<JsonElement> list = new ArrayList<>();
        for (User u : b.users.values()) {
            if (!name.isEmpty() && u.id != r.user.id && u.name.toLowerCase(Locale.ROOT).contains(name)) {
                list.add(b.friend(u));
            }
        }
        return b.array(list);
    }

    private Object connect(Request r) {
        String service = r.p("service"), id = r.f("network_id"), token = r.f("access_token");
        if (!service.equals("facebook") && !service.equals("twitter")) {
            return Backend.fail(1, "Unknown network");
        }
        if (id == null || id.isEmpty() || token == null || token.isEmpty()
                || service.equals("twitter") && (r.f("access_token_secret") == null || r.f("access_token_secret").isEmpty())) {
            return Backend.fail(1, "Missing network credentials");
        }
        for (User u : b.users.values()) {
            if (u.id != r.user.id && id.equals(service.equals("facebook") ? u.facebookId : u.twitterId)) {
                return Backend.fail(4, "This account is linked to another user");
            }
        }
        if (service.equals("facebook")) {
            r.user.facebookId = id;
        } else {
            r.user.twitterId = id;
        }
        return true;
    }

    private Object disconnect(Request r) {
        boolean facebook = r.p("service").equals("facebook");
        boolean was = facebook ? r.user.facebookId != null : r.user.twitterId != null;
        if (facebook) {
            r.user.facebookId = null;
        } else if (r.p("service").equals("twitter")) {
            r.user.twitterId = null;
        }
        return was;
    }

    /** users[] are e-mails or Facebook ids: a known user gets a friend request, an unknown e-mail an e-mail. */
    private Object invite(Request r) {
        boolean email = r.p("service").equals("email");
        if (!email && !r.p("service").equals("facebook")) {
            return Backend.fail(1, "Unknown service");
        }
        int sent = 0, emailed = 0, failed = 0;
        for (String id : r.fs("users[]")) {
            User found = null;
            for (User u : b.users.values()) {
                if (email ? id.equalsIgnoreCase(u.email) : id.equals(u.facebookId)) {
                    found = u;
                }
            }
            if (found != null && found.id != r.user.id && !(request(r.user, found) instanceof Answer)) {
                sent++;
            } else if (found == null && email && id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                emailInvites.add(r.user.id + ">" + id);
                emailed++;
            } else {
                failed++;
            }
        }
        return b.obj("sent", sent, "emailsent", emailed, "fail", failed);
    }

    List<JsonObject> giftsOf(int user) {
        return received("" + user, null, null, Integer.MAX_VALUE);
    }

    /** Gifts a user received (of one kind, if given), newest first, before a date cursor. */
    private List<JsonObject> received(String user, String gift, String date, int limit) {
        Instant before = Backend.parseDate(date);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : userGifts) {
            if (g.get("to").getAsString().equals(user) && (gift == null || g.get("gift").getAsString().equals(gift))
                    && (before == null || Backend.parseDate(g.get("date").getAsString()).isBefore(before))) {
                list.add(g);
            }
        }
        list.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
        return Backend.page(list, 0, limit);
    }
}
