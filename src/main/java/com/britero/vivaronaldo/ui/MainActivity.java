/*
 * Runs the logged-in match screen. Each time it resumes with a network connection, it reloads the
 * profile, configuration, badges, the current game and the reward check. It preloads named sound
 * effects into the injected SoundPool and reacts to events on the shared bus by showing dialog
 * fragments for goals, key moments, match end and daily rewards. A sound plays when a
 * PlaySoundEvent carries a name that onPlaySound finds in the sounds map, so those names must
 * match the keys filled in onPostCreate. Facebook publish permission is requested through
 * SimpleFacebook, and the token it grants is handed to UserManager on a background task.
 */
package com.britero.vivaronaldo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.match.Reward;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.game.event.CancelKeyMomentEvent;
import com.britero.vivaronaldo.game.event.FinishKeyMomentEvent;
import com.britero.vivaronaldo.game.event.MatchGameEndEvent;
import com.britero.vivaronaldo.game.event.MatchGoalEvent;
import com.britero.vivaronaldo.game.event.PlayKeyEvent;
import com.britero.vivaronaldo.game.event.StartMatchEvent;
import com.britero.vivaronaldo.game.event.StopKeyMomentEvent;
import com.britero.vivaronaldo.game.event.StopMatchEvent;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyResponse;
import com.britero.vivaronaldo.push.PushManager;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.ChatSelectionEvent;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.GameLoadedEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.LogoutEvent;
import com.britero.vivaronaldo.ui.events.MenuCloseEvent;
import com.britero.vivaronaldo.ui.events.NewChatMessagesEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.events.RewardEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.kms.CancelKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

import timber.log.Timber;

import twitter4j.Twitter;
import twitter4j.auth.RequestToken;

public class MainActivity extends LoggedActivity {

    @Inject
    SoundPool soundPool;
    @Inject
    GenericManager genericManager;
    @Inject
    MatchManager matchManager;
    @Inject
    UserManager userManager;
    @Inject
    ErrorAction errorAction;
    @Inject
    OAuth2Manager authManager;
    @Inject
    GameManager gameManager;
    @Inject
    SharedPreferences preferences;
    @Inject
    PushManager pushManager;

    private PowerManager.WakeLock wl;
    private Twitter twitter;
    private RequestToken requestTwitterToken;
    /**
     * Maps sound names carried by PlaySoundEvent to the sample ids returned by SoundPool.load.
     * Hashtable is synchronized, so the loader thread's puts and the main thread's gets don't
     * interleave badly; a name that is not yet loaded reads as null.
     */
    private Map<String,Integer> sounds = new Hashtable<String,Integer>();
    /**
     * Assigned only in the networked branch of onResume, so it stays null while the device has
     * been offline since launch; onActivityResult checks for that, but the Facebook share methods
     * do not.
     */
    private SimpleFacebook simpleFacebook;
    /**
     * New-chat banner; it is null when the layout has no view with that id, and every use checks
     * for that.
     */
    LinearLayout chatNewMessages;
    /**
     * Slide-in animation; when it ends it starts bottomToTop, so one notification plays both
     * halves in sequence.
     */
    private Animation topToBottom;
    private Animation bottomToTop;
    /**
     * Drawer that the back button closes before it leaves the activity.
     */
    private SlidingDrawer goalSlide;


    @Override
    protected void onResume() {
        super.onResume();
        // Offline: show a dialog whose positive button opens the system wireless settings and
        // whose other button only dismisses it; nothing is loaded in this case.
        if(!isNetworkConnected()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.NOT_NETWORK_TITLE, R.string.NOT_NETWORK_MESSAGE, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setPositiveText(R.string.action_settings);
            alertDialog.show(getSupportFragmentManager(), "fragment_alert");
        } else {
            // These loads run again on every resume, so data refreshes each time the user returns
            // to the screen.
            userManager.loadUserProfile();
            genericManager.loadConfiguration();
            genericManager.loadClientInterface();
            matchManager.loadBadges();
            // fromActivity ties the subscription to this activity; a loaded game posts
            // GameLoadedEvent on the bus and any error goes to the injected errorAction.
            AndroidObservable.fromActivity(this, matchManager.loadGame()).subscribe(new Action1<GameInfo>() {
                @Override
                public void call(GameInfo gameInfo) {
                    bus.post(new GameLoadedEvent());
                }
            }, errorAction);
            gameManager.onResume(this);

            simpleFacebook = SimpleFacebook.getInstance(this);

            Profile profile = userManager.getProfile();
            // Reopens a Facebook session only for a profile already marked as Facebook-connected
            // whose SDK session is not logged in; the true argument allows a login UI, and the
            // result of the "me" request is not used.
            if(profile != null && profile.isFacebookConnected() && simpleFacebook != null) {
                if (!simpleFacebook.isLogin()) {
                    Session.openActiveSession(this, true, new Session.StatusCallback() {
                        @Override
                        public void call(Session session, SessionState state, Exception exception) {
                            if (session.isOpened()) {
                                Request.newMeRequest(session, new Request.GraphUserCallback() {
                                    @Override
                                    public void onCompleted(GraphUser graphUser, Response response) {

                                    }
                                }).executeAsync();
                            }
                        }
                    });
                }
            }

            matchManager.checkReward();
        }
    }

