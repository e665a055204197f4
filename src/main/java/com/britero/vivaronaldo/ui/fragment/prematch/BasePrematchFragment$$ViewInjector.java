/*
 * Binds the cancel and done buttons used by the prematch picker fragments. A missing id throws
 * IllegalStateException. The picker binders shown call inject and reset here before handling their
 * own fields.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class BasePrematchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.BasePrematchFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.action_cancel_button);
    // A failure here leaves both buttons unset, because cancel is looked up first.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230873' for field 'cancelButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancelButton = (TextView) view;
    view = finder.findById(source, R.id.action_done_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230874' for field 'doneButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doneButton = (TextView) view;
  }

  /**
   * Nulling the fields drops the view references. The buttons must not be used again until inject
   * runs.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.BasePrematchFragment target) {
    target.cancelButton = null;
    target.doneButton = null;
  }
}
