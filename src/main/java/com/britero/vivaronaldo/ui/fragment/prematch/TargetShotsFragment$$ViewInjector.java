/*
 * Binds the four shots-on-target option layouts onto TargetShotsFragment's fields and clears them
 * again. inject runs the base prematch binder first, then finds the first through fourth option
 * layouts in order and casts each to RelativeLayout. reset calls the base reset and nulls the same
 * four fields, so both methods must stay in step.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class TargetShotsFragment$$ViewInjector {
  /**
   * A missing id throws IllegalStateException naming the field, while any fields already bound
   * above it keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.TargetShotsFragment target, Object source) {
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

    view = finder.findById(source, R.id.fourOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.fourOptionLayout + "' for field 'fourOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fourOption = (android.widget.RelativeLayout) view;
  }

  /**
   * After this runs, any use of these fields before the next inject throws a NullPointerException.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.TargetShotsFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);

    target.firstOption = null;
    target.secondOption = null;
    target.thirdOption = null;
    target.fourOption = null;
  }
}
