/*
 * Shows the result dialog for a key moment during a live match: the user's own answer, a cart
 * bonus button, friends' answers, poll percentages, and finally the outcome and points. onCreate
 * reads the current key moment, the user's stored response and the scoring table from the
 * managers. onViewCreated fills the views and, when the "mode" argument is "stop" or "finish",
 * replays onStopKeyMoment and onFinishKeyMoment itself using key moments held by MatchManager. The
 * same two handlers also receive events from the Otto bus, a cancel event dismisses the dialog,
 * and onStart and onStop tell GameManager whether this screen is showing.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.game.event.CancelKeyMomentEvent;
import com.britero.vivaronaldo.game.event.FinishKeyMomentEvent;
import com.britero.vivaronaldo.game.event.StopKeyMomentEvent;
import com.britero.vivaronaldo.game.model.ActionSentResponse;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyMomentOutcome;
import com.britero.vivaronaldo.game.model.KeyResponse;
import com.britero.vivaronaldo.game.model.TriviaKeyMomentData;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.adapter.KeyMomentFriendsOutcomeAdapter;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.StoreFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import de.tavendo.autobahn.Wamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

/**
 * onCreate reads userManager, matchManager, genericManager and gson, so the injected fields must
 * already be set when it runs. The view fields are set by ButterKnife inside onCreateView.
 */
public class FinishKeyFragment extends KeyBaseDialogFragment
{

    @InjectView(R.id.km_cr_text_area)
    LinearLayout crTextArea;

    @InjectView(R.id.km_user_crs)
    TextView userCrs;

    @InjectView(R.id.km_friends_prediction)
    TextView friendsPredictionText;

    @InjectView(R.id.bet_cr_text)
    TextView betCrText;

    @InjectView(R.id.cr_btn)
    Button crBtn;

    @InjectView(R.id.km_outcome_text_area)
    LinearLayout outcomeTextArea;

    @InjectView(R.id.km_outcome)
    TextView outcomeText;

    @InjectView(R.id.km_cr_icon)
    ImageView betCr;

    @InjectView(R.id.km_outcome_waiting)
    ImageView outcomeWaiting;

    @InjectView(R.id.km_bet)
    TextView bet;

    @InjectView(R.id.outcome_correct_bet)
    ImageView outcomeCorrect;

    @InjectView(R.id.outcome_incorrect_bet)
    ImageView outcomeIncorrect;

    /**
     * This points spinner is hidden as soon as a stop or finish is shown.
     */
    @InjectView(R.id.km_points_waiting)
    ProgressBar waintingPoints;

    @InjectView(R.id.km_points)
    TextView betPoints;

    @InjectView(R.id.km_actions_bar)
    LinearLayout actionsBar;

    @InjectView(R.id.km_share_button)
    Button shareButton;

    @InjectView(R.id.km_store_button)
    Button storeButton;

    @InjectView(R.id.km_waiting_friends_bets)
    RelativeLayout waitingFriendsBets;

    @InjectView(R.id.km_friends_no_bets)
    TextView noFriendsBets;

    @InjectView(R.id.listView_friends)
    ListView friendsList;

    @InjectView(R.id.km_poll_instructions)
    TextView pollInstructions;

    @InjectView(R.id.km_poll_text_area)
    RelativeLayout pollResult;

    @InjectView(R.id.km_poll_yes_result)
    TextView pollYesResult;

    @InjectView(R.id.km_poll_no_result)
    TextView pollNoResult;

    @InjectView(R.id.km_poll_yes_progress)
    ProgressBar pollYesProgress;

    @InjectView(R.id.km_poll_no_progress)
    ProgressBar pollNoProgress;

    @Inject
    GenericManager genericManager;

    @Inject
    GameManager gameManager;

    @Inject
    MatchManager matchManager;

    @Inject
    SocialManager socialManager;

    @Inject
    UserManager userManager;

    @Inject
    Gson gson;

