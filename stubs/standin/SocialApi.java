// Stand-in for the backend's social side (SocialService): the wall with its likes, comments, shares and
// retweets, the friends' activity, new wall posts and share links.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Backend.Request;
import standin.Backend.User;

class SocialApi {

    static class Post {
        String id, type, action, game;
        Instant date;
        boolean highlight;
        JsonObject icon = new JsonObject(), content = new JsonObject();
        /** For activity: who did it, and the user or cheer entry it is about. */
        int actor, subject;
        final Set<Integer> likes = new LinkedHashSet<>(), retweets = new LinkedHashSet<>();
        /** Comments made in the app ({user, message, date}), and on Facebook / Twitter by service. */
        final List<JsonObject> comments = new ArrayList<>();
        final Map<String, List<JsonObject>> social = new HashMap<>();
        int shares;
    }

    private final Backend b;
    private final List<Post> posts = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private int nextId;

    SocialApi(Backend b) {
        this.b = b;
        for (JsonElement e : b.data.getAsJsonArray("wall")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsString();
            p.type = o.get("type").getAsString();
            p.action = o.has("action") ? o.get("action").getAsString() : null;
            p.game = o.has("game") ? o.get("game").getAsString() : null;
            p.date = Backend.dataDate(o.get("date").getAsString());
            p.highlight = o.has("highlight") && o.get("highlight").getAsBoolean();
            p.actor = o.has("actor") ? o.get("actor").getAsInt() : 0;
            p.subject = o.has("subject") ? o.get("subject").getAsInt() : 0;
            if (o.has("icon")) {
                p.icon = o.getAsJsonObject("icon");
            }
            if (o.has("content")) {
                p.content = o.getAsJsonObject("content");
            }
            for (String service : new String[]{"facebook", "twitter"}) {
                List<JsonObject> list = p.social.computeIfAbsent(service, k -> new ArrayList<>());
                if (o.has(service + "_comments")) {
                    for (JsonElement c : o.getAsJsonArray(service + "_comments")) {
                        JsonObject comment = c.getAsJsonObject();
                        comment.addProperty("date", Backend.fmt(Backend.dataDate(comment.get("date").getAsString())));
                        list.add(comment);
                    }
                }
            }
            posts.add(p);
            nextId = Math.max(nextId, Integer.parseInt(p.id));
        }

        b.route("GET", "/social/wall/{start}/{limit}", this::wall);
        b.route("GET", "/social/wall/{post}/comments/{index}/{limit}", r -> {
            Post p = post(r.p("post"), null);
            return p == null ? Backend.fail(404, "Post not found")
                    : b.obj("post", wallJson(p, r.user), "comments", b.array(comments(p.comments, r.pi("index"), r.pi("limit"))));
        });
        b.route("GET", "/social/exclusive/{post}/comments/{index}/{limit}", r -> {
            Post p = post(r.p("post"), "exclusive");
            return p == null ? Backend.fail(404, "Post not found") : b.obj("comments", b.array(comments(p.comments, r.pi("index"), r.pi("limit"))));
        });
        b.route("GET", "/social/postComments/{service}/{postId}/{commentId}/{start}/{limit}", r -> {
            Post p = post(r.p("postId"), r.p("service"));
            if (p == null) {
                return Backend.fail(404, "Post not found");
            }
            List<JsonObject> list = new ArrayList<>(p.social.get(r.p("service")));
            Collections.reverse(list);
            // Twitter pages forward from the newest; Facebook pages back from a comment count, as the wall does.
            int start = r.p("start").equals("now") ? 0 : Integer.parseInt(r.p("start"));
            if (r.p("service").equals("facebook") && !r.p("start").equals("now")) {
                start = Math.max(0, list.size() - start);
            }
            return b.obj("comments", b.array(Backend.page(list, start, r.pi("limit"))));
        });
        b.route("POST", "/social/wall/{post}/comment", r -> comment(r, post(r.p("post"), null)));
        b.route("POST", "/social/exclusive/{post}/comment", r -> comment(r, post(r.p("post"), "exclusive")));
        b.route("POST", "/social/comment/{service}/{post}", this::socialComment);
        b.route("POST", "/social/like/{post}/{like}", r -> like(r, post(r.p("post"), "facebook")));
        b.route("POST", "/social/wall/like/{post}/{like}", r -> like(r, post(r.p("post"), null)));
        b.route("POST", "/social/exclusive/like/{post}/{like}", r -> like(r, post(r.p("post"), "exclusive")));
        b.route("POST", "/social/retweet/{post}", r -> retweet(r, true));
        b.route("POST", "/social/destroytweet/{post}", r -> retweet(r, false));
        b.route("POST", "/social/share/{post}", r -> {
            Post p = post(r.p("post"), "facebook");
            if (p == null || r.user.facebookId == null) {
                return Backend.fail(1, p == null ? "Post not found" : "Facebook is not connected");
            }
            p.shares++;
            return share(r.user, "facebook", "wall/" + p.id, r.f("message"));
        });
        b.route("POST", "/social/wall/share", r -> share(r.user, r.f("network"), "wall/" + r.f("exclusive"), r.f("message")));
        b.route("POST", "/social/post", r -> share(r.user, r.f("network"),
                ("true".equals(r.f("cheer")) ? "live/" : "post/") + r.f("exclusive"), r.f("message")));
        b.route("GET", "/url/{type}/{id}", r -> {
            boolean known = r.p("type").equals("wall") ? posts.stream().anyMatch(p -> p.id.equals(r.p("id")))
                    : r.p("type").equals("cheer") && b.eventApi.entry(r.p("id")) != null;
            return known ? (Object) (b.base + "/share/" + r.p("type") + "/" + r.p("id")) : Backend.fail(404, "Nothing to share");
        });
        b.route("POST", "/social/wall/post", this::addPost);
    }

