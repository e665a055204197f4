/*
 * Shows a poll key moment as a yes-or-no dialog with a countdown wheel, and sends the chosen
 * answer to the game server. onCreate takes the current key moment from MatchManager, parses its
 * data into the question, reads the timeout and stamps the start time. onViewCreated fills in the
 * text, wires both options and starts a one-second Timer; its ticks go through a Handler that
 * redraws the wheel and posts StopKeyMomentEvent when time runs out. Sending an answer also posts
 * that event, and the subscriber then dismisses the dialog. onStart and onStop set the key-moment
 * flag in GameManager and restart or stop the ticks.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.game.event.CancelKeyMomentEvent;
import com.britero.vivaronaldo.game.event.StopKeyMomentEvent;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.TriviaKeyMomentData;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.view.ProgressWheel;

import de.tavendo.autobahn.Wamp;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fragment for poll type key moments (yes or no questions)
 */
public class PollKeyFragment extends KeyBaseDialogFragment {

    @Inject GameManager gameManager;
    @Inject MatchManager matchManager;
    @Inject GenericManager genericManager;
    @Inject Gson gson;
    @InjectView(R.id.km_timer) ProgressWheel timer;
    @InjectView(R.id.km_trivia_question) TextView triviaQuestion;
    @InjectView(R.id.km_poll_option_yes) RelativeLayout yes;
    @InjectView(R.id.km_poll_option_no) RelativeLayout no;

    /**
     * Seconds allowed for an answer; the wheel becomes full at responseTime - 1 seconds after
     * questionTime.
     */
    private int responseTime;
    private Timer responseTimer;
    /**
     * Set once in onCreate and never reset, so the countdown follows the wall clock even while the
     * dialog is stopped.
     */
    private Date questionTime;
    private KeyMoment<JsonElement> keymoment;
    private TriviaKeyMomentData question;
    Animation fadeOut;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keymoment = matchManager.getCurrentGameKeymoment();
        // The key moment payload is a JsonElement decoded as TriviaKeyMomentData; its question
        // text is shown in onViewCreated.
        question = gson.fromJson(keymoment.getData(), TriviaKeyMomentData.class);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Get question timeout
        responseTime = 15;
        // The default of 15 seconds is replaced only if the "trivia-interval" value parses as an
        // int; a null or unparsable value keeps the default.
        String time = genericManager.getConfigurationForToken("trivia-interval");
        if (time != null) {
            try {
                responseTime = Integer.parseInt(time);
            } catch (Exception e) {
                // do nothing
            }
        }