    /**
     * mode is "waiting" by default, or "stop" or "finish" from the arguments. onStopKeyMoment
     * overwrites it with "stop".
     */
    private String mode;


    /**
     * question is parsed only for TRIVIA and POLL key moments and stays null for the other types.
     * Only the TRIVIA code paths read its answers.
     */
    private TriviaKeyMomentData question;

    private KeyMomentFriendsOutcomeAdapter keyMomentFriendsOutcomeAdapter;

    private Profile me;

    /**
     * actionId is the server id of the user's submitted action. It is set only when the stored
     * response has status 1, and the bonus button is wired up only when it is non-empty.
     */
    private String actionId;

    /**
     * keymoment is null when no key moment is current. In that case onCreate dismisses the dialog
     * and onViewCreated returns early.
     */
    private KeyMoment<JsonElement> keymoment;

    /**
     * getResponse holds the user's answer: an answer id for trivia, or a keyword such as "yes" or
     * "goal_left" for the other types. It is compared against the outcome when the key moment
     * finishes.
     */
    private KeyResponse<Map<String, String>> keymomentResponse;

    /**
     * The scoring table is keyed by strings such as "poll_poll", "trivia_trivia" or a type name
     * followed by "_save".
     */
    private HashMap<String,LiveMatchScore> liveMatchScoreTable;

    private Animation rotateAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a "mode" argument the dialog starts in the waiting state, and neither the stop
        // step nor the finish step is replayed.
        mode = getArguments().getString("mode", "waiting");

        // The animation makes two full turns (720 degrees) about the view's centre in each 1200 ms
        // cycle, which is 600 degrees per second. The linear interpolator keeps that speed
        // constant across restarts.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f*2,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);//Повторяем бесконечно
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // me is the profile object that the bonus callback later updates in place and persists.
        me = userManager.getProfile();

        keymoment = matchManager.getCurrentGameKeymoment();
        if (keymoment != null)
        {
            keymomentResponse = matchManager.getCurrentGameKeyMomentResponse();
            if (keymomentResponse != null)
            {
                // Only a status of 1 yields an action id. Any other status leaves actionId null,
                // which hides the bonus controls.
                if (keymomentResponse.getStatus() == 1)
                    actionId = keymomentResponse.getData().get("id");
            }

            if (keymoment.getType().equals(KeyMoment.KeyType.TRIVIA) || keymoment.getType().equals(KeyMoment.KeyType.POLL))
                question = gson.fromJson(keymoment.getData(), TriviaKeyMomentData.class);

            // The scoring table is loaded only when a key moment exists. Every later lookup in it
            // relies on that.
            liveMatchScoreTable = genericManager.getLiveMatchScoreTable();
        }
        else
        {
            Timber.e("Key Moment not found!!");
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.layout_key_moment_finish, container, false);
        ButterKnife.inject(this, rootView);

        // The outcome text area stays hidden until onFinishKeyMoment shows it.
        outcomeTextArea.setVisibility(View.GONE);