    /** A post by id (or, for twitter, its tweet id) that is not social, or is social of the given kind. */
    private Post post(String id, String kind) {
        for (Post p : posts) {
            String media = p.content.has("socialMediaType") ? p.content.get("socialMediaType").getAsString() : null;
            boolean tweet = p.content.has("twitter") && p.content.getAsJsonObject("twitter").get("id").getAsString().equals(id);
            if (!p.id.equals(id) && !(tweet && "twitter".equals(kind))) {
                continue;
            }
            if (kind == null ? !p.type.equals("social") : media != null && media.contains(kind)) {
                return p;
            }
        }
        return null;
    }

    private boolean visible(Post p, User me) {
        boolean gone = p.type.startsWith("cheer-") && b.eventApi.entry("" + p.subject) == null;
        return !gone && (p.actor == 0 || p.actor == me.id || p.subject == me.id || b.areFriends(p.actor, me.id));
    }

    /** Newest first, older than the start date ("now" for the first page); filter highlights, ronaldo or all. */
    private Object wall(Request r) {
        Instant before = Backend.parseDate(r.p("start"));
        String filter = r.q("filter") == null ? "all" : r.q("filter");
        List<Post> sorted = new ArrayList<>(posts);
        sorted.sort((x, y) -> y.date.compareTo(x.date));
        List<JsonElement> list = new ArrayList<>();
        for (Post p : sorted) {
            boolean inFilter = filter.equals("highlights") ? p.highlight : !filter.equals("ronaldo") || p.type.equals("social");
            if (list.size() < r.pi("limit") && visible(p, r.user) && inFilter && (before == null || p.date.isBefore(before))) {
                list.add(wallJson(p, r.user));
            }
        }
        return b.array(list);
    }

