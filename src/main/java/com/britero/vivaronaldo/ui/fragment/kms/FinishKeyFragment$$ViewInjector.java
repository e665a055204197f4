/*
 * Binds FinishKeyFragment's view fields to views found under a given source by resource id. inject
 * looks up twenty-six ids in a fixed order through the ButterKnife Finder and casts each found
 * view to its field's widget type. It throws IllegalStateException at the first id that is
 * missing. reset nulls those same twenty-six fields, so the fragment no longer holds its views
 * after its layout is gone. inject must run against a layout that contains every id before any of
 * these fields are read.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

/**
 * Holds only static methods and keeps no state of its own; every call works on the target that is
 * passed in.
 */
public class FinishKeyFragment$$ViewInjector {
  /**
   * source is the object searched, such as an inflated root View, and finder decides how that
   * search is done. The fields are assigned one by one with no rollback. If a later id is missing,
   * the fields assigned before it stay set on target when the exception propagates.
   */
  public static void inject(ButterKnife.Finder finder, final FinishKeyFragment target, Object source) {
    // This variable is reused for every lookup, and each result is checked and cast before the
    // next lookup overwrites it.
    View view;
    // The order of lookups follows the field order in the fragment, starting with the cart bonus
    // text area.
    view = finder.findById(source, R.id.km_cr_text_area);
    if (view == null) {
      // The message names the field and the numeric id, so a failure points to the layout that
      // lacks the view.
      throw new IllegalStateException("Required view with id '" + R.id.km_cr_text_area + "' for field 'crTextArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked against the layout. If the view with this id is some other class, a
    // ClassCastException is thrown instead of the IllegalStateException above.
    target.crTextArea = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.km_user_crs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_user_crs + "' for field 'userCrs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userCrs = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_friends_prediction);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_friends_prediction + "' for field 'friendsPredictionText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsPredictionText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bet_cr_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bet_cr_text + "' for field 'betCrText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.betCrText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.cr_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cr_btn + "' for field 'crBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The bonus button is looked up as a Button, so the layout must declare a Button (or a
    // subclass) with this id.
    target.crBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_outcome_text_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_outcome_text_area + "' for field 'outcomeTextArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeTextArea = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.km_outcome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_outcome + "' for field 'outcomeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_cr_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_cr_icon + "' for field 'betCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    // betCr is bound to the km_cr_icon image, so an ImageView with that id must exist even though
    // the field name does not mention an icon.
    target.betCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.km_outcome_waiting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_outcome_waiting + "' for field 'outcomeWaiting' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This image is the icon the fragment spins while it waits for the outcome.
    target.outcomeWaiting = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.km_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_bet + "' for field 'bet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.outcome_correct_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.outcome_correct_bet + "' for field 'outcomeCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.outcome_incorrect_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.outcome_incorrect_bet + "' for field 'outcomeIncorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeIncorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.km_points_waiting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_points_waiting + "' for field 'waintingPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    // waintingPoints is the field's actual spelling and must match the declaration in the fragment
    // exactly.
    target.waintingPoints = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.km_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_points + "' for field 'betPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.betPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_actions_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_actions_bar + "' for field 'actionsBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionsBar = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.km_share_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_share_button + "' for field 'shareButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_store_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_store_button + "' for field 'storeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.storeButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_waiting_friends_bets);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_waiting_friends_bets + "' for field 'waitingFriendsBets' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The waiting area is a RelativeLayout here. Changing its type in the layout requires changing
    // this cast and the field type together.
    target.waitingFriendsBets = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.km_friends_no_bets);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_friends_no_bets + "' for field 'noFriendsBets' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noFriendsBets = (android.widget.TextView) view;
    view = finder.findById(source, R.id.listView_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listView_friends + "' for field 'friendsList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The friends list uses an id without the km_ prefix but is required in the same way as the
    // others.
    target.friendsList = (android.widget.ListView) view;
    view = finder.findById(source, R.id.km_poll_instructions);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_instructions + "' for field 'pollInstructions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pollInstructions = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_poll_text_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_text_area + "' for field 'pollResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    // pollResult is bound to the poll text area container and not to a text view, so it is cast to
    // RelativeLayout.
    target.pollResult = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.km_poll_yes_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_yes_result + "' for field 'pollYesResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pollYesResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_poll_no_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_no_result + "' for field 'pollNoResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pollNoResult = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_poll_yes_progress);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_yes_progress + "' for field 'pollYesProgress' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two poll progress bars are looked up last. Once they succeed, every one of the
    // twenty-six fields on target is non-null.
    target.pollYesProgress = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.km_poll_no_progress);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_no_progress + "' for field 'pollNoProgress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pollNoProgress = (android.widget.ProgressBar) view;
  }

  /**
   * reset clears only the view fields and leaves injected managers and other state on target
   * untouched. Reading any of these fields after reset yields null until inject runs again.
   */
  public static void reset(FinishKeyFragment target) {
    target.crTextArea = null;
    target.userCrs = null;
    target.friendsPredictionText = null;
    target.betCrText = null;
    target.crBtn = null;
    target.outcomeTextArea = null;
    target.outcomeText = null;
    target.betCr = null;
    target.outcomeWaiting = null;
    target.bet = null;
    target.outcomeCorrect = null;
    target.outcomeIncorrect = null;
    target.waintingPoints = null;
    target.betPoints = null;
    target.actionsBar = null;
    target.shareButton = null;
    target.storeButton = null;
    target.waitingFriendsBets = null;
    target.noFriendsBets = null;
    target.friendsList = null;
    target.pollInstructions = null;
    target.pollResult = null;
    target.pollYesResult = null;
    target.pollNoResult = null;
    target.pollYesProgress = null;
    target.pollNoProgress = null;
  }
}
