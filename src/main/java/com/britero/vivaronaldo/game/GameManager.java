/*
 * Keeps a WAMP websocket connection open for the current live game, turns the key-moment messages
 * it receives into match state updates and Otto bus events, and sends answers and bonus requests
 * back over the same socket as remote calls. It also drives the goal-in sliding drawer: it wires
 * the drawer's listeners, rotates the handle text on a timer, and shows the outcome of a goal. The
 * hosting activity must call onResume, which registers on the bus, looks up the drawer views,
 * connects and sets up the drawer, and must call onPause, which undoes all of this. The current
 * game is re-read from the match manager on every game event, and the connect and drawer logic
 * both decide what to do from it.
 */
package com.britero.vivaronaldo.game;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.event.CancelKeyMomentEvent;
import com.britero.vivaronaldo.game.event.FinishKeyMomentEvent;
import com.britero.vivaronaldo.game.event.MatchGameEndEvent;
import com.britero.vivaronaldo.game.event.MatchGoalEvent;
import com.britero.vivaronaldo.game.event.PlayKeyEvent;
import com.britero.vivaronaldo.game.event.StartMatchEvent;
import com.britero.vivaronaldo.game.event.StopGoalInEvent;
import com.britero.vivaronaldo.game.event.StopKeyMomentEvent;
import com.britero.vivaronaldo.game.event.StopMatchEvent;
import com.britero.vivaronaldo.game.model.ActionSentResponse;
import com.britero.vivaronaldo.game.model.GameEnd;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyMomentAnswer;
import com.britero.vivaronaldo.game.model.KeyMomentBonus;
import com.britero.vivaronaldo.game.model.KeyMomentEvent;
import com.britero.vivaronaldo.game.model.KeyResponse;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.GameLoadedEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.fragment.StoreFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment;
import com.britero.vivaronaldo.util.DateHelper;

import de.tavendo.autobahn.Wamp;
import de.tavendo.autobahn.WampConnection;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.type.TypeReference;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

@Singleton
public class GameManager implements Wamp.ConnectionHandler, Wamp.EventHandler {

    /**
     * Created once in the constructor and reused across every connect and disconnect cycle.
     */
    private final Wamp connection;
    private SharedPreferences preferences;
    private Bus bus;
    private Gson gson;
    private MatchManager matchManager;
    private UserManager userManager;
    private GenericManager genericManager;
    private SocialManager socialManager;
    private ErrorAction errorAction;

    /**
     * Snapshot of the match manager's current game, refreshed in onResume, onGameLoaded and
     * onGameInfoUpdated. connect, onOpen and initGoalSlide all read it.
     */
    private Game currentGame;

    /**
     * Created in onOpen and cancelled in onClose, so at most one ping schedule runs per open
     * connection.
     */
    private Timer pingTimer;
    private SlidingDrawer goalSlide;
    private Button goalSlideHandle;
    private ImageView goalSlideSpacer;
    private ImageView goalSlideAction;
    private LinearLayout goalSlideActionaBar;
    private TextView goalSlideText;
    private TextView goalSlidePoints;
    private ImageView goalSlideCorrect;
    private ImageView goalSlideIncorrect;
    private Button goalSlideStore;
    private Button goalSlideShare;
    /**
     * Flipped by the handle timer every 5 seconds to alternate between the two handle texts, and
     * reset to false on each timer start and on drawer close.
     */
    private boolean goalSlideHandleState;
    private Timer goalSlideHandleTimer;
    /**
     * Score entry taken from the configuration table under "goal_goal". Its wrong value is shown
     * when a goal-in is stopped.
     */
    private LiveMatchScore goalScore;
    /**
     * Ensures the drawer listeners and handle timer are set up only once. It is set in
     * initGoalSlide and cleared only by pauseGoalSlide.
     */
    private AtomicBoolean goalSlideInit = new AtomicBoolean(false);
    private AtomicBoolean finishOn = new AtomicBoolean(false);
    private AtomicBoolean keyMomentOn = new AtomicBoolean(false);

