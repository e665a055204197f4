/*
 * Drives the pre-match prediction screen for the current game: the user picks an adversary, opens
 * a picker for each outcome, score and shot guess, sets yes/no toggles for how goals are scored,
 * and spends the profile's carts on Cr markers. Game, GameInfo and Prematch come from MatchManager
 * and the quiz state from EventManager, and both are shared through the fields myGameInfo, game
 * and event. Each change is first written into myGameInfo's Prematch, then sent by savePrematch as
 * form fields built by getFields, and each server reply replaces myGameInfo.
 * updateGameInfoPrematch then redraws every row from the model, so it is the one place that turns
 * model state into views. Picker results arrive on the bus as PrematchPicker events, and a Timer
 * refreshes the kickoff countdown every 30 seconds while the fragment is resumed.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEvent;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEventStep;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.match.GameResult;
import com.britero.vivaronaldo.core.api.model.match.Prematch;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.ChatSelectionEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.PrematchPicker;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.AssistsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.FinalResultFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.GoalsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.HalfTimeResultFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.OutcomeFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.TargetShotsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.TotalShotsFragment;
import com.britero.vivaronaldo.ui.view.ThreeStateToggleButton;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.anim.AnimHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

/**
 * The fragment is itself the Observer for the quiz event load started in onViewCreated, so onNext
 * and onError below run when that load reports.
 */
public class PreMatchFragment extends BaseFragment implements Observer<KnowRonaldoEvent> {
	/**
	 * Subscription to matchManager.loadGame(); onDestroy unsubscribes it.
	 */
	private Subscription subscription;
	/**
	 * Subscription of the most recent savePrematch request, kept so that a newer save with the
	 * same tag can cancel it.
	 */
	private Subscription saveSubscribe;
	/**
	 * Subscription to the current KnowRonaldoEvent load; onDestroy unsubscribes it.
	 */
	private Subscription knowSubscription;
	/**
	 * Countdown timer; null while paused, and onPause cancels and clears it because a cancelled
	 * java.util.Timer cannot be scheduled again.
	 */
	private Timer updateTimeTimer;
	/**
	 * Doubles as the "timer running" flag: onResume starts a new timer only when this is null.
	 */
	private TimerTask updateTimeAsynchronousTask;

	@InjectView(R.id.prematch_adversary_name) TextView adversaryName;

	/**
	 * Cr image buttons, one per guess. The shared click handler in initCrButtons reads each
	 * button's String tag as the name of a Prematch property and builds its setter from it.
	 */
	@InjectView(R.id.prematch_outcome_cr) ImageView outcomeCr;
	@InjectView(R.id.prematch_final_result_cr) ImageView finalResultCr;
	@InjectView(R.id.prematch_half_time_result_cr) ImageView halfTimeResultCr;
	@InjectView(R.id.prematch_goals_cr) ImageView goalsCr;
	@InjectView(R.id.prematch_assists_cr) ImageView assistsCr;
	@InjectView(R.id.prematch_freekick_cr) ImageView freekickCr;
	@InjectView(R.id.prematch_penalty_cr) ImageView penaltyCr;
	@InjectView(R.id.prematch_left_foot_cr) ImageView leftFootCr;
	@InjectView(R.id.prematch_right_foot_cr) ImageView rightFootCr;
	@InjectView(R.id.prematch_header_cr) ImageView headerCr;
	@InjectView(R.id.prematch_total_shots_cr) ImageView totalShotsCr;
	@InjectView(R.id.prematch_target_shots_cr) ImageView targetShotsCr;

	/**
	 * Each section has a Cr / CrDone header pair; initSectionButtons shows only one of the two at
	 * a time, and CrDone being visible is how updateGameInfoPrematch detects that a section is
	 * being edited.
	 */
	@InjectView(R.id.our_team_cr)
	TextView ourTeamCr;

	@InjectView(R.id.our_team_cr_done)
	TextView ourTeamCrDone;

	@InjectView(R.id.my_performance_cr)
	TextView myPerformanceCr;

	@InjectView(R.id.my_performance_cr_done)
	TextView myPerformanceCrDone;

	@InjectView(R.id.my_goals_cr)
	TextView myGoalsCr;

	@InjectView(R.id.my_goals_cr_done)
	TextView myGoalsCrDone;

	@InjectView(R.id.my_shots_cr)
	TextView myShotsCr;

	@InjectView(R.id.my_shots_cr_done)
	TextView myShotsCrDone;

	/**
	 * Bet markers, visible when the matching Cr flag is set in the Prematch and the section is not
	 * being edited.
	 */
	@InjectView(R.id.prematch_outcome_bet_cr) ImageView outcomeBetCr;
	@InjectView(R.id.prematch_final_result_bet_cr) ImageView finalResultBetCr;
	@InjectView(R.id.prematch_half_time_result_bet_cr) ImageView halfTimeResultBetCr;
	@InjectView(R.id.prematch_goals_bet_cr) ImageView goalsBetCr;
	@InjectView(R.id.prematch_assists_bet_cr) ImageView assistsBetCr;
	@InjectView(R.id.prematch_freekick_bet_cr) ImageView freekickBetCr;
	@InjectView(R.id.prematch_penalty_bet_cr) ImageView penaltyBetCr;
	@InjectView(R.id.prematch_left_foot_bet_cr) ImageView leftFootBetCr;
	@InjectView(R.id.prematch_right_foot_bet_cr) ImageView rightFootBetCr;
	@InjectView(R.id.prematch_header_bet_cr) ImageView headerBetCr;
	@InjectView(R.id.prematch_total_shots_bet_cr) ImageView totalShotsBetCr;
	@InjectView(R.id.prematch_target_shots_bet_cr) ImageView targetShotsBetCr;

	@InjectView(R.id.prematch_adversary_choose) Button adversaryChoose;

	/**
	 * Guess buttons that open a picker. Their tags must be exact GuessType constant names, because
	 * the shared listener passes the tag to GuessType.valueOf.
	 */
	@InjectView(R.id.prematch_outcome_guess) Button outcomeGuess;
	@InjectView(R.id.prematch_final_result_guess) Button finalResultGuess;
	@InjectView(R.id.prematch_half_time_result_guess) Button halfTimeResultGuess;
	@InjectView(R.id.prematch_goals_guess) Button goalsGuess;
	@InjectView(R.id.prematch_assists_guess) Button assistsGuess;
	@InjectView(R.id.prematch_total_shots_guess) Button totalShotsGuess;
	@InjectView(R.id.prematch_target_shots_guess) Button targetShotsGuess;

	/**
	 * Three-state toggles for yes/no guesses; their tags name a Prematch property with a setter
	 * that takes a Boolean.
	 */
	@InjectView(R.id.prematch_freekick_toggle) ThreeStateToggleButton freekick;
	@InjectView(R.id.prematch_penalty_toggle) ThreeStateToggleButton penalty;
	@InjectView(R.id.prematch_left_foot_toggle) ThreeStateToggleButton leftFoot;
	@InjectView(R.id.prematch_right_foot_toggle) ThreeStateToggleButton rightFoot;
	@InjectView(R.id.prematch_header_toggle) ThreeStateToggleButton header;