    /** A post as the app's WallPost reads it; counts and the caller's likes are computed here. */
    JsonObject wallJson(Post p, User me) {
        JsonObject c = new JsonParser().parse(p.content.toString()).getAsJsonObject();
        int comments = p.comments.size();
        if (p.type.equals("social")) {
            String media = c.get("socialMediaType").getAsString();
            if (media.equals("exclusive")) {
                c.addProperty("numberOfLikes", p.likes.size());
                c.addProperty("numberOfComments", comments);
                c.addProperty("user_likes", p.likes.contains(me.id));
            }
            if (media.startsWith("facebook")) {
                c.addProperty("numberOfLikes", (c.has("numberOfLikes") ? c.get("numberOfLikes").getAsInt() : 0) + p.likes.size());
                c.addProperty("numberOfShares", (c.has("numberOfShares") ? c.get("numberOfShares").getAsInt() : 0) + p.shares);
                c.addProperty("user_likes", p.likes.contains(me.id));
                comments = p.social.get("facebook").size();
                c.addProperty("numberOfComments", comments);
            }
            if (media.contains("twitter")) {
                JsonObject t = media.equals("twitter") ? c : c.getAsJsonObject("twitter");
                t.addProperty("numberOfReTweets", (t.has("numberOfReTweets") ? t.get("numberOfReTweets").getAsInt() : 0) + p.retweets.size());
                t.addProperty("currentUserRetweet", p.retweets.contains(me.id) ? "1" : "");
            }
        } else if (p.game != null) {
            JsonObject g = b.matchApi.gameJson(b.matchApi.gameById(p.game));
            for (String k : new String[]{"date", "home_team", "away_team", "home_score", "away_score"}) {
                c.add(k, g.get(k));
            }
        } else if (p.type.startsWith("cheer-")) {
            c.addProperty("id", p.subject);
            c.add("post", b.eventApi.postJson(b.eventApi.entry("" + p.subject), me));
        } else if (p.subject != 0) {
            User u = b.users.get(p.subject);
            c.addProperty("id", "" + u.id);
            c.addProperty("name", u.name);
            c.addProperty("picture", u.picture);
        }
        return b.obj("id", p.id, "type", p.type, "action", p.action, "comments", comments, "likes", p.likes.size(),
                "content", c, "date", Backend.fmt(p.date), "icon", p.icon, "user_likes", p.likes.contains(me.id));
    }

    /**
     * The comments before index (counted from the oldest; an index past the end means the newest), at most
     * limit, newest first, as {user, message, date}.
     */
    List<JsonElement> comments(List<JsonObject> stored, int index, int limit) {
        int hi = Math.max(0, Math.min(index, stored.size()));
        List<JsonElement> list = new ArrayList<>();
        for (int i = hi - 1; i >= Math.max(0, hi - limit); i--) {
            JsonObject c = stored.get(i);
            list.add(b.obj("user", b.friend(b.users.get(c.get("user").getAsInt())), "message", c.get("message"), "date", c.get("date")));
        }
        return list;
    }

    /** Stores a comment by the caller and answers it as the comment list shows it. */
    Object storeComment(List<JsonObject> stored, User me, String message) {
        if (message == null || message.trim().isEmpty()) {
            return Backend.fail(1, "The message is empty");
        }
        stored.add(b.obj("user", me.id, "message", message, "date", Backend.fmt(Instant.now())));
        return comments(stored, stored.size(), 1).get(0);
    }

    private Object comment(Request r, Post p) {
        return p == null ? Backend.fail(404, "Post not found") : storeComment(p.comments, r.user, r.f("message"));
    }

    private Object socialComment(Request r) {
        String service = r.p("service"), message = r.f("message");
        Post p = post(r.p("post"), service);
        if (p == null || !service.equals("facebook") && !service.equals("twitter")) {
            return Backend.fail(404, "Post not found");
        }
        if ((service.equals("facebook") ? r.user.facebookId : r.user.twitterId) == null) {
            return Backend.fail(1, "The network is not connected");
        }
        if (message == null || message.trim().isEmpty() || service.equals("twitter") && message.length() > 140) {
            return Backend.fail(1, "The message is empty or too long");
        }
        JsonObject c = b.obj("author", r.user.name, "profilePicture", r.user.picture, "postBody", message, "date", Backend.fmt(Instant.now()));
        p.social.get(service).add(c);
        return c;
    }

    private Object like(Request r, Post p) {
        if (p == null) {
            return Backend.fail(404, "Post not found");
        }
        if (p.type.equals("social") && p.content.get("socialMediaType").getAsString().startsWith("facebook") && r.user.facebookId == null) {
            return Backend.fail(1, "Facebook is not connected");
        }
        if (r.p("like").equals("1")) {
            p.likes.add(r.user.id);
        } else {
            p.likes.remove(r.user.id);
        }
        return p.likes.size();
    }

