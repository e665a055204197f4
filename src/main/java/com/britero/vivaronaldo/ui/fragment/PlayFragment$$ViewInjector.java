/*
 * Binds the three tab labels of PlayFragment, all TextViews, to their fields by id from source. It
 * throws IllegalStateException naming the field for the first id that is missing, and reset sets
 * the three fields back to null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PlayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.PlayFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.play_match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231340"
          + "' for field 'play_match' was not found. If this view is optional add '@Optional' annotation.");
    }
    // When several ids are missing, the lookup order only decides which field the error reports.
    target.play_match = (android.widget.TextView) view;
    view = finder.findById(source, R.id.play_rankings);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231341"
          + "' for field 'play_rankings' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.play_rankings = (android.widget.TextView) view;
    view = finder.findById(source, R.id.play_prizes);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231342"
          + "' for field 'play_prizes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.play_prizes = (android.widget.TextView) view;
  }

  /**
   * Clears only the references; listeners already set on the views are left as they are.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.PlayFragment target) {
    target.play_match = null;
    target.play_rankings = null;
    target.play_prizes = null;
  }
}
