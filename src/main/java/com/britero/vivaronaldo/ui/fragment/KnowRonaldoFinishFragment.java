/*
 * Shows the result screen after a user answers one Know Ronaldo question. onCreate reads the
 * cached event, question and profile, and onViewCreated lays out the user's choice and a bonus
 * button. After the first layout pass a progress bar shrinks for five seconds, and then the server
 * is asked for the outcome through finishKnowRonaldoEventStep. When the outcome arrives the
 * friends list is filled; four seconds later a Timer posts to a Handler that reveals points, the
 * correct answer, a share button or gray styling, and then a next or finish button. Next drops the
 * head of the event's current list and opens the following question.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoAnswerOutcome;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEvent;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoQuestion;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsOutcomeAdapter;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

/**
 * Registers itself as a global layout listener on progress so the countdown starts only after the
 * views have real sizes.
 */
public class KnowRonaldoFinishFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Built once in onCreate and used to spin outcomeWaiting while the outcome loads and while the
     * Timer delay runs.
     */
    private Animation rotateAnimation;

    @InjectView(R.id.know_ronaldo_wait_progress) View progress;
    @InjectView(R.id.know_ronaldo_cr_text_area) LinearLayout crTextArea;
    @InjectView(R.id.bet_cr_text) TextView betCrText;
    @InjectView(R.id.know_ronaldo_user_crs) TextView userCrs;
    @InjectView(R.id.cr_btn) Button crBtn;
    @InjectView(R.id.know_ronaldo_outcome_text_area) LinearLayout outcomeTextArea;
    @InjectView(R.id.know_ronaldo_outcome) TextView outcomeText;
    @InjectView(R.id.know_ronaldo__cr_icon) ImageView betCr;
    @InjectView(R.id.know_ronaldo_outcome_waiting) ImageView outcomeWaiting;
    @InjectView(R.id.know_ronaldo_bet) TextView bet;
    @InjectView(R.id.outcome_correct_bet) ImageView outcomeCorrect;
    @InjectView(R.id.outcome_incorrect_bet) ImageView outcomeIncorrect;
    @InjectView(R.id.know_ronaldo_points_waiting) ProgressBar waintingPoints;
    @InjectView(R.id.know_ronaldo_points) TextView betPoints;
    @InjectView(R.id.know_ronaldo_actions_bar) LinearLayout actionsBar;
    @InjectView(R.id.know_ronaldo_share_button) Button shareButton;
    @InjectView(R.id.know_ronaldo_next_button) Button nextButton;
    @InjectView(R.id.know_ronaldo_finish_button) Button finishButton;

    @InjectView(R.id.listView_friends) ListView friendsList;

    @Inject GenericManager genericManager;
    @Inject MatchManager matchManager;
    @Inject EventManager eventManager;
    @Inject SocialManager socialManager;
    @Inject UserManager userManager;

    /**
     * 1-based position of the chosen answer in question.getAnswers(); 0, also the value when no
     * arguments are passed, means the user did not bet.
     */
    private int response = 0;
    /**
     * Read once in onCreate; onViewCreated expects an entry under its fixed key and reads
     * getBonusValue from it.
     */
    private HashMap<String, LiveMatchScore> liveMatchScoreTable;

    private Profile me;
    private KnowRonaldoQuestion question;
    KnowRonaldoEvent event;
    /**
     * Null until finishKnowRonaldoEventStep delivers a result; updateFinish reads it and is only
     * triggered after that callback has set it.
     */
    private KnowRonaldoAnswerOutcome outcome;
    private KnowRonaldoFriendsOutcomeAdapter knowRonaldoFriendsOutcomeAdapter;

    /**
     * Created once the outcome arrives and cancelled in onDestroy.
     */
    private Timer finishTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Event and question come from the manager's cache, not from arguments, so they have to be
        // cached before this fragment is created.
        event = eventManager.getCachedKnowRonaldoEvent();
        question = eventManager.getCachedKnowRonaldoEventQuestion();

        me = userManager.getProfile();

        if (getArguments() != null) {
            response = getArguments().getInt("response", 0);
        }

        // Turns from 0 to 720 degrees around the view's center in 1200 ms, which is two full turns
        // per cycle, repeating forever at constant speed and restarting from 0 each time.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        liveMatchScoreTable = genericManager.getLiveMatchScoreTable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_know_ronaldo_finish, container, false);

        ButterKnife.inject(this, rootView);

        // The outcome text stays hidden until updateFinish shows the server's answer.
        outcomeTextArea.setVisibility(View.GONE);

        // The list starts empty and is filled from the outcome in getFinishInformation; the
        // adapter also receives the question.
        knowRonaldoFriendsOutcomeAdapter = new KnowRonaldoFriendsOutcomeAdapter(getActivity(), R.layout.layout_know_ronaldo_friends_item, new ArrayList());
        knowRonaldoFriendsOutcomeAdapter.setQuestion(question);

        friendsList.setAdapter(knowRonaldoFriendsOutcomeAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDefaultActionBar(view, R.string.WAITING_LABEL);

        // Without bonus credits, the bonus text and counter are hidden and the button is dimmed to
        // 0.4 alpha; no click listener is attached, so taps do nothing.
        if (me.getCarts() <= 0) {
            crTextArea.setVisibility(View.GONE);
            userCrs.setVisibility(View.GONE);

            crBtn.setAlpha(0.4f);
        }
        else {
            userCrs.setText(String.format(getString(R.string.CR_REMAINING_LABEL), me.getCarts()));

            crBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled and dimmed before the request so a second tap cannot send the bonus
                    // twice; the error handler below restores both.
                    crBtn.setClickable(false);
                    crBtn.setAlpha(0.4f);

                    crTextArea.setVisibility(View.GONE);

                    AndroidObservable.fromFragment(KnowRonaldoFinishFragment.this, eventManager.sendKnowRonaldoAnswerBonus(question.getId())).subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse jsonResponse) {
                            // On status 1 the response data holds the new credit count, which
                            // replaces the profile's value, is saved through updateUserProfile,
                            // refreshes the counter and reveals the bonus icon; any other status
                            // leaves the button disabled and shows nothing.
                            if (jsonResponse.getStatus() == 1) {
                                int carts = jsonResponse.getData().getAsInt();

                                me.setCarts(carts);

                                userManager.updateUserProfile(me);

                                userCrs.setText(String.format(getString(R.string.CR_REMAINING_LABEL), me.getCarts()));

                                betCr.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            errorAction.call(throwable);

                            // Failure undoes the click: the button is usable at full alpha again
                            // and the bonus text reappears.
                            crBtn.setClickable(true);
                            crBtn.setAlpha(1.0f);

                            crTextArea.setVisibility(View.VISIBLE);

                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }

        // The table must hold this key; a missing entry gives null here, and the next line then
        // throws NullPointerException.
        LiveMatchScore score = liveMatchScoreTable.get("know_ronaldo_know_ronaldo");

        // The bonus is shown as a whole percent above 1: a value of 2.0 gives (2.0 - 1.0) * 100 =
        // 100, and 1.255 gives 25.5, which the int cast truncates to 25.
        betCrText.setText(String.format(getString(R.string.DOUBLE_WARNING_LABEL), (int) ((score.getBonusValue() - 1.0) * 100.0)));

        if (response > 0) {
            // response becomes a 0-based index, so response 1 shows the first answer and response
            // 3 the third.
            Answer answer = question.getAnswers().get(response-1);

            bet.setText(answer.getText());
        }
        else {
            // With no bet, the placeholder text is shown in gray.
            bet.setText(getString(R.string.PRE_MATCH_ON_USER_NO_BET));
            bet.setTextColor(getResources().getColor(R.color.gray));
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry of getCurrent is removed and the event is saved back to the
                // cache before KnowRonaldoQuestionFragment is opened.
                event.getCurrent().remove(0);

                eventManager.updateCachedKnowRonaldoEvent(event);

                goToFragment(new KnowRonaldoQuestionFragment());
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish leaves through the activity's back handling instead of replacing the
                // fragment.
                getActivity().onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: with no network connected only an information dialog appears; with
                // Facebook connected but no publish permission, a dialog offers to request it;
                // otherwise the share runs.
                if (me.isFacebookConnected() == false && me.isTwitterConnected() == false) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_NETWORKS_NOT_LOGGED, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                }
                else if (me.isFacebookConnected() == true && ((MainActivity) getActivity()).hasFacebookPublishPermission() == false) {
                    // The first listener asks MainActivity for publish permission and the second
                    // only dismisses; getActivity is cast to MainActivity, so this fragment has to
                    // be hosted there.
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity) getActivity()).facebookPublishPermission();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.setPositiveText(R.string.OK);

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                }
                else {
                    // A progress dialog is requested over the bus and hidden again on error, on
                    // completion and on success.
                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                    String text = getString(R.string.SHARE_KR_OUTCOME);

                    // Shares the SHARE_KR_OUTCOME text with the target all and an empty first
                    // argument; errors reach both the doOnError hook and errorAction.
                    socialManager.share("", false, text, "all").doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            bus.post(new HideProgressDialogEvent());

                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                        }
                    }).doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            bus.post(new HideProgressDialogEvent());
                        }
                    }).subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse jsonResponse) {
                            // On success the screen is left the same way as with the finish
                            // button, then a confirmation toast is shown.
                            bus.post(new HideProgressDialogEvent());

                            getActivity().onBackPressed();

                            Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                        }
                    }, errorAction);
                }
            }
        });

        // Waits for the first layout so onGlobalLayout can read the measured width of progress.
        progress.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops a reveal still waiting on its 4000 ms delay; the Timer is null if no
        // outcome ever arrived.
        if (finishTimer != null)
            finishTimer.cancel();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the Timer posts here so the
     * view changes run on that thread instead of the Timer's own thread.
     */
    private Handler updateFinish = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Marking the adapter finished and reloading the same list (friends if any, otherwise
            // all users) lets it redraw the rows in their final state.
            knowRonaldoFriendsOutcomeAdapter.setFinish(true);
            knowRonaldoFriendsOutcomeAdapter.clear();

            if (outcome.getFriends().size() > 0) {
                knowRonaldoFriendsOutcomeAdapter.addAll(outcome.getFriends());
            }
            else {
                knowRonaldoFriendsOutcomeAdapter.addAll(outcome.getUsers());
            }

            knowRonaldoFriendsOutcomeAdapter.notifyDataSetChanged();

            userCrs.setVisibility(View.GONE);

            outcomeWaiting.setVisibility(View.INVISIBLE);
            outcomeTextArea.setVisibility(View.VISIBLE);

            waintingPoints.setVisibility(View.INVISIBLE);
            betPoints.setVisibility(View.VISIBLE);

            // Shows the number, a space and the PTS_LABEL text; for example, 30 points becomes "30
            // " followed by that label.
            betPoints.setText(outcome.getPoints() + " " + getString(R.string.PTS_LABEL));

            // Unlike response, which is a position, the outcome's response is matched against
            // answer ids; the first answer with that id supplies the text, and if none matches,
            // outcomeText keeps its layout text.
            int answerId = outcome.getResponse();

            for (int i = 0; i < question.getAnswers().size(); i++) {
                Answer answer = question.getAnswers().get(i);

                if (answerId == answer.getId()) {
                    outcomeText.setText(answer.getText());

                    break;
                }
            }

            // Only a correct answer makes sharing available; a wrong one grays the chosen answer
            // and the points.
            if (outcome.isCorrect()) {
                initDefaultActionBar(getView(), R.string.GREAT_EXCLAMATION);

                outcomeCorrect.setVisibility(View.VISIBLE);

                shareButton.setVisibility(View.VISIBLE);
            }
            else {
                initDefaultActionBar(getView(), R.string.NO_EXCLAMATION);

                outcomeIncorrect.setVisibility(View.VISIBLE);

                int color = getResources().getColor(R.color.gray);

                bet.setTextColor(color);
                betPoints.setTextColor(color);
            }

            actionsBar.setVisibility(View.VISIBLE);

            // A size of 1 means the answered question is the only entry left in getCurrent, so
            // finish is offered; otherwise next removes it and moves on.
            if (event.getCurrent().size() == 1) {
                finishButton.setVisibility(View.VISIBLE);
            }
            else {
                nextButton.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Runs when the progress countdown ends: it hides the bonus button, spins outcomeWaiting and
     * asks the server for the outcome of the current question.
     */
    private void getFinishInformation() {
        // INVISIBLE keeps the button's space, so the layout does not shift.
        crBtn.setVisibility(View.INVISIBLE);
        crBtn.setClickable(false);

        outcomeWaiting.setVisibility(View.VISIBLE);

        // The spin starts only when a layout pass finds the icon visible; the listener then
        // removes itself, so later layouts do not restart the animation.
        outcomeWaiting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (outcomeWaiting.getVisibility() == View.VISIBLE) {
                    outcomeWaiting.startAnimation(rotateAnimation);
                    outcomeWaiting.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        crTextArea.setVisibility(View.GONE);

        AndroidObservable.fromFragment(this, eventManager.finishKnowRonaldoEventStep(question.getId())).subscribe(new Action1<KnowRonaldoAnswerOutcome>() {
            @Override
            public void call(KnowRonaldoAnswerOutcome answerOutcome) {
                outcome = answerOutcome;

                knowRonaldoFriendsOutcomeAdapter.setOutcome(answerOutcome);
                knowRonaldoFriendsOutcomeAdapter.clear();

                // Friends' outcomes are preferred; the general users list is used only when the
                // friends list is empty.
                if (answerOutcome.getFriends().size() > 0)
                    knowRonaldoFriendsOutcomeAdapter.addAll(answerOutcome.getFriends());
                else
                    knowRonaldoFriendsOutcomeAdapter.addAll(answerOutcome.getUsers());

                knowRonaldoFriendsOutcomeAdapter.notifyDataSetChanged();

                // The reveal is delayed 4000 ms after the data arrives; the TimerTask runs on the
                // Timer's background thread, so it only sends a message to updateFinish.
                finishTimer = new Timer();
                finishTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        updateFinish.sendEmptyMessage(0);
                    }
                }, 4000);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only clickability is restored; the button stays invisible and the
                // waiting icon keeps spinning.
                errorAction.call(throwable);

                crBtn.setClickable(true);

                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // The width measured at the first layout is the full bar width that the countdown shrinks
        // from.
        final int initialWidth = progress.getMeasuredWidth();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The visibility check lets getFinishInformation run once even if the final frame
                // is applied again, because the bar is made invisible right after the first call.
                if (interpolatedTime == 1) {
                    if (progress.getVisibility() != View.INVISIBLE)
                        getFinishInformation();

                    progress.setVisibility(View.INVISIBLE);
                } else {
                    // Width is initialWidth times (1 - interpolatedTime): with initialWidth 300
                    // and interpolatedTime 0.5, it becomes 300 - 150 = 150 pixels.
                    progress.getLayoutParams().width = initialWidth - (int)(initialWidth * interpolatedTime);
                    progress.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // A five-second countdown before the outcome is requested.
        animation.setDuration(5000);

        progress.startAnimation(animation);
        // Removed at once so later layouts, including those that requestLayout causes on each
        // frame, do not start a new countdown.
        progress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // 1 pops the whole back stack inclusively
        if (getFragmentManager().popBackStackImmediate("KnowRonaldo", 0) == false)
            getFragmentManager().popBackStackImmediate(null, 1);

        // Always returns true, after popping back to the KnowRonaldo entry and keeping it, or
        // clearing the whole stack when that entry is not found.
        return true;
    }
}
