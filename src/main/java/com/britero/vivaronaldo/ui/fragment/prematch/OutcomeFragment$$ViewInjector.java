/*
 * Binds the three outcome option layouts onto OutcomeFragment's fields and clears them again.
 * inject lets the base prematch binder fill the inherited fields before it looks up the first,
 * second and third option layouts, throwing IllegalStateException when any is missing. reset
 * clears the base fields and then the same three, so both methods must list the same fields.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class OutcomeFragment$$ViewInjector {
  /**
   * The inflated layout must contain all three option ids. The target shots binder looks up these
   * same three ids as well.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.OutcomeFragment target, Object source) {
    BasePrematchFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.firstOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.firstOptionLayout + "' for field 'firstOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.firstOption = (android.widget.RelativeLayout) view;

    view = finder.findById(source, R.id.secondOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.secondOptionLayout + "' for field 'secondOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.secondOption = (android.widget.RelativeLayout) view;

    view = finder.findById(source, R.id.thirdOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.thirdOptionLayout + "' for field 'thirdOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thirdOption = (android.widget.RelativeLayout) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.OutcomeFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);

    target.firstOption = null;
    target.secondOption = null;
    target.thirdOption = null;
  }
}
