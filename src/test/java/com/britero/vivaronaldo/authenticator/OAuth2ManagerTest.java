/*
 * Drives OAuth2Manager and ErrorAction through a Retrofit Client that never touches the network.
 * Each request gets a canned "<status> <body>" answer picked by its URL, and the events the
 * manager posts on its Otto bus are recorded in order as strings. setUp builds a fresh manager,
 * preferences and bus for every test, so a test sets tokenAnswer or registerTokenAnswer before the
 * call that needs it. Answers and events can arrive after the call returns, so assertions wait
 * with waitFor until the recorded list or the stored tokens reach the expected state.
 */
package com.britero.vivaronaldo.authenticator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.LoggedEvent;
import com.britero.vivaronaldo.ui.events.LogoutEvent;
import com.britero.vivaronaldo.ui.events.RegisterErrorEvent;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

/** Registration outcomes, token refresh and the 401 path, against canned server answers. */
public class OAuth2ManagerTest extends AppTest {

    /**
     * Filled only by the three handlers below, in posting order; tests compare its toString, e.g.
     * "[logout]" or "[generic:Registration is closed]".
     */
    private final List<Object> events = new ArrayList<>();
    /** Answers by path suffix: "<http status> <body>"; null means the network failed. */
    private volatile String tokenAnswer, registerTokenAnswer;
    /**
     * A plain Otto Bus enforces the main thread, so an event posted from another thread would
     * throw rather than reach the handlers.
     */
    private final Bus bus = new Bus();
    private SharedPreferences prefs;
    private OAuth2Manager manager;

    @Before
    public void setUp() {
        // URLs ending in "/token" read tokenAnswer and every other URL reads registerTokenAnswer.
        // A null answer throws IOException, which Retrofit reports as a network failure. Every
        // response also carries a Set-Cookie header.
        Client client = new Client() {
            @Override
            public Response execute(Request request) throws IOException {
                String url = request.getUrl();
                String answer = url.endsWith("/token") ? tokenAnswer : registerTokenAnswer;
                if (answer == null) {
                    throw new IOException("offline");
                }
                // Limit 2 splits only at the first space, so "200 {\"status\":0, ...}" gives
                // status 200 and keeps the spaces inside the JSON body.
                String[] parts = answer.split(" ", 2);
                return new Response(url, Integer.parseInt(parts[0]), "", Collections.singletonList(new Header("Set-Cookie", "VR_APP=s1; path=/")),
                        new TypedByteArray("application/json", parts[1].getBytes(StandardCharsets.UTF_8)));
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE);
        manager = new OAuth2Manager(client, new GsonConverter(new Gson()), new AndroidLog("test"), bus, prefs, new DataCache(app), new Gson());
        // Registered after the manager exists and before any test call, so every event the manager
        // posts during a test is recorded.
        bus.register(this);
    }

    @Subscribe
    public void on(LoggedEvent e) {
        events.add("logged");
    }

    @Subscribe
    public void on(LogoutEvent e) {
        events.add("logout");
    }

    @Subscribe
    public void on(RegisterErrorEvent e) {
        // Keeps both the error kind and the message, so one string shows which branch the manager
        // took.
        events.add(e.getError() + ":" + e.getMessage());
    }

    @Test
    public void aRefusedRegistrationTokenShowsTheServerMessage() {
        // A 200 answer whose JSON status is 0 counts as a refusal, and error_message is the text
        // carried by the event.
        registerTokenAnswer = "200 {\"status\":0,\"error_message\":\"Registration is closed\"}";
        manager.register("eva@fans.test", "eva-pass", "Eva", "Rocha");
        // The refusal is posted asynchronously. Waiting for exactly one event and then comparing
        // the list also catches a stray LoggedEvent.
        waitFor(() -> events.size() == 1, 3000);
        assertEquals("[generic:Registration is closed]", events.toString());
        // A refused registration stores no user id.
        assertEquals(null, prefs.getString("user_id", null));
    }

    @Test
    public void errorActionOffTheMainThreadRefreshesOrLogsOutOnTheMainThread() throws Exception {
        final ErrorAction action = new ErrorAction(manager, prefs, bus);
        // A 401 with no headers and no body.
        final RetrofitError unauthorized = RetrofitError.httpError("u", new Response("u", 401, "", new ArrayList<Header>(), null), null, null);
        // Called from a fresh thread. With no refresh_token stored yet, the outcome is one
        // LogoutEvent, and it can only be recorded if it was posted on the main thread.
        Thread io = new Thread(() -> action.call(unauthorized));
        io.start();
        io.join();
        waitFor(() -> events.size() == 1, 2000);
        assertEquals("[logout]", events.toString());

        // Now a refresh token exists and /token answers new tokens, so the same 401 refreshes
        // instead: access_token becomes "a9" and no second event appears.
        prefs.edit().putString("refresh_token", "r9").commit();
        tokenAnswer = "200 {\"access_token\":\"a9\",\"refresh_token\":\"r10\"}";
        action.call(unauthorized);
        waitFor(() -> "a9".equals(prefs.getString("access_token", null)), 3000);
        // A network error, unlike a 401, changes nothing, so the count stays at the single logout.
        action.call(RetrofitError.networkError("u", new IOException("offline")));
        assertEquals(1, events.size());
    }
}
