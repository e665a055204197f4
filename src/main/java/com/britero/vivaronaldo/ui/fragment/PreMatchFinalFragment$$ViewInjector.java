/*
 * Attaches the views of one PreMatchFinalFragment layout to that fragment's fields, and later
 * detaches them. inject asks the ButterKnife finder for each view by its R.id, casts it to the
 * field's type and writes it into target. It works down a fixed list of 114 fields: the first 61
 * must be present, and the last 53 may be missing and are then stored as null. reset writes null
 * into the same 114 fields. The target's fields are the only state the two methods share, so
 * inject must run before the fragment reads them, and after reset every one of them is null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PreMatchFinalFragment$$ViewInjector {
  /**
   * Fills every view field of target from source, one lookup per field, in the fixed order below.
   * The finder decides how source is searched, so the same code serves any source the finder
   * accepts. Nothing is returned; the result is the set of assignments on target. A missing
   * required view or a view of the wrong type ends the method with an exception. Fields assigned
   * before that point keep their new values, and later fields keep whatever they held before,
   * since nothing is rolled back.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment target, Object source) {
    // One local holds each looked-up view only long enough to check and cast it. The next lookup
    // overwrites it, so no view stays referenced here after its field is set.
    View view;
    // The scroll container is looked up first and cast to PullToRefreshScrollView from the
    // pull-to-refresh library. If a different view type sat under this id, the cast after the
    // check would throw ClassCastException rather than the IllegalStateException below.
    view = finder.findById(source, R.id.prematch_scroll);
    // Required-view rule: a null from the finder means the id is absent from source, and the
    // method stops here with IllegalStateException. The message names the field, quotes the id as
    // a number and points to the @Optional annotation, which would let the field stay null instead
    // of failing.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231482' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast comes only after the null check, so every required field is non-null once inject
    // returns normally.
    target.scrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) view;
    // Twelve result TextViews follow, one per category: outcome, final result, half time result,
    // goals, assists, free kick, penalty, right foot, left foot, header, target shots and total
    // shots. Each gets the same find, null check and cast as the scroll view.
    view = finder.findById(source, R.id.prematch_outcome_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231485' for field 'outcomeResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each result field is cast to TextView, so a non-text view under any of these ids fails with
    // ClassCastException, not with the missing-view message.
    target.outcomeResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_final_result_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231488' for field 'finalResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finalResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_half_time_result_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231492' for field 'halfTimeResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfTimeResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_goals_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231495' for field 'goalsResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_assists_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231497' for field 'assistsResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_freekick_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231500' for field 'freekickResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freekickResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_penalty_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231503' for field 'penaltyResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.penaltyResult = (android.widget.TextView) view;
    // Right foot is looked up before left foot in this block. Because each lookup is independent,
    // the order only decides which missing id is reported first when several are absent.
    view = finder.findById(source, R.id.prematch_right_foot_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231509' for field 'rightFootResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightFootResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_left_foot_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231506' for field 'leftFootResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftFootResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_header_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231512' for field 'headerResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_target_shots_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231518' for field 'targetShotsResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetShotsResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_total_shots_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231515' for field 'totalShotsResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShotsResult = (android.widget.TextView) view;
    // From here each category gets a group of four required views with the same shape: a
    // BetCorrect ImageView, a BetCr ImageView, a Bet TextView and a Points TextView. The twelve
    // categories run in this order: outcome, final result, half time, goals, assists, free kick,
    // penalty, left foot, right foot, header, target shots, total shots. That makes 48 required
    // fields in all.
    view = finder.findById(source, R.id.prematch_outcome_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231484' for field 'outcomeBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Both image fields of a group are cast to ImageView, and both text fields to TextView. If the
    // layout swapped the two ids of a pair, nothing here would fail, because both casts succeed;
    // the ids alone decide which view lands in which field.
    target.outcomeBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_outcome_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231371' for field 'outcomeBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_outcome_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231375' for field 'outcomeBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_outcome_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'outcomePoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Once outcomePoints is set, the outcome group is complete. A failure in any later group still
    // leaves this group assigned.
    target.outcomePoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_final_result_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231487' for field 'finalResultBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finalResultBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_final_result_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231379' for field 'finalResultBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finalResultBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_final_result_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231383' for field 'finalResultBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finalResultBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_final_result_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231489' for field 'finalResultPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finalResultPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_half_time_result_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231490' for field 'halfTimeResultBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfTimeResultBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_half_time_result_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231387' for field 'halfTimeResultBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfTimeResultBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_half_time_result_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231391' for field 'halfTimeResultBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfTimeResultBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_half_time_result_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231491' for field 'halfTimeResultPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfTimeResultPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_goals_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231493' for field 'goalsBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_goals_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231398' for field 'goalsBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_goals_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231402' for field 'goalsBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_goals_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231494' for field 'goalsPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsPoints = (android.widget.TextView) view;
    // Worked case: if prematch_assists_bet is missing, the throw at its check comes after 31
    // fields are already set. These are the scroll view, the 12 results, the 4 complete groups
    // before assists (16 fields) and this group's two images.
    view = finder.findById(source, R.id.prematch_assists_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231496' for field 'assistsBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_assists_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231406' for field 'assistsBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_assists_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231410' for field 'assistsBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_assists_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231498' for field 'assistsPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_freekick_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231499' for field 'freekickBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freekickBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_freekick_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231417' for field 'freekickBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freekickBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_freekick_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231421' for field 'freekickBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freekickBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_freekick_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231501' for field 'freekickPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freekickPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_penalty_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231502' for field 'penaltyBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.penaltyBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_penalty_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231425' for field 'penaltyBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.penaltyBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_penalty_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for field 'penaltyBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.penaltyBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_penalty_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231504' for field 'penaltyPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.penaltyPoints = (android.widget.TextView) view;
    // Left foot comes before right foot in the groups, the reverse of the result block. For
    // example, if both prematch_right_foot_result and prematch_left_foot_bet_correct were missing,
    // the right foot result lookup runs first, so its message is the one thrown.
    view = finder.findById(source, R.id.prematch_left_foot_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231505' for field 'leftFootBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftFootBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_left_foot_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231433' for field 'leftFootBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftFootBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_left_foot_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231437' for field 'leftFootBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftFootBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_left_foot_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231507' for field 'leftFootPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftFootPoints = (android.widget.TextView) view;
    // After this group's four fields are set, both foot categories have their result, bet and
    // points views bound.
    view = finder.findById(source, R.id.prematch_right_foot_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231508' for field 'rightFootBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightFootBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_right_foot_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231441' for field 'rightFootBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightFootBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_right_foot_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231445' for field 'rightFootBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightFootBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_right_foot_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231510' for field 'rightFootPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightFootPoints = (android.widget.TextView) view;
    // The header group keeps the same four-view shape. Header sits between the foot categories and
    // the shot categories in both the result block and the group blocks.
    view = finder.findById(source, R.id.prematch_header_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231511' for field 'headerBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_header_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231449' for field 'headerBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_header_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231453' for field 'headerBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_header_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231513' for field 'headerPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_target_shots_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231517' for field 'targetShotsBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetShotsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_target_shots_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231468' for field 'targetShotsBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetShotsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_target_shots_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231472' for field 'targetShotsBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetShotsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_target_shots_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231519' for field 'targetShotsPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetShotsPoints = (android.widget.TextView) view;
    // The total shots group closes the required part. Once inject passes its last check, all 61
    // required fields hold non-null views: 1 scroll view, 12 results and 48 group views.
    view = finder.findById(source, R.id.prematch_total_shots_bet_correct);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231514' for field 'totalShotsBetCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShotsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_total_shots_bet_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231460' for field 'totalShotsBetCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShotsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_total_shots_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231464' for field 'totalShotsBet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShotsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_total_shots_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231516' for field 'totalShotsPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShotsPoints = (android.widget.TextView) view;
    // From here on nothing is checked: each view is cast and stored as the finder returns it. A
    // null simply makes the field null, because casting null never throws, so the fragment must
    // test these 53 fields before use. A view of the wrong type still throws ClassCastException.
    view = finder.findById(source, R.id.prematch_user_image);
    target.userImage = (android.widget.ImageView) view;
    // These five fields form the start of the optional part: user image, adversary image,
    // adversary name, user points and adversary points. Any subset of them may be null after
    // inject.
    view = finder.findById(source, R.id.prematch_adversary_image);
    target.userAdversaryImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_adversary_name);
    target.userAdversaryName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_user_points);
    target.userPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_adversary_points);
    target.userAdversaryPoints = (android.widget.TextView) view;
    // The ad-prefixed fields repeat the twelve four-view groups with prematch_ad ids and the same
    // type in each slot, giving 48 more fields, each of which may end up null.
    view = finder.findById(source, R.id.prematch_ad_outcome_bet_correct);
    target.adOutcomeBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_outcome_bet_cr);
    target.adOutcomeBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_outcome_bet);
    target.adOutcomeBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_outcome_points);
    target.adOutcomePoints = (android.widget.TextView) view;
    // Because none of these lookups is checked, a layout that lacks every ad view still injects
    // without error; every ad-prefixed field is then null.
    view = finder.findById(source, R.id.prematch_ad_final_result_bet_correct);
    target.adFinalResultBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_final_result_bet_cr);
    target.adFinalResultBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_final_result_bet);
    target.adFinalResultBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_final_result_points);
    target.adFinalResultPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_half_time_result_bet_correct);
    target.adHalfTimeResultBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_half_time_result_bet_cr);
    target.adHalfTimeResultBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_half_time_result_bet);
    target.adHalfTimeResultBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_half_time_result_points);
    target.adHalfTimeResultPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_goals_bet_correct);
    target.adGoalsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_goals_bet_cr);
    target.adGoalsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_goals_bet);
    target.adGoalsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_goals_points);
    target.adGoalsPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_assists_bet_correct);
    target.adAssistsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_assists_bet_cr);
    target.adAssistsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_assists_bet);
    target.adAssistsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_assists_points);
    target.adAssistsPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_freekick_bet_correct);
    target.adFreekickBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_freekick_bet_cr);
    target.adFreekickBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_freekick_bet);
    target.adFreekickBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_freekick_points);
    target.adFreekickPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_penalty_bet_correct);
    target.adPenaltyBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_penalty_bet_cr);
    target.adPenaltyBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_penalty_bet);
    target.adPenaltyBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_penalty_points);
    target.adPenaltyPoints = (android.widget.TextView) view;
    // In the ad groups, right foot comes before left foot, the opposite of the required groups.
    // The order has no effect on the outcome here, as only a failed cast can end the method early
    // in this part.
    view = finder.findById(source, R.id.prematch_ad_right_foot_bet_correct);
    target.adRightFootBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_right_foot_bet_cr);
    target.adRightFootBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_right_foot_bet);
    target.adRightFootBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_right_foot_points);
    target.adRightFootPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_left_foot_bet_correct);
    target.adLeftFootBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_left_foot_bet_cr);
    target.adLeftFootBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_left_foot_bet);
    target.adLeftFootBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_left_foot_points);
    target.adLeftFootPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_header_bet_correct);
    target.adHeaderBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_header_bet_cr);
    target.adHeaderBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_header_bet);
    target.adHeaderBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_header_points);
    target.adHeaderPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_target_shots_bet_correct);
    target.adTargetShotsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_target_shots_bet_cr);
    target.adTargetShotsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_target_shots_bet);
    target.adTargetShotsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_target_shots_points);
    target.adTargetShotsPoints = (android.widget.TextView) view;
    // Total shots again closes the list. Its last field, adTotalShotsPoints, is also the last
    // field reset clears.
    view = finder.findById(source, R.id.prematch_ad_total_shots_bet_correct);
    target.adTotalShotsBetCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_total_shots_bet_cr);
    target.adTotalShotsBetCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.prematch_ad_total_shots_bet);
    target.adTotalShotsBet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.prematch_ad_total_shots_points);
    target.adTotalShotsPoints = (android.widget.TextView) view;
  }

  /**
   * Clears every field inject can set on target by writing null to it, and does nothing else: no
   * lookup, no check and no call on the views themselves. Afterwards the fragment holds no
   * reference to these views, so they can be collected once nothing else refers to them. Any
   * fragment code that reads the fields must then cope with null. Calling it twice, or before
   * inject, leaves the same all-null state.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment target) {
    // The required fields come first, in the order inject sets them. After this they lose the
    // non-null guarantee that inject gave them.
    target.scrollView = null;
    target.outcomeResult = null;
    target.finalResult = null;
    target.halfTimeResult = null;
    target.goalsResult = null;
    target.assistsResult = null;
    target.freekickResult = null;
    target.penaltyResult = null;
    target.rightFootResult = null;
    target.leftFootResult = null;
    target.headerResult = null;
    target.targetShotsResult = null;
    target.totalShotsResult = null;
    // The twelve groups are cleared four fields at a time (BetCorrect, BetCr, Bet, Points),
    // matching the grouping in inject.
    target.outcomeBetCorrect = null;
    target.outcomeBetCr = null;
    target.outcomeBet = null;
    target.outcomePoints = null;
    target.finalResultBetCorrect = null;
    target.finalResultBetCr = null;
    target.finalResultBet = null;
    target.finalResultPoints = null;
    target.halfTimeResultBetCorrect = null;
    target.halfTimeResultBetCr = null;
    target.halfTimeResultBet = null;
    target.halfTimeResultPoints = null;
    target.goalsBetCorrect = null;
    target.goalsBetCr = null;
    target.goalsBet = null;
    target.goalsPoints = null;
    target.assistsBetCorrect = null;
    target.assistsBetCr = null;
    target.assistsBet = null;
    target.assistsPoints = null;
    target.freekickBetCorrect = null;
    target.freekickBetCr = null;
    target.freekickBet = null;
    target.freekickPoints = null;
    target.penaltyBetCorrect = null;
    target.penaltyBetCr = null;
    target.penaltyBet = null;
    target.penaltyPoints = null;
    target.leftFootBetCorrect = null;
    target.leftFootBetCr = null;
    target.leftFootBet = null;
    target.leftFootPoints = null;
    target.rightFootBetCorrect = null;
    target.rightFootBetCr = null;
    target.rightFootBet = null;
    target.rightFootPoints = null;
    target.headerBetCorrect = null;
    target.headerBetCr = null;
    target.headerBet = null;
    target.headerPoints = null;
    target.targetShotsBetCorrect = null;
    target.targetShotsBetCr = null;
    target.targetShotsBet = null;
    target.targetShotsPoints = null;
    target.totalShotsBetCorrect = null;
    target.totalShotsBetCr = null;
    target.totalShotsBet = null;
    target.totalShotsPoints = null;
    // The optional fields are cleared too, even though inject may already have left some of them
    // null; writing null over null changes nothing.
    target.userImage = null;
    target.userAdversaryImage = null;
    target.userAdversaryName = null;
    target.userPoints = null;
    target.userAdversaryPoints = null;
    // All 48 ad-prefixed group fields follow, so no field set by inject is missed. A field added
    // to inject needs a matching line here, or its view stays referenced after reset.
    target.adOutcomeBetCorrect = null;
    target.adOutcomeBetCr = null;
    target.adOutcomeBet = null;
    target.adOutcomePoints = null;
    target.adFinalResultBetCorrect = null;
    target.adFinalResultBetCr = null;
    target.adFinalResultBet = null;
    target.adFinalResultPoints = null;
    target.adHalfTimeResultBetCorrect = null;
    target.adHalfTimeResultBetCr = null;
    target.adHalfTimeResultBet = null;
    target.adHalfTimeResultPoints = null;
    target.adGoalsBetCorrect = null;
    target.adGoalsBetCr = null;
    target.adGoalsBet = null;
    target.adGoalsPoints = null;
    target.adAssistsBetCorrect = null;
    target.adAssistsBetCr = null;
    target.adAssistsBet = null;
    target.adAssistsPoints = null;
    target.adFreekickBetCorrect = null;
    target.adFreekickBetCr = null;
    target.adFreekickBet = null;
    target.adFreekickPoints = null;
    target.adPenaltyBetCorrect = null;
    target.adPenaltyBetCr = null;
    target.adPenaltyBet = null;
    target.adPenaltyPoints = null;
    target.adRightFootBetCorrect = null;
    target.adRightFootBetCr = null;
    target.adRightFootBet = null;
    target.adRightFootPoints = null;
    target.adLeftFootBetCorrect = null;
    target.adLeftFootBetCr = null;
    target.adLeftFootBet = null;
    target.adLeftFootPoints = null;
    target.adHeaderBetCorrect = null;
    target.adHeaderBetCr = null;
    target.adHeaderBet = null;
    target.adHeaderPoints = null;
    target.adTargetShotsBetCorrect = null;
    target.adTargetShotsBetCr = null;
    target.adTargetShotsBet = null;
    target.adTargetShotsPoints = null;
    target.adTotalShotsBetCorrect = null;
    target.adTotalShotsBetCr = null;
    target.adTotalShotsBet = null;
    // This is the 114th field cleared, one for each lookup in inject.
    target.adTotalShotsPoints = null;
  }
}
