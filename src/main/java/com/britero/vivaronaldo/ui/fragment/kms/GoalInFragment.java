/*
 * Shows a non-cancelable goal-in dialog. onCreate reads the user profile, the "goal_goal" score
 * entry with its formula, the goal-in interval and the current action id. onViewCreated fills the
 * views, wires the bonus image, starts a looping heartbeat sound and starts two timers. Each timer
 * posts to a Handler: one turns a 0–360 progress ring and dismisses the dialog when the interval
 * ends, the other recomputes the shown points. A successful bonus call sets a flag that multiplies
 * later points, and a goal that is not the opponent's closes the dialog early.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.game.event.MatchGoalEvent;
import com.britero.vivaronaldo.game.event.StopGoalInEvent;
import com.britero.vivaronaldo.game.model.ActionSentResponse;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyResponse;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.view.ProgressWheel;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.tavendo.autobahn.Wamp;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class GoalInFragment extends KeyBaseDialogFragment
{
    //region INJECT

    @InjectView(R.id.goal_slide_text)
    TextView goalSlideText;

    @InjectView(R.id.goal_slide_timer)
    ProgressWheel goalSlideTimer;

    @InjectView(R.id.goal_slide_points)
    TextView goalSlidePoints;

    @InjectView(R.id.goal_slide_animation)
    ImageView bonusCr;

    @InjectView(R.id.goal_slide_circle_cr)
    ImageView bonusCrSmall;

    //endregion

    //region INNER

    private HashMap<String, LiveMatchScore> liveMatchScoreTable;
    /**
     * Entry looked up under "goal_goal"; it supplies both the points formula and the bonus
     * multiplier.
     */
    private LiveMatchScore score;
    /**
     * Stays null when parsing fails, in which case updatePoints leaves the points text as it is.
     */
    private Calculable formula;
    private Timer responseTimer;
    private Timer formulaTimer;
    /**
     * Length of the countdown in seconds and the divisor of the ring's degree calculation.
     */
    private int goalInterval;
    /**
     * Null when there was no current goal-in response; it is passed as is to the bonus call.
     */
    private String actionId;
    private KeyResponse<Map<String, String>> currentGameGoalInResponse;
    private MediaPlayer mediaPlayer;
    private Profile me;
    /**
     * Set once in onCreate, and both handlers measure elapsed time from it, so restarting the
     * timers in onStart does not restart the countdown.
     */
    private Date goalInDate;
    /**
     * Written by the bonus result callback and read by updatePoints on each tick.
     */
    private boolean bonus;

    //endregion

    @Inject
    GenericManager genericManager;

    @Inject
    MatchManager matchManager;

    @Inject
    GameManager gameManager;

    @Inject
    UserManager userManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        me = userManager.getProfile();

        liveMatchScoreTable = genericManager.getLiveMatchScoreTable();
        score = liveMatchScoreTable.get("goal_goal");

        try
        {
            // Stripping "$" leaves an expression in the single variable "time". Any failure, such
            // as a null score or formula string, is only logged and leaves formula null.
            String formulaString = score.getFormula();
            formulaString = formulaString.replace("$", "");
            formula = new ExpressionBuilder(formulaString).withVariableNames("time").build();
        }
        catch (Exception e)
        {
            Timber.e(e, "Error parsing goal formula");
        }

        goalInterval = genericManager.getConfigurationForToken("goal-in-interval", Integer.class);

        currentGameGoalInResponse = matchManager.getCurrentGameGoalInResponse();

        this.goalInDate = new Date();

        if (currentGameGoalInResponse != null)
        {
            actionId = currentGameGoalInResponse.getData().get("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_key_moment_goal_in, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The percentage comes from the bonus multiplier. A bonus value of 1.5 gives (int) (100 *
        // 0.5) = 50. The ImageGetter returns goalin_cricon at its intrinsic size for every image
        // tag in the string.
        goalSlideText.setText(Html.fromHtml(String.format(getString(R.string.GOAL_IN_DOUBLE_HTML), (int) (100.0 * (score.getBonusValue() - 1.0))), new Html.ImageGetter()
        {
            @Override
            public Drawable getDrawable(String source)
            {
                Drawable d = getResources().getDrawable(R.drawable.goalin_cricon);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null));

        goalSlideTimer.setProgress(0);

        bonusCr.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no socket connection the tap only shows a toast, and the image stays
                // clickable so the user can retry.
                if (!gameManager.isConnected(true))
                {
                    Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
                    return;
                }

                bus.post(new PlaySoundEvent("goalin_select"));

                // Disabling the image before the request goes out keeps further taps from sending
                // more bonus calls.
                bonusCr.setClickable(false);

                bonusCrSmall.setVisibility(View.GONE);
                goalSlideText.setVisibility(View.GONE);

                gameManager.bonus(actionId, "goal-in", new Wamp.CallHandler()
                {
                    @Override
                    public void onResult(Object result)
                    {
                        // Status 1 means the bonus was granted, and the data is the new cart
                        // count. Any other status leaves the profile and the bonus flag unchanged.
                        KeyResponse<Integer> response = (KeyResponse<Integer>) ((ActionSentResponse) result).getResult();

                        if (response.getStatus() == 1)
                        {
                            int carts = response.getData();
                            me.setCarts(carts);
                            userManager.updateUserProfile(me);

                            bonus = true;
                        }
                    }

                    @Override
                    public void onError(String errorUri, String errorDesc)
                    {
                        Timber.e("Response error: %s, %s", errorDesc, "bonus");
                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // The player is started right away. A null check in onStop guards its release.
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.heartbeat);
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mediaPlayer.release();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                mediaPlayer.start();
            }
        });
        mediaPlayer.start();

        startResponseTimer();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onViewCreated runs before onStart and has already started the timers on first show. The
        // null check therefore only restarts them after onStop has cleared them.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        if (responseTimer == null)
        {
            startResponseTimer();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Timers are cancelled and nulled so that a later onStart creates fresh ones.
        if (responseTimer != null)
        {
            responseTimer.cancel();
            responseTimer = null;
        }
        if (formulaTimer != null)
        {
            formulaTimer.cancel();
            formulaTimer = null;
        }
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
            }
            catch (Exception ex)
            {
                Timber.e(ex, "Error stop media player");
            }
            mediaPlayer.release();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Back presses and outside touches cannot close the dialog; only the countdown or a goal
        // event does.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Both timers start at once: the ring every 1000 ms and the points every 100 ms. Their tasks
     * run on Timer threads, so they only send empty messages and the Handlers do the view work on
     * their looper thread.
     */
    private void startResponseTimer()
    {
        long timerStart = 0;
        responseTimer = new Timer();
        responseTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                updateTimer.sendEmptyMessage(0);
            }
        }, timerStart, 1000);

        formulaTimer = new Timer();
        formulaTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                updatePoints.sendEmptyMessage(0);
            }
        }, timerStart, 100);
    }

    private Handler updateTimer = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Date now = new Date();
            // Integer division gives whole seconds. With goalInterval 30, after 10 s degrees = (10
            // * 360) / 30 = 120.
            long diff = (now.getTime() - goalInDate.getTime()) / 1000;
            int degrees = (int) ((diff * 360) / goalInterval);

            if (degrees > 360)
            {
                degrees = 360;
            }

            goalSlideTimer.setProgress(degrees);

            // When the countdown ends, the ring timer is cancelled, the dialog is dismissed and
            // StopGoalInEvent is posted.
            if (degrees >= 360)
            {
                if (responseTimer != null)
                {
                    responseTimer.cancel();
                }

                dismiss();
                bus.post(new StopGoalInEvent());
            }
        }
    };

    private Handler updatePoints = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Date now = new Date();
            // Fractional seconds feed the formula, for example 2.5 after two and a half seconds.
            double diff = (now.getTime() - goalInDate.getTime()) / (double) 1000;

            if (formula != null)
            {
                double formulaPoints = formula.calculate(diff);

                if (bonus)
                {
                    formulaPoints *= score.getBonusValue();
                }

                // The points are scaled by 0.35 and rounded. A formula value of 100 shows as 35;
                // with a 1.5 bonus the value becomes 150, which gives 52.5 and rounds to 53.
                formulaPoints = Math.round(0.35 * formulaPoints);

                goalSlidePoints.setText("" + (int) formulaPoints);
            }
        }
    };

    /**
     * Bus callback: a goal is ignored only when its data has "opponent" set to true. A missing
     * flag counts as the user's own goal, and that case cancels the ring timer and dismisses the
     * dialog without posting StopGoalInEvent.
     */
    @Subscribe
    public void onMatchGoal(MatchGoalEvent event)
    {
        KeyMoment<JsonElement> keyMoment = event.getKeyMoment();
        JsonObject data = keyMoment.getData().getAsJsonObject();
        boolean opponent = data.has("opponent") && data.get("opponent").getAsBoolean();
        if (!opponent)
        {
            if (responseTimer != null)
            {
                responseTimer.cancel();
            }
            dismiss();
        }
    }
}
