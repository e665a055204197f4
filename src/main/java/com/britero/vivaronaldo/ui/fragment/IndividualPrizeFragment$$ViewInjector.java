/*
 * ButterKnife view binder for IndividualPrizeFragment. inject looks up the image and text views in
 * the given source and assigns them to the fragment's fields, throwing IllegalStateException when
 * either is missing. reset clears both fields so the fragment keeps no views once its hierarchy is
 * torn down.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class IndividualPrizeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndividualPrizeFragment target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id fails at bind time rather than with a
    // later null dereference.
    view = finder.findById(source, R.id.individualPrizeImage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230876' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (ImageView) view;
    view = finder.findById(source, R.id.individualPrizeText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230877' for field 'descriptionText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descriptionText = (TextView) view;
  }

  public static void reset(IndividualPrizeFragment target) {
    target.image = null;
    target.descriptionText = null;
  }
}
