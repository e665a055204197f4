/*
 * Fills StoreFragment's view fields from an inflated layout and clears them again. inject looks up
 * each of the twelve ids in source through the Finder, casts the view to the field's type and
 * assigns it, and reset sets the same twelve fields back to null. A missing id stops inject with
 * an exception instead of leaving a null field for later fragment code to hit.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class StoreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
    // One local is reused for every lookup, and each findById result replaces the previous view
    // before the null check runs.
    View view;
    view = finder.findById(source, R.id.sku_1_button);
    // A missing id throws IllegalStateException naming the field and its numeric id; fields bound
    // before this point stay assigned, and later ones stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231665" + "' for field 'sku1Button' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The null test does not check the type: a view of another class under this id throws
    // ClassCastException on this cast.
    target.sku1Button = (TextView) view;

    view = finder.findById(source, R.id.sku_1_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231666" + "' for field 'sku1Description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku1Description = (TextView) view;

    view = finder.findById(source, R.id.sku_1_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231664" + "' for field 'sku1Title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku1Title = (TextView) view;

    view = finder.findById(source, R.id.sku_2_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231669" + "' for field 'sku2Button' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku2Button = (TextView) view;

    view = finder.findById(source, R.id.sku_2_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231670" + "' for field 'sku2Description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku2Description = (TextView) view;

    view = finder.findById(source, R.id.sku_2_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231668" + "' for field 'sku2Title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku2Title = (TextView) view;

    view = finder.findById(source, R.id.sku_3_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231674" + "' for field 'sku3Button' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku3Button = (TextView) view;

    view = finder.findById(source, R.id.sku_3_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231675" + "' for field 'sku3Description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku3Description = (TextView) view;

    view = finder.findById(source, R.id.sku_3_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231673" + "' for field 'sku3Title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku3Title = (TextView) view;

    // The three layouts are bound after all nine text views, so a failure here still leaves every
    // text field set.
    view = finder.findById(source, R.id.sku_1_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231662" + "' for field 'sku1Layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // These RelativeLayout fields are the containers StoreFragment makes visible per product once
    // that product's details arrive.
    target.sku1Layout = (RelativeLayout) view;

    view = finder.findById(source, R.id.sku_2_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231667" + "' for field 'sku2Layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku2Layout = (RelativeLayout) view;

    view = finder.findById(source, R.id.sku_3_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        "2131231672" + "' for field 'sku3Layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sku3Layout = (RelativeLayout) view;
  }

  /**
   * Undoes inject field by field. After it runs, any StoreFragment code that touches one of these
   * twelve views gets null, so it belongs only where the views are no longer used.
   */
  public static void reset(StoreFragment target) {
    target.sku1Button = null;
    target.sku1Description = null;
    target.sku1Title = null;
    target.sku2Button = null;
    target.sku2Description = null;
    target.sku2Title = null;
    target.sku3Button = null;
    target.sku3Description = null;
    target.sku3Title = null;
    target.sku1Layout = null;
    target.sku2Layout = null;
    target.sku3Layout = null;
  }
}
