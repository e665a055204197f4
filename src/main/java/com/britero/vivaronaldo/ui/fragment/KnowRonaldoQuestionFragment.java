/*
 * Runs one quiz step: a blurred teaser with the step text and a start button, then a fetched
 * question with four answers under a countdown wheel. Clicking the button subscribes this fragment
 * as the Observer of loadKnowRonaldoEventQuestion. onNext stores the question, and updateQuestion
 * fades out the teaser; when that fade ends, it records questionTime and starts a one-second
 * Timer. Each tick goes through the updateTimer Handler, which advances the wheel and moves to the
 * finish fragment when time runs out. An answer click cancels the timer, fades out the other
 * choices and sends the chosen answer. The shared fadeOut animation carries whichever listener was
 * set on it last.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEvent;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEventStep;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoQuestion;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.view.ProgressWheel;
import com.britero.vivaronaldo.util.anim.BlurBuilder;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

import timber.log.Timber;

/**
 * The fragment is its own layout listener for the deferred blur and its own Observer for the
 * question request.
 */
public class KnowRonaldoQuestionFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, Observer<KnowRonaldoQuestion> {

    @Inject
    EventManager eventManager;
    @Inject
    GenericManager genericManager;

    Animation fadeOut;
    Animation slideOut;
    @InjectView(R.id.know_ronaldo_trivia)                   RelativeLayout trivia;
    @InjectView(R.id.know_ronaldo_teaser)                   RelativeLayout tease;
    @InjectView(R.id.know_ronaldo_tease_box)                LinearLayout teaseBox;
    @InjectView(R.id.know_ronaldo_text_tease)               TextView teaseText;
    @InjectView(R.id.know_ronaldo_step)                     TextView teaseStep;
    @InjectView(R.id.know_ronaldo_button_tease)             Button teaseButton;
    @InjectView(R.id.know_ronaldo_timer)                    ProgressWheel timer;
    @InjectView(R.id.km_trivia_question) @Optional          TextView triviaQuestion;
    @InjectView(R.id.km_trivia_answers) @Optional           LinearLayout triviaAnswers;
    @InjectView(R.id.km_trivia_answer_text_1) @Optional     TextView triviaAnswer1;
    @InjectView(R.id.km_trivia_answer_1) @Optional          RelativeLayout triviaAnswerLayout1;
    @InjectView(R.id.km_trivia_answer_text_2) @Optional     TextView triviaAnswer2;
    @InjectView(R.id.km_trivia_answer_2) @Optional          RelativeLayout triviaAnswerLayout2;
    @InjectView(R.id.km_trivia_answer_text_3) @Optional     TextView triviaAnswer3;
    @InjectView(R.id.km_trivia_answer_3) @Optional          RelativeLayout triviaAnswerLayout3;
    @InjectView(R.id.km_trivia_answer_text_4) @Optional     TextView triviaAnswer4;
    @InjectView(R.id.km_trivia_answer_4) @Optional          RelativeLayout triviaAnswerLayout4;

