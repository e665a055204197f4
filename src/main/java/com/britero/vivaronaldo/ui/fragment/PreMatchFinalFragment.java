/*
 * Shows the prematch bets screen for one match: for each bet type a row with the actual result,
 * the user's bet, a Cr marker, a correct mark and the points earned, plus an optional column for a
 * friend who is the adversary. onCreate reads the cached score table, the profile, the current
 * game and the user's game info, and resolves the adversary; the adversary in turn decides which
 * of two layouts onCreateView inflates. onViewCreated draws the cached data at once, then a
 * pull-to-refresh listener reloads the user's game and, when there is an adversary, that friend's
 * game. Each load callback refreshes the shared game field before redrawing, and every point value
 * comes from getPoints and the score table.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.match.GameResult;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.match.Prematch;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

public class PreMatchFinalFragment extends BaseFragment {
	/**
	 * Pull-to-refresh container whose listener drives every network reload on this screen.
	 */
	@InjectView(R.id.prematch_scroll) PullToRefreshScrollView scrollView;

    /**
     * Loads the header pictures, with a placeholder shown until each image arrives.
     */
    @Inject Picasso picasso;
    /**
     * Used only once, to fetch the score table in onCreate.
     */
    @Inject GenericManager genericManager;
    /**
     * Supplies the cached current game and game info, and the observables that reload them.
     */
    @Inject MatchManager matchManager;
    /**
     * Provides the user's profile and turns the adversary id into a Friend.
     */
    @Inject UserManager userManager;

    /**
     * The user's own bets; replaced on each successful reload of the user's game.
     */
    private GameInfo myGameInfo;
    /**
     * The adversary's bets; stays null until the first adversary load arrives, so
     * updateAdversaryGameInfoPrematch does nothing before then.
     */
    private GameInfo adversaryGameInfo;
    /**
     * The match with its actual prematch outcomes; both load callbacks re-read it from
     * matchManager before redrawing, since every row's correctness is judged against it.
     */
    private Game game;
    /**
     * Used only for the header picture.
     */
    private Profile me;
    /**
     * Non-null only when the user's game names an adversary that the friend lookup finds; it
     * chooses the layout and whether the adversary load runs.
     */
    private Friend adversary;
    /**
     * Scoring table keyed by "prematch_" plus a row key, for example "prematch_goals"; read only
     * by getPoints.
     */
    private HashMap<String, LiveMatchScore> scores;

    /**
     * Each refresh overwrites these two references, so onDestroy unsubscribes the latest user load
     * and the latest adversary load.
     */
    private Subscription subscription;
    private Subscription subscriptionAdversary;

    // the main ui
	@InjectView(R.id.prematch_outcome_result) TextView outcomeResult;
	/**
	 * Each bet row has five views: the actual result, a Cr marker shown when the bet's Cr flag is
	 * set, the bet text, a correct mark whose selected state records a match with the result, and
	 * the points earned for that row.
	 */
	@InjectView(R.id.prematch_outcome_bet_cr) ImageView outcomeBetCr;
    @InjectView(R.id.prematch_outcome_bet) TextView outcomeBet;
    @InjectView(R.id.prematch_outcome_bet_correct) ImageView outcomeBetCorrect;
    @InjectView(R.id.prematch_outcome_points) TextView outcomePoints;
    
    /**
     * Final and half-time rows show a GameResult as home and away counts, e.g. home 2 and away 1
     * as "2 - 1".
     */
    @InjectView(R.id.prematch_final_result_result) TextView finalResult;
    @InjectView(R.id.prematch_final_result_bet_cr) ImageView finalResultBetCr;
    @InjectView(R.id.prematch_final_result_bet) TextView finalResultBet;
    @InjectView(R.id.prematch_final_result_bet_correct) ImageView finalResultBetCorrect;
    @InjectView(R.id.prematch_final_result_points) TextView finalResultPoints;
    
    @InjectView(R.id.prematch_half_time_result_result) TextView halfTimeResult;
    @InjectView(R.id.prematch_half_time_result_bet_cr) ImageView halfTimeResultBetCr;
    @InjectView(R.id.prematch_half_time_result_bet) TextView halfTimeResultBet;
    @InjectView(R.id.prematch_half_time_result_bet_correct) ImageView halfTimeResultBetCorrect;
    @InjectView(R.id.prematch_half_time_result_points) TextView halfTimeResultPoints;
    
    
    /**
     * Goals and assists rows show integer counts.
     */
    @InjectView(R.id.prematch_goals_result) TextView goalsResult;
    @InjectView(R.id.prematch_goals_bet_cr) ImageView goalsBetCr;
    @InjectView(R.id.prematch_goals_bet) TextView goalsBet;
    @InjectView(R.id.prematch_goals_bet_correct) ImageView goalsBetCorrect;
    @InjectView(R.id.prematch_goals_points) TextView goalsPoints;
    
    @InjectView(R.id.prematch_assists_result) TextView assistsResult;
    @InjectView(R.id.prematch_assists_bet_cr) ImageView assistsBetCr;
    @InjectView(R.id.prematch_assists_bet) TextView assistsBet;
    @InjectView(R.id.prematch_assists_bet_correct) ImageView assistsBetCorrect;
    @InjectView(R.id.prematch_assists_points) TextView assistsPoints;

    /**
     * Freekick, penalty, left foot, right foot and header rows hold Boolean values shown with the
     * yes or no label.
     */
    @InjectView(R.id.prematch_freekick_result) TextView freekickResult;
    @InjectView(R.id.prematch_freekick_bet_cr) ImageView freekickBetCr;
    @InjectView(R.id.prematch_freekick_bet) TextView freekickBet;
    @InjectView(R.id.prematch_freekick_bet_correct) ImageView freekickBetCorrect;
    @InjectView(R.id.prematch_freekick_points) TextView freekickPoints;
    
    @InjectView(R.id.prematch_penalty_result) TextView penaltyResult;
    @InjectView(R.id.prematch_penalty_bet_cr) ImageView penaltyBetCr;
    @InjectView(R.id.prematch_penalty_bet) TextView penaltyBet;
    @InjectView(R.id.prematch_penalty_bet_correct) ImageView penaltyBetCorrect;
    @InjectView(R.id.prematch_penalty_points) TextView penaltyPoints;
    

    @InjectView(R.id.prematch_left_foot_result) TextView leftFootResult;
    @InjectView(R.id.prematch_left_foot_bet_cr) ImageView leftFootBetCr;
    @InjectView(R.id.prematch_left_foot_bet) TextView leftFootBet;
    @InjectView(R.id.prematch_left_foot_bet_correct) ImageView leftFootBetCorrect;
    @InjectView(R.id.prematch_left_foot_points) TextView leftFootPoints;
    
    @InjectView(R.id.prematch_right_foot_result) TextView rightFootResult;
    @InjectView(R.id.prematch_right_foot_bet_cr) ImageView rightFootBetCr;
    @InjectView(R.id.prematch_right_foot_bet) TextView rightFootBet;
    @InjectView(R.id.prematch_right_foot_bet_correct) ImageView rightFootBetCorrect;
    @InjectView(R.id.prematch_right_foot_points) TextView rightFootPoints;
    
    @InjectView(R.id.prematch_header_result) TextView headerResult;
    @InjectView(R.id.prematch_header_bet_cr) ImageView headerBetCr;
    @InjectView(R.id.prematch_header_bet) TextView headerBet;
    @InjectView(R.id.prematch_header_bet_correct) ImageView headerBetCorrect;
    @InjectView(R.id.prematch_header_points) TextView headerPoints;
    
    /**
     * Total shots and target shots rows, passed to setText as returned by their getters.
     */
    @InjectView(R.id.prematch_total_shots_result) TextView totalShotsResult;
	@InjectView(R.id.prematch_total_shots_bet_cr) ImageView totalShotsBetCr;
	@InjectView(R.id.prematch_total_shots_bet) TextView totalShotsBet;
    @InjectView(R.id.prematch_total_shots_bet_correct) ImageView totalShotsBetCorrect;
    @InjectView(R.id.prematch_total_shots_points) TextView totalShotsPoints;

    @InjectView(R.id.prematch_target_shots_result) TextView targetShotsResult;
	@InjectView(R.id.prematch_target_shots_bet_cr) ImageView targetShotsBetCr;
	@InjectView(R.id.prematch_target_shots_bet) TextView targetShotsBet;
    @InjectView(R.id.prematch_target_shots_bet_correct) ImageView targetShotsBetCorrect;
    @InjectView(R.id.prematch_target_shots_points) TextView targetShotsPoints;

    // header user
    @Optional @InjectView(R.id.prematch_user_image) ImageView userImage;
    /**
     * Sum of the user's row points, written at the end of updateUserGameInfoPrematch; skipped when
     * the layout has no such view.
     */
    @Optional @InjectView(R.id.prematch_user_points) TextView userPoints;

    // header adversary
    @Optional @InjectView(R.id.prematch_adversary_name) TextView userAdversaryName;
    /**
     * Adversary header: first name, picture and point total, filled only when an adversary exists.
     */
    @Optional @InjectView(R.id.prematch_adversary_image) ImageView userAdversaryImage;
    @Optional @InjectView(R.id.prematch_adversary_points) TextView userAdversaryPoints;

    /**
     * The adversary column repeats each bet row without its own result view, since the actual
     * result column is shared with the user's rows.
     */
    @Optional @InjectView(R.id.prematch_ad_outcome_bet) TextView adOutcomeBet;
    @Optional @InjectView(R.id.prematch_ad_outcome_bet_cr) ImageView adOutcomeBetCr;
    @Optional @InjectView(R.id.prematch_ad_outcome_bet_correct) ImageView adOutcomeBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_outcome_points) TextView adOutcomePoints;
    
    @Optional @InjectView(R.id.prematch_ad_final_result_bet) TextView adFinalResultBet;
	@Optional @InjectView(R.id.prematch_ad_final_result_bet_cr) ImageView adFinalResultBetCr;
    @Optional @InjectView(R.id.prematch_ad_final_result_bet_correct) ImageView adFinalResultBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_final_result_points) TextView adFinalResultPoints;

    @Optional @InjectView(R.id.prematch_ad_half_time_result_bet) TextView adHalfTimeResultBet;
	@Optional @InjectView(R.id.prematch_ad_half_time_result_bet_cr) ImageView adHalfTimeResultBetCr;
    @Optional @InjectView(R.id.prematch_ad_half_time_result_bet_correct) ImageView adHalfTimeResultBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_half_time_result_points) TextView adHalfTimeResultPoints;

    @Optional @InjectView(R.id.prematch_ad_goals_bet) TextView adGoalsBet;
	@Optional @InjectView(R.id.prematch_ad_goals_bet_cr) ImageView adGoalsBetCr;
    @Optional @InjectView(R.id.prematch_ad_goals_bet_correct) ImageView adGoalsBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_goals_points) TextView adGoalsPoints;

    @Optional @InjectView(R.id.prematch_ad_assists_bet) TextView adAssistsBet;
	@Optional @InjectView(R.id.prematch_ad_assists_bet_cr) ImageView adAssistsBetCr;
    @Optional @InjectView(R.id.prematch_ad_assists_bet_correct) ImageView adAssistsBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_assists_points) TextView adAssistsPoints;

    @Optional @InjectView(R.id.prematch_ad_freekick_bet) TextView adFreekickBet;
	@Optional @InjectView(R.id.prematch_ad_freekick_bet_cr) ImageView adFreekickBetCr;
    @Optional @InjectView(R.id.prematch_ad_freekick_bet_correct) ImageView adFreekickBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_freekick_points) TextView adFreekickPoints;

    @Optional @InjectView(R.id.prematch_ad_penalty_bet) TextView adPenaltyBet;
	@Optional @InjectView(R.id.prematch_ad_penalty_bet_cr) ImageView adPenaltyBetCr;
    @Optional @InjectView(R.id.prematch_ad_penalty_bet_correct) ImageView adPenaltyBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_penalty_points) TextView adPenaltyPoints;

    @Optional @InjectView(R.id.prematch_ad_left_foot_bet) TextView adLeftFootBet;
	@Optional @InjectView(R.id.prematch_ad_left_foot_bet_cr) ImageView adLeftFootBetCr;
    @Optional @InjectView(R.id.prematch_ad_left_foot_bet_correct) ImageView adLeftFootBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_left_foot_points) TextView adLeftFootPoints;

    @Optional @InjectView(R.id.prematch_ad_right_foot_bet) TextView adRightFootBet;
	@Optional @InjectView(R.id.prematch_ad_right_foot_bet_cr) ImageView adRightFootBetCr;
    @Optional @InjectView(R.id.prematch_ad_right_foot_bet_correct) ImageView adRightFootBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_right_foot_points) TextView adRightFootPoints;

    @Optional @InjectView(R.id.prematch_ad_header_bet) TextView adHeaderBet;
	@Optional @InjectView(R.id.prematch_ad_header_bet_cr) ImageView adHeaderBetCr;
    @Optional @InjectView(R.id.prematch_ad_header_bet_correct) ImageView adHeaderBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_header_points) TextView adHeaderPoints;

    @Optional @InjectView(R.id.prematch_ad_total_shots_bet) TextView adTotalShotsBet;
	@Optional @InjectView(R.id.prematch_ad_total_shots_bet_cr) ImageView adTotalShotsBetCr;
    @Optional @InjectView(R.id.prematch_ad_total_shots_bet_correct) ImageView adTotalShotsBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_total_shots_points) TextView adTotalShotsPoints;

    @Optional @InjectView(R.id.prematch_ad_target_shots_bet) TextView adTargetShotsBet;
	@Optional @InjectView(R.id.prematch_ad_target_shots_bet_cr) ImageView adTargetShotsBetCr;
    @Optional @InjectView(R.id.prematch_ad_target_shots_bet_correct) ImageView adTargetShotsBetCorrect;
    @Optional @InjectView(R.id.prematch_ad_target_shots_points) TextView adTargetShotsPoints;




	/**
	 * Reads all cached data before any view exists, because onCreateView needs the adversary to
	 * choose a layout. If the friend lookup yields null, the plain layout is used and no adversary
	 * load ever runs.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scores = genericManager.getLiveMatchScoreTable();

        me = userManager.getProfile();
        // game and myGameInfo may be null here; both update methods then return early and the
        // first refresh fills them.
        game = matchManager.getCurrentGame();
        myGameInfo = matchManager.getCurrentGameInfo();

        // The adversary id comes from the user's own game info, so without a cached game info the
        // adversary layout is never chosen.
        if (myGameInfo != null && myGameInfo.getAdversary() != null)
            adversary = userManager.getUserFriendWithId(myGameInfo.getAdversary());
    }

	/**
	 * Picks the adversary layout only when onCreate resolved an adversary, then binds all view
	 * fields to the inflated tree.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layout = R.layout.layout_prematch_final;
		if (adversary != null)
			layout = R.layout.layout_prematch_final_adversary;
		View rootView = inflater.inflate(layout, container, false);
		// Binding happens here, before onViewCreated calls the update methods that write into
		// these views.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	/**
	 * Draws cached data immediately, loads header pictures, then installs the refresh listener and
	 * shows the refreshing indicator.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // Actual results are drawn first, then the user's bets compared against them; the
        // adversary column waits for its first load because adversaryGameInfo is still null.
        updateGameInfoPrematch();
        updateUserGameInfoPrematch();

        // The user picture loads only when the layout has the image view and the profile has a
        // picture.
        if (userImage != null && me.getPicture() != null)
            picasso.load(me.getPicture()).placeholder(R.drawable.generic_tumb7).into(userImage);

        if (adversary != null) {
            // Name and picture are guarded separately because each view is optional on its own.
            if (userAdversaryName != null) {
                String name = adversary.getName();
                int pos = name.indexOf(" ");
                // Keeps only the text before the first space, e.g. "Ana Maria" becomes "Ana"; a
                // name without a space, or one whose first space is at position 0, is shown whole.
                if (pos > 0) name = name.substring(0, pos);
                userAdversaryName.setText(name);
            }
            // An empty picture string is skipped as well as null, so no load starts for it.
            if (userAdversaryImage != null && adversary.getPicture() != null && !adversary.getPicture().equals(""))
                picasso.load(adversary.getPicture()).placeholder(R.drawable.generic_tumb7).into(userAdversaryImage);
        }

		// Each refresh starts a new load of the user's game and, when an adversary exists, a
		// second independent load of that friend's game.
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                // fromFragment ties the observable to this fragment so the callback is delivered
                // on the main thread and may touch views; failures go to errorAction.
                subscription = AndroidObservable.fromFragment(PreMatchFinalFragment.this, matchManager.loadGame()).subscribe(
                        new Action1<GameInfo>() {
                            @Override
                            public void call(GameInfo gameInfo) {
                                // loadGame emits only the GameInfo, so game is re-read so that
                                // results and comparisons use the current game matchManager now
                                // holds.
                                game = matchManager.getCurrentGame();
                                myGameInfo = gameInfo;
                                // Results are redrawn before the user column so both reflect the
                                // same game snapshot.
                                updateGameInfoPrematch();
                                updateUserGameInfoPrematch();

                                // Only this user-game callback ends the refresh indicator; whether
                                // the adversary load finishes earlier or later does not affect it.
                                scrollView.onRefreshComplete();
                            }
                        }, errorAction
                );
                // Started only when onCreate resolved an adversary, which also means the adversary
                // layout and its optional views were inflated.
                if (adversary != null) {
                    subscriptionAdversary = AndroidObservable.fromFragment(PreMatchFinalFragment.this, matchManager.loadUserGame(adversary.getId())).subscribe(
                            new Action1<GameInfo>() {
                                @Override
                                public void call(GameInfo gameInfo) {
                                    // Also redraws the actual results from the current game, then
                                    // only the adversary column; the user's column and total are
                                    // left as they are.
                                    game = matchManager.getCurrentGame();
                                    adversaryGameInfo = gameInfo;
                                    updateGameInfoPrematch();
                                    updateAdversaryGameInfoPrematch();
                                }
                            }, errorAction
                    );
                }
			}
		});

		// Shows the refreshing indicator as soon as the view is built; it stays until the
		// user-game callback calls onRefreshComplete.
		scrollView.setRefreshing(true);
	}

    /**
     * Unsubscribes pending loads so no callback writes into views of a destroyed fragment. Either
     * reference is still null when no refresh has started, and the adversary one also when there
     * is no adversary.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.unsubscribe();
        if (subscriptionAdversary != null)
            subscriptionAdversary.unsubscribe();
    }

    // the otto
    @Subscribe
    public void onProfileUpdated (ProfileUpdateEvent event) {
    }

    @Subscribe
    public void onGameInfoUpdated (GameInfoUpdateEvent event) {
    }

    /**
     * Writes the actual result column from the game's prematch. Each view is cleared before it is
     * set, so a value that is null after a reload shows blank instead of keeping old text. Without
     * a game or a prematch nothing is touched and earlier text stays.
     */
    private void updateGameInfoPrematch() {
        if (game == null) return;
        Prematch prematch = game.getPrematch();

        if (prematch == null)
            return;

        outcomeResult.setText("");
        if (prematch.getOutcome() != null) {
            // Any outcome string other than "win" or "draw" is shown with the lose text.
            if (prematch.getOutcome().equals("win"))
                outcomeResult.setText(R.string.PREMATCH_CELL_WE_WIN);
            else if (prematch.getOutcome().equals("draw"))
                outcomeResult.setText(R.string.PREMATCH_CELL_WE_DRAW);
            else
                outcomeResult.setText(R.string.PREMATCH_CELL_WE_LOSE);
        }

        // Final and half-time results use the same GameResult type as the bets, so both columns
        // print in the same "home - away" form.
        finalResult.setText("");
        if (prematch.getFinalResult() != null) {
            GameResult result = prematch.getFinalResult();
            finalResult.setText(String.format("%d - %d", result.getHome(), result.getAway()));
        }

        halfTimeResult.setText("");
        if (prematch.getHalfTimeResult() != null) {
            GameResult result = prematch.getHalfTimeResult();
            halfTimeResult.setText(String.format("%d - %d", result.getHome(), result.getAway()));
        }

        goalsResult.setText("");
        if (prematch.getGoals() != null) {
            Integer result = prematch.getGoals();
            goalsResult.setText(String.format("%d", result));
        }

        assistsResult.setText("");
        if (prematch.getAssists() != null) {
            Integer result = prematch.getAssists();
            assistsResult.setText(String.format("%d", result));
        }

        freekickResult.setText("");
        // Boolean rows stay blank when null; true and false choose the yes and no labels.
        if (prematch.getFreekick() != null)
            freekickResult.setText(prematch.getFreekick() ? R.string.YES_LABEL : R.string.NO_LABEL);

        penaltyResult.setText("");
        if (prematch.getPenalty() != null)
            penaltyResult.setText(prematch.getPenalty() ? R.string.YES_LABEL : R.string.NO_LABEL);

        leftFootResult.setText("");
        if (prematch.getLeftFoot() != null)
            leftFootResult.setText(prematch.getLeftFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);

        rightFootResult.setText("");
        if (prematch.getRightFoot() != null)
            rightFootResult.setText(prematch.getRightFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);

        headerResult.setText("");
        if (prematch.getHeader() != null)
            headerResult.setText(prematch.getHeader() ? R.string.YES_LABEL : R.string.NO_LABEL);

        totalShotsResult.setText("");
        if (prematch.getTotalShots() != null)
            totalShotsResult.setText(prematch.getTotalShots());

        targetShotsResult.setText("");
        if (prematch.getTargetShots() != null)
            targetShotsResult.setText(prematch.getTargetShots());
    }

    /**
     * Renders the user's bets against the actual results and totals the points. For each of the
     * twelve rows it shows the bet or the no-bet text, sets the Cr marker, marks the row correct
     * only when both the bet and the result are non-null and equal, scores it with getPoints, and
     * colours the points orange when correct or gray otherwise.
     */
    private void updateUserGameInfoPrematch() {
        if (myGameInfo == null || game == null)
            return;

        // Running total of all row points, shown in the header at the end.
        int points = 0;
        // Read once and reused for every row and for the header total.
        String pts_label = getResources().getString(R.string.PTS_LABEL);
        // Null when the user placed no bets; then the whole row block is skipped, leaving the rows
        // as they were, and the total shows 0.
        Prematch prematch = myGameInfo.getPrematch();
        // A game without a prematch has no results yet, so every row is compared with an empty one.
        Prematch gamePrematch = game.getPrematch() != null ? game.getPrematch() : new Prematch();

        int betPoints;
        if (prematch != null) {
            // The no-bet text is set first and replaced only when the bet has a value, so a bet
            // that is null after a reload resets the row.
            outcomeBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getOutcome() != null) {
                // Bet text uses the will-win, will-draw and will-lose strings; any value other
                // than "win" or "draw" is displayed as lose, while correctness still compares the
                // raw strings.
                if (prematch.getOutcome().equals("win"))
                    outcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_WIN);
                else if (prematch.getOutcome().equals("draw"))
                    outcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_DRAW);
                else
                    outcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_LOSE);
            }
            // Marker visibility follows the bet's Cr flag alone; the same flag also makes
            // getPoints apply the bonus value.
            outcomeBetCr.setVisibility(prematch.isOutcomeCr() ? View.VISIBLE : View.GONE);
            // setSelected must come before getPoints and the colour, since both read the correct
            // state back through isSelected. Example: bet "win" and result "win" select the mark;
            // bet "win" with no result yet leaves it unselected and scores 0.
            outcomeBetCorrect.setSelected(prematch.getOutcome() != null && gamePrematch.getOutcome() != null && prematch.getOutcome().equals(gamePrematch.getOutcome()));
            betPoints = getPoints("outcome", outcomeBetCorrect.isSelected(), prematch.isOutcomeCr());
            points += betPoints;
            // Points text is the number, a space, then the PTS_LABEL string, e.g. 15 points become
            // "15" followed by a space and the label.
            outcomePoints.setText(betPoints + " " + pts_label);
            outcomePoints.setTextColor(getResources().getColor(outcomeBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            finalResultBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getFinalResult() != null) {
                GameResult result = prematch.getFinalResult();
                finalResultBet.setText(String.format("%d - %d", result.getHome(), result.getAway()));
            }
            finalResultBetCr.setVisibility(prematch.isFinalResultCr() ? View.VISIBLE : View.GONE);
            // Final result correctness relies on GameResult.equals between the bet and the actual
            // result.
            finalResultBetCorrect.setSelected(prematch.getFinalResult() != null && gamePrematch.getFinalResult() != null && prematch.getFinalResult().equals(gamePrematch.getFinalResult()));
            // The row key "final_time_result" differs from the view names; getPoints looks up
            // "prematch_final_time_result", so each key must match the score table exactly or the
            // row scores 0.
            betPoints = getPoints("final_time_result", finalResultBetCorrect.isSelected(), prematch.isFinalResultCr());
            points += betPoints;
            finalResultPoints.setText(betPoints + " " + pts_label);
            finalResultPoints.setTextColor(getResources().getColor(finalResultBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            halfTimeResultBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getHalfTimeResult() != null) {
                GameResult result = prematch.getHalfTimeResult();
                halfTimeResultBet.setText(String.format("%d - %d", result.getHome(), result.getAway()));
            }
            halfTimeResultBetCr.setVisibility(prematch.isHalfTimeResultCr() ? View.VISIBLE : View.GONE);
            halfTimeResultBetCorrect.setSelected(prematch.getHalfTimeResult() != null && gamePrematch.getHalfTimeResult() != null && prematch.getHalfTimeResult().equals(gamePrematch.getHalfTimeResult()));
            betPoints = getPoints("half_time_result", halfTimeResultBetCorrect.isSelected(), prematch.isHalfTimeResultCr());
            points += betPoints;
            halfTimeResultPoints.setText(betPoints + " " + pts_label);
            halfTimeResultPoints.setTextColor(getResources().getColor(halfTimeResultBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            goalsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getGoals() != null) {
                Integer result = prematch.getGoals();
                goalsBet.setText(String.format("%d", result));
            }
            goalsBetCr.setVisibility(prematch.isGoalsCr() ? View.VISIBLE : View.GONE);
            // Integer counts compare with equals, so a bet of 3 goals against an actual 3 is
            // correct even when the two are separate boxed objects.
            goalsBetCorrect.setSelected(prematch.getGoals() != null && gamePrematch.getGoals() != null && prematch.getGoals().equals(gamePrematch.getGoals()));
            betPoints = getPoints("goals", goalsBetCorrect.isSelected(), prematch.isGoalsCr());
            points += betPoints;
            goalsPoints.setText(betPoints + " " + pts_label);
            goalsPoints.setTextColor(getResources().getColor(goalsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            assistsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getAssists() != null) {
                Integer result = prematch.getAssists();
                assistsBet.setText(String.format("%d", result));
            }
            assistsBetCr.setVisibility(prematch.isAssistsCr() ? View.VISIBLE : View.GONE);
            assistsBetCorrect.setSelected(prematch.getAssists() != null && gamePrematch.getAssists() != null && prematch.getAssists().equals(gamePrematch.getAssists()));
            betPoints = getPoints("assists", assistsBetCorrect.isSelected(), prematch.isAssistsCr());
            points+=betPoints;
            assistsPoints.setText(betPoints + " " + pts_label);
            assistsPoints.setTextColor(getResources().getColor(assistsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            freekickBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getFreekick() != null)
                freekickBet.setText(prematch.getFreekick() ? R.string.YES_LABEL : R.string.NO_LABEL);
            freekickBetCr.setVisibility(prematch.isFreekickCr() ? View.VISIBLE : View.GONE);
            // Boolean bets are correct only when both sides are set and equal; a bet of false
            // against an actual false counts as correct.
            freekickBetCorrect.setSelected(prematch.getFreekick() != null && gamePrematch.getFreekick() != null && prematch.getFreekick().equals(gamePrematch.getFreekick()));
            betPoints = getPoints("freekick", freekickBetCorrect.isSelected(), prematch.isFreekickCr());
            points+=betPoints;
            freekickPoints.setText(betPoints + " " + pts_label);
            freekickPoints.setTextColor(getResources().getColor(freekickBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            penaltyBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getPenalty() != null)
                penaltyBet.setText(prematch.getPenalty() ? R.string.YES_LABEL : R.string.NO_LABEL);
            penaltyBetCr.setVisibility(prematch.isPenaltyCr() ? View.VISIBLE : View.GONE);
            penaltyBetCorrect.setSelected(prematch.getPenalty() != null && gamePrematch.getPenalty() != null && prematch.getPenalty().equals(gamePrematch.getPenalty()));
            betPoints = getPoints("penalty", penaltyBetCorrect.isSelected(), prematch.isPenaltyCr());
            points+=betPoints;
            penaltyPoints.setText(betPoints + " " + pts_label);
            penaltyPoints.setTextColor(getResources().getColor(penaltyBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            leftFootBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getLeftFoot() != null)
                leftFootBet.setText(prematch.getLeftFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);
            leftFootBetCr.setVisibility(prematch.isLeftFootCr() ? View.VISIBLE : View.GONE);
            leftFootBetCorrect.setSelected(prematch.getLeftFoot() != null && gamePrematch.getLeftFoot() != null && prematch.getLeftFoot().equals(gamePrematch.getLeftFoot()));
            betPoints = getPoints("left_foot", leftFootBetCorrect.isSelected(), prematch.isLeftFootCr());
            points+=betPoints;
            leftFootPoints.setText(betPoints + " " + pts_label);
            leftFootPoints.setTextColor(getResources().getColor(leftFootBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            rightFootBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getRightFoot() != null)
                rightFootBet.setText(prematch.getRightFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);
            rightFootBetCr.setVisibility(prematch.isRightFootCr() ? View.VISIBLE : View.GONE);
            rightFootBetCorrect.setSelected(prematch.getRightFoot() != null && gamePrematch.getRightFoot() != null && prematch.getRightFoot().equals(gamePrematch.getRightFoot()));
            betPoints = getPoints("right_foot", rightFootBetCorrect.isSelected(), prematch.isRightFootCr());
            points+=betPoints;
            rightFootPoints.setText(betPoints + " " + pts_label);
            rightFootPoints.setTextColor(getResources().getColor(rightFootBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            headerBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getHeader() != null)
                headerBet.setText(prematch.getHeader() ? R.string.YES_LABEL : R.string.NO_LABEL);
            headerBetCr.setVisibility(prematch.isHeaderCr() ? View.VISIBLE : View.GONE);
            headerBetCorrect.setSelected(prematch.getHeader() != null && gamePrematch.getHeader() != null && prematch.getHeader().equals(gamePrematch.getHeader()));
            betPoints = getPoints("header", headerBetCorrect.isSelected(), prematch.isHeaderCr());
            points+=betPoints;
            headerPoints.setText(betPoints + " " + pts_label);
            headerPoints.setTextColor(getResources().getColor(headerBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            totalShotsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getTotalShots() != null)
                totalShotsBet.setText(prematch.getTotalShots());
            totalShotsBetCr.setVisibility(prematch.isTotalShotsCr() ? View.VISIBLE : View.GONE);
            totalShotsBetCorrect.setSelected(prematch.getTotalShots() != null && gamePrematch.getTotalShots() != null && prematch.getTotalShots().equals(gamePrematch.getTotalShots()));
            betPoints = getPoints("total_shots", totalShotsBetCorrect.isSelected(), prematch.isTotalShotsCr());
            points+=betPoints;
            totalShotsPoints.setText(betPoints + " " + pts_label);
            totalShotsPoints.setTextColor(getResources().getColor(totalShotsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            targetShotsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getTargetShots() != null)
                targetShotsBet.setText(prematch.getTargetShots());
            targetShotsBetCr.setVisibility(prematch.isTargetShotsCr() ? View.VISIBLE : View.GONE);
            targetShotsBetCorrect.setSelected(prematch.getTargetShots() != null && gamePrematch.getTargetShots() != null && prematch.getTargetShots().equals(gamePrematch.getTargetShots()));
            betPoints = getPoints("target_shots", targetShotsBetCorrect.isSelected(), prematch.isTargetShotsCr());
            points+=betPoints;
            targetShotsPoints.setText(betPoints + " " + pts_label);
            targetShotsPoints.setTextColor(getResources().getColor(targetShotsBetCorrect.isSelected() ? R.color.orange : R.color.gray));
        }

        // Written even when the user has no prematch, then showing 0 points.
        if (userPoints != null)
            userPoints.setText(points + " " + pts_label);
    }

    /**
     * Same row-by-row rendering and scoring as for the user, but from adversaryGameInfo into the
     * ad-prefixed views and the adversary header total. It is called only from the adversary load
     * callback, which runs only when the adversary layout was inflated, so the optional views it
     * writes are bound.
     */
    private void updateAdversaryGameInfoPrematch() {
        if (adversaryGameInfo == null || game == null)
            return;

        int points = 0;
        Prematch prematch = adversaryGameInfo.getPrematch();
        Prematch gamePrematch = game.getPrematch() != null ? game.getPrematch() : new Prematch();
        String pts_label = getResources().getString(R.string.PTS_LABEL);

        int betPoints;
        // A null adversary prematch leaves the adversary rows untouched and shows 0 points.
        if (prematch != null) {
            adOutcomeBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getOutcome() != null) {
                if (prematch.getOutcome().equals("win"))
                    adOutcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_WIN);
                else if (prematch.getOutcome().equals("draw"))
                    adOutcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_DRAW);
                else
                    adOutcomeBet.setText(R.string.PREMATCH_CELL_WE_WILL_LOSE);
            }
            adOutcomeBetCr.setVisibility(prematch.isOutcomeCr() ? View.VISIBLE : View.GONE);
            // Uses the same row keys and score table as the user column, so both totals are
            // computed by one rule and can be compared directly.
            adOutcomeBetCorrect.setSelected(prematch.getOutcome() != null && gamePrematch.getOutcome() != null && prematch.getOutcome().equals(gamePrematch.getOutcome()));
            betPoints = getPoints("outcome", adOutcomeBetCorrect.isSelected(), prematch.isOutcomeCr());
            points += betPoints;
            adOutcomePoints.setText(betPoints + " " + pts_label);
            adOutcomePoints.setTextColor(getResources().getColor(adOutcomeBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adFinalResultBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getFinalResult() != null) {
                GameResult result = prematch.getFinalResult();
                adFinalResultBet.setText(String.format("%d - %d", result.getHome(), result.getAway()));
            }
            adFinalResultBetCr.setVisibility(prematch.isFinalResultCr() ? View.VISIBLE : View.GONE);
            adFinalResultBetCorrect.setSelected(prematch.getFinalResult() != null && gamePrematch.getFinalResult() != null && prematch.getFinalResult().equals(gamePrematch.getFinalResult()));
            betPoints = getPoints("final_time_result", adFinalResultBetCorrect.isSelected(), prematch.isFinalResultCr());
            points += betPoints;
            adFinalResultPoints.setText(betPoints + " " + pts_label);
            adFinalResultPoints.setTextColor(getResources().getColor(adFinalResultBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adHalfTimeResultBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getHalfTimeResult() != null) {
                GameResult result = prematch.getHalfTimeResult();
                adHalfTimeResultBet.setText(String.format("%d - %d", result.getHome(), result.getAway()));
            }
            adHalfTimeResultBetCr.setVisibility(prematch.isHalfTimeResultCr() ? View.VISIBLE : View.GONE);
            adHalfTimeResultBetCorrect.setSelected(prematch.getHalfTimeResult() != null && gamePrematch.getHalfTimeResult() != null && prematch.getHalfTimeResult().equals(gamePrematch.getHalfTimeResult()));
            betPoints = getPoints("half_time_result", adHalfTimeResultBetCorrect.isSelected(), prematch.isHalfTimeResultCr());
            points += betPoints;
            adHalfTimeResultPoints.setText(betPoints + " " + pts_label);
            adHalfTimeResultPoints.setTextColor(getResources().getColor(adHalfTimeResultBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adGoalsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getGoals() != null) {
                Integer result = prematch.getGoals();
                adGoalsBet.setText(String.format("%d", result));
            }
            adGoalsBetCr.setVisibility(prematch.isGoalsCr() ? View.VISIBLE : View.GONE);
            adGoalsBetCorrect.setSelected(prematch.getGoals() != null && gamePrematch.getGoals() != null && prematch.getGoals().equals(gamePrematch.getGoals()));
            betPoints = getPoints("goals", adGoalsBetCorrect.isSelected(), prematch.isGoalsCr());
            points += betPoints;
            adGoalsPoints.setText(betPoints + " " + pts_label);
            adGoalsPoints.setTextColor(getResources().getColor(adGoalsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adAssistsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getAssists() != null) {
                Integer result = prematch.getAssists();
                adAssistsBet.setText(String.format("%d", result));
            }
            adAssistsBetCr.setVisibility(prematch.isAssistsCr() ? View.VISIBLE : View.GONE);
            adAssistsBetCorrect.setSelected(prematch.getAssists() != null && gamePrematch.getAssists() != null && prematch.getAssists().equals(gamePrematch.getAssists()));
            betPoints = getPoints("assists", adAssistsBetCorrect.isSelected(), prematch.isAssistsCr());
            points += betPoints;
            adAssistsPoints.setText(betPoints + " " + pts_label);
            adAssistsPoints.setTextColor(getResources().getColor(adAssistsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adFreekickBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getFreekick() != null)
                adFreekickBet.setText(prematch.getFreekick() ? R.string.YES_LABEL : R.string.NO_LABEL);
            adFreekickBetCr.setVisibility(prematch.isFreekickCr() ? View.VISIBLE : View.GONE);
            adFreekickBetCorrect.setSelected(prematch.getFreekick() != null && gamePrematch.getFreekick() != null && prematch.getFreekick().equals(gamePrematch.getFreekick()));
            betPoints = getPoints("freekick", adFreekickBetCorrect.isSelected(), prematch.isFreekickCr());
            points += betPoints;
            adFreekickPoints.setText(betPoints + " " + pts_label);
            adFreekickPoints.setTextColor(getResources().getColor(adFreekickBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adPenaltyBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getPenalty() != null)
                adPenaltyBet.setText(prematch.getPenalty() ? R.string.YES_LABEL : R.string.NO_LABEL);
            adPenaltyBetCr.setVisibility(prematch.isPenaltyCr() ? View.VISIBLE : View.GONE);
            adPenaltyBetCorrect.setSelected(prematch.getPenalty() != null && gamePrematch.getPenalty() != null && prematch.getPenalty().equals(gamePrematch.getPenalty()));
            betPoints = getPoints("penalty", adPenaltyBetCorrect.isSelected(), prematch.isPenaltyCr());
            points += betPoints;
            adPenaltyPoints.setText(betPoints + " " + pts_label);
            adPenaltyPoints.setTextColor(getResources().getColor(adPenaltyBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adLeftFootBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getLeftFoot() != null)
                adLeftFootBet.setText(prematch.getLeftFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);
            adLeftFootBetCr.setVisibility(prematch.isLeftFootCr() ? View.VISIBLE : View.GONE);
            adLeftFootBetCorrect.setSelected(prematch.getLeftFoot() != null && gamePrematch.getLeftFoot() != null && prematch.getLeftFoot().equals(gamePrematch.getLeftFoot()));
            betPoints = getPoints("left_foot", adLeftFootBetCorrect.isSelected(), prematch.isLeftFootCr());
            points += betPoints;
            adLeftFootPoints.setText(betPoints + " " + pts_label);
            adLeftFootPoints.setTextColor(getResources().getColor(adLeftFootBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adRightFootBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getRightFoot() != null)
                adRightFootBet.setText(prematch.getRightFoot() ? R.string.YES_LABEL : R.string.NO_LABEL);
            adRightFootBetCr.setVisibility(prematch.isRightFootCr() ? View.VISIBLE : View.GONE);
            adRightFootBetCorrect.setSelected(prematch.getRightFoot() != null && gamePrematch.getRightFoot() != null && prematch.getRightFoot().equals(gamePrematch.getRightFoot()));
            betPoints = getPoints("right_foot", adRightFootBetCorrect.isSelected(), prematch.isRightFootCr());
            points += betPoints;
            adRightFootPoints.setText(betPoints + " " + pts_label);
            adRightFootPoints.setTextColor(getResources().getColor(adRightFootBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adHeaderBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getHeader() != null)
                adHeaderBet.setText(prematch.getHeader() ? R.string.YES_LABEL : R.string.NO_LABEL);
            adHeaderBetCr.setVisibility(prematch.isHeaderCr() ? View.VISIBLE : View.GONE);
            adHeaderBetCorrect.setSelected(prematch.getHeader() != null && gamePrematch.getHeader() != null && prematch.getHeader().equals(gamePrematch.getHeader()));
            betPoints = getPoints("header", adHeaderBetCorrect.isSelected(), prematch.isHeaderCr());
            points += betPoints;
            adHeaderPoints.setText(betPoints + " " + pts_label);
            adHeaderPoints.setTextColor(getResources().getColor(adHeaderBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adTotalShotsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getTotalShots() != null)
                adTotalShotsBet.setText(prematch.getTotalShots());
            adTotalShotsBetCr.setVisibility(prematch.isTotalShotsCr() ? View.VISIBLE : View.GONE);
            adTotalShotsBetCorrect.setSelected(prematch.getTotalShots() != null && gamePrematch.getTotalShots() != null && prematch.getTotalShots().equals(gamePrematch.getTotalShots()));
            betPoints = getPoints("total_shots", adTotalShotsBetCorrect.isSelected(), prematch.isTotalShotsCr());
            points += betPoints;
            adTotalShotsPoints.setText(betPoints + " " + pts_label);
            adTotalShotsPoints.setTextColor(getResources().getColor(adTotalShotsBetCorrect.isSelected() ? R.color.orange : R.color.gray));

            adTargetShotsBet.setText(R.string.PRE_MATCH_ON_USER_NO_BET);
            if (prematch.getTargetShots() != null)
                adTargetShotsBet.setText(prematch.getTargetShots());
            adTargetShotsBetCr.setVisibility(prematch.isTargetShotsCr() ? View.VISIBLE : View.GONE);
            adTargetShotsBetCorrect.setSelected(prematch.getTargetShots() != null && gamePrematch.getTargetShots() != null && prematch.getTargetShots().equals(gamePrematch.getTargetShots()));
            betPoints = getPoints("target_shots", adTargetShotsBetCorrect.isSelected(), prematch.isTargetShotsCr());
            points += betPoints;
            adTargetShotsPoints.setText(betPoints + " " + pts_label);
            adTargetShotsPoints.setTextColor(getResources().getColor(adTargetShotsBetCorrect.isSelected() ? R.color.orange : R.color.gray));
        }

        // The adversary total goes only to its header view and is kept apart from the user's
        // total.
        if (userAdversaryPoints != null)
            userAdversaryPoints.setText(points + " " + pts_label);
    }

    /**
     * Returns the points for one row: zero when the row is not correct or the table has no entry
     * for "prematch_" plus branch; otherwise the entry's correct value, multiplied by its bonus
     * value when the Cr flag is set, rounded to the nearest int. Example: correct value 10 and
     * bonus 1.5 give 15 with Cr and 10 without; an incorrect row gives 0 either way.
     */
    private int getPoints(String branch, boolean isCorrect, boolean isCr) {
        LiveMatchScore score = scores.get("prematch_" + branch);
        if (score != null && isCorrect) {
            // Without Cr the factor is 1.0, so the result is just the correct value rounded.
            double credits = isCr ? score.getBonusValue() : 1.0;
            // Math.round on a double returns a long, hence the cast to int; a product of 2.5
            // rounds up to 3.
            return (int) Math.round(credits * score.getCorrectValue());
        }
        return 0;
    }
}