    private Object retweet(Request r, boolean retweet) {
        Post p = post(r.p("post"), "twitter");
        if (p == null || r.user.twitterId == null) {
            return Backend.fail(1, p == null ? "Post not found" : "Twitter is not connected");
        }
        boolean changed = retweet ? p.retweets.add(r.user.id) : p.retweets.remove(r.user.id);
        return changed ? (Object) true : Backend.fail(1, retweet ? "Already retweeted" : "Not retweeted");
    }

    /** Records a share on the caller's connected networks ("all" means every connected one). */
    Object share(User me, String network, String item, String message) {
        List<String> networks = new ArrayList<>();
        for (String n : new String[]{"facebook", "twitter"}) {
            boolean connected = (n.equals("facebook") ? me.facebookId : me.twitterId) != null;
            if (n.equals(network) && !connected) {
                return Backend.fail(1, n + " is not connected");
            }
            if (connected && (n.equals(network) || "all".equals(network))) {
                networks.add(n);
            }
        }
        if (networks.isEmpty()) {
            return Backend.fail(1, "No connected network to share on");
        }
        shares.add(b.obj("user", me.id, "item", item, "message", message, "networks", networks, "date", Backend.fmt(Instant.now())));
        return networks;
    }

    /** A power user's exclusive post, with an optional Base64 photo; it comes first on the wall. */
    private Object addPost(Request r) {
        boolean power = false;
        for (JsonElement id : b.data.getAsJsonObject("configuration").getAsJsonArray("powerusers")) {
            power |= id.getAsString().equals("" + r.user.id);
        }
        String message = r.f("message"), image = r.f("image");
        if (!power) {
            return Backend.fail(403, "Only power users can post on the wall");
        }
        if (message == null || message.trim().isEmpty()) {
            return Backend.fail(1, "The message is empty");
        }
        Post p = newPost("social", null);
        p.highlight = true;
        p.content = b.obj("socialMediaType", "exclusive", "postBody", message);
        if (image != null && !image.isEmpty()) {
            p.content.addProperty("mediaType", "photo");
            p.content.addProperty("mediaUrl", b.storeImage(image, "wall-" + p.id));
        }
        p.icon = b.obj("default", r.user.picture);
        return wallJson(p, r.user);
    }

    private Post newPost(String type, String action) {
        Post p = new Post();
        p.id = "" + ++nextId;
        p.type = type;
        p.action = action;
        p.date = b.stamp();
        posts.add(p);
        return p;
    }

    /** Operator: n exclusive posts by the star, an hour apart, older than every other post. */
    void addOlderPosts(int n) {
        Instant oldest = posts.stream().map(p -> p.date).min(Instant::compareTo).orElse(Instant.now());
        for (int i = 1; i <= n; i++) {
            Post p = newPost("social", null);
            p.date = oldest.minusSeconds(3600L * i);
            p.highlight = true;
            p.content = b.obj("socialMediaType", "exclusive", "postBody", "Archive post " + i);
            p.icon = b.obj("default", b.users.get(1).picture);
        }
    }

    /** Operator: n comments "Comment 1".."Comment n" (oldest first) by a user, in the app ("app") or on a network. */
    void addComments(String id, String service, int userId, int n) {
        Post p = posts.stream().filter(x -> x.id.equals(id)).findFirst().get();
        for (int i = 1; i <= n; i++) {
            JsonObject c = service.equals("app") ? b.obj("user", userId, "message", "Comment " + i, "date", Backend.fmt(Instant.now()))
                    : b.obj("author", b.users.get(userId).name, "profilePicture", b.users.get(userId).picture, "postBody", "Comment " + i,
                            "date", Backend.fmt(Instant.now()));
            (service.equals("app") ? p.comments : p.social.get(service)).add(c);
        }
    }

    List<JsonObject> shares() {
        return shares;
    }

    /** A friend's activity on the wall: about a user ("friend") or a cheer entry ("cheer-like", "cheer-comment"). */
    void activity(String type, User actor, int subject, String action) {
        Post p = newPost(type, action);
        p.actor = actor.id;
        p.subject = subject;
        p.icon = b.obj("default", actor.picture);
    }
}
