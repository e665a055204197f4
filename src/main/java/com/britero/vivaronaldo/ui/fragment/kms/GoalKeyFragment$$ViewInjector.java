/*
 * Binds the nine widget fields of GoalKeyFragment to views found by resource id, and clears them
 * again. inject looks each id up in source through the ButterKnife finder, stops with an error on
 * the first id that is missing, and casts the result to the field's widget type. reset sets the
 * same fields back to null. GoalKeyFragment.onCreateView reaches inject through
 * ButterKnife.inject(this, view), and its onViewCreated reads these fields right after, so they
 * must be filled by then.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class GoalKeyFragment$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first id not found, so earlier fields may already
   * be set when the exception is thrown. The cast after each lookup throws ClassCastException if
   * the layout uses another widget type for that id, for example a plain View under goal_comment
   * where an EditText is expected.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.km_goal_team);
    // Every view here is required, and the message names the field, so a layout that lacks an id
    // is easy to trace.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_goal_team +
          "' for field 'kmGoal' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.kmGoal = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.km_goal_cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_goal_cr +
          "' for field 'kmGoalCr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.kmGoalCr = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.goal_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.goal_time +
          "' for field 'goalTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.goal_cr_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.goal_cr_time +
          "' for field 'goalCrTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalCrTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.goal_team_logo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.goal_team_logo +
          "' for field 'teamLogo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.teamLogo = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.btn_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_facebook +
          "' for field 'btn_facebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_facebook = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.btn_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_twitter +
          "' for field 'btn_twitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_twitter = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.goal_comment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.goal_comment +
          "' for field 'message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.message = (android.widget.EditText) view;
    view = finder.findById(source, R.id.goal_comment_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.goal_comment_send +
          "' for field 'btnShare' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnShare = (android.widget.TextView) view;
  }

  /**
   * Drops all nine view references so the fragment holds no widgets of a discarded view; the
   * fields must not be read again until inject runs.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment target) {
    target.kmGoal = null;
    target.kmGoalCr = null;
    target.goalTime = null;
    target.goalCrTime = null;
    target.teamLogo = null;
    target.btn_facebook = null;
    target.btn_twitter = null;
    target.message = null;
    target.btnShare = null;
  }
}
