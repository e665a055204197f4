/*
 * Binds and unbinds the views of an AssistsFragment. inject first lets the base binder fill the
 * cancel and done buttons, then looks up the wheel and the count text in the source and assigns
 * them to the target. A null lookup throws IllegalStateException, and the fields after it stay
 * unset. reset clears the base fields first, then these two.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.view.View;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class AssistsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.prematch.AssistsFragment target, Object source) {
    // The base binding runs first, so a layout without cancel or done buttons fails before the
    // wheel is searched.
    BasePrematchFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.assists_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231481' for field 'assistsWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsWheel = (WheelVerticalView) view;
    view = finder.findById(source, R.id.assists);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231480' for field 'assistsTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.assistsTxt = (TextView) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.prematch.AssistsFragment target) {
    BasePrematchFragment$$ViewInjector.reset(target);
    target.assistsWheel = null;
    target.assistsTxt = null;
  }
}