        // The adapter starts empty. Rows are added by onStopKeyMoment and updated by
        // onFinishKeyMoment.
        keyMomentFriendsOutcomeAdapter = new KeyMomentFriendsOutcomeAdapter(getActivity(), R.layout.layout_key_moment_friends_item, new ArrayList());
        keyMomentFriendsOutcomeAdapter.setKeymoment(keymoment);
        keyMomentFriendsOutcomeAdapter.setQuestion(question);
        keyMomentFriendsOutcomeAdapter.setQuestion(question);
        // The adapter receives the same key moment, question and scoring table that this fragment
        // uses, so its rows can be rendered against them.
        keyMomentFriendsOutcomeAdapter.setLiveMatchScoreTable(liveMatchScoreTable);
        friendsList.setAdapter(keyMomentFriendsOutcomeAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The dismiss from onCreate has not run yet when no key moment was found.
        if (keymoment == null)
            return;

        // The header reads "waiting" until the stop or finish handler replaces it.
        initDefaultActionBar(view, R.string.WAITING_LABEL);

        // The bonus is offered only when the user has at least one cart and a submitted action id.
        // Otherwise the bonus area is hidden and the button is dimmed, and no click listener is
        // attached, so taps do nothing.
        if (me.getCarts() > 0 && !TextUtils.isEmpty(actionId))
        {
            userCrs.setText(String.format(getString(R.string.CR_REMAINING_LABEL), me.getCarts()));
            crBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (gameManager.isConnected(true))
                    {
                        // The button is disabled and dimmed before the call is sent, so repeated
                        // taps cannot send more bonus requests while one is pending. It is not
                        // re-enabled afterwards, even on error.
                        crBtn.setClickable(false);
                        crBtn.setAlpha(0.4f);
                        crTextArea.setVisibility(View.GONE);
                        gameManager.bonus(actionId, new Wamp.CallHandler()
                        {
                            @Override
                            public void onResult(Object result)
                            {
                                ActionSentResponse response = (ActionSentResponse) result;
                                KeyResponse kmr = response.getResult();
                                // When the status is 1, the data holds the new cart count, which
                                // replaces the profile's value, is saved through UserManager and
                                // is shown. Any other status leaves the button dimmed and the area
                                // hidden, with no message.
                                if (kmr.getStatus() == 1)
                                {
                                    int carts = (Integer) kmr.getData();
                                    me.setCarts(carts);
                                    userManager.updateUserProfile(me);
                                    userCrs.setText(String.format(getString(R.string.CR_REMAINING_LABEL), me.getCarts()));
                                    // The cart icon appears only after the server has confirmed
                                    // the bonus.
                                    betCr.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(String errorUri, String errorDesc)
                            {
                                // The log tag says "poll" whatever the key moment type is. The
                                // user sees only a generic short error.
                                Timber.e("Response error: %s, %s, %s", errorDesc, "poll", keymoment);
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else
                    {
                        // When there is no socket connection, no request is sent and the button
                        // stays active.
                        Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else
        {
            crTextArea.setVisibility(View.GONE);
            userCrs.setVisibility(View.GONE);
            crBtn.setAlpha(0.4f);
        }

        // For TRIVIA, the stored response is an answer id compared as a string with each answer's
        // id. For example, response "2" matches the answer whose id is 2, and its text is shown in
        // upper case. If nothing matches, the bet text is left unchanged.
        if (keymomentResponse != null && !TextUtils.isEmpty(keymomentResponse.getResponse()))
        {
            if (keymoment.getType().equals(KeyMoment.KeyType.TRIVIA))
            {
                for (int i = 0; i < question.getAnswers().size(); i++)
                {
                    Answer answer = question.getAnswers().get(i);
                    if (keymomentResponse.getResponse().equals("" + answer.getId()))
                    {
                        bet.setText(answer.getText().toUpperCase());
                        break;
                    }
                }
            }
            else
            {
                // For the other types, the response is a keyword mapped to a label. Any keyword
                // not listed falls back to the no-bet label shown in gray.
                int answer = 0;
                if (keymomentResponse.getResponse().equals("yes"))
                    answer = R.string.POLL_ANSWER_YES;
                else if (keymomentResponse.getResponse().equals("no"))
                    answer = R.string.POLL_ANSWER_NO;
                else if (keymomentResponse.getResponse().equals("goal"))
                    answer = R.string.KM_ACTION_GOAL;
                else if (keymomentResponse.getResponse().equals("deflected"))
                    answer = R.string.KM_ACTION_CLEAR;
                else if (keymomentResponse.getResponse().equals("save"))
                    answer = R.string.KM_ACTION_SAVE;
                else if (keymomentResponse.getResponse().equals("out"))
                    answer = R.string.KM_ACTION_OUT;
                else if (keymomentResponse.getResponse().equals("goal_left"))
                    answer = R.string.KM_ACTION_GOAL_LEFT;
                else if (keymomentResponse.getResponse().equals("goal_center"))
                    answer = R.string.KM_ACTION_GOAL_CENTER;
                else if (keymomentResponse.getResponse().equals("goal_right"))
                    answer = R.string.KM_ACTION_GOAL_RIGHT;
                else
                {
                    answer = R.string.PRE_MATCH_ON_USER_NO_BET;
                    bet.setTextColor(getResources().getColor(R.color.gray));
                }

                bet.setText(answer);
            }

        }
        else
        {
            // If there is no stored response, or it is empty, the dialog shows the no-bet label in
            // gray.
            bet.setText(getString(R.string.PRE_MATCH_ON_USER_NO_BET));
            bet.setTextColor(getResources().getColor(R.color.gray));
        }

        // The warning label shows the bonus multiplier as a percentage gain. A bonus value of 1.5
        // gives (int)(100*0.5) = 50, and because the cast truncates, 1.25 gives 25. The table must
        // hold the key used in each branch.
        if (keymoment.getType().equals(KeyMoment.KeyType.POLL))
        {
            LiveMatchScore lms = liveMatchScoreTable.get("poll_poll");
            // For polls, the instructions also show the value awarded for a correct poll answer.
            pollInstructions.setText(String.format(getString(R.string.POLL_INSTRUCTIONZ), lms.getCorrectValue()));
            pollInstructions.setVisibility(View.VISIBLE);
            betCrText.setText(String.format(getString(R.string.DOUBLE_WARNING_LABEL), (int) (100*(lms.getBonusValue()-1))));
        }
        else if (keymoment.getType().equals(KeyMoment.KeyType.TRIVIA))
        {
            LiveMatchScore lms = liveMatchScoreTable.get("trivia_trivia");
            betCrText.setText(String.format(getString(R.string.DOUBLE_WARNING_LABEL), (int) (100*(lms.getBonusValue()-1))));
        }
        else
        {
            // For shot types, the lookup key is the type's toString followed by "_save".
            String keymomentType = keymoment.getType().toString();
            LiveMatchScore lms = liveMatchScoreTable.get(keymomentType+"_save");
            betCrText.setText(String.format(getString(R.string.DOUBLE_WARNING_LABEL), (int) (100*(lms.getBonusValue()-1))));
        }

        // This replays the stop step when the dialog is opened after the key moment has already
        // stopped. onStopKeyMoment sets mode to "stop", so the value is saved and restored to let
        // the "finish" branch below still run.
        if (mode.equals("stop") || mode.equals("finish"))
        {
            String tmpMode = mode;
            // If MatchManager holds no stop key moment, onStopKeyMoment does nothing and the views
            // stay in the waiting state.
            KeyMoment<JsonElement> stopKeyMoment = matchManager.getCurrentGameStopKeymoment();
            StopKeyMomentEvent kmevent = new StopKeyMomentEvent(stopKeyMoment);
            onStopKeyMoment(kmevent);
            mode=tmpMode;
        }

        if (mode.equals("finish"))
        {
            // onFinishKeyMoment reads this key moment's data without checking for null, so
            // MatchManager must hold a finish key moment whenever mode is "finish".
            KeyMoment<JsonElement> finishKeyMoment = matchManager.getCurrentGameFinishKeymoment();
            FinishKeyMomentEvent kmevent = new FinishKeyMomentEvent(finishKeyMoment);
            onFinishKeyMoment(kmevent);
        }

        storeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the store fragment is posted to the bus, with a
                // back stack entry and open/close animations.
                dismiss();
                FragmentChangeEvent event = new FragmentChangeEvent(new StoreFragment());
                event.setBackStack(true);
                event.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit,
                        R.anim.activity_close_enter, R.anim.activity_close_exit);
                bus.post(event);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sharing needs at least one connected network. A Facebook-only user without
                // publish permission is first sent to grant it, and every other connected user
                // shares directly.
                if (!me.isFacebookConnected() && !me.isTwitterConnected())
                {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.SOCIAL_NETWORKS_NOT_LOGGED, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            },
                            null
                    );

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                }
                else if (me.isFacebookConnected() && !((MainActivity)getActivity()).hasFacebookPublishPermission())
                {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ((MainActivity)getActivity()).facebookPublishPermission();
                                }
                            },
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            }
                    );
                    alertDialog.setPositiveText(R.string.OK);

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                }
                else
                {
                    // The progress dialog is hidden again by whichever of the share callbacks
                    // below runs.
                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                    // The key-moment share text is formatted with the place and the score. Trivia
                    // uses its own text, which is passed on without formatting.
                    String shareString = getString(R.string.SHARE_KEYMOMENT_OUTCOME);
                    if (keymoment.getType().equals(KeyMoment.KeyType.TRIVIA))
                    {
                        shareString = getString(R.string.SHARE_TRIVIA_OUTCOME);
                    }
                    else
                    {
                        Game game = matchManager.getCurrentGame();
                        String place = "";
                        // place stays empty for types not listed here, such as POLL, and the share
                        // text is still formatted with the empty place.
                        switch (keymoment.getType())
                        {
                            case DIRECT_FREEKICK:
                                place = getString(R.string.DIRECT_FREEKICK);
                                break;
                            case INDIRECT_FREEKICK:
                                place = getString(R.string.INDIRECT_FREEKICK);
                                break;
                            case PENALTY:
                                place = getString(R.string.PENALTY_KICK);
                                break;
                            case CORNER:
                                place = getString(R.string.CORNER_KICK);
                                break;
                        }
                        // The format arguments are, in order: place, home team name, home score,
                        // away score, away team name.
                        shareString = String.format(shareString, place, game.getHomeTeam().getName(), game.getHomeScore(), game.getAwayScore(), game.getAwayTeam().getName());
                    }

                    // dismiss() below runs right after subscribing, so the callbacks use this
                    // Activity captured now rather than calling getActivity later.
                    final Activity activity = getActivity();
                    socialManager.share("", false, shareString, "all")
                    .doOnError(new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            bus.post(new HideProgressDialogEvent());
                            Toast.makeText(activity, R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                        }
                    })
                    .doOnCompleted(new Action0()
                    {
                        @Override
                        public void call()
                        {
                            bus.post(new HideProgressDialogEvent());
                        }
                    }).subscribe(new Action1<JsonResponse>()
                    {
                        @Override
                        public void call(JsonResponse jsonResponse)
                        {
                            bus.post(new HideProgressDialogEvent());
                            Toast.makeText(activity, R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                        }
                    }, errorAction);
                    // The dialog closes as soon as the share is started. The result shows up only
                    // as toasts on the captured Activity.
                    dismiss();
                }
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // GameManager is told the finish screen is visible for as long as the fragment is started.
        gameManager.setFinishOn(true);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        gameManager.setFinishOn(false);
    }

    /**
     * This handler runs both for bus events and directly from onViewCreated. It shows friends'
     * answers and, for polls, the percentages.
     */
    @Subscribe
    public void onStopKeyMoment(StopKeyMomentEvent event)
    {
        // An event without a key moment is ignored and leaves mode unchanged.
        if (event.getKeyMoment() != null)
        {
            mode = "stop";
            // Once the key moment has stopped, the bonus button and its text area are removed so
            // no bonus can be sent.
            crBtn.setVisibility(View.INVISIBLE);
            crBtn.setClickable(false);
            crTextArea.setVisibility(View.GONE);

            // The stop key moment's data is parsed into the same KeyMomentOutcome type that the
            // finish step uses.
            KeyMomentOutcome outcome = gson.fromJson(event.getKeyMoment().getData(), KeyMomentOutcome.class);
            if (keymoment.getType().equals(KeyMoment.KeyType.POLL))
            {
                userCrs.setVisibility(View.GONE);
                friendsPredictionText.setVisibility(View.VISIBLE);
                initDefaultActionBar(getView(), R.string.POLL_HEADER);
                waintingPoints.setVisibility(View.INVISIBLE);
                bet.setVisibility(View.INVISIBLE);
                pollResult.setVisibility(View.VISIBLE);
                pollYesProgress.setVisibility(View.VISIBLE);
                pollNoProgress.setVisibility(View.VISIBLE);

                // The percentages are used as given. For example, yes 70 shows "70%" and sets that
                // bar to 70 of the default maximum of 100.
                if (outcome.getPoll() != null)
                {
                    pollYesResult.setText(outcome.getPoll().getYes()+"%");
                    pollYesProgress.setProgress(outcome.getPoll().getYes());

                    pollNoResult.setText(outcome.getPoll().getNo()+"%");
                    pollNoProgress.setProgress(outcome.getPoll().getNo());
                }

                // A poll never receives a finish step here, so its dialog closes itself 10 seconds
                // after stopping. The getDialog check skips the close if the dialog is already
                // gone.
                Handler h = new Handler();
                h.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (getDialog() != null)
                            getDialog().dismiss();
                    }
                }, 10000);
            }
            else
            {
                outcomeWaiting.setVisibility(View.VISIBLE);
                // The spin starts on the next layout pass. The listener removes itself so it runs
                // only once, and the spin starts only if the icon is still visible by then.
                outcomeWaiting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {

                    @Override
                    public void onGlobalLayout()
                    {
                        outcomeWaiting.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (outcomeWaiting.getVisibility() == View.VISIBLE) {
                            outcomeWaiting.startAnimation(rotateAnimation);
                        }
                    }
                });
            }


            waitingFriendsBets.setVisibility(View.GONE);
            // Friends' answers take priority over other users' answers, and only one of the two
            // lists is shown. If both are empty, the no-bets text appears instead.
            if (outcome.getFriends().size() > 0 || outcome.getUsers().size() > 0)
            {
                friendsList.setVisibility(View.VISIBLE);
                keyMomentFriendsOutcomeAdapter.setOutcome(outcome);
                // The adapter is cleared before adding rows, so a repeated stop event does not
                // duplicate them.
                keyMomentFriendsOutcomeAdapter.clear();
                if (outcome.getFriends().size() > 0)
                {
                    keyMomentFriendsOutcomeAdapter.addAll(outcome.getFriends().values());
                }
                else
                {
                    keyMomentFriendsOutcomeAdapter.addAll(outcome.getUsers().values());
                }
                keyMomentFriendsOutcomeAdapter.notifyDataSetChanged();
            }
            else
                noFriendsBets.setVisibility(View.VISIBLE);

        }
    }

    /**
     * This handler reveals the outcome, the points and whether the user was right, saves the game
     * points, and closes the dialog after 15 seconds. The event's key moment must be non-null.
     */
    @Subscribe
    public void onFinishKeyMoment(FinishKeyMomentEvent event)
    {
        KeyMomentOutcome outcome = gson.fromJson(event.getKeyMoment().getData(), KeyMomentOutcome.class);

        // The existing rows are updated from the finish outcome rather than being replaced, and
        // finish mode changes how the adapter draws them.
        keyMomentFriendsOutcomeAdapter.updateOutcome(outcome);

        keyMomentFriendsOutcomeAdapter.setFinish(true);
        keyMomentFriendsOutcomeAdapter.notifyDataSetChanged();

        userCrs.setVisibility(View.GONE);
        outcomeWaiting.setVisibility(View.INVISIBLE);
        outcomeTextArea.setVisibility(View.VISIBLE);
        waintingPoints.setVisibility(View.INVISIBLE);
        betPoints.setVisibility(View.VISIBLE);

        // An outcome with no matching answer or label shows an empty string.
        outcomeText.setText(getCorrectString(outcome.getOutcome()));

        betPoints.setText(outcome.getPoints()+" "+getString(R.string.PTS_LABEL));
        // An answer counts as correct on an exact match, or when both the outcome and the response
        // begin with "goal_". So "goal_left" against "goal_right" counts as correct, while "goal"
        // against "goal_left" does not. A user with no response is always wrong.
        boolean goodAnswer = false;
        if( keymomentResponse != null)
            goodAnswer = outcome.getOutcome().equals(keymomentResponse.getResponse());

        if(!goodAnswer && keymomentResponse != null && keymomentResponse.getResponse() != null)
            goodAnswer =  (outcome.getOutcome().startsWith("goal_") && keymomentResponse.getResponse().startsWith("goal_"));

        // A correct answer shows the share button and plays the right-answer sound. A wrong answer
        // grays out the bet and the points instead.
        if( goodAnswer )
        {
            initDefaultActionBar(getView(), R.string.GREAT_EXCLAMATION);
            outcomeCorrect.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            bus.post(new PlaySoundEvent("right_answer"));
        }
        else
        {
            initDefaultActionBar(getView(), R.string.NO_EXCLAMATION);
            outcomeIncorrect.setVisibility(View.VISIBLE);
            int gray = getResources().getColor(R.color.gray);
            bet.setTextColor(gray);
            betPoints.setTextColor(gray);
            bus.post(new PlaySoundEvent("wrong_answer"));
        }

        actionsBar.setVisibility(View.VISIBLE);

        // update user points
        matchManager.setUserPoints(outcome.getGamePoints());

        // The dialog closes itself 15 seconds after the outcome is shown, unless it has already
        // been dismissed.
        Handler h = new Handler();
        h.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (getDialog() != null)
                    getDialog().dismiss();
            }
        }, 15000);
    }

    /**
     * For TRIVIA this returns the text of the answer whose id equals the outcome, without
     * upper-casing it. For other types it returns the label for a known keyword. In every other
     * case it returns "", including a trivia outcome that matches no answer.
     */
    private String getCorrectString(String outcome)
    {
        if (keymoment.getType().equals(KeyMoment.KeyType.TRIVIA))
        {
            for (int i = 0; i < question.getAnswers().size(); i++)
            {
                Answer answer = question.getAnswers().get(i);
                if (outcome.equals("" + answer.getId()))
                    return answer.getText();
            }
        }
        else
        {
            int answer = 0;
            if (outcome.equals("yes"))
                answer = R.string.POLL_ANSWER_YES;
            else if (outcome.equals("no"))
                answer = R.string.POLL_ANSWER_NO;
            else if (outcome.equals("goal"))
                answer = R.string.KM_ACTION_GOAL;
            else if (outcome.equals("deflected"))
                answer = R.string.KM_ACTION_CLEAR;
            else if (outcome.equals("save"))
                answer = R.string.KM_ACTION_SAVE;
            else if (outcome.equals("out"))
                answer = R.string.KM_ACTION_OUT;
            else if (outcome.equals("goal_left"))
                answer = R.string.KM_ACTION_GOAL_LEFT;
            else if (outcome.equals("goal_center"))
                answer = R.string.KM_ACTION_GOAL_CENTER;
            else if (outcome.equals("goal_right"))
                answer = R.string.KM_ACTION_GOAL_RIGHT;

            // answer stays 0 for an unknown keyword, so nothing is looked up and the method falls
            // through to the empty string.
            if (answer > 0)
                return getString(answer);
        }

        return "";
    }

    /**
     * A cancel event closes the dialog at any stage, without checking which key moment it refers
     * to.
     */
    @Subscribe public void onCancelKeyMoment(CancelKeyMomentEvent event)
    {
        dismiss();
    }


}