    /**
     * Read from the cache in onCreate; step becomes its first current step, or stays null when
     * that list is empty, which leaves the teaser text unset and makes the start button do
     * nothing.
     */
    KnowRonaldoEvent event;
    private KnowRonaldoEventStep step;
    private KnowRonaldoQuestion question;
    /**
     * Set when the teaser fade ends; the timer handler measures elapsed seconds from this point.
     */
    private Date questionTime;
    private Timer responseTimer;
    /**
     * Seconds allowed to answer: 15 by default, or the trivia-interval configuration value.
     */
    private int responseTime;
    /**
     * Holds the question request so onDestroy can unsubscribe it.
     */
    private Subscription subscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.know_ronaldo_tease_out);
        event = eventManager.getCachedKnowRonaldoEvent();
        if(event.getCurrent().size() > 0) {
            step = event.getCurrent().get(0);
        }
        responseTime = 15;
        // A missing token keeps 15; a non-numeric value makes parseInt throw, and the empty catch
        // leaves 15 in place. For example "20" gives 20.
        String time = genericManager.getConfigurationForToken("trivia-interval");
        if(time != null) {
            try {
                responseTime = Integer.parseInt(time);
            } catch (Exception e) {}
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_know_ronaldo_teaser_trivia, container, false);
        ButterKnife.inject(this, rootView);
        // A freshly inflated view has not been measured yet and reports height 0, so the blur
        // usually waits for onGlobalLayout.
        if (trivia.getHeight() > 0) {
            Bitmap image = BlurBuilder.blur(trivia);
            tease.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), image));
        } else {
            trivia.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title starts as the get-ready text; updateQuestion switches it to the trivia title.
        initDefaultActionBar(view, R.string.KNOW_RONALDO_GET_READY);

        if(step != null) {
            teaseText.setText(step.getTease());
            teaseStep.setText(step.getStep());
        }

        teaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(step == null) {
                    return;
                }
                // Disabled before the request so further taps cannot start a second load.
                teaseButton.setClickable(false);
                bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.GETTING_KNOW_QUESTION));
                // The load is wrapped with AndroidObservable.fromFragment and delivered to this
                // fragment's onNext, onError and onCompleted; the Subscription is kept for
                // onDestroy.
                subscribe = AndroidObservable.fromFragment(KnowRonaldoQuestionFragment.this, eventManager.loadKnowRonaldoEventQuestion(step.getId()))
                        .subscribe(KnowRonaldoQuestionFragment.this);
            }
        });

        View.OnClickListener onResponseClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four choices are locked at once so only the first tap counts, and the
                // countdown is stopped before it can also end the round.
                triviaAnswerLayout1.setClickable(false);
                triviaAnswerLayout2.setClickable(false);
                triviaAnswerLayout3.setClickable(false);
                triviaAnswerLayout4.setClickable(false);
                if(responseTimer != null) {
                    responseTimer.cancel();
                }
                // Maps the tapped layout to 1..4, with 1 as the fallback when layouts 2 to 4 don't
                // match; tapping triviaAnswerLayout3 gives 3.
                int response = 1;
                if(v.equals(triviaAnswerLayout2)) {
                    response = 2;
                }
                if(v.equals(triviaAnswerLayout3)) {
                    response = 3;
                }
                if(v.equals(triviaAnswerLayout4)) {
                    response = 4;
                }
                final int finalResponse = response;
                // This replaces the listener that updateQuestion set on the shared fadeOut, so the
                // end of this fade sends the answer instead of starting the timer.
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // pass
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once faded, the unchosen layouts are hidden so only the chosen answer
                        // stays on screen.
                        if(finalResponse != 1) {
                            triviaAnswerLayout1.setVisibility(View.INVISIBLE);
                        }
                        if(finalResponse != 2) {
                            triviaAnswerLayout2.setVisibility(View.INVISIBLE);
                        }
                        if(finalResponse != 3) {
                            triviaAnswerLayout3.setVisibility(View.INVISIBLE);
                        }
                        if(finalResponse != 4) {
                            triviaAnswerLayout4.setVisibility(View.INVISIBLE);
                        }
                        // finalResponse is 1-based, so answer 3 reads index 2 of the question's
                        // answer list.
                        Answer knowRonaldoAnswer = question.getAnswers().get(finalResponse - 1);
                        AndroidObservable.fromFragment(KnowRonaldoQuestionFragment.this, eventManager.sendKnowRonaldoAnswer(question.getId(), knowRonaldoAnswer.getId()))
                                .subscribe(new Action1<JsonResponse>() {
                                    @Override
                                    public void call(JsonResponse jsonResponse) {
                                        // Only status 1 moves on, passing the 1-based choice to
                                        // the finish fragment as "response"; any other status does
                                        // nothing more.
                                        if (jsonResponse.getStatus() == 1) {
                                            Bundle args = new Bundle();
                                            args.putInt("response", finalResponse);
                                            KnowRonaldoFinishFragment fragment = new KnowRonaldoFinishFragment();
                                            fragment.setArguments(args);
                                            goToFragment(fragment);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        errorAction.call(throwable);
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // pass
                    }
                });
                // The fade runs on each unchosen layout only, and its end triggers the listener
                // above; the chosen layout stays still.
                if(response != 1) {
                    triviaAnswerLayout1.startAnimation(fadeOut);
                }
                if(response != 2) {
                    triviaAnswerLayout2.startAnimation(fadeOut);
                }
                if(response != 3) {
                    triviaAnswerLayout3.startAnimation(fadeOut);
                }
                if(response != 4) {
                    triviaAnswerLayout4.startAnimation(fadeOut);
                }
            }
        };
        triviaAnswerLayout1.setOnClickListener(onResponseClick);
        triviaAnswerLayout2.setOnClickListener(onResponseClick);
        triviaAnswerLayout3.setOnClickListener(onResponseClick);
        triviaAnswerLayout4.setOnClickListener(onResponseClick);
    }

    @Override
    public void onGlobalLayout() {
        // When trivia is set, the listener removes itself after one attempt, whether the blur
        // worked or not, so it runs only once; a failed blur is logged and leaves the teaser
        // without that background.
        if(trivia != null) {
            try {
                Bitmap image = BlurBuilder.blur(trivia);
                tease.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), image));
            } catch (Exception ex) {
                Timber.e(ex, "Can't create blur background");
            }
            trivia.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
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
        // Stops the one-second Timer and drops any pending question request, so no more ticks or
        // results reach this fragment.
        if(responseTimer != null) {
            responseTimer.cancel();
        }
        if(subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        // Completion and error both hide the progress dialog that the start button showed.
        bus.post(new HideProgressDialogEvent());
    }

    @Override
    public void onError(Throwable e) {
        errorAction.call(e);
        bus.post(new HideProgressDialogEvent());
        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(KnowRonaldoQuestion question) {
        // Kept so the answer click can look up the question id and answer ids later.
        this.question = question;
        updateQuestion();
    }

    private void updateQuestion() {
        if(question != null) {
            initDefaultActionBar(getView(), R.string.TRIVIA);
            triviaQuestion.setText(question.getQuestion());
            // The four rows are filled by index 0 to 3 only when the list is non-empty; an empty
            // list keeps the layout's own texts.
            if(question.getAnswers().size() > 0) {
                triviaAnswer1.setText(question.getAnswers().get(0).getText());
                triviaAnswer2.setText(question.getAnswers().get(1).getText());
                triviaAnswer3.setText(question.getAnswers().get(2).getText());
                triviaAnswer4.setText(question.getAnswers().get(3).getText());
            }
            triviaQuestion.setVisibility(View.VISIBLE);
            triviaAnswers.setVisibility(View.VISIBLE);
            timer.setVisibility(View.VISIBLE);
            // The wheel is reset to 0 of 360 degrees before the countdown starts.
            timer.setProgress(0);
            // The countdown starts only once the teaser has faded; the questionTime set here is
            // the zero point the handler measures from.
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // pass
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tease.setVisibility(View.GONE);
                    questionTime = new Date();
                    startResponseTimer();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // pass
                }
            });
            bus.post(new PlaySoundEvent("select"));
            tease.startAnimation(fadeOut);
            teaseBox.startAnimation(slideOut);
        }
    }

    private void startResponseTimer() {
        // With no delay, the first tick fires at once and shows about 0 progress.
        int delay = 0; // delay for 0 sec.
        int period = 1000; // repeat every second.
        responseTimer = new Timer();
        // TimerTask runs on the Timer's own thread, so it only posts an empty message and leaves
        // view updates to updateTimer.
        responseTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                updateTimer.sendEmptyMessage(0);
            }
        }, delay, period);
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the entry named KnowRonaldo and keeps that entry (flag 0). If no entry has
        // that name, the call with a null name pops only the top entry. Back is always reported as
        // handled.
        if(!getFragmentManager().popBackStackImmediate("KnowRonaldo", 0)) {
            getFragmentManager().popBackStackImmediate(null, 1);
        }
        return true;
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment, so handleMessage runs there and not on the Timer thread.
     */
    private Handler updateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Date now = new Date();
            // Whole seconds since the teaser faded, then scaled to degrees: with responseTime 15,
            // 7500 ms gives 7 and 7 * 360 / 15 = 168; at 15 seconds it reaches 360.
            int diff = (int)(now.getTime() - questionTime.getTime()) / 1000;
            int progress = (diff * 360 / responseTime);
            // Clamped so a late tick cannot overshoot the full circle.
            if(progress >= 360) {
                progress = 360;
            }
            timer.setProgress(progress);
            // At the full circle the timer is cancelled and the round ends with a finish fragment
            // that has no response argument, unlike the answer path.
            if(progress >= 360) {
                if(responseTimer != null) {
                    responseTimer.cancel();
                }
                // go to finish fragment
                goToFragment(new KnowRonaldoFinishFragment());
            }
        }
    };

}
