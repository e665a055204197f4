/*
 * Binds the five answer buttons of the penalty key-moment layout to PenaltyKeyMomentFragment's
 * fields, and clears them again. inject looks up each id through the ButterKnife finder, starting
 * from the source object; for the fragment that source is the inflated root view. It throws
 * IllegalStateException as soon as one id is missing, and casts each view it finds to Button.
 * reset nulls the same five fields, so the fragment holds no references to a view it no longer
 * uses.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PenaltyKeyMomentFragment$$ViewInjector {
  /**
   * Lookups run in a fixed order, so when a view is missing, any buttons checked earlier are
   * already assigned when the exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final PenaltyKeyMomentFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.km_action_goal_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231164' for field 'goalRightAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalRightAction = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_action_goal_center);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231165' for field 'goalCenterAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalCenterAction = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_action_goal_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231166' for field 'goalLeftAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalLeftAction = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_action_save);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231078' for field 'saveAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveAction = (android.widget.Button) view;
    view = finder.findById(source, R.id.km_action_out);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231080' for field 'outAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outAction = (android.widget.Button) view;
  }

  /**
   * This must list the same fields as inject; a field left out here would keep pointing at the old
   * view.
   */
  public static void reset(PenaltyKeyMomentFragment target) {
    target.goalRightAction = null;
    target.goalCenterAction = null;
    target.goalLeftAction = null;
    target.saveAction = null;
    target.outAction = null;
  }
}