	/**
	 * Opens the quiz; updateEvent hides it when the event has no current step and switches its
	 * label between start and continue.
	 */
	@InjectView(R.id.prematch_know_ronaldo) Button startButton;
	@InjectView(R.id.prematch_know_ronaldo_result) TextView know_ronaldo_points;

	/**
	 * Container that the guess listener makes visible before a picker fragment is opened.
	 */
	@InjectView(R.id.guess_picker)
	FrameLayout picker;
	@InjectView(R.id.prematchPub)
	ImageView imageViewAds;
	@InjectView(R.id.layoutRelogio)
	LinearLayout layoutRelogio;
	@InjectView(R.id.layoutRelogioPrematch)
	RelativeLayout layoutRelogioPrematch;
	@InjectView(R.id.btn_learn_more)
	Button btn_learn_more;


	/**
	 * Profile whose cart count the Cr buttons change locally; it is read again after each game
	 * load.
	 */
	private Profile me;
	/**
	 * Source of the kickoff date for updateTime and of the team names for the share message.
	 */
	private Game game;
	/**
	 * Null until a cached or loaded GameInfo exists; each load, save reply and quiz event replaces
	 * it.
	 */
	private GameInfo myGameInfo;
	/**
	 * Quiz state shown by updateEvent.
	 */
	private KnowRonaldoEvent event;

	@Inject Picasso picasso;
	@Inject UserManager userManager;
	@Inject MatchManager matchManager;
	@Inject EventManager eventManager;
	@Inject SocialManager socialManager;
	/**
	 * Tag of the last save that was sent, compared with the next tag to decide whether the pending
	 * request is cancelled.
	 */
	private String save;

