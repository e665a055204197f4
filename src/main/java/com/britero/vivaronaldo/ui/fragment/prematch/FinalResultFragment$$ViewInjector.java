/*
 * Binds and unbinds the views of a FinalResultFragment. inject binds the base cancel and done
 * buttons first. It then binds the two score wheels, the two score texts and the two team names,
 * checking each lookup for null. The first missing view throws IllegalStateException, and the
 * fields after it stay unset. reset clears the base fields and then all six of these fields.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class FinalResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.FinalResultFragment target, Object source) {
    // The base binding comes first, so a layout without cancel or done buttons fails before any
    // score view is looked up.
    BasePrematchFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.home_score_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231576' for field 'homeScoreWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeScoreWheel = (WheelVerticalView) view;
    view = finder.findById(source, R.id.away_score_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231577' for field 'awayScoreWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayScoreWheel = (WheelVerticalView) view;
    view = finder.findById(source, R.id.home_score_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231573' for field 'homeScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeScore = (TextView) view;
    view = finder.findById(source, R.id.away_score_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231574' for field 'awayScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayScore = (TextView) view;
    view = finder.findById(source, R.id.home_team_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231347' for field 'homeTeamName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeTeamName = (TextView) view;
    view = finder.findById(source, R.id.away_team_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231352' for field 'awayTeamName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.awayTeamName = (TextView) view;
  }

  /**
   * After reset these fields hold null. Touching them before the next inject throws
   * NullPointerException.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.FinalResultFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);
    target.homeScoreWheel = null;
    target.awayScoreWheel = null;
    target.homeScore = null;
    target.awayScore = null;
    target.homeTeamName = null;
    target.awayTeamName = null;
  }
}
