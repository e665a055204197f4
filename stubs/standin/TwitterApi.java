// Stand-in for Twitter's OAuth 1.0a sign-in (a sign-in service, not rebuilt): the request-token, authenticate
// and access-token steps that twitter4j calls through its own URL settings (twitter4j.oauth.*URL, which
// Backend.pointApp() sets), served under /twitter/oauth/. The Twitter identity that signs in is a setting:
// the system properties twitter.id and twitter.screen_name. Requests must carry an OAuth Authorization
// header; its signature is not checked.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TwitterApi {

    private static final Pattern HEADER_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** A request token's callback and, once its page is shown, its verifier. */
    private static class Pending {
        String callback, verifier;
    }

    private final Backend b;
    private final Map<String, Pending> pending = new HashMap<>();

    TwitterApi(Backend b) {
        this.b = b;
    }

    synchronized void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
        Map<String, String> oauth = new HashMap<>();
        String auth = x.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            Matcher m = HEADER_PARAM.matcher(auth);
            while (m.find()) {
                oauth.put(m.group(1), Backend.decode(m.group(2)));
            }
        }
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (Map<String, List<String>> params : List.of(Backend.parseForm(body), Backend.parseForm(x.getRequestURI().getRawQuery()))) {
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                oauth.putIfAbsent(e.getKey(), e.getValue().get(0));
            }
        }
        boolean signed = auth != null && oauth.containsKey("oauth_consumer_key") && oauth.containsKey("oauth_signature")
                && oauth.containsKey("oauth_signature_method") && oauth.containsKey("oauth_timestamp") && oauth.containsKey("oauth_nonce");

        if (path.equals("/twitter/oauth/request_token") && method.equals("POST")) {
            if (!signed || oauth.get("oauth_callback") == null) {
                send(x, 401, "text/plain", "Failed to validate oauth signature and token");
                return;
            }
            Pending p = new Pending();
            p.callback = oauth.get("oauth_callback");
            String token = b.token();
            pending.put(token, p);
            send(x, 200, "application/x-www-form-urlencoded",
                    "oauth_token=" + token + "&oauth_token_secret=" + b.token() + "&oauth_callback_confirmed=true");
        } else if (path.equals("/twitter/oauth/authenticate") && method.equals("GET")) {
            String token = oauth.get("oauth_token");
            Pending p = token == null ? null : pending.get(token);
            if (p == null) {
                send(x, 401, "text/html; charset=UTF-8", "<html><body><p>This page is no longer valid.</p></body></html>");
                return;
            }
            // The verifier is minted as soon as this page is served, with no sign-in or approval
            // step, so any fetch of the page authorizes the token; Twitter issues a verifier only
            // after the user has signed in and allowed the app.
            p.verifier = b.token();
            String next = p.callback + (p.callback.contains("?") ? "&" : "?") + "oauth_token=" + enc(token) + "&oauth_verifier=" + enc(p.verifier);
            send(x, 200, "text/html; charset=UTF-8", "<html><body><p>Sign in to the app as @" + html(screenName())
                    + "?</p><p><a id=\"allow\" href=\"" + html(next) + "\">Authorize app</a></p></body></html>");
        } else if (path.equals("/twitter/oauth/access_token") && method.equals("POST")) {
            String token = oauth.get("oauth_token");
            Pending p = token == null ? null : pending.get(token);
            if (!signed || p == null || p.verifier == null || !p.verifier.equals(oauth.get("oauth_verifier"))) {
                send(x, 401, "text/plain", "Invalid request token or verifier");
                return;
            }
            pending.remove(token);
            String id = System.getProperty("twitter.id", "1001");
            send(x, 200, "application/x-www-form-urlencoded", "oauth_token=" + enc(id + "-" + b.token()) + "&oauth_token_secret=" + b.token()
                    + "&user_id=" + enc(id) + "&screen_name=" + enc(screenName()));
        } else {
            send(x, 404, "text/plain", "No route for " + method + " " + path);
        }
    }

    private static String screenName() {
        return System.getProperty("twitter.screen_name", "vivafan");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }
}
