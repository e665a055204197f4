/*
 * Binds the fragment's OK button, a TextView under R.id.action_ok_button, to okBtn and throws
 * IllegalStateException when the id is absent from source. reset clears the field again.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class NextMatchesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.NextMatchesFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.action_ok_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231279"
          + "' for field 'okBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.okBtn = (android.widget.TextView) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.NextMatchesFragment target) {
    target.okBtn = null;
  }
}
