/*
 * Binds the four option layouts of a TotalShotsFragment from a source view and clears them again.
 * inject first runs the base fragment's injector on the same target and source. It then looks up
 * each layout by id and throws IllegalStateException if one is missing. reset mirrors this: it
 * resets the base fields and then nulls the four layouts, so they must not be used after reset
 * until inject runs again.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class TotalShotsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.TotalShotsFragment target, Object source) {
    // Base fields are bound first, so an exception there stops before any of this class's fields
    // are assigned.
    com.britero.vivaronaldo.ui.fragment.prematch.BasePrematchFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.firstOptionLayout);
    // A missing view throws at once, so layouts assigned earlier in this method stay set while
    // later ones stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230918' for field 'firstOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects a RelativeLayout; a view of another type with this id throws
    // ClassCastException.
    target.firstOption = (RelativeLayout) view;
    view = finder.findById(source, R.id.secondOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231370' for field 'secondOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.secondOption = (RelativeLayout) view;
    view = finder.findById(source, R.id.thirdOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231378' for field 'thirdOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thirdOption = (RelativeLayout) view;
    view = finder.findById(source, R.id.fourOptionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231581' for field 'fourOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fourOption = (RelativeLayout) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.TotalShotsFragment target) {
    com.britero.vivaronaldo.ui.fragment.prematch.BasePrematchFragment$$ViewInjector.reset(target);

    target.firstOption = null;
    target.secondOption = null;
    target.thirdOption = null;
    target.fourOption = null;
  }
}