        // Store question time
        questionTime = new Date();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_key_moment_poll, container, false);
        // Binds views from rootView, so the @InjectView fields can only be used after this line.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.POLL);
        triviaQuestion.setText(question.getQuestion().getText());
        timer.setVisibility(View.VISIBLE);
        // Progress is measured in degrees, from 0 up to 360.
        timer.setProgress(0);

        View.OnClickListener onResponseClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection nothing else changes: both options stay clickable and the
                // timer keeps running, so the user can try again.
                if (!gameManager.isConnected(true)) {
                    Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
                } else {
                    bus.post(new PlaySoundEvent("select"));
                    // Disabling both options blocks a second answer, and it also stops onStart
                    // from restarting the timer, since onStart checks yes.isClickable().
                    yes.setClickable(false);
                    no.setClickable(false);
                    if (responseTimer != null) {
                        responseTimer.cancel();
                    }

                    // Determine the option text based on the button clicked
                    String response = "yes";
                    // Any view other than no counts as yes.
                    if (view.equals(no)) {
                        response = "no";
                    }

                    final String finalResponse = response;
                    // The shared fadeOut animation gets a new listener on each click; the listener
                    // captures finalResponse, so the answer is sent only after the other option
                    // has faded.
                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) { }
                        @Override
                        public void onAnimationRepeat(Animation animation) { }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The option that was faded is hidden, so only the chosen one stays
                            // visible.
                            if (finalResponse.equals("yes")) {
                                no.setVisibility(View.INVISIBLE);
                            } else {
                                yes.setVisibility(View.INVISIBLE);
                            }
                            // Sends the poll type, the answer text and the key moment id; success
                            // and error both post StopKeyMomentEvent, so the dialog closes either
                            // way, with a toast added on error.
                            gameManager.send(KeyMoment.KeyType.POLL.toString(), finalResponse, keymoment.getId(),
                                    new Wamp.CallHandler() {
                                        @Override
                                        public void onResult(Object result) {
                                            bus.post(new StopKeyMomentEvent(null));
                                        }

                                        @Override
                                        public void onError(String errorUri, String errorDesc) {
                                            Timber.e("Response error: %s, %s, %s", errorDesc, "poll", keymoment);
                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                                            bus.post(new StopKeyMomentEvent(null));
                                        }
                                    }
                            );
                        }
                    });

                    if (response.equals("yes")) {
                        no.startAnimation(fadeOut);
                    } else {
                        yes.startAnimation(fadeOut);
                    }
                }
            }
        };

        yes.setOnClickListener(onResponseClick);
        no.setOnClickListener(onResponseClick);

        startResponseTimer();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The device vibrates when the dialog is built, and the timeout sound plays once the
        // dialog is shown.
        vibrate();
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each show creates a new MediaPlayer, which is released when playback completes.
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.timeout);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                    }
                });
                mediaPlayer.start();
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is true while the dialog is started and is cleared in onStop.
        gameManager.setKeyMomentOn(true);
        // The ticks stopped in onStop resume here while no answer has been chosen yet.
        if (responseTimer == null && yes.isClickable()) {
            startResponseTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        gameManager.setKeyMomentOn(false);

        if (responseTimer != null) {
            responseTimer.cancel();
            // Nulling the field lets onStart tell that the ticks were stopped here.
            responseTimer = null;
        }
    }

    private void startResponseTimer() {
        int delay = 0; // start immediately
        int period = 1000; // repeat every second

        responseTimer = new Timer();
        // scheduleAtFixedRate runs the task on the Timer's own thread, so the task only sends an
        // empty message and leaves the view update to the Handler.
        responseTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer.sendEmptyMessage(0);
            }
        }, delay, period);
    }

    /**
     * A Handler built without a looper argument handles messages on the looper of the thread that
     * constructs the fragment, not on the Timer thread.
     */
    private Handler updateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Date now = new Date();
            // The cast applies before the division, so diff is the number of whole seconds
            // elapsed, rounded down.
            int diff = (int)(now.getTime() - PollKeyFragment.this.questionTime.getTime()) / 1000;
            // Example with responseTime 15: after 7 seconds, progress is 7 * 360 / 14 = 180, half
            // the wheel; at 14 seconds it reaches 360, where the cap holds it and the key moment
            // stops.
            int progress = diff * 360 / (responseTime - 1);
            if (progress >= 360) {
                progress = 360;
            }

            timer.setProgress(progress);

            if (progress >= 360) {
                if (responseTimer != null) {
                    responseTimer.cancel();
                }
                // Posting the event instead of dismissing directly sends a timeout through
                // onStopKeyMoment, the same path an answered poll takes.
                bus.post(new StopKeyMomentEvent(null));
            }
        }
    };

    /**
     * Receives StopKeyMomentEvent from the bus, which is posted on timeout or once the answer has
     * been sent.
     */
    @Subscribe
    public void onStopKeyMoment(StopKeyMomentEvent event) {
        // Close this dialog
        dismiss();
    }

    /**
     * CancelKeyMomentEvent also closes the dialog, and no answer is sent on this path.
     */
    @Subscribe
    public void onCancelKeyMoment(CancelKeyMomentEvent event) {
        dismiss();
    }
}