    private FragmentActivity activity;
    /**
     * Configured goal-in interval, inserted into the second handle text. It stays 0 until the
     * configuration loads.
     */
    private int goalInterval;
    /**
     * Volatile because the delayed reconnect task posted in onClose reads it after onPause may
     * have set it.
     */
    private volatile boolean paused;

    @Inject
    public GameManager(SharedPreferences preferences, Bus bus, Gson gson, MatchManager matchManager,
                       UserManager userManager, GenericManager genericManager, SocialManager socialManager, ErrorAction errorAction) {
        this.preferences = preferences;
        this.bus = bus;
        this.gson = gson;
        this.matchManager = matchManager;
        this.userManager = userManager;
        this.genericManager = genericManager;
        this.socialManager = socialManager;
        this.errorAction = errorAction;

        // The constructor only stores dependencies; no connection is made until onResume.
        connection = new WampConnection();
    }

    /**
     * The activity and paused flag are set first because connect, the reconnect task and the
     * drawer code all use them.
     */
    public void onResume(FragmentActivity activity) {
        this.activity = activity;
        paused = false;
        bus.register(this);

        currentGame = matchManager.getCurrentGame();

        // Calls the configuration handler directly so goalInterval and goalScore are filled from
        // the cache without waiting for a bus post.
        onConfigurationLoaded(new CacheLoadedEvent("configuration"));

        // Load GoalSlider Button
        goalSlide = (SlidingDrawer) activity.findViewById(R.id.goal_slide);
        // All drawer views must be looked up before initGoalSlide runs, because it dereferences
        // them without null checks.
        goalSlideHandle = (Button) activity.findViewById(R.id.goal_slide_handle);
        goalSlideSpacer = (ImageView) activity.findViewById(R.id.goal_slide_spacer);
        goalSlideAction = (ImageView) activity.findViewById(R.id.goal_slide_animation);
        goalSlideText = (TextView) activity.findViewById(R.id.goal_slide_text);
        goalSlidePoints = (TextView) activity.findViewById(R.id.goal_slide_points);
        goalSlideCorrect = (ImageView) activity.findViewById(R.id.goal_slide_correct);
        goalSlideIncorrect = (ImageView) activity.findViewById(R.id.goal_slide_incorrect);
        goalSlideShare = (Button) activity.findViewById(R.id.goal_slide_share);
        goalSlideStore = (Button) activity.findViewById(R.id.goal_slide_store);
        goalSlideActionaBar = (LinearLayout) activity.findViewById(R.id.goal_slide_actionbar);


        // Connects before setting up the drawer. Both read currentGame as it was just loaded
        // above.
        connect();
        initGoalSlide();
    }

    public void onPause() {
        try {
            bus.unregister(this);
        } catch (Exception ex) {
            // sometimes the unregister throws exception
            Timber.e(ex, "Unregister game manager");
        }

        // Detaches the drawer listeners and stops the handle timer, so no timer tick touches the
        // activity after pause.
        pauseGoalSlide();

        // paused is set before disconnecting so that the reconnect task scheduled by the resulting
        // onClose finds it true and does nothing.
        paused = true;
        disconnect();
    }

    /**
     * Does nothing without a current game. It opens a socket only when not already connected, the
     * game is live-open and an access token is stored; with no token it silently skips.
     */
    private void connect() {
        if (currentGame != null) {
            if (!connection.isConnected() && currentGame.isLiveOpen()) {
                ArrayList<BasicNameValuePair> headers = new ArrayList<>();
                String accessToken = preferences.getString("access_token", null);

                if (accessToken != null) {
                    headers.add(new BasicNameValuePair("Authorization", "Bearer " + accessToken));

                    // The server address comes from a system property, with a built-in default
                    // when the property is unset. The bearer token travels as an Authorization
                    // header on the handshake.
                    connection.connect(System.getProperty("vivaronaldo.ws.url", "ws://ws.gameapp.example"), this, headers);
                }
            } else if (!currentGame.getStatus().equals("finish") && connection.isConnected()) {
                disconnect();
            }
        }
    }

    /**
     * Unsubscribes before disconnecting, and does nothing when already closed, so it is safe to
     * call repeatedly.
     */
    private void disconnect() {
        if (connection.isConnected()) {
            connection.unsubscribe();
            connection.disconnect();
        }
    }

