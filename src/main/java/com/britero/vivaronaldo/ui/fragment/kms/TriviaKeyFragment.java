/*
 * Shows one trivia question as a dialog, with four answer rows and a countdown wheel. onCreate
 * takes the current key moment from matchManager, parses its JSON data into TriviaKeyMomentData
 * and reads the answer time from configuration. onViewCreated fills in the texts, attaches one
 * click listener to all four rows and starts a Timer that ticks once per second; each tick hands
 * work to a Handler, which moves the wheel forward and posts StopKeyMomentEvent once it is full. A
 * click locks the rows, stops the ticks, fades out the other rows and sends the chosen answer's id
 * through gameManager; the result posts StopKeyMomentEvent whether it succeeds or fails. Both stop
 * and cancel events dismiss the dialog, while onStart and onStop switch the key-moment flag in
 * gameManager and pause or resume the ticks.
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
import android.widget.LinearLayout;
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
import com.britero.vivaronaldo.core.api.model.common.Answer;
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

public class TriviaKeyFragment extends KeyBaseDialogFragment {

    @InjectView(R.id.km_trivia_question)
    TextView triviaQuestion;
    @InjectView(R.id.km_trivia_answers)
    LinearLayout triviaAnswers;
    @InjectView(R.id.km_trivia_answer_text_1)
    TextView triviaAnswer1;
    @InjectView(R.id.km_trivia_answer_1)
    RelativeLayout triviaAnswerLayout1;
    @InjectView(R.id.km_trivia_answer_text_2)
    TextView triviaAnswer2;
    @InjectView(R.id.km_trivia_answer_2)
    RelativeLayout triviaAnswerLayout2;
    @InjectView(R.id.km_trivia_answer_text_3)
    TextView triviaAnswer3;
    @InjectView(R.id.km_trivia_answer_3)
    RelativeLayout triviaAnswerLayout3;
    @InjectView(R.id.km_trivia_answer_text_4)
    TextView triviaAnswer4;
    @InjectView(R.id.km_trivia_answer_4)
    RelativeLayout triviaAnswerLayout4;
    @InjectView(R.id.km_timer)
    ProgressWheel timer;

    @Inject
    MatchManager matchManager;
    @Inject
    GenericManager genericManager;
    @Inject
    GameManager gameManager;
    @Inject
    Gson gson;

    /**
     * A single animation instance is shared by every unchosen row, and its listener is replaced on
     * each click.
     */
    Animation fadeOut;

    /**
     * Non-null only while the ticks are scheduled or after a click has cancelled them; onStop sets
     * it to null so onStart can tell whether the ticks need restarting.
     */
    private Timer responseTimer;
    private KeyMoment<JsonElement> keymoment;
    private TriviaKeyMomentData question;
    /**
     * Set once in onCreate, so the elapsed time includes any time the fragment spends stopped;
     * after a pause the wheel jumps ahead instead of continuing from where it was.
     */
    private Date questionTime;
    /**
     * Seconds allowed for an answer; the wheel fills after responseTime - 1 seconds.
     */
    private int responseTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keymoment = matchManager.getCurrentGameKeymoment();
        // The key moment carries its payload as a raw JsonElement, which is mapped here onto the
        // trivia model holding the question and its answers.
        question = gson.fromJson(keymoment.getData(), TriviaKeyMomentData.class);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // Defaults to 15 seconds; a missing "trivia-interval" value or one that does not parse as
        // an int keeps the default, because the exception is swallowed.
        responseTime = 15;
        String time = genericManager.getConfigurationForToken("trivia-interval");
        if (time != null) {
            try {
                responseTime = Integer.parseInt(time);
            } catch (Exception e) {
                // unknown format
            }
        }
        questionTime = new Date();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_key_moment_trivia, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.TRIVIA);

        // init the question view
        triviaQuestion.setText(question.getQuestion()
                .getText());
        // An empty answer list leaves the four texts as the layout defines them; a non-empty list
        // must hold at least four entries, because indexes 0 through 3 are read.
        if (question.getAnswers()
                .size() > 0) {
            triviaAnswer1.setText(question.getAnswers()
                    .get(0)
                    .getText());
            triviaAnswer2.setText(question.getAnswers()
                    .get(1)
                    .getText());
            triviaAnswer3.setText(question.getAnswers()
                    .get(2)
                    .getText());
            triviaAnswer4.setText(question.getAnswers()
                    .get(3)
                    .getText());
        }
        timer.setVisibility(View.VISIBLE);
        timer.setProgress(0);

		// user clicks on an answer
        final View.OnClickListener onResponseClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When there is no connection, the method returns before locking anything, so the
                // rows stay clickable and the timer keeps running while the user retries.
                if (!gameManager.isConnected(true)) {
                    Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                bus.post(new PlaySoundEvent("select"));
                // block select
                triviaAnswerLayout1.setClickable(false);
                triviaAnswerLayout2.setClickable(false);
                triviaAnswerLayout3.setClickable(false);
                triviaAnswerLayout4.setClickable(false);
                // stop response timer
                if (responseTimer != null) responseTimer.cancel();
                // figure out which answer was selected
                int response = 1;
                // The listener is attached only to the four rows, so any view that is not row 2, 3
                // or 4 must be row 1, the default.
                if (v.equals(triviaAnswerLayout2)) response = 2;
                if (v.equals(triviaAnswerLayout3)) response = 3;
                if (v.equals(triviaAnswerLayout4)) response = 4;

                // animate the answers that were not chosen
                final int finalResponse = response;
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the fade, the unchosen rows are set to INVISIBLE so they keep
                        // their space in the layout and the chosen row does not move.
                        if (finalResponse != 1) triviaAnswerLayout1.setVisibility(View.INVISIBLE);
                        if (finalResponse != 2) triviaAnswerLayout2.setVisibility(View.INVISIBLE);
                        if (finalResponse != 3) triviaAnswerLayout3.setVisibility(View.INVISIBLE);
                        if (finalResponse != 4) triviaAnswerLayout4.setVisibility(View.INVISIBLE);
                        // send the user response over the socket
                        Answer answer = question.getAnswers().get(finalResponse - 1);
                        gameManager.send(KeyMoment.KeyType.TRIVIA.toString(), answer.getId() + "",
                                keymoment.getId(), new Wamp.CallHandler() {

                            @Override
                            public void onResult(Object result) {
                                // response was sent successfully, stop the key moment
                                bus.post(new StopKeyMomentEvent(null));
                            }

                            @Override
                            public void onError(String errorUri, String errorDesc) {
                                Timber.e("Response error: %s, %s, %s", errorDesc, "trivia", keymoment);
                                // unable to send the response, stop the key moment
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT,
                                        Toast.LENGTH_LONG).show();
                                // A failed send also ends the key moment, so the user cannot retry
                                // the answer.
                                bus.post(new StopKeyMomentEvent(null));
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                // The chosen row is never animated; only the other three fade out.
                if (response != 1) triviaAnswerLayout1.startAnimation(fadeOut);
                if (response != 2) triviaAnswerLayout2.startAnimation(fadeOut);
                if (response != 3) triviaAnswerLayout3.startAnimation(fadeOut);
                if (response != 4) triviaAnswerLayout4.startAnimation(fadeOut);
            }
        };

        // bind onclick
        triviaAnswerLayout1.setOnClickListener(onResponseClick);
        triviaAnswerLayout2.setOnClickListener(onResponseClick);
        triviaAnswerLayout3.setOnClickListener(onResponseClick);
        triviaAnswerLayout4.setOnClickListener(onResponseClick);

        startResponseTimer();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The device vibrates before the parent builds the dialog, so it happens as the key moment
        // opens rather than when the dialog is first shown.
        vibrate();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                final MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(),
                        R.raw.timeout);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player is released once playback finishes, so each show frees its
                        // own MediaPlayer.
                        mediaPlayer.release();
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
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
        // The flag stays on only between onStart and onStop, so it follows whether the dialog is
        // currently visible.
        gameManager.setKeyMomentOn(true);
        // The ticks stopped in onStop resume here while no answer has been chosen yet.
        if (responseTimer == null && triviaAnswerLayout1.isClickable()) {
            startResponseTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        gameManager.setKeyMomentOn(false);
        if (responseTimer != null) {
            responseTimer.cancel();
            // Setting the field to null is what lets the check in onStart start a new Timer later;
            // a cancelled Timer cannot be scheduled again.
            responseTimer = null;
        }
    }

    // update timer
    private Handler updateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Date now = new Date();
            // The millisecond difference is cut down to whole seconds. With responseTime 15, 7
            // seconds gives 7 * 360 / 14 = 180, a half-full wheel, and 14 seconds gives 360.
            int diff = (int) (now.getTime() - questionTime.getTime()) / 1000;
            int progress = (diff * 360) / (responseTime - 1);
            // Progress is capped at 360 because ticks that arrive late, for example after a pause,
            // can push the computed value past a full circle.
            if (progress >= 360) progress = 360;
            timer.setProgress(progress);
            if (progress >= 360) {
                if (responseTimer != null) {
                    // The field is only cancelled here, not set to null; onStop clears it later.
                    responseTimer.cancel();
                }
                // when the timer gets to 360 we send a stop key moment
                bus.post(new StopKeyMomentEvent(null));
            }
        }
    };

    // ticks once per second to refresh the progress wheel
    private void startResponseTimer() {
        // A delay of zero makes the first tick run at once, so the wheel is refreshed as soon as
        // the view appears.
        int delay = 0;
        int period = 1000;
        responseTimer = new Timer();
        responseTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own background thread, so it only sends an empty
                // message and leaves all view work to the Handler.
                updateTimer.sendEmptyMessage(0);
            }
        }, delay, period);
    }

    @Subscribe
    public void onStopKeyMoment(StopKeyMomentEvent event) {
        // Both events close the dialog the same way, whether they come from this fragment's
        // timeout or answer callbacks or from elsewhere on the bus.
        dismiss();
    }

    @Subscribe
    public void onCancelKeyMoment(CancelKeyMomentEvent event) {
        dismiss();
    }
}