	/**
	 * Reads whatever the managers have cached before the view exists, so onViewCreated can draw at
	 * once; myGameInfo and event may still be null here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The profile supplies the cart count that the Cr buttons spend and refund.
		me = userManager.getProfile();
		game = matchManager.getCurrentGame();
		myGameInfo = matchManager.getCurrentGameInfo();
		event = eventManager.getCachedKnowRonaldoEvent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate without attaching; the fragment manager adds the view to the container.
		View rootView = inflater.inflate(R.layout.layout_prematch, container, false);
		// Fills every @InjectView field from rootView, which must happen before onViewCreated
		// touches any of them.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	/**
	 * Order matters here: listeners are wired, the screen is drawn from cached data, and only then
	 * do the network loads start, whose results redraw it.
	 */
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The learn-more button is null-checked because ButterKnife may leave this field null for
		// this layout.
		if(btn_learn_more!=null){
			btn_learn_more.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					btn_learn_more.setEnabled(false);
					// Opens the learn-more screen in the shared layout_fragment container with a
					// fade, on the back stack so back returns here.
					LearnMoreFragment frag = new LearnMoreFragment();
					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out_fast);
					transaction.replace(R.id.layout_fragment, frag);
		            transaction.show(frag).addToBackStack(null).commit();
		            btn_learn_more.setEnabled(true);
				}
			});
		}
		// Choosing an adversary only posts events; a chosen Friend is applied in the
		// PREMATCH_ADVERSARY case of onPrematchPickerSet.
		adversaryChoose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));
				bus.post(new ChatSelectionEvent());
			}
		});

		// One listener for all seven guess buttons; the button's tag selects which picker opens.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				picker.setVisibility(View.VISIBLE);
				String tag = (String) v.getTag();
				showSelectedPicker(tag);
			}
		};

		goalsGuess.setOnClickListener(listener);
		assistsGuess.setOnClickListener(listener);
		outcomeGuess.setOnClickListener(listener);
		finalResultGuess.setOnClickListener(listener);
		halfTimeResultGuess.setOnClickListener(listener);
		totalShotsGuess.setOnClickListener(listener);
		targetShotsGuess.setOnClickListener(listener);

		// The three init methods only attach listeners; updateGameInfoPrematch then draws the
		// cached state over them.
		initSectionButtons();
		initToggleButtons();
		initCrButtons();
		updateGameInfoPrematch();
		// updateTime dereferences game, so it needs the current game cached by MatchManager when
		// onCreate ran.
		updateTime();

		// Each GameInfo from the load refreshes game, myGameInfo and the profile, then redraws and
		// updates the countdown; errors go to errorAction.
		subscription = AndroidObservable.fromFragment(this,matchManager.loadGame()).subscribe(new Action1<GameInfo>() {
			@Override
			public void call(GameInfo gameInfo) {
				// Tested before myGameInfo is replaced, so it matches the same condition under
				// which the progress dialog is shown below: only a first load with no cached data
				// has a dialog to hide.
				if(myGameInfo == null) {
					bus.post(new HideProgressDialogEvent());
				}
				// Re-read because the load can change the manager's current game, which updateTime
				// and the share message use.
				game = matchManager.getCurrentGame();
				myGameInfo = gameInfo;
				// The load stored the server's cart count in the profile, which the CR buttons count against.
				me = userManager.getProfile();
				updateGameInfoPrematch();
				updateTime();
			}
		}, errorAction);

		// The loading dialog covers only the case where there is nothing cached to show yet.
		if(myGameInfo == null) {
			bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.LOADING));
		}

		// Results come back through this fragment's onNext and onError.
		knowSubscription = AndroidObservable.fromFragment(this, eventManager.loadCurrentKnowRonaldoEvent()).subscribe(this);

		// Replaces this screen with the first or the next quiz question via goToFragment.
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToFragment(new KnowRonaldoQuestionFragment());
			}
		});
	}

	/**
	 * Restarts the countdown after onPause cleared it, and otherwise just refreshes it once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
			}
		}, 20000);

		// Null on first resume and after every onPause, so a fresh Timer is made;
		// callUpdateTimeAsynchronousTask fires its first tick at once.
		if(updateTimeAsynchronousTask == null){
			callUpdateTimeAsynchronousTask();
		} else{
			updateTime();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Stops the load and quiz subscriptions so their callbacks no longer touch this fragment's
	 * views.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if(subscription != null) subscription.unsubscribe();
		if(knowSubscription != null) knowSubscription.unsubscribe();
	}

	/**
	 * Opens the picker for one guess. The tag becomes a GuessType (an unknown tag throws
	 * IllegalArgumentException), the team names are copied from the on-screen labels, and the
	 * current guess, when there is one, is passed so the picker can start from it. myGameInfo must
	 * be loaded, since every case dereferences it.
	 */
	private void showSelectedPicker(String tag) {
		Fragment f = null;
		Bundle args = new Bundle();
		GuessType guessType = GuessType.valueOf(tag);

		// Team names are read from the displayed header views rather than from the game model.
		args.putString("homeName", ((TextView) getView().findViewById(R.id.home_team_name)).getText().toString());
		args.putString("awayName", ((TextView) getView().findViewById(R.id.away_team_name)).getText().toString());

		// Each case adds its prefill only when both the Prematch and that value are non-null; for
		// example a saved final result of 2-1 puts home=2 and away=1.
		switch (guessType) {
			case PREMATCH_OUTCOME:
				f = new OutcomeFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getOutcome() != null)
					args.putString("outcome", myGameInfo.getPrematch().getOutcome());
				break;
			case PREMATCH_ASSISTS:
				f = new AssistsFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getAssists() != null)
					args.putInt("assists", myGameInfo.getPrematch().getAssists());
				break;
			case PREMATCH_GOALS:
				f = new GoalsFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getGoals() != null)
					args.putInt("goals", myGameInfo.getPrematch().getGoals());
				break;
			case PREMATCH_FINAL_RESULT:
				f = new FinalResultFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getFinalResult() != null) {
					args.putInt("home", myGameInfo.getPrematch().getFinalResult().getHome());
					args.putInt("away", myGameInfo.getPrematch().getFinalResult().getAway());
				}
				break;
			case PREMATCH_HALF_TIME_RESULT:
				f = new HalfTimeResultFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getHalfTimeResult() != null) {
					args.putInt("home", myGameInfo.getPrematch().getHalfTimeResult().getHome());
					args.putInt("away", myGameInfo.getPrematch().getHalfTimeResult().getAway());
				}
				break;
			case PREMATCH_TARGET_SHOTS:
				f = new TargetShotsFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getTargetShots() != null)
					args.putString("shots", myGameInfo.getPrematch().getTargetShots());
				break;
			case PREMATCH_TOTAL_SHOTS:
				f = new TotalShotsFragment();
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().getTotalShots() != null)
					args.putString("shots", myGameInfo.getPrematch().getTotalShots());
				break;
		}

		// f stays null for PREMATCH_ADVERSARY, which has no case here, so no picker opens and no
		// click sound plays.
		if(f != null) {
			bus.post(new PlaySoundEvent("click"));
			f.setArguments(args);
			//ANIMATION FOR PICKER
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			// Arguments are enter, exit, pop-enter and pop-exit: the picker slides up on the way
			// in and slides down when popped from the back stack, and the zeros mean no animation
			// for the fragment underneath.
			transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
			transaction.replace(R.id.layout_fragment, f);
			// Added to the back stack so back closes the picker and returns to this screen.
			transaction.show(f).addToBackStack(null).commit();
		}
	}

	/**
	 * Names are matched against the guess buttons' String tags by valueOf, and the same values
	 * identify which guess a PrematchPicker event carries.
	 */
	public enum GuessType {
		PREMATCH_ADVERSARY,
		PREMATCH_OUTCOME,
		PREMATCH_GOALS,
		PREMATCH_ASSISTS,
		PREMATCH_FINAL_RESULT,
		PREMATCH_HALF_TIME_RESULT,
		PREMATCH_TARGET_SHOTS,
		PREMATCH_TOTAL_SHOTS
	}

	private boolean isAdsLeftAnimation = true;
	private boolean isAdsAnimationActive = false;
	private void performAdsAnimation(){
		if(getActivity() == null) return;

		if(!isAdsAnimationActive) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;

			if (isAdsLeftAnimation) {
				isAdsLeftAnimation = false;
				Animation pubanimation = new TranslateAnimation(width, 0, 0, 0);
				pubanimation.setDuration(2400); // duration in ms
				pubanimation.setRepeatCount(0);
				pubanimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						imageViewAds.setVisibility(View.VISIBLE);
						isAdsAnimationActive = true;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						isAdsAnimationActive = false;
					}
				});

				Animation animation = new TranslateAnimation(0, -width, 0, 0);
				animation.setDuration(2500); // duration in ms
				animation.setRepeatCount(0);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAdsAnimationActive = true;
						imageViewAds.clearAnimation();
						imageViewAds.setAnimation(pubanimation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						isAdsAnimationActive = false;
						layoutRelogio.setVisibility(View.INVISIBLE);
					}
				});

				layoutRelogio.clearAnimation();
				layoutRelogio.setAnimation(animation);
			} else {
				isAdsLeftAnimation = true;
				Animation pubanimation = new TranslateAnimation(0, width, 0, 0);
				pubanimation.setDuration(2500); // duration in ms
				pubanimation.setRepeatCount(0);
				pubanimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAdsAnimationActive = true;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						isAdsAnimationActive = false;
						imageViewAds.setVisibility(View.INVISIBLE);
					}
				});

				Animation animation = new TranslateAnimation(-width, 0, 0, 0);
				animation.setDuration(2400); // duration in ms
				animation.setRepeatCount(0);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAdsAnimationActive = true;
						layoutRelogio.setVisibility(View.VISIBLE);
						imageViewAds.clearAnimation();
						imageViewAds.setAnimation(pubanimation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						isAdsAnimationActive = false;
					}
				});

				layoutRelogio.clearAnimation();
				layoutRelogio.setAnimation(animation);
			}
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				performAdsAnimation();
			}
		}, 20000);
	}

	/**
	 * java.util.Timer runs its tasks on its own background thread, so each tick is posted to a
	 * Handler created here on the calling thread (the main thread when called from onResume),
	 * where updateTime may touch views.
	 */
	public void callUpdateTimeAsynchronousTask() {
		final Handler handler = new Handler();
		updateTimeTimer = new Timer();
		updateTimeAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						updateTime();
					}
				});
			}
		};
		
		// Delay 0 and period 30000 ms: the first tick comes at once, then one every 30 seconds
		// until onPause cancels it.
		updateTimeTimer.schedule(updateTimeAsynchronousTask, 0, 30000);
	}

	/**
	 * Splits the time left until kickoff into days, hours and minutes, dropping seconds, and
	 * writes each two-digit value one digit per TextView. Once kickoff has passed, nothing is
	 * written and the last digits shown stay.
	 */
	public void updateTime(){
		Date gDate = DateHelper.parse(game.getDate());
		Date currentDate = new Date();
		if(gDate.getTime() > currentDate.getTime()){
			// Example: 1 day 3 h 25 min 40 s left is 98,740,000 ms, which gives 1 day, then
			// 12,340,000 ms remain, 3 hours, then 1,540,000 ms remain, 25 minutes, shown as 01 03
			// 25.
			long diff = gDate.getTime() - currentDate.getTime();
			long second = 1000;
			long minute = second * 60;
			long hour = minute * 60;
			long day = hour * 24;
		
			long passedDays = diff / day;
			diff  %= day;
			long passedHours = diff / hour;
			long hourremains = diff % hour;
			long passedMinute = hourremains / minute;
			
			// %02d pads single digits with a zero, so 3 becomes "03" and charAt(0) and charAt(1)
			// both exist.
			String days = String.format("%02d", passedDays);
			String hours = String.format("%02d", passedHours);
			String minutes = String.format("%02d", passedMinute);
			// A timer tick can arrive after the fragment is detached or before the views are
			// injected, so digits are written only when all of them are present.
			if(isAdded() && timeDay1 != null && timeDay2 != null && timeHour1 != null && timeHour2 != null && timeMinute1 != null && timeMinute2 != null) {
				timeDay1.setText("" + days.charAt(0));
				timeDay2.setText("" + days.charAt(1));
				timeHour1.setText("" + hours.charAt(0));
				timeHour2.setText("" + hours.charAt(1));
				timeMinute1.setText("" + minutes.charAt(0));
				timeMinute2.setText("" + minutes.charAt(1));
			}
		}
	}
	
	/**
	 * Countdown digits: two per unit, tens first.
	 */
	@InjectView(R.id.time_day_1)  TextView timeDay1;
    @InjectView(R.id.time_day_2)  TextView timeDay2;
    @InjectView(R.id.time_hour_1)  TextView timeHour1;
    @InjectView(R.id.time_hour_2)  TextView timeHour2;
    @InjectView(R.id.time_minute_1)  TextView timeMinute1;
    @InjectView(R.id.time_minute_2)  TextView timeMinute2;

	/**
	 * Cancels both the task and the Timer and clears the fields, so onResume knows to build a new
	 * Timer.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(updateTimeAsynchronousTask != null) updateTimeAsynchronousTask.cancel();
		if(updateTimeTimer != null) updateTimeTimer.cancel();
		updateTimeAsynchronousTask = null;
		updateTimeTimer = null;
	}

	/**
	 * Wires the four section headers into an edit toggle. Tapping Cr expands the section's Cr
	 * buttons, collapses its bet markers and shows CrDone. Tapping CrDone collapses the Cr buttons
	 * again and re-expands only the markers whose Cr flag is set in the Prematch, then shows Cr.
	 */
	private void initSectionButtons() {
		ourTeamCr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.expand(outcomeCr);
				AnimHelper.expand(finalResultCr);
				AnimHelper.expand(halfTimeResultCr);

				AnimHelper.collapse(outcomeBetCr);
				AnimHelper.collapse(finalResultBetCr);
				AnimHelper.collapse(halfTimeResultBetCr);

				// CrDone being visible is the edit-mode flag that updateGameInfoPrematch checks
				// before it shows a section's markers.
				ourTeamCrDone.setVisibility(View.VISIBLE);
				ourTeamCr.setVisibility(View.GONE);
			}
		});

		ourTeamCrDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.collapse(outcomeCr);
				// Markers come back only for flags saved in the model; with no Prematch loaded
				// they all stay collapsed.
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isOutcomeCr()) {
					AnimHelper.expand(outcomeBetCr);
				}

				AnimHelper.collapse(finalResultCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isFinalResultCr()) {
					AnimHelper.expand(finalResultBetCr);
				}

				AnimHelper.collapse(halfTimeResultCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isHalfTimeResultCr()) {
					AnimHelper.expand(halfTimeResultBetCr);
				}

				ourTeamCr.setVisibility(View.VISIBLE);
				ourTeamCrDone.setVisibility(View.GONE);
			}
		});

		myPerformanceCr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.expand(goalsCr);
				AnimHelper.expand(assistsCr);

				AnimHelper.collapse(goalsBetCr);
				AnimHelper.collapse(assistsBetCr);

				myPerformanceCrDone.setVisibility(View.VISIBLE);
				myPerformanceCr.setVisibility(View.GONE);
			}
		});

		myPerformanceCrDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.collapse(goalsCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isGoalsCr()) {
					AnimHelper.expand(goalsBetCr);
				}

				AnimHelper.collapse(assistsCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isAssistsCr()) {
					AnimHelper.expand(assistsBetCr);
				}

				myPerformanceCr.setVisibility(View.VISIBLE);
				myPerformanceCrDone.setVisibility(View.GONE);
			}
		});

		myGoalsCr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.expand(freekickCr);
				AnimHelper.expand(penaltyCr);
				AnimHelper.expand(leftFootCr);
				AnimHelper.expand(rightFootCr);
				AnimHelper.expand(headerCr);

				AnimHelper.collapse(freekickBetCr);
				AnimHelper.collapse(penaltyBetCr);
				AnimHelper.collapse(leftFootBetCr);
				AnimHelper.collapse(rightFootBetCr);
				AnimHelper.collapse(headerBetCr);

				myGoalsCrDone.setVisibility(View.VISIBLE);
				myGoalsCr.setVisibility(View.GONE);
			}
		});

		myGoalsCrDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.collapse(freekickCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isFreekickCr()) {
					AnimHelper.expand(freekickBetCr);
				}

				AnimHelper.collapse(penaltyCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isPenaltyCr()) {
					AnimHelper.expand(penaltyBetCr);
				}

				AnimHelper.collapse(leftFootCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isLeftFootCr()) {
					AnimHelper.expand(leftFootBetCr);
				}

				AnimHelper.collapse(rightFootCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isRightFootCr()) {
					AnimHelper.expand(rightFootBetCr);
				}

				AnimHelper.collapse(headerCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isHeaderCr()) {
					AnimHelper.expand(headerBetCr);
				}

				myGoalsCr.setVisibility(View.VISIBLE);
				myGoalsCrDone.setVisibility(View.GONE);
			}
		});

		myShotsCr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.expand(totalShotsCr);
				AnimHelper.expand(targetShotsCr);

				AnimHelper.collapse(totalShotsBetCr);
				AnimHelper.collapse(targetShotsBetCr);

				myShotsCrDone.setVisibility(View.VISIBLE);
				myShotsCr.setVisibility(View.GONE);
			}
		});

		myShotsCrDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new PlaySoundEvent("click"));

				AnimHelper.collapse(totalShotsCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isTotalShotsCr()) {
					AnimHelper.expand(totalShotsBetCr);
				}

				AnimHelper.collapse(targetShotsCr);
				if(myGameInfo.getPrematch() != null && myGameInfo.getPrematch().isTargetShotsCr()) {
					AnimHelper.expand(targetShotsBetCr);
				}

				myShotsCr.setVisibility(View.VISIBLE);
				myShotsCrDone.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Toggles write their value into the Prematch by reflection: the tag "leftFoot" becomes the
	 * call setLeftFoot(Boolean), value 1 stores true and any other value stores false. After the
	 * call the screen is redrawn and the change saved under the same tag.
	 */
	private void initToggleButtons() {
		ThreeStateToggleButton.OnValueChangedListener onToggleChangedListener = new ThreeStateToggleButton.OnValueChangedListener() {
			@Override public void onValueChanged(View v, int value) {
				String tag = (String) v.getTag();
				String methodName = "set" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
				try {
					// getMethod with Boolean.class finds only a setter declared with a boxed
					// Boolean parameter; a primitive boolean setter would throw
					// NoSuchMethodException here.
					Method method = myGameInfo.getPrematch().getClass().getMethod(methodName,Boolean.class);
					method.invoke(myGameInfo.getPrematch(), value == 1);
					updateGameInfoPrematch();
					savePrematch(tag);
				} catch (NoSuchMethodException e) {
					Timber.e(e,"Saving Prematch");
				} catch (InvocationTargetException e) {
					Timber.e(e,"Saving Prematch");
				} catch (IllegalAccessException e) {
					Timber.e(e,"Saving Prematch");
				}
			}
		};
		// Plays the switch sound on tap; the new value itself arrives through the value listener
		// above.
		View.OnClickListener onToggleClickListener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				bus.post(new PlaySoundEvent("switch_change"));
			}
		};

		freekick.setOnValueChangedListener(onToggleChangedListener);
		freekick.setOnToggleClickListener(onToggleClickListener);

		penalty.setOnValueChangedListener(onToggleChangedListener);
		penalty.setOnToggleClickListener(onToggleClickListener);

		leftFoot.setOnValueChangedListener(onToggleChangedListener);
		leftFoot.setOnToggleClickListener(onToggleClickListener);

		rightFoot.setOnValueChangedListener(onToggleChangedListener);
		rightFoot.setOnToggleClickListener(onToggleClickListener);

		header.setOnValueChangedListener(onToggleChangedListener);
		header.setOnToggleClickListener(onToggleClickListener);
	}

	/**
	 * Selecting a Cr costs one cart from the profile and deselecting refunds one. The new
	 * selection is then written by reflection to the tag's setter taking a primitive boolean, for
	 * example "goalsCr" calls setGoalsCr(true), and savePrematch("goalsCr") sends it as
	 * prematch[goals_cr].
	 */
	private void initCrButtons() {
		View.OnClickListener onCrkListener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A selected button has already been paid for, so tapping it again gives the cart
				// back.
				if(v.isSelected()) me.setCarts(me.getCarts() + 1);
				else {
					// With no carts left, the user sees an alert and the method returns before
					// anything is toggled or saved.
					if(me.getCarts() <= 0) {
						AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
								R.string.NOT_ENOUGH_CR,
								R.string.NOT_ENOUGH_CR_DESCRIPTION,
								new DialogInterface.OnClickListener() {
									@Override public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, null);
						alertDialog.show(getFragmentManager(), "fragment_alert");
						return;
					}
					me.setCarts(me.getCarts() - 1);
				}
				// The selection flips only after the carts are settled, and the new state is read
				// back below as the value to store.
				v.setSelected(!v.isSelected());

				String tag = (String) v.getTag();
				String methodName = "set" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
				try {
					// Unlike the toggles, the Cr setters are looked up with primitive
					// boolean.class.
					Method method = myGameInfo.getPrematch().getClass().getMethod(methodName,boolean.class);
					method.invoke(myGameInfo.getPrematch(), v.isSelected());
					savePrematch(tag);
				} catch (NoSuchMethodException e) {
					Timber.e(e,"Saving Prematch");
				} catch (InvocationTargetException e) {
					Timber.e(e,"Saving Prematch");
				} catch (IllegalAccessException e) {
					Timber.e(e,"Saving Prematch");
				}
			}
		};

		outcomeCr.setOnClickListener(onCrkListener);
		finalResultCr.setOnClickListener(onCrkListener);
		halfTimeResultCr.setOnClickListener(onCrkListener);
		goalsCr.setOnClickListener(onCrkListener);
		assistsCr.setOnClickListener(onCrkListener);
		freekickCr.setOnClickListener(onCrkListener);
		penaltyCr.setOnClickListener(onCrkListener);
		leftFootCr.setOnClickListener(onCrkListener);
		rightFootCr.setOnClickListener(onCrkListener);
		headerCr.setOnClickListener(onCrkListener);
		totalShotsCr.setOnClickListener(onCrkListener);
		targetShotsCr.setOnClickListener(onCrkListener);
	}

	@SuppressWarnings("unused")
    private void toggleEnableCrButtons(boolean state) {
		outcomeCr.setEnabled(state ? state : ourTeamCr.isSelected());
		finalResultCr.setEnabled(state ? state : finalResultCr.isSelected());
		halfTimeResultCr.setEnabled(state ? state : halfTimeResultCr.isSelected());
		goalsCr.setEnabled(state ? state : goalsCr.isSelected());
		assistsCr.setEnabled(state ? state : assistsCr.isSelected());
		freekickCr.setEnabled(state ? state : freekickCr.isSelected());
		penaltyCr.setEnabled(state ? state : penaltyCr.isSelected());
		leftFootCr.setEnabled(state ? state : leftFootCr.isSelected());
		rightFootCr.setEnabled(state ? state : rightFootCr.isSelected());
		headerCr.setEnabled(state ? state : headerCr.isSelected());
		totalShotsCr.setEnabled(state ? state : totalShotsCr.isSelected());
		targetShotsCr.setEnabled(state ? state : targetShotsCr.isSelected());
	}

	/**
	 * Redraws the adversary and all twelve guess rows from myGameInfo, and does nothing until it
	 * is loaded. Each row is first reset to "no bet" and "guess", then overwritten when the
	 * Prematch has a value, so a missing value never leaves older text showing.
	 */
	private void updateGameInfoPrematch() {
		if(myGameInfo == null) return;

		// With an adversary id set, the button first gets the "choose" style and switches to
		// "change" only if the id matches one of the user's friends; with no id, the button keeps
		// whatever it showed before.
		if(!TextUtils.isEmpty(myGameInfo.getAdversary())) {
			Friend adversary = userManager.getUserFriendWithId(myGameInfo.getAdversary());
			adversaryChoose.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			adversaryChoose.setText(R.string.PREMATCH_CELL_CHOOSE);
			if(adversary!=null){
				adversaryName.setText(adversary.getName());
				adversaryChoose.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				adversaryChoose.setText(R.string.PREMATCH_CELL_CHANGE);
			}
		}
		Prematch prematch = myGameInfo.getPrematch();
		if(prematch != null) {
			TextView bet = (TextView) getView().findViewById(R.id.prematch_outcome_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			outcomeGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			outcomeGuess.setText(R.string.PREMATCH_CELL_GUESS);
			// "win" and "draw" get their own labels, and any other non-null outcome string shows
			// the "lose" label.
			if(prematch.getOutcome()!=null){
				if(prematch.getOutcome().equals("win")) {
					bet.setText(R.string.PREMATCH_CELL_WE_WILL_WIN);
				}
				else if(prematch.getOutcome().equals("draw")){
					bet.setText(R.string.PREMATCH_CELL_WE_WILL_DRAW);	
				}else{
					bet.setText(R.string.PREMATCH_CELL_WE_WILL_LOSE);	
				}
				
				outcomeGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				outcomeGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}
			// The Cr selection and its marker mirror the saved flag; the edit-mode block at the
			// end may hide the marker again.
			outcomeCr.setSelected(prematch.isOutcomeCr());
			outcomeBetCr.setVisibility(prematch.isOutcomeCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_final_result_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			finalResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			finalResultGuess.setText(R.string.PREMATCH_CELL_GUESS);
			if(prematch.getFinalResult()!=null){
				GameResult finalResult = prematch.getFinalResult();
				// Shows the score as home - away, for example "2 - 1".
				bet.setText(String.format("%d - %d", finalResult.getHome(), finalResult.getAway()));
				finalResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				finalResultGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}
			finalResultCr.setSelected(prematch.isFinalResultCr());
			finalResultBetCr.setVisibility(prematch.isFinalResultCr() ? View.VISIBLE : View.GONE);
				
			bet = (TextView) getView().findViewById(R.id.prematch_half_time_result_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			halfTimeResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			halfTimeResultGuess.setText(R.string.PREMATCH_CELL_GUESS);
			if(prematch.getHalfTimeResult()!=null){
				GameResult halfTimeResult = prematch.getHalfTimeResult();
				bet.setText(String.format("%d - %d", halfTimeResult.getHome(), halfTimeResult.getAway()));
				halfTimeResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				halfTimeResultGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}
			halfTimeResultCr.setSelected(prematch.isHalfTimeResultCr());
			halfTimeResultBetCr.setVisibility(prematch.isHalfTimeResultCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_goals_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			goalsGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			goalsGuess.setText(R.string.PREMATCH_CELL_GUESS);
			if(prematch.getGoals()!=null){
				Integer goals = prematch.getGoals();
				bet.setText(String.format("%d",goals));
				goalsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				goalsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}						
			goalsCr.setSelected(prematch.isGoalsCr());
			goalsBetCr.setVisibility(prematch.isGoalsCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_assists_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			
			assistsGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			assistsGuess.setText(R.string.PREMATCH_CELL_GUESS);
			
			if(prematch.getAssists()!=null){
				Integer assists = prematch.getAssists();
				bet.setText(String.format("%d",assists));
				assistsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				assistsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}	
			
			assistsCr.setSelected(prematch.isAssistsCr());
			assistsBetCr.setVisibility(prematch.isAssistsCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_freekick_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			// The toggle is set only when a value exists; true maps to 1 and false to 2, matching
			// the value==1 test in initToggleButtons.
			if(prematch.getFreekick()!=null){
				bet.setText(prematch.getFreekick() ? R.string.PRE_MATCH_GOALS_WILL_SCORE : R.string.PRE_MATCH_GOALS_WILL_NOT_SCORE);
				ThreeStateToggleButton toggle = (ThreeStateToggleButton)getView().findViewById(R.id.prematch_freekick_toggle);
				toggle.setValue(prematch.getFreekick() ? 1 : 2);
			}				
			freekickCr.setSelected(prematch.isFreekickCr());
			freekickBetCr.setVisibility(prematch.isFreekickCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_penalty_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			if(prematch.getPenalty()!=null){
				bet.setText(prematch.getPenalty()  ? R.string.PRE_MATCH_GOALS_WILL_SCORE : R.string.PRE_MATCH_GOALS_WILL_NOT_SCORE);	
				ThreeStateToggleButton toggle = (ThreeStateToggleButton)getView().findViewById(R.id.prematch_penalty_toggle);
				toggle.setValue(prematch.getPenalty() ? 1 : 2);
			}
			penaltyCr.setSelected(prematch.isPenaltyCr());
			penaltyBetCr.setVisibility(prematch.isPenaltyCr() ? View.VISIBLE : View.GONE);
			
			bet = (TextView) getView().findViewById(R.id.prematch_left_foot_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			if(prematch.getLeftFoot()!=null){
				bet.setText(prematch.getLeftFoot() ? R.string.PRE_MATCH_GOALS_WILL_SCORE : R.string.PRE_MATCH_GOALS_WILL_NOT_SCORE);	
				ThreeStateToggleButton toggle = (ThreeStateToggleButton)getView().findViewById(R.id.prematch_left_foot_toggle);
				toggle.setValue(prematch.getLeftFoot() ? 1 : 2);
			}
			leftFootCr.setSelected(prematch.isLeftFootCr());
			leftFootBetCr.setVisibility(prematch.isLeftFootCr() ? View.VISIBLE : View.GONE);
			
			bet = (TextView) getView().findViewById(R.id.prematch_right_foot_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			if(prematch.getRightFoot()!=null){
				bet.setText(prematch.getRightFoot() ? R.string.PRE_MATCH_GOALS_WILL_SCORE : R.string.PRE_MATCH_GOALS_WILL_NOT_SCORE);
				ThreeStateToggleButton toggle = (ThreeStateToggleButton)getView().findViewById(R.id.prematch_right_foot_toggle);
				toggle.setValue(prematch.getRightFoot() ? 1 : 2);
			}
			rightFootCr.setSelected(prematch.isRightFootCr());
			rightFootBetCr.setVisibility(prematch.isRightFootCr() ? View.VISIBLE : View.GONE);
			
			bet = (TextView) getView().findViewById(R.id.prematch_header_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			if(prematch.getHeader()!=null){
				bet.setText(prematch.getHeader() ? R.string.PRE_MATCH_GOALS_WILL_SCORE : R.string.PRE_MATCH_GOALS_WILL_NOT_SCORE);
				ThreeStateToggleButton toggle = (ThreeStateToggleButton)getView().findViewById(R.id.prematch_header_toggle);
				toggle.setValue(prematch.getHeader() ? 1 : 2);
			}
			headerCr.setSelected(prematch.isHeaderCr());
			headerBetCr.setVisibility(prematch.isHeaderCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_total_shots_bet);
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			totalShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			totalShotsGuess.setText(R.string.PREMATCH_CELL_GUESS);
			
			if(prematch.getTotalShots()!=null){
				// Shot guesses are stored as Strings and shown as they are.
				bet.setText(prematch.getTotalShots());
				totalShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				totalShotsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}
			
			totalShotsCr.setSelected(prematch.isTotalShotsCr());
			totalShotsBetCr.setVisibility(prematch.isTotalShotsCr() ? View.VISIBLE : View.GONE);

			bet = (TextView) getView().findViewById(R.id.prematch_target_shots_bet);
			
			bet.setText(R.string.PREMATCH_CELL_NO_BET);
			targetShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgcorrect);
			targetShotsGuess.setText(R.string.PREMATCH_CELL_GUESS);
			
			if(prematch.getTargetShots()!=null){
				bet.setText(prematch.getTargetShots());
				targetShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				targetShotsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
			}
				
			targetShotsCr.setSelected(prematch.isTargetShotsCr());
			targetShotsBetCr.setVisibility(prematch.isTargetShotsCr() ? View.VISIBLE : View.GONE);

			// A section's Cr button stays INVISIBLE, keeping its layout space, until at least one
			// guess in that section exists.
			// While a section is in edit mode, its Cr button and bet markers stay hidden.
			boolean cr = prematch.getOutcome() != null || prematch.getFinalResult() != null || prematch.getHalfTimeResult() != null;
			// A section counts as being edited while its CrDone header is visible, which only
			// initSectionButtons changes.
			boolean editing = ourTeamCrDone.getVisibility() == View.VISIBLE;
			ourTeamCr.setVisibility(editing ? View.GONE : cr ? View.VISIBLE : View.INVISIBLE);
			if(editing) {
				outcomeBetCr.setVisibility(View.GONE);
				finalResultBetCr.setVisibility(View.GONE);
				halfTimeResultBetCr.setVisibility(View.GONE);
			}

			cr = prematch.getGoals() != null || prematch.getAssists() != null;
			editing = myPerformanceCrDone.getVisibility() == View.VISIBLE;
			myPerformanceCr.setVisibility(editing ? View.GONE : cr ? View.VISIBLE : View.INVISIBLE);
			if(editing) {
				goalsBetCr.setVisibility(View.GONE);
				assistsBetCr.setVisibility(View.GONE);
			}

			cr = prematch.getFreekick() != null || prematch.getPenalty() != null || prematch.getLeftFoot() != null || prematch.getRightFoot() != null || prematch.getHeader() != null;
			editing = myGoalsCrDone.getVisibility() == View.VISIBLE;
			myGoalsCr.setVisibility(editing ? View.GONE : cr ? View.VISIBLE : View.INVISIBLE);
			if(editing) {
				freekickBetCr.setVisibility(View.GONE);
				penaltyBetCr.setVisibility(View.GONE);
				leftFootBetCr.setVisibility(View.GONE);
				rightFootBetCr.setVisibility(View.GONE);
				headerBetCr.setVisibility(View.GONE);
			}

			cr = prematch.getTotalShots() != null || prematch.getTargetShots() != null;
			editing = myShotsCrDone.getVisibility() == View.VISIBLE;
			myShotsCr.setVisibility(editing ? View.GONE : cr ? View.VISIBLE : View.INVISIBLE);
			if(editing) {
				totalShotsBetCr.setVisibility(View.GONE);
				targetShotsBetCr.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Lets the "prematch done" share prompt appear at most once for this fragment instance.
	 */
	private boolean share = true;
	
	/**
	 * Applies a picker result to the model. The value is cast per type: String for outcome and
	 * shots, Integer for goals and assists, GameResult for results, Friend for the adversary, so a
	 * value of the wrong type throws ClassCastException. The button is set to "change", the field
	 * is saved under the tag that getFields expects, and the whole screen is redrawn. A loaded
	 * GameInfo with a Prematch is required.
	 */
	@Subscribe
	public void onPrematchPickerSet(PrematchPicker event) {
		switch (event.getGuessType()) {
			case PREMATCH_OUTCOME:
				myGameInfo.getPrematch().setOutcome((String)event.getValue());
				outcomeGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				outcomeGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("outcome");
				break;
			case PREMATCH_ASSISTS:
				myGameInfo.getPrematch().setAssists((Integer) event.getValue());
				assistsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				assistsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("assists");
				break;
			case PREMATCH_GOALS:
				myGameInfo.getPrematch().setGoals((Integer) event.getValue());
				goalsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				goalsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("goals");
				break;
			case PREMATCH_FINAL_RESULT:
				myGameInfo.getPrematch().setFinalResult((GameResult)event.getValue());
				finalResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				finalResultGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("finalResult");
				break;
			case PREMATCH_HALF_TIME_RESULT:
				myGameInfo.getPrematch().setHalfTimeResult((GameResult)event.getValue());
				halfTimeResultGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				halfTimeResultGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("halfTimeResult");
				break;
			case PREMATCH_TARGET_SHOTS:
				myGameInfo.getPrematch().setTargetShots((String)event.getValue());
				targetShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				targetShotsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("targetShots");
				break;
			case PREMATCH_TOTAL_SHOTS:
				myGameInfo.getPrematch().setTotalShots((String)event.getValue());
				totalShotsGuess.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				totalShotsGuess.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("totalShots");
				break;
			case PREMATCH_ADVERSARY:
				Friend friend = (Friend) event.getValue();
				// Only the friend's id is stored; updateGameInfoPrematch looks the name up again
				// among the user's friends.
				myGameInfo.setAdversary(friend.getId());
				adversaryChoose.setBackgroundResource(R.drawable.prematch_buttonbgincorrect);
				adversaryChoose.setText(R.string.PREMATCH_CELL_CHANGE);
				savePrematch("adversary");
				break;
		}
		updateGameInfoPrematch();
	}

	/**
	 * Sends one guess to the server. An empty field map, from an unknown tag or a failed
	 * reflective read, sends nothing. The reply replaces myGameInfo and redraws the screen, then
	 * checkifDataDiferent compares what was sent with what came back; only when they match can the
	 * share prompt appear.
	 */
	private void savePrematch(final String tag) {
		final Map<String,String> fields = getFields(tag);
		if (fields.size() <= 0) return;
		// Only the immediately preceding request is cancelled, and only when it carried the same
		// tag, so the latest value for a field wins; saves for different tags run side by side.
		if(save != null && save.equals(tag) && saveSubscribe != null) saveSubscribe.unsubscribe();
		save = tag;
		saveSubscribe = AndroidObservable.fromFragment(this, matchManager.savePrematch(fields)).subscribe(new Action1<GameInfo>() {
			@Override public void call(GameInfo gameInfo) {
				myGameInfo = gameInfo;
				updateGameInfoPrematch();
				updateTime();
				// Example: sending prematch[goals_cr]=true and getting back a Prematch where
				// isGoalsCr is false makes the new field read "false", so an error dialog is shown
				// and no share prompt.
				if(!checkifDataDiferent(tag,fields)){
					// The prompt needs every guess filled, as judged by isPrematchFilled on the
					// reply, and it clears share so it is not asked again.
					if(share && myGameInfo.isPrematchFilled()) {
						share = false;	
						AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
								R.string.PRE_MATCH_DONE_TITLE,R.string.PRE_MATCH_DONE_MESSAGE,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										
										// With neither network connected, the user only gets a
										// notice; nothing is shared.
										if(me.isFacebookConnected() == false && me.isTwitterConnected() == false){
											AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
													R.string.SHARE, R.string.SOCIAL_NETWORKS_NOT_LOGGED,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
														}
													}, null);
											alertDialog.show(getFragmentManager(), "fragment_alert");
										}
										else if(me.isFacebookConnected() == true && !(((MainActivity)getActivity()).hasFacebookPublishPermission())){
											AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
													R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															((MainActivity)getActivity()).facebookPublishPermission();	
														}
													}, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
														}
													});
											alertDialog.setPositiveText(R.string.OK);
											alertDialog.show(getFragmentManager(), "fragment_alert");
										}
										else{
											// Shares to all networks with a message built from the
											// home and away team names; both the error and the
											// success path hide the progress dialog and show a
											// toast.
											bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));
											String message = String.format(getString(R.string.SHARE_PRE_MATCH), game.getHomeTeam().getName(), game.getAwayTeam().getName());
											socialManager.share("", false, message, "all")
													.doOnError(new Action1<Throwable>() {
														@Override public void call(Throwable throwable) {
															bus.post(new HideProgressDialogEvent());
															Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
														}
													}).doOnCompleted(new Action0() {
														@Override
														public void call() {

														}
													}).subscribe(new Action1<JsonResponse>() {
														@Override
														public void call(JsonResponse jsonResponse) {
															bus.post(new HideProgressDialogEvent());
															Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
														}
													}, errorAction);	
									
										}
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
							});
						alertDialog.setNegativeText(R.string.NO_THANKS_LABEL);
						alertDialog.setPositiveText(R.string.YES_PLEASE_LABEL);
						alertDialog.show(getFragmentManager(), "fragment_alert");	

					}
				}
			}
		}, errorAction);
	}

	/**
	 * Rebuilds the fields for the same tag from the reply and returns true at the first key whose
	 * value is missing or different, after showing an error alert. A NullPointerException from
	 * getFields, for example when the reply has no Prematch or no value for that guess, counts as
	 * an empty map, so every sent key reads as different. Keys present only in the new map are
	 * ignored.
	 */
	private boolean checkifDataDiferent(final String tag,Map<String,String> oldFields) {
		Map<String, String> newFields;
		try {
			newFields = getFields(tag);
		} catch (NullPointerException e) {
			newFields = new Hashtable<String,String>();
		}
		// Example: sent final result home=2, away=1 and the reply holds 2-0, so the away key
		// differs and the method returns true.
		for (String key : oldFields.keySet()) {
			if(!newFields.containsKey(key) || !newFields.get(key).equals(oldFields.get(key))){

				AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
					R.string.GENERAL_ERROR_TITLE,
					R.string.PREMATCH_ERROR_STAGE,
							new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}, null);
						alertDialog.show(getFragmentManager(), "fragment_alert");
				return true;
			}
		}
		return false;
	}



	/**
	 * Turns a tag into the server's form keys and string values read from the current model. An
	 * unrecognised tag returns an empty map, which savePrematch treats as nothing to send.
	 */
	private Map<String, String> getFields(String tag) {
		// Hashtable rejects null values, so a null outcome, shot string or adversary throws
		// NullPointerException here, as does toString on a null Boolean below; checkifDataDiferent
		// depends on catching it.
		Map<String, String> fields = new Hashtable<String,String>();
		if(tag.equals("adversary")) {
			fields.put("adversary", myGameInfo.getAdversary());
		}
		else if(tag.endsWith("Cr")) {
			// The Cr getters take no arguments and follow the isXxx form, for example "headerCr"
			// calls isHeaderCr().
			String methodName = "is" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
			try {
				Method method = myGameInfo.getPrematch().getClass().getMethod(methodName);
				Boolean value = (Boolean)method.invoke(myGameInfo.getPrematch());
				// The camel case becomes the model's JSON key: "leftFootCr" becomes
				// "prematch[left_foot_cr]".
				fields.put("prematch[" + tag.replaceAll("([A-Z])", "_$1").toLowerCase() + "]", value.toString());
			} catch (NoSuchMethodException e) {
				Timber.e(e,"Saving Prematch");
			} catch (InvocationTargetException e) {
				Timber.e(e,"Saving Prematch");
			} catch (IllegalAccessException e) {
				Timber.e(e,"Saving Prematch");
			}
		}
		else if(tag.equals("outcome")) {
			fields.put("prematch[outcome]", myGameInfo.getPrematch().getOutcome());
		}
		else if(tag.equals("finalResult")) {
			// Scores go as two separate keys, for example 2-1 becomes
			// prematch[final_result][home]=2 and prematch[final_result][away]=1.
			fields.put("prematch[final_result][home]", ""+myGameInfo.getPrematch().getFinalResult().getHome());
			fields.put("prematch[final_result][away]", ""+myGameInfo.getPrematch().getFinalResult().getAway());
		}
		else if(tag.equals("halfTimeResult")) {
			fields.put("prematch[half_time_result][home]", ""+myGameInfo.getPrematch().getHalfTimeResult().getHome());
			fields.put("prematch[half_time_result][away]", ""+myGameInfo.getPrematch().getHalfTimeResult().getAway());
		}
		else if(tag.equals("assists")) {
			fields.put("prematch[assists]", ""+myGameInfo.getPrematch().getAssists());
		}
		else if(tag.equals("goals")) {
			fields.put("prematch[goals]", ""+myGameInfo.getPrematch().getGoals());
		}
		else if(tag.equals("freekick")) {
			fields.put("prematch[freekick]", ""+ myGameInfo.getPrematch().getFreekick().toString());
		}
		else if(tag.equals("penalty")) {
			fields.put("prematch[penalty]", ""+myGameInfo.getPrematch().getPenalty().toString());
		}
		else if(tag.equals("leftFoot")) {
			fields.put("prematch[left_foot]", ""+myGameInfo.getPrematch().getLeftFoot().toString());
		}
		else if(tag.equals("rightFoot")) {
			fields.put("prematch[right_foot]", ""+myGameInfo.getPrematch().getRightFoot().toString());
		}
		else if(tag.equals("header")) {
			fields.put("prematch[header]", ""+ myGameInfo.getPrematch().getHeader().toString());
		}
		else if(tag.equals("totalShots")) {
			fields.put("prematch[total_shots]", myGameInfo.getPrematch().getTotalShots());	
		}
		else if(tag.equals("targetShots")) {
			fields.put("prematch[target_shots]", myGameInfo.getPrematch().getTargetShots());
		}
		return fields;
	}

	@Override public void onCompleted() {

	}

	/**
	 * Hands the failure to errorAction and also shows a generic error toast.
	 */
	@Override public void onError(Throwable e) {
		errorAction.call(e);
		Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
	}

	/**
	 * Re-reads the cached GameInfo from the manager, shows the trivia points only when one exists,
	 * then stores the event and lets updateEvent set the start button; updateEvent may overwrite
	 * the points text.
	 */
	@Override public void onNext(KnowRonaldoEvent event) {
		myGameInfo = matchManager.getCurrentGameInfo();
		if(myGameInfo != null) {
			know_ronaldo_points.setText(event.getTrivia_points() + " " + getString(R.string.PTS_LABEL));
		}
		this.event = event;
		updateEvent();
	}

	/**
	 * Uses the first entry of the event's current steps. An empty list hides the start button. A
	 * step starting with "1/", such as "1/5", means nothing has been answered yet, so the label
	 * reads "start" and the points text is replaced by "no questions". Any other step, such as
	 * "3/5", shows "continue". Requires event and its current list to be non-null.
	 */
	private void updateEvent() {
		if(event.getCurrent().size() > 0) {
			startButton.setVisibility(View.VISIBLE);
			KnowRonaldoEventStep knowRonaldoEventStep = event.getCurrent().get(0);
			if(!knowRonaldoEventStep.getStep().startsWith("1/")) {
				startButton.setText(getText(R.string.KNOW_RONALDO_CONTINUE));
			} else {
				know_ronaldo_points.setText(getText(R.string.PREMATCH_CELL_NO_QUESTIONS));
				startButton.setText(getText(R.string.KNOW_RONALDO_START));
			}
		} else {
			startButton.setVisibility(View.INVISIBLE);
		}
	}
}