    @Override
    protected void onPause() {
        // Game updates are paused before the framework's pause runs, mirroring the onResume call
        // made after super.onResume.
        gameManager.onPause();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is shown, so a live match stays visible
        // without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The push id is validated only when Play services are reported available; otherwise push
        // setup is skipped.
        if(pushManager.checkPlayServices(this)) {
            pushManager.validatePushId();
        }

        // Hardware volume keys then adjust the music stream, the same stream play() reads to scale
        // playback.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Samples load on a separate thread. A PlaySoundEvent that arrives before its name is put
        // into the map finds no entry and ends in onPlaySound's catch. "select" and "kickselect"
        // load the same resource, so they get two separate sample ids.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                sounds.put("select",soundPool.load(MainActivity.this, R.raw.kickselect, 1));
                sounds.put("chat_mensagens",soundPool.load(MainActivity.this, R.raw.chat_mensagens, 1));
                sounds.put("chat_mensagens_send",soundPool.load(MainActivity.this, R.raw.chat_mensagens_send, 1));
                sounds.put("slide_up",soundPool.load(MainActivity.this, R.raw.slide_up, 1));
                sounds.put("slide_down",soundPool.load(MainActivity.this, R.raw.slide_down, 1));
                sounds.put("badge",soundPool.load(MainActivity.this, R.raw.badge, 1));

                sounds.put("click",soundPool.load(MainActivity.this, R.raw.click, 1));
                sounds.put("error_sound",soundPool.load(MainActivity.this, R.raw.error_sound, 1));
                sounds.put("switch_change",soundPool.load(MainActivity.this, R.raw.switch_change, 1));
                sounds.put("nogoal",soundPool.load(MainActivity.this, R.raw.nogoal, 1));
                sounds.put("goalin_select",soundPool.load(MainActivity.this, R.raw.goalin_select, 1));
                sounds.put("kickselect",soundPool.load(MainActivity.this, R.raw.kickselect, 1));
                sounds.put("right_answer",soundPool.load(MainActivity.this, R.raw.right_answer, 1));
                sounds.put("wrong_answer",soundPool.load(MainActivity.this, R.raw.wrong_answer, 1));

                sounds.put("apito_curto",soundPool.load(MainActivity.this, R.raw.apito_curto, 1));
                sounds.put("apito_duplo",soundPool.load(MainActivity.this, R.raw.apito_duplo, 1));
                sounds.put("apito_longo",soundPool.load(MainActivity.this, R.raw.apito_longo, 1));

            }
        });
        t.start();

        initChatWarning();

        goalSlide = (SlidingDrawer) findViewById(R.id.goal_slide);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // simpleFacebook is still null if onResume never reached its networked branch, so results
        // are forwarded to it only once it exists.
        if(simpleFacebook != null) {
            simpleFacebook.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back-press order: a registered listener may consume the press first; otherwise an open
        // goal drawer is closed; only then does the activity take its default back action.
        if(backPressedListener == null || !backPressedListener.onBackPressed()) {
            if(goalSlide.isOpened()) {
                goalSlide.close();
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Plays a loaded sample at the music stream's current level. For example, stream volume 5 of a
     * maximum 15 gives 0.333 for both left and right; priority 1, loop 0 (play once) and rate 1f
     * (normal speed).
     */
    public void play(int index) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        soundPool.play(index, volume, volume, 1, 0, 1f);
    }

    /**
     * Sets up the new-chat banner: tapping it stops the animation, hides it and opens the
     * secondary menu. The two animations form a chain: topToBottom shows the banner as it starts
     * and starts bottomToTop when it ends, which hides the banner again.
     */
    private void initChatWarning() {

        chatNewMessages = (LinearLayout) findViewById(R.id.chat_new_messages);

        if(chatNewMessages != null) {

            chatNewMessages.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    chatNewMessages.clearAnimation();
                    chatNewMessages.setVisibility(View.INVISIBLE);

                    showSecondaryMenu();
                }
            });
        }

        // The animation listeners below refer to chatNewMessages without a null check; they only
        // fire when onNewChatMessages starts an animation, and that method checks for null first.
        topToBottom = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
        bottomToTop = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top4);

        topToBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                chatNewMessages.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatNewMessages.startAnimation(bottomToTop);
            }
        });


        bottomToTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatNewMessages.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Subscribe
    public void onPlaySound(PlaySoundEvent event) {
            // An unknown or not-yet-loaded name makes sounds.get return null, and unboxing it for
            // play(int) throws; the catch logs the failure to both Log and Timber instead of
            // crashing the bus dispatch.
            try {
                play(sounds.get(event.getSound()));
            } catch(Exception ex) {

                Log.e("MainActivity", "error onPlaySound ", ex);

                Timber.e(ex, "Can't play sound...");
            }
    }

    @Subscribe
    @Override
    public void onFragmentChange(FragmentChangeEvent event) {
        super.onFragmentChange(event);
    }

    @Subscribe
    @Override
    public void onShowProgressDialog(ShowProgressDialogEvent event) {
        super.onShowProgressDialog(event);
    }

    @Subscribe
    @Override
    public void onHideProgressDialog(HideProgressDialogEvent event) {
        super.onHideProgressDialog(event);
    }

    /**
     * Dispatches on the cache type name, ignoring case. Each branch only triggers reads and logs;
     * their return values are not kept, "nextGames" just logs, and an unlisted type does nothing.
     */
    @Subscribe
    public void onCacheLoaded(CacheLoadedEvent event) {
        if(event.getType().equalsIgnoreCase("configuration")){

            genericManager.getConfigurationForToken("star");
            genericManager.getRankingListForRankingType("months");
            genericManager.getLiveMatchScoreTable();
            Log.v("Test", "configurations");

        } else if(event.getType().equalsIgnoreCase("clientInterface")){
            String text = genericManager.getStringForToken("FRIENDS_PREDICTION_LABEL");
            Log.v("Test", text);
        } else if(event.getType().equalsIgnoreCase("ranking")){
            matchManager.getRanking();
            Log.v("Test", "ranking");
        } else if(event.getType().equalsIgnoreCase("prizes")){
            // Prize id 3 and tag "season" are fixed arguments here.
            matchManager.getPrizeWithId(3);
            matchManager.getPrizesForTag("season");

            Log.v("Test", "prizes");
        } else if(event.getType().equalsIgnoreCase("nextGames")){

            Log.v("Test", "next games");

        } else if(event.getType().equalsIgnoreCase("gameEvents")){

            matchManager.getCurrentGame();

            Log.v("Test", "next games");

        }
    }

    @Subscribe
    public void onNewChatMessages(NewChatMessagesEvent event) {

        if(chatNewMessages != null) {
            // The sound is posted through the bus rather than by calling play(), so it goes
            // through onPlaySound's name lookup.
            bus.post(new PlaySoundEvent("chat_mensagens"));
            chatNewMessages.startAnimation(topToBottom);
            chatNewMessages.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void onGameInfoUpdated(GameInfoUpdateEvent event) {
        GameInfo gameInfo = matchManager.getCurrentGameInfo();
        Profile profile = userManager.getProfile();
        // Copies the cart count from the current game info into the stored profile, writing only
        // when the two differ.
        if(gameInfo.getCarts() != profile.getCarts()) {
            profile.setCarts(gameInfo.getCarts());
            userManager.storeUserProfile(profile);
        }
    }

    @Subscribe
    public void onMenuClose(MenuCloseEvent event) {
        getSlidingMenu().showContent(true);
    }

    @Subscribe
    public void onChatSelection(ChatSelectionEvent event) {
        getSlidingMenu().showSecondaryMenu(true);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // Logout wipes every key in the injected preferences, finishes this activity and opens
        // PresentationActivity with NO_HISTORY and CLEAR_TOP.
        preferences.edit().clear().commit();
        Intent in = new Intent(this, PresentationActivity.class);
        finish();
        in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }


    @Subscribe
    public void onStartMatch(StartMatchEvent event) {
        // The double whistle plays for every start status except "fixture".
        if(!event.getStatus().equals("fixture"))
            bus.post(new PlaySoundEvent("apito_duplo"));
    }
    @Subscribe
    public void onStopMatch(StopMatchEvent event) {
        // Only a "finish" status gets the long whistle and the end-of-match dialog; any other stop
        // status, such as an interval, gets the short whistle.
        if(event.getStatus().equals("finish")) {
            bus.post(new PlaySoundEvent("apito_longo"));
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.MATCH_END_TITLE_1, R.string.MATCH_END_TITLE_4, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
            alertDialog.show(getSupportFragmentManager(), "fragment_alert");
        } else {
            bus.post(new PlaySoundEvent("apito_curto"));
        }
    }
    @Subscribe public void onMatchEnd(MatchGameEndEvent event) {
        FinalGameFragment finalGameFragment = new FinalGameFragment();
        finalGameFragment.show(getSupportFragmentManager(), "fragment_alert");
    }

    @Subscribe public void onMatchGoal(MatchGoalEvent event) {
        KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
        JsonObject data = keyMoment.getData().getAsJsonObject();
        // A goal dialog appears only when the data has an "opponent" key that is false; if the key
        // is missing or true, nothing is shown. For example, {"opponent":false,"star":true} opens
        // GoalKeyFragment with star set to true.
        if(data.has("opponent") && !data.get("opponent").getAsBoolean()) {

            GoalKeyFragment goalFragment = new GoalKeyFragment();
            Bundle b = new Bundle();
            // "star" defaults to false when the key is absent.
            b.putBoolean("star", data.has("star") && data.get("star").getAsBoolean());

            b.putString("time", keyMoment.getGame().getTime());
            goalFragment.setArguments(b);
            goalFragment.show(getSupportFragmentManager(), "fragment_alert");
        }
    }

    @Subscribe public void onMatchPlay(PlayKeyEvent event) {
        KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
        JsonObject data = keyMoment.getData().getAsJsonObject();
        DialogFragment keyFragment = null;
        // TRIVIA, POLL and PENALTY get their own fragments; every other key-moment type falls back
        // to PlayKeyMomentFragment.
        switch(keyMoment.getType()) {
            case TRIVIA:
                keyFragment = new TriviaKeyFragment();
                break;
            case POLL:
                keyFragment = new PollKeyFragment();
                break;
            case PENALTY:
                keyFragment = new PenaltyKeyMomentFragment();
                break;
            default:
                keyFragment = new PlayKeyMomentFragment();
                break;
        }
        Bundle b = new Bundle();

        // The fragment receives the key-moment id, the type name and the star flag, which defaults
        // to false when absent.
        b.putString("keymoment", keyMoment.getId());
        b.putString("type", keyMoment.getType().toString());
        b.putBoolean("star", data.has("star") && data.get("star").getAsBoolean());

        keyFragment.setArguments(b);
        keyFragment.show(getSupportFragmentManager(), "fragment_alert");
    }

    @Subscribe public void onCancelKeyMoment(CancelKeyMomentEvent event) {

        // A cancel dialog is shown right away if a key moment or finish screen is open. Otherwise
        // it is shown only when the stored key-moment response matches the cancelled moment. For
        // example, a stored response for moment "42" and a cancel whose data id is "42" shows it;
        // with no stored response it stays hidden.
        boolean show = gameManager.isKeyMomentOn() || gameManager.isFinishOn();

        if(!show) {
            KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
            JsonElement data = keyMoment.getData();
            KeyResponse<Map<String, String>> keyResponse = matchManager.getCurrentGameKeyMomentResponse();
            if (keyResponse != null) {
                show = keyResponse.getKeymoment().equals(data.getAsJsonObject().get("id").getAsString());
            }
        }
        if(show) {
            CancelKeyFragment cancelKeyFragment = new CancelKeyFragment();
            cancelKeyFragment.show(getSupportFragmentManager(), "fragment_alert");
        }

    }

    @Subscribe public void onStopKeyMoment(StopKeyMomentEvent event) {

        // Nothing is shown while the finish screen is on.
        boolean show = !gameManager.isFinishOn();

        // A null key moment skips the checks, so a "waiting" dialog opens whenever finish is off.
        // With a key moment, a stored response must match its id; without a stored response, the
        // dialog depends on whether a key moment is currently on.
        if(show && event.getKeyMoment() != null) {
            KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
            JsonElement data = keyMoment.getData();
            KeyResponse<Map<String, String>> keyResponse = matchManager.getCurrentGameKeyMomentResponse();
            if (keyResponse != null) {
                show = show && keyResponse.getKeymoment().equals(data.getAsJsonObject().get("id").getAsString());
            } else {
                show = gameManager.isKeyMomentOn();
            }
        }

        if(show) {
            FinishKeyFragment finishKeyFragment = new FinishKeyFragment();

            Bundle b = new Bundle();
            // The mode tells FinishKeyFragment whether a known moment was stopped ("stop") or the
            // app is still waiting ("waiting").
            b.putString("mode", event.getKeyMoment() != null ? "stop" : "waiting");
            finishKeyFragment.setArguments(b);
            finishKeyFragment.show(getSupportFragmentManager(), "fragment_alert");
        }
    }

    @Subscribe public void onFinishKeyMoment(FinishKeyMomentEvent event) {

        // Finish requires a stored response whose key-moment id equals the event's data id; with
        // no stored response the dialog never appears, and it is also suppressed while the finish
        // screen is on.
        boolean show = !gameManager.isFinishOn();

        if(show) {
            KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
            JsonElement data = keyMoment.getData();
            KeyResponse<Map<String, String>> keyResponse = matchManager.getCurrentGameKeyMomentResponse();
            if (keyResponse != null) {
                show = show && keyResponse.getKeymoment().equals(data.getAsJsonObject().get("id").getAsString());
            } else {
                show = false;
            }
        }
        if(show) {
            FinishKeyFragment finishKeyFragment = new FinishKeyFragment();

            Bundle b = new Bundle();
            b.putString("mode", "finish");
            finishKeyFragment.setArguments(b);
            finishKeyFragment.show(getSupportFragmentManager(), "fragment_alert");
        }
    }

    /* Facebook Share Methods */
    public boolean hasFacebookPublishPermission() {
        // Compares against the permission's string value, because the granted list holds
        // permission names rather than Permission constants.
        List<String> permissions = simpleFacebook.getGrantedPermissions();
        return permissions.contains(Permission.PUBLISH_ACTION.getValue());
    }

    public void facebookPublishPermission() {

        List<String> permissions = simpleFacebook.getGrantedPermissions();
        // An empty granted list is treated as "not logged in", and nothing is requested; the
        // request is made only when some permissions exist and publish is missing. On success the
        // progress dialog is hidden, the Facebook profile is fetched, and its id plus the new
        // token go to FacebookSetAccessTokenTask.
        if(permissions.size() != 0 && !permissions.contains(Permission.PUBLISH_ACTION.getValue())) {
            Permission[] newPermissions = {Permission.PUBLISH_ACTION};
            OnNewPermissionsListener onNewPermissionsListener = new OnNewPermissionsListener() {
                @Override
                public void onSuccess(final String accessToken, List<Permission> declinedPermissions) {
                    bus.post(new HideProgressDialogEvent());
                    simpleFacebook.getProfile(new OnProfileListener() {
                        @Override
                        public void onComplete(com.sromku.simple.fb.entities.Profile response) {
                            FacebookSetAccessTokenTask facebookSetAccessTokenTask = new FacebookSetAccessTokenTask();
                            facebookSetAccessTokenTask.execute(response.getId(), accessToken);
                        }
                    });
                }

                @Override
                public void onThinking() {
                    bus.post(new ShowProgressDialogEvent(R.string.SHARE, R.string.GENERIC_AWAIT));
                }

                @Override
                public void onException(Throwable throwable) {
                    bus.post(new HideProgressDialogEvent());
                    Toast.makeText(MainActivity.this, R.string.REGISTER_GENERIC_ERROR, Toast.LENGTH_SHORT).show();
                    Timber.e(throwable, "Login facebook error ...");

                }

                @Override
                public void onFail(String errorMsg) {
                    bus.post(new HideProgressDialogEvent());
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.GENERIC_ERROR_TITLE, R.string.ERROR_PERMISSIONS_OCCURED, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                    alertDialog.show(MainActivity.this.getSupportFragmentManager(), "fragment_alert");
                }

                @Override
                public void onNotAcceptingPermissions(Permission.Type type) {
                    bus.post(new HideProgressDialogEvent());
                    // A declined read permission raises an alert only while online; other declines
                    // just hide the progress dialog.
                    if(type == Permission.Type.READ && isNetworkConnected()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.GENERIC_ERROR_TITLE, R.string.ERROR_PERMISSIONS_OCCURED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
                        alertDialog.show(MainActivity.this.getSupportFragmentManager(), "fragment_alert");
                    }
                }
            };
            simpleFacebook.requestNewPermissions(newPermissions, true, onNewPermissionsListener);
        }
    }

    /**
     * Sends the Facebook id (params[0]) and access token (params[1]) to userManager.connect off
     * the main thread. It shows a progress dialog before the call and hides it afterwards, and any
     * exception from connect becomes a false result that shows an error toast.
     */
    class FacebookSetAccessTokenTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.GENERIC_AWAIT));
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            bus.post(new HideProgressDialogEvent());

            if(!result)
                Toast.makeText(MainActivity.this, R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = true;
            try {
                userManager.connect("facebook", params[0], params[1], "");
            } catch (Exception e) {
                Timber.d("Cannot get connect to facebook: "+e.getMessage());
                result = false;
            }

            return result;
        }

    }

    @Subscribe public void onRewardEvent(RewardEvent event) {
        final Dialog dialog = new Dialog(this, R.style.VivaRonaldoPrizeDialogTheme);
        dialog.setContentView(R.layout.layout_reward_popup);

        Reward reward = event.getReward();
        // Fills one of five day slots per reward day: a day before the current one shows its
        // "checked" image, the current day shows its "cr" image, and later days show "upcoming".
        // For example, with five days and current day 3, days 1 and 2 are checked, day 3 is
        // current, and days 4 and 5 are upcoming.
        for(int i = 0; i < reward.getDays().size(); i++) {
            boolean isActual = reward.getCurrentDay() == (i+1);
            // Slot 1 ids are the defaults; the switch replaces them for indexes 1 to 4.
            int idLayout = R.id.reward_1;
            int idImage = reward.getCurrentDay() > (i+1) ? R.id.reward_day_checked_1 : (isActual ? R.id.reward_day_cr_1 : R.id.reward_day_upcoming_1);
            int idCrs = R.id.reward_day_crs_1;
            switch(i) {
                case 1:
                    idLayout = R.id.reward_2;
                    idImage = reward.getCurrentDay() > (i+1) ? R.id.reward_day_checked_2 : (isActual ? R.id.reward_day_cr_2 : R.id.reward_day_upcoming_2);
                    idCrs = R.id.reward_day_crs_2;
                    break;
                case 2:
                    idLayout = R.id.reward_3;
                    idImage = reward.getCurrentDay() > (i+1) ? R.id.reward_day_checked_3 : (isActual ? R.id.reward_day_cr_3 : R.id.reward_day_upcoming_3);
                    idCrs = R.id.reward_day_crs_3;
                    break;
                case 3:
                    idLayout = R.id.reward_4;
                    idImage = reward.getCurrentDay() > (i + 1) ? R.id.reward_day_checked_4 : (isActual ? R.id.reward_day_cr_4 : R.id.reward_day_upcoming_4);
                    idCrs = R.id.reward_day_crs_4;
                    break;
                case 4:
                    idLayout = R.id.reward_5;
                    idImage = reward.getCurrentDay() > (i+1) ? R.id.reward_day_checked_5 : (isActual ? R.id.reward_day_cr_5 : R.id.reward_day_upcoming_5);
                    idCrs = R.id.reward_day_crs_5;
                    break;
            }
            LinearLayout v = (LinearLayout)dialog.findViewById(idLayout);
            v.setVisibility(View.VISIBLE);
            ImageView img = (ImageView)dialog.findViewById(idImage);
            img.setVisibility(View.VISIBLE);
            TextView txt = (TextView)dialog.findViewById(idCrs);
            // Each label reads "<amount> x " followed by the CR label string, using that day's
            // value from the reward.
            txt.setText(String.valueOf(reward.getDays().get(i))+" x "+getString(R.string.CR_LABEL));
        }
        Button btn = (Button)dialog.findViewById(R.id.reward_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
