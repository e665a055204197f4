/*
 * Binds the fragment's nineteen view fields to views in its layout and clears them again. inject
 * looks up each id through the given Finder on source. It stops with IllegalStateException naming
 * the field as soon as one id is missing; otherwise it casts the view to the field's widget type
 * and stores it. reset sets the same nineteen fields back to null. inject has to run after the
 * layout is inflated and before any field is read, and a view whose class does not match the
 * field's type makes the cast throw ClassCastException.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class KnowRonaldoFinishFragment$$ViewInjector {
  /**
   * finder hides whether source is a View or an Activity, so the same lookups work for both;
   * fields are assigned in lookup order, so after a failure the fields before it are already set
   * and those after it are not.
   */
  public static void inject(ButterKnife.Finder finder, final KnowRonaldoFinishFragment target, Object source) {
    // One local is reused for every lookup; each result is checked and stored before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.know_ronaldo_wait_progress);
    if (view == null) {
      // Every view is required: a null result aborts the whole injection and leaves the remaining
      // fields unset.
      throw new IllegalStateException("Required view with id '" + 2131231218 + "' for field 'progress' was not found. If this view is optional add '@Optional' annotation.");
    }
    // progress is declared as a plain View, so it is the only lookup stored without a cast.
    target.progress = view;
    view = finder.findById(source, R.id.know_ronaldo_cr_text_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231219 + "' for field 'crTextArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    // From here on each view is cast to its field's widget type, so a layout that uses another
    // class for the same id fails here rather than later in the fragment.
    target.crTextArea = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.bet_cr_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231105 + "' for field 'betCrText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.betCrText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.know_ronaldo_user_crs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231227 + "' for field 'userCrs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userCrs = (android.widget.TextView) view;
    view = finder.findById(source, R.id.cr_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231116 + "' for field 'crBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.crBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.know_ronaldo_outcome_text_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231220 + "' for field 'outcomeTextArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeTextArea = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.know_ronaldo_outcome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231221 + "' for field 'outcomeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.know_ronaldo__cr_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231225 + "' for field 'betCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.betCr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.know_ronaldo_outcome_waiting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231222 + "' for field 'outcomeWaiting' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeWaiting = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.know_ronaldo_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231223 + "' for field 'bet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bet = (android.widget.TextView) view;
    view = finder.findById(source, R.id.outcome_correct_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231119 + "' for field 'outcomeCorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeCorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.outcome_incorrect_bet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231120 + "' for field 'outcomeIncorrect' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeIncorrect = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.know_ronaldo_points_waiting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231224 + "' for field 'waintingPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A ProgressBar, unlike outcomeWaiting, which is an ImageView the fragment spins with an
    // animation.
    target.waintingPoints = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.know_ronaldo_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231226 + "' for field 'betPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.betPoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.know_ronaldo_actions_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131230869 + "' for field 'actionsBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionsBar = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.know_ronaldo_share_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131230870 + "' for field 'shareButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.know_ronaldo_next_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131230871 + "' for field 'nextButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.know_ronaldo_finish_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131230872 + "' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.listView_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131231130 + "' for field 'friendsList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // friendsList is the last lookup, so if it is missing every other field has already been
    // assigned.
    target.friendsList = (android.widget.ListView) view;
  }

  /**
   * Sets all nineteen fields injected above to null, so the fragment stops holding its views;
   * reading any of them afterwards gives null until inject runs again.
   */
  public static void reset(KnowRonaldoFinishFragment target) {
    target.progress = null;
    target.crTextArea = null;
    target.betCrText = null;
    target.userCrs = null;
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
    target.nextButton = null;
    target.finishButton = null;
    target.friendsList = null;
  }
}
