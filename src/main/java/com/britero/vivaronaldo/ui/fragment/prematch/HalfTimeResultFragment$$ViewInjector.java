/*
 * Binds the half-time score picker's views onto its fragment's fields and clears them again.
 * inject first lets the base prematch binder fill the inherited fields. It then looks up six views
 * by resource id in the given source and casts each to its field's type. reset mirrors that: it
 * calls the base reset before nulling the same six fields, so both methods must list the same
 * fields when one is added or removed.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class HalfTimeResultFragment$$ViewInjector {
  /**
   * A missing id stops binding with an IllegalStateException naming the field, so every listed
   * view must exist in the inflated layout. Fields bound earlier in the method keep their values
   * when a later lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.HalfTimeResultFragment target, Object source) {
    BasePrematchFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.home_score_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_score_wheel + "' for field 'homeScoreWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeScoreWheel = (at.melvitra.spinnerwheel.library.WheelVerticalView) view;

    view = finder.findById(source, R.id.away_score_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.away_score_wheel + "' for field 'awayScoreWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayScoreWheel = (at.melvitra.spinnerwheel.library.WheelVerticalView) view;

    view = finder.findById(source, R.id.home_score_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_score_text + "' for field 'homeScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeScore = (android.widget.TextView) view;

    view = finder.findById(source, R.id.away_score_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.away_score_text + "' for field 'awayScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayScore = (android.widget.TextView) view;

    view = finder.findById(source, R.id.home_team_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_team_name + "' for field 'homeTeamName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeTeamName = (android.widget.TextView) view;

    view = finder.findById(source, R.id.away_team_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.away_team_name + "' for field 'awayTeamName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayTeamName = (android.widget.TextView) view;
  }

  /**
   * After this runs, any use of these fields before the next inject throws a NullPointerException.
   * The base reset runs first, matching the order used in inject.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.HalfTimeResultFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);

    target.homeScoreWheel = null;
    target.awayScoreWheel = null;
    target.homeScore = null;
    target.awayScore = null;
    target.homeTeamName = null;
    target.awayTeamName = null;
  }
}
