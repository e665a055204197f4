/*
 * Binds and unbinds the views of a GoalsFragment. inject lets the base binder fill the cancel and
 * done buttons, then assigns the wheel and the count text from the source. A null lookup throws
 * IllegalStateException, and the fields after it stay unset. reset clears the base fields first,
 * then these two.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class GoalsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.GoalsFragment target, Object source) {
    // The base fields are bound first, so a missing cancel or done button fails before the goals
    // views are searched.
    BasePrematchFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.goals_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231579' for field 'goalsWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsWheel = (WheelVerticalView) view;
    view = finder.findById(source, R.id.goals);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231578' for field 'goalsTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goalsTxt = (TextView) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.GoalsFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);
    target.goalsWheel = null;
    target.goalsTxt = null;
  }
}