    /**
     * Subscribes to a per-user topic and a per-game topic, both decoded as KeyMomentEvent and
     * delivered to onEvent. It needs a loaded profile and a non-null currentGame at open time.
     */
    @Override
    public void onOpen() {
        Profile profile = userManager.getProfile();

        connection.subscribe("user." + profile.getId(), KeyMomentEvent.class, this);
        connection.subscribe("game." + currentGame.getId(), KeyMomentEvent.class, this);

        // Keeps the socket alive with a "ping" call every 45 seconds, first sent 45 seconds after
        // open. Results and errors of the ping are ignored.
        pingTimer = new Timer();
        pingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                connection.call("ping", Object.class, new Wamp.CallHandler() {
                    @Override
                    public void onResult(Object result) {

                    }

                    @Override
                    public void onError(String errorUri, String errorDesc) {

                    }
                });

            }
        }, 45 * 1000, 45 * 1000);
    }

    @Override
    public void onClose(int code, String reason) {
        // Stops pinging whatever the close reason is.
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }

        // For every close code except 54, a reconnect is attempted one second later unless the
        // manager has been paused by then.
        if (code != 54) {
            // new Handler() binds to the Looper of the calling thread, so the delayed reconnect
            // runs on that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        connect();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onEvent(String topicUri, Object event) {
        try {
            // Every subscribed topic is registered with KeyMomentEvent, so the cast matches.
            // process must run before getKeyMoment so the payload is parsed with Gson.
            KeyMomentEvent keyMomentEvent = (KeyMomentEvent) event;

            keyMomentEvent.process(gson);

            KeyMoment<JsonElement> keyMoment = keyMomentEvent.getKeyMoment();
            if (keyMoment != null) {
                // The timestamp is converted to whole seconds by integer division; for example
                // 1400000000999 ms becomes 1400000000. It stays 0 when the message has none.
                long timestamp = 0;

                if (keyMoment.getTimestamp() != null) {
                    Date date = DateHelper.parse(keyMoment.getTimestamp());
                    timestamp = date.getTime() / 1000;
                }

                if (keyMoment.getGame() != null) {
                    // The game state is updated before dispatching, so subscribers of the events
                    // below read the new game.
                    matchManager.updateCurrentGame(keyMoment.getGame(), timestamp);
                }

                JsonElement data = keyMoment.getData();

                switch (keyMoment.getType()) {
                    case START_MATCH:
                        bus.post(new StartMatchEvent(keyMoment.getGame().getStatus()));
                        break;
                    case STOP_MATCH:
                        bus.post(new StopMatchEvent(keyMoment.getGame().getStatus()));
                        break;
                    case TRIVIA:
                    case POLL:
                    case PENALTY:
                    case DIRECT_FREEKICK:
                    case INDIRECT_FREEKICK:
                    case CORNER:
                        // The playable key moment types are stored as the current key moment
                        // before the event is posted, because the later stop, finish and cancel
                        // messages are matched against it.
                        matchManager.setCurrentGameKeymoment(keyMoment);
                        bus.post(new PlayKeyEvent(keyMoment));
                        break;
                    case STOP_KEYMOMENT:
                        // Stop, finish and cancel messages act only when their data carries an id
                        // equal to the stored key moment's id. Messages for any other key moment
                        // are dropped.
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("id")) {
                            KeyMoment<JsonElement> currentKeymoment = matchManager.getCurrentGameKeymoment();
                            if (currentKeymoment.getId().equals(data.getAsJsonObject().get("id").getAsString())) {
                                matchManager.setCurrentGameStopKeymoment(keyMoment);
                                bus.post(new StopKeyMomentEvent(keyMoment));
                            }
                        }
                        break;
                    case FINISH_KEYMOMENT:
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("id")) {
                            KeyMoment<JsonElement> currentKeymoment = matchManager.getCurrentGameKeymoment();
                            if (currentKeymoment.getId().equals(data.getAsJsonObject().get("id").getAsString())) {
                                matchManager.setCurrentGameFinishKeymoment(keyMoment);
                                bus.post(new FinishKeyMomentEvent(keyMoment));
                            }
                        }
                        break;
                    case CANCEL_KEYMOMENT:
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("id")) {
                            KeyMoment<JsonElement> currentKeymoment = matchManager.getCurrentGameKeymoment();
                            if (currentKeymoment.getId().equals(data.getAsJsonObject().get("id").getAsString())) {
                                // The cancel event is posted while the key moment is still stored;
                                // the stored key moment is removed afterwards.
                                bus.post(new CancelKeyMomentEvent(keyMoment));
                                matchManager.removeCurrentGameKeymoment();
                            }
                        }

                        break;
                    case STATUS:
                        // A status message matters only when it carries a game_end object, which
                        // is stored before MatchGameEndEvent is posted.
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("game_end")) {
                            GameEnd gameEnd = gson.fromJson(data.getAsJsonObject().get("game_end"), GameEnd.class);
                            matchManager.setCurrentGameEnd(gameEnd);
                            bus.post(new MatchGameEndEvent());
                        }
                        break;
                    case GOAL:
                        // Handled by onMatchGoal in this class, which updates the goal drawer.
                        bus.post(new MatchGoalEvent(keyMoment));
                        break;
                }

                // This class also subscribes to these two events, so currentGame is refreshed and
                // the connect and drawer checks run again.
                if (keyMoment.getGame() != null) {
                    bus.post(new GameLoadedEvent());
                    bus.post(new GameInfoUpdateEvent());
                }
            }
        } catch (Exception ex) {
            // Any parse or dispatch failure is only logged, so one bad message does not stop the
            // handling of later ones.
            Timber.e(ex, "Parsing keyMoment error");
        }
    }

    public boolean isConnected() {
        return isConnected(false);
    }

    /**
     * Returns the state before any reconnect attempt. A call with true while disconnected starts
     * connecting but still returns false.
     */
    public boolean isConnected(boolean reconnect) {
        boolean connected = connection.isConnected();

        if (!connected && reconnect) {
            connect();
        }

        return connected;
    }

    /**
     * Sends an answer as the "action" remote call, with the result decoded through the Jackson
     * type reference. When not connected, the caller's handler gets onError("connection", "Not
     * connected") at once and nothing is sent.
     */
    public void send(final String type, final String answer, final String keymoment, final Wamp.CallHandler handler) {
        if (connection.isConnected()) {
            TypeReference<ActionSentResponse<Map<String, String>>> actionSentResponseTypeReference = new TypeReference<ActionSentResponse<Map<String, String>>>() {
            };

            connection.call("action", actionSentResponseTypeReference, new Wamp.CallHandler() {
                @Override
                public void onResult(Object result) {
                    ActionSentResponse response = (ActionSentResponse) result;

                    // A successful answer (status 1) is stored with the answer and key moment id
                    // filled in. Goal-in sends are excluded; their caller stores them separately.
                    if (!type.equals("goal-in") && response.getResult().getStatus() == 1) {
                        response.getResult().setResponse(answer);
                        response.getResult().setKeymoment(keymoment);
                        matchManager.setCurrentGameKeyMomentResponse(response.getResult());
                    }

                    // The caller's handler is always invoked after any storing, on both success
                    // and non-success status.
                    handler.onResult(result);
                }

                @Override
                public void onError(String errorUri, String errorDesc) {
                    handler.onError(errorUri, errorDesc);
                }
            }, new KeyMomentAnswer(type, answer, keymoment));
        } else {
            handler.onError("connection", "Not connected");
        }
    }

    /**
     * With no type, a successful bonus is recorded on the stored key moment response.
     */
    public void bonus(String id, Wamp.CallHandler handler) {
        bonus(id, null, handler);
    }

    /**
     * Calls "actionbonus" for the given key moment id. Only when type is null and status is 1 is
     * the stored response's bonus flag set, which requires a response stored earlier by send.
     */
    public void bonus(String id, final String type, final Wamp.CallHandler handler) {
        if (connection.isConnected()) {
            TypeReference<ActionSentResponse<Integer>> actionSentResponseTypeReference = new TypeReference<ActionSentResponse<Integer>>() {
            };

            connection.call("actionbonus", actionSentResponseTypeReference, new Wamp.CallHandler() {

                @Override
                public void onResult(Object result) {
                    ActionSentResponse response = (ActionSentResponse) result;

                    if (response.getResult().getStatus() == 1 && type == null) {
                        KeyResponse<Map<String, String>> currentGameKeyMomentResponse = matchManager.getCurrentGameKeyMomentResponse();
                        currentGameKeyMomentResponse.setBonus(true);
                        matchManager.setCurrentGameKeyMomentResponse(currentGameKeyMomentResponse);
                    }

                    handler.onResult(result);
                }

                @Override
                public void onError(String errorUri, String errorDesc) {
                    handler.onError(errorUri, errorDesc);
                }
            }, new KeyMomentBonus(id));
        } else {
            handler.onError("connection", "Not connected");
        }
    }

    @Subscribe
    public void onGameLoaded(GameLoadedEvent event) {
        // Re-reads the game, reconnects if needed and re-checks the drawer; onGameInfoUpdated
        // below does the same.
        currentGame = matchManager.getCurrentGame();

        if (!connection.isConnected())
            connect();

        initGoalSlide();
    }

    @Subscribe
    public void onGameInfoUpdated(GameInfoUpdateEvent event) {
        currentGame = matchManager.getCurrentGame();

        if (!connection.isConnected())
            connect();

        initGoalSlide();
    }

    @Subscribe
    public void onConfigurationLoaded(CacheLoadedEvent event) {
        // Events for other cache types are ignored.
        if ("configuration".equals(event.getType())) {
            try {
                // A failed lookup is only logged, so earlier values of goalInterval and goalScore
                // are kept.
                goalInterval = genericManager.getConfigurationForToken("goal-in-interval", Integer.class);
                goalScore = genericManager.getLiveMatchScoreTable().get("goal_goal");
            } catch (Exception ex) {
                Timber.e(ex, "Problem load info from cache.");
            }
        }
    }

    public boolean isFinishOn() {
        return finishOn.get();
    }

    public void setFinishOn(boolean finishOn) {
        this.finishOn.set(finishOn);
    }

    public boolean isKeyMomentOn() {
        return keyMomentOn.get();
    }

    public void setKeyMomentOn(boolean keyMomentOn) {
        this.keyMomentOn.set(keyMomentOn);
    }

    @Subscribe
    public void onMatchGoal(MatchGoalEvent event) {
        KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
        JsonObject data = keyMoment.getData().getAsJsonObject();

        // Goals flagged as scored by the opponent, and goals worth 0 points, leave the drawer as
        // it is.
        if (!data.has("opponent") || !data.get("opponent").getAsBoolean()) {
            int points = data.get("points").getAsInt();

            if (points != 0) {
                if (!goalSlide.isOpened()) {
                    goalSlide.open();
                }

                goalSlideActionaBar.setVisibility(View.VISIBLE);
                goalSlideAction.setVisibility(View.INVISIBLE);

                // Positive points show the correct icon and the share button; negative points show
                // the incorrect icon. For example, -5 shows "-5 " followed by the points label.
                if (points > 0) {
                    goalSlideIncorrect.setVisibility(View.GONE);
                    goalSlideCorrect.setVisibility(View.VISIBLE);
                    goalSlideText.setText(R.string.GOAL_IN_GOOD_OUTCOME);
                    goalSlideShare.setVisibility(View.VISIBLE);
                } else {
                    goalSlideCorrect.setVisibility(View.GONE);
                    goalSlideIncorrect.setVisibility(View.VISIBLE);
                    goalSlideText.setText(R.string.GOAL_IN_BAD_OUTCOME);

                }

                goalSlidePoints.setVisibility(View.VISIBLE);
                goalSlidePoints.setText(points + " " + activity.getString(R.string.PTS_LABEL));
            }
        }
    }

    @Subscribe
    public void onStopGoalInEvent(StopGoalInEvent event) {
        // A stopped goal-in always shows the bad outcome with the wrong value from goalScore, so
        // the configuration must have loaded it.
        if (!goalSlide.isOpened()) {
            goalSlide.open();
        }

        bus.post(new PlaySoundEvent("nogoal"));

        goalSlideActionaBar.setVisibility(View.VISIBLE);
        goalSlideAction.setVisibility(View.INVISIBLE);
        goalSlideIncorrect.setVisibility(View.VISIBLE);

        goalSlideText.setText(R.string.GOAL_IN_BAD_OUTCOME);

        goalSlidePoints.setVisibility(View.VISIBLE);
        goalSlidePoints.setText(goalScore.getWrongValue() + " " + activity.getString(R.string.PTS_LABEL));
    }

    private void initGoalSlide() {
        // Only a live game shows the drawer. Setup runs once until pauseGoalSlide clears the flag,
        // so repeated game events do not stack listeners or timers.
        if (currentGame != null && currentGame.isLive()) {
            if (!goalSlideInit.get()) {
                goalSlideInit.set(true);

                goalSlideStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goalSlide.close();

                        // Opens the store on the back stack with open and close animations.
                        FragmentChangeEvent event = new FragmentChangeEvent(new StoreFragment());
                        event.setBackStack(true);
                        event.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit,
                                R.anim.activity_close_enter, R.anim.activity_close_exit);

                        bus.post(event);
                    }
                });

                goalSlideShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Profile me = userManager.getProfile();

                        // Without any linked social account, only an explanatory dialog is shown.
                        if (!me.isFacebookConnected() && !me.isTwitterConnected()) {
                            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                    R.string.SHARE, R.string.SOCIAL_NETWORKS_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    }, null);

                            alertDialog.show(activity.getSupportFragmentManager(), "fragment_alert");
                        } else {

                            // A Facebook-linked user without publish permission is asked to grant
                            // it; the positive button requests the permission from MainActivity.
                            if (me != null && me.isFacebookConnected() && !((MainActivity) activity).hasFacebookPublishPermission()) {
                                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                                        R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity) activity).facebookPublishPermission();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.setPositiveText(R.string.OK);
                                alertDialog.show(activity.getSupportFragmentManager(), "fragment_alert");
                            } else {
                                String message = activity.getString(R.string.SHARE_GOAL_IN);
                                // The share text names the star team: the home team when it is the
                                // star, otherwise the away team.
                                message = String.format(message, currentGame.getHomeTeam().isStar() ? currentGame.getHomeTeam().getName() : currentGame.getAwayTeam().getName());

                                // The progress dialog is hidden on error, on completion and on a
                                // result. Only an error or a result shows a toast.
                                socialManager.share("", false, message, "all")
                                        .doOnError(new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                bus.post(new HideProgressDialogEvent());

                                                Toast.makeText(activity, R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                            }
                                        })
                                        .doOnCompleted(new Action0() {
                                            @Override
                                            public void call() {
                                                bus.post(new HideProgressDialogEvent());
                                            }
                                        })
                                        .subscribe(new Action1<JsonResponse>() {
                                            @Override
                                            public void call(JsonResponse jsonResponse) {
                                                bus.post(new HideProgressDialogEvent());

                                                Toast.makeText(activity, R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                            }
                                        }, errorAction);

                                goalSlide.close();
                            }
                        }
                    }
                });

                goalSlide.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
                    @Override
                    public void onDrawerOpened() {
                        goalSlide.setBackgroundColor(activity.getResources().getColor(R.color.transparent_black));
                        goalSlideHandle.setText(activity.getString(R.string.CLOSE));

                        bus.post(new PlaySoundEvent("slide_up"));

                        // The handle timer is stopped while open so it cannot overwrite the close
                        // text.
                        if (goalSlideHandleTimer != null) {
                            goalSlideHandleTimer.cancel();
                            goalSlideHandleTimer = null;
                        }
                    }
                });

                goalSlide.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
                    @Override
                    public void onDrawerClosed() {
                        goalSlide.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                        goalSlideHandle.setText(activity.getString(R.string.SLIDE_OPEN_1));

                        bus.post(new PlaySoundEvent("slide_down"));

                        // Closing resets the drawer to its goal-in prompt, restarts the handle
                        // timer and re-runs initGoalSlide; with setup already done, that call only
                        // changes anything when the game is no longer live.
                        goalSlideHandleState = false;
                        goalSlideAction.setVisibility(View.VISIBLE);
                        goalSlidePoints.setVisibility(View.GONE);
                        goalSlideText.setText(R.string.GOAL_IN_DESCRIPTION);
                        goalSlidePoints.setVisibility(View.GONE);
                        goalSlideCorrect.setVisibility(View.GONE);
                        goalSlideIncorrect.setVisibility(View.GONE);
                        goalSlideActionaBar.setVisibility(View.GONE);

                        goalSlideShare.setVisibility(View.GONE);

                        initGoalSlideTimer();
                        initGoalSlide();
                    }
                });

                goalSlideAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When disconnected, this starts a reconnect and asks the user to retry,
                        // instead of sending.
                        if (!isConnected(true)) {
                            Toast.makeText(activity, R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
                        } else {
                            bus.post(new PlaySoundEvent("goalin_select"));
                            // The "goal-in" type keeps send from storing the result as a key
                            // moment answer. A successful result is stored as the goal-in response
                            // instead, and the goal-in dialog opens.
                            send("goal-in", "", "", new Wamp.CallHandler() {
                                @Override
                                public void onResult(Object result) {
                                    ActionSentResponse response = (ActionSentResponse) result;

                                    if (response.getResult().getStatus() == 1) {
                                        matchManager.setCurrentGameGoalInResponse(response.getResult());

                                        GoalInFragment goalInFragment = new GoalInFragment();
                                        goalInFragment.show(activity.getSupportFragmentManager(), "fragment_alert");
                                    } else {
                                        Toast.makeText(activity, R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                                    }

                                }

                                @Override
                                public void onError(String errorUri, String errorDesc) {
                                    Timber.e("Response error: %s, %s", errorDesc, "goalin");
                                    Toast.makeText(activity, R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

                // Visibility changes are posted to the UI thread because this method can run from
                // event callbacks.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goalSlide.setVisibility(View.VISIBLE);
                        goalSlideSpacer.setVisibility(View.VISIBLE);

                        if (goalSlide.isOpened()) {
                            goalSlideHandle.setText(activity.getString(R.string.CLOSE));
                        }
                    }
                });

                // The handle text rotates only while the drawer is closed; the open listener stops
                // it otherwise.
                if (!goalSlide.isOpened()) {
                    initGoalSlideTimer();
                }
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goalSlide.setVisibility(View.GONE);
                    goalSlideSpacer.setVisibility(View.GONE);
                }
            });

            // Clears the setup flag, so the listeners and timer are attached again once the game
            // turns live.
            pauseGoalSlide();
        }
    }

    /**
     * Starts at once and ticks every 5 seconds. The first tick flips the state to true and shows
     * the first text; the next shows the second text with goalInterval, and so on.
     */
    public void initGoalSlideTimer() {
        goalSlideHandleState = false;
        goalSlideHandleTimer = new Timer();
        goalSlideHandleTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                goalSlideHandleState = !goalSlideHandleState;

                // Timer tasks run on the timer's own thread, so the text change is posted to the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (goalSlideHandleState) {
                            goalSlideHandle.setText(activity.getString(R.string.SLIDE_OPEN_1));
                        } else {
                            goalSlideHandle.setText(String.format(activity.getString(R.string.SLIDE_OPEN_2), goalInterval));
                        }
                    }
                });
            }
        }, 0, 5 * 1000);
    }

    private void pauseGoalSlide() {
        // Null checks allow this to run before onResume has looked up the views. It detaches
        // listeners and stops the timer, but leaves drawer visibility and open state unchanged.
        if (goalSlideStore != null) {
            goalSlideStore.setOnClickListener(null);
        }

        if (goalSlideShare != null) {
            goalSlideShare.setOnClickListener(null);
        }

        if (goalSlide != null) {
            goalSlide.setOnDrawerOpenListener(null);
            goalSlide.setOnDrawerCloseListener(null);
        }

        if (goalSlideHandleTimer != null) {
            goalSlideHandleTimer.cancel();
            goalSlideHandleTimer = null;
        }

        goalSlideInit.set(false);
    }
}
