/*
 * Binds each view field of a PreMatchFragment to a view found by resource id, and reset clears
 * those fields again. inject walks a fixed list of ids in order and asks the Finder to look each
 * one up in source. It throws IllegalStateException naming the field when a lookup returns null;
 * otherwise it casts the view to the field's declared widget type and stores it. The two methods
 * share no state and touch only the target's fields, so the field lists in both must be kept in
 * step whenever the fragment gains or loses a view.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.view.ThreeStateToggleButton;

/**
 * 
 * Integração com o ButterKnife para injetar as views utilizadas (sequencialmente)
 * 
 */
public class PreMatchFragment$$ViewInjector {

	/**
	 * source is handed unchanged to the Finder, which decides how to search it; target gets no
	 * check of its own, so a null target fails with NullPointerException at the first assignment,
	 * after the first lookup has already succeeded.
	 */
	public static void inject(ButterKnife.Finder finder, final PreMatchFragment target,
			Object source) {

		// One local is reused for every lookup; each block overwrites it before reading it, so no
		// value carries over from one field to the next.
		View view;

		// Every block below follows the same three steps: look up by id, reject null with a
		// message naming the id and the field, then cast. A view that exists but has another type
		// is not caught by the null check and surfaces as ClassCastException at the cast.
		view = finder.findById(source, R.id.prematch_adversary_choose);
		// A throw stops injection at this point, so fields assigned in earlier blocks keep their
		// new views while all later fields keep whatever they held before the call.
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_adversary_choose
							+ "' for field 'adversaryChoose' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.adversaryChoose = (Button) view;

		// The adversary row pairs a Button with a TextView; because Button extends TextView on
		// Android, the TextView cast would also accept a Button under this id.
		view = finder.findById(source, R.id.prematch_adversary_name);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_adversary_name
							+ "' for field 'adversaryName' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.adversaryName = (TextView) view;

		// From here each bet section is one input control followed by two ImageViews whose ids end
		// in _cr and _bet_cr; outcome, final result, half time, goals and assists all use a Button
		// as the input.
		view = finder.findById(source, R.id.prematch_outcome_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_outcome_guess
							+ "' for field 'outcomeGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.outcomeGuess = (Button) view;

		// Both images of a section are required separately, so a layout that drops either one
		// fails here even when the section's Button was found.
		view = finder.findById(source, R.id.prematch_outcome_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_outcome_cr
							+ "' for field 'outcomeCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The ImageView casts accept any ImageView subclass, so swapping a layout widget for a
		// subclass needs no change here.
		target.outcomeCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_outcome_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_outcome_bet_cr
							+ "' for field 'outcomeBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.outcomeBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_final_result_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_final_result_guess
							+ "' for field 'finalResultGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.finalResultGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_final_result_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_final_result_cr
							+ "' for field 'finalResultCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.finalResultCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_final_result_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_final_result_bet_cr
							+ "' for field 'finalResultBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.finalResultBetCr = (ImageView) view;

		// Ids and field names differ in style, for example prematch_half_time_result_guess and
		// halfTimeResultGuess; the message quotes the field by name, but the id appears as its
		// resolved int value, because R.id fields are ints.
		view = finder.findById(source, R.id.prematch_half_time_result_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_half_time_result_guess
							+ "' for field 'halfTimeResultGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.halfTimeResultGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_half_time_result_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_half_time_result_cr
							+ "' for field 'halfTimeResultCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.halfTimeResultCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_half_time_result_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_half_time_result_bet_cr
							+ "' for field 'halfTimeResultBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.halfTimeResultBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_goals_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_goals_guess
							+ "' for field 'goalsGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.goalsGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_goals_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_goals_cr
							+ "' for field 'goalsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.goalsCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_goals_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_goals_bet_cr
							+ "' for field 'goalsBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.goalsBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_assists_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_assists_guess
							+ "' for field 'assistsGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.assistsGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_assists_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_assists_cr
							+ "' for field 'assistsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.assistsCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_assists_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_assists_bet_cr
							+ "' for field 'assistsBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.assistsBetCr = (ImageView) view;

		// The freekick, penalty, right foot, left foot and header sections replace the Button
		// input with ThreeStateToggleButton, so their ids must point at that class or a subclass
		// of it in the layout.
		view = finder.findById(source, R.id.prematch_freekick_toggle);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_freekick_toggle
							+ "' for field 'freekick' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The field name drops the _toggle suffix the id carries, so the error message shows
		// freekick while the lookup uses prematch_freekick_toggle.
		target.freekick = (ThreeStateToggleButton) view;

		view = finder.findById(source, R.id.prematch_freekick_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_freekick_cr
							+ "' for field 'freekickCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.freekickCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_freekick_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_freekick_bet_cr
							+ "' for field 'freekickBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.freekickBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_penalty_toggle);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_penalty_toggle
							+ "' for field 'penalty' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.penalty = (ThreeStateToggleButton) view;

		view = finder.findById(source, R.id.prematch_penalty_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_penalty_cr
							+ "' for field 'penaltyCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.penaltyCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_penalty_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_penalty_bet_cr
							+ "' for field 'penaltyBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.penaltyBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_right_foot_toggle);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_right_foot_toggle
							+ "' for field 'rightFoot' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.rightFoot = (ThreeStateToggleButton) view;

		view = finder.findById(source, R.id.prematch_right_foot_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_right_foot_cr
							+ "' for field 'rightFootCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.rightFootCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_right_foot_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_right_foot_bet_cr
							+ "' for field 'rightFootBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.rightFootBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_left_foot_toggle);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_left_foot_toggle
							+ "' for field 'leftFoot' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.leftFoot = (ThreeStateToggleButton) view;

		view = finder.findById(source, R.id.prematch_left_foot_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_left_foot_cr
							+ "' for field 'leftFootCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.leftFootCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_left_foot_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_left_foot_bet_cr
							+ "' for field 'leftFootBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.leftFootBetCr = (ImageView) view;

		// header closes the toggle group; after its two images, the shot sections go back to a
		// Button input.
		view = finder.findById(source, R.id.prematch_header_toggle);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_header_toggle
							+ "' for field 'header' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.header = (ThreeStateToggleButton) view;

		view = finder.findById(source, R.id.prematch_header_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_header_cr
							+ "' for field 'headerCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.headerCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_header_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_header_bet_cr
							+ "' for field 'headerBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.headerBetCr = (ImageView) view;

		// The target shots and total shots sections each keep the Button plus _cr and _bet_cr
		// image shape of the earlier Button sections.
		view = finder.findById(source, R.id.prematch_target_shots_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_target_shots_guess
							+ "' for field 'targetShotsGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.targetShotsGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_target_shots_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_target_shots_cr
							+ "' for field 'targetShotsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.targetShotsCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_target_shots_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_target_shots_bet_cr
							+ "' for field 'targetShotsBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.targetShotsBetCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_total_shots_guess);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_total_shots_guess
							+ "' for field 'totalShotsGuess' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.totalShotsGuess = (Button) view;

		view = finder.findById(source, R.id.prematch_total_shots_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_total_shots_cr
							+ "' for field 'totalShotsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.totalShotsCr = (ImageView) view;

		view = finder.findById(source, R.id.prematch_total_shots_bet_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_total_shots_bet_cr
							+ "' for field 'totalShotsBetCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.totalShotsBetCr = (ImageView) view;

		// The next eight lookups come in pairs of TextViews, one id ending in _cr and one in
		// _cr_done, for four summary rows; none of these rows has a bet image or an input control.
		view = finder.findById(source, R.id.our_team_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.our_team_cr
							+ "' for field 'ourTeamCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ourTeamCr = (TextView) view;

		view = finder.findById(source, R.id.our_team_cr_done);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.our_team_cr_done
							+ "' for field 'ourTeamCrDone' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ourTeamCrDone = (TextView) view;

		// As with our team, the _cr and _cr_done views are bound to two separate fields, and both
		// must exist.
		view = finder.findById(source, R.id.my_performance_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_performance_cr
							+ "' for field 'myPerformanceCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myPerformanceCr = (TextView) view;

		view = finder.findById(source, R.id.my_performance_cr_done);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_performance_cr_done
							+ "' for field 'myPerformanceCrDone' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myPerformanceCrDone = (TextView) view;

		view = finder.findById(source, R.id.my_goals_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_goals_cr
							+ "' for field 'myGoalsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myGoalsCr = (TextView) view;

		view = finder.findById(source, R.id.my_goals_cr_done);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_goals_cr_done
							+ "' for field 'myGoalsCrDone' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myGoalsCrDone = (TextView) view;

		view = finder.findById(source, R.id.my_shots_cr);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_shots_cr
							+ "' for field 'myShotsCr' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myShotsCr = (TextView) view;

		view = finder.findById(source, R.id.my_shots_cr_done);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.my_shots_cr_done
							+ "' for field 'myShotsCrDone' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.myShotsCrDone = (TextView) view;

		// The two containers need exact layout types, RelativeLayout here and LinearLayout next,
		// so changing the root type of either in the layout breaks injection at these casts.
		view = finder.findById(source, R.id.layoutRelogioPrematch);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.layoutRelogioPrematch
							+ "' for field 'layoutRelogioPrematch' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.layoutRelogioPrematch = (RelativeLayout) view;

		view = finder.findById(source, R.id.layoutRelogio);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.layoutRelogio
							+ "' for field 'layoutRelogio' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.layoutRelogio = (LinearLayout) view;

		// The field name imageViewAds does not follow the id prematchPub, so searching by one will
		// not find the other; the message quotes the field.
		view = finder.findById(source, R.id.prematchPub);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematchPub
							+ "' for field 'imageViewAds' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.imageViewAds = (ImageView) view;

		// Only the FrameLayout container is bound; nothing placed inside it is looked up here.
		view = finder.findById(source, R.id.guess_picker);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.guess_picker
							+ "' for field 'picker' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.picker = (FrameLayout) view;

		// Six TextViews are bound as pairs suffixed _1 and _2, for day, then hour, then minute, in
		// that order.
		view = finder.findById(source, R.id.time_day_1);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_day_1
							+ "' for field 'timeDay1' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeDay1 = (TextView) view;

		view = finder.findById(source, R.id.time_day_2);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_day_2
							+ "' for field 'timeDay2' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeDay2 = (TextView) view;

		view = finder.findById(source, R.id.time_hour_1);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_hour_1
							+ "' for field 'timeHour1' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeHour1 = (TextView) view;

		view = finder.findById(source, R.id.time_hour_2);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_hour_2
							+ "' for field 'timeHour2' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeHour2 = (TextView) view;

		// The minute pair is the last of the six; a missing minute view still leaves the day and
		// hour fields already assigned.
		view = finder.findById(source, R.id.time_minute_1);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_minute_1
							+ "' for field 'timeMinute1' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeMinute1 = (TextView) view;

		view = finder.findById(source, R.id.time_minute_2);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.time_minute_2
							+ "' for field 'timeMinute2' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeMinute2 = (TextView) view;

		// btn_learn_more keeps an underscore field name that matches its id, unlike most fields
		// above.
		view = finder.findById(source, R.id.btn_learn_more);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.btn_learn_more
							+ "' for field 'btn_learn_more' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.btn_learn_more = (Button) view;

		// startButton is bound to an id of a different name; the lookup uses the id and the
		// message uses the field name.
		view = finder.findById(source, R.id.prematch_know_ronaldo);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_know_ronaldo
							+ "' for field 'startButton' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.startButton = (Button) view;

		// This is the last required view; once it passes, every field that reset clears holds a
		// non-null view.
		view = finder.findById(source, R.id.prematch_know_ronaldo_result);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ R.id.prematch_know_ronaldo_result
							+ "' for field 'know_ronaldo_points' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.know_ronaldo_points = (TextView) view;

	}

	/**
	 * Nulls the same 59 fields that inject sets, in the same order, so the fragment no longer
	 * refers to those views. It does no lookup and throws only if target is null, and calling it
	 * twice has no further effect.
	 */
	public static void reset(PreMatchFragment target) {
		target.adversaryChoose = null;
		target.adversaryName = null;
		target.outcomeGuess = null;
		target.outcomeCr = null;
		target.outcomeBetCr = null;
		target.finalResultGuess = null;
		target.finalResultCr = null;
		target.finalResultBetCr = null;
		target.halfTimeResultGuess = null;
		target.halfTimeResultCr = null;
		target.halfTimeResultBetCr = null;
		target.goalsGuess = null;
		target.goalsCr = null;
		target.goalsBetCr = null;
		target.assistsGuess = null;
		target.assistsCr = null;
		target.assistsBetCr = null;
		// Only the references are cleared; no listener or state on the ThreeStateToggleButton
		// views is touched.
		target.freekick = null;
		target.freekickCr = null;
		target.freekickBetCr = null;
		target.penalty = null;
		target.penaltyCr = null;
		target.penaltyBetCr = null;
		target.rightFoot = null;
		target.rightFootCr = null;
		target.rightFootBetCr = null;
		target.leftFoot = null;
		target.leftFootCr = null;
		target.leftFootBetCr = null;
		target.header = null;
		target.headerCr = null;
		target.headerBetCr = null;
		target.targetShotsGuess = null;
		target.targetShotsCr = null;
		target.targetShotsBetCr = null;
		target.totalShotsGuess = null;
		target.totalShotsCr = null;
		target.totalShotsBetCr = null;
		// Clearing these summary and layout references does not remove the views from their
		// parent.
		target.ourTeamCr = null;
		target.ourTeamCrDone = null;
		target.myPerformanceCr = null;
		target.myPerformanceCrDone = null;
		target.myGoalsCr = null;
		target.myGoalsCrDone = null;
		target.myShotsCr = null;
		target.myShotsCrDone = null;
		target.layoutRelogioPrematch = null;
		target.layoutRelogio = null;
		target.imageViewAds = null;
		target.picker = null;
		target.timeDay1 = null;
		target.timeDay2 = null;
		target.timeHour1 = null;
		target.timeHour2 = null;
		target.timeMinute1 = null;
		target.timeMinute2 = null;
		target.btn_learn_more = null;
		target.startButton = null;
		// After this line every view field is null, so any code in the fragment that dereferences
		// one before the next inject throws NullPointerException.
		target.know_ronaldo_points = null;
	}

}
