/*
 * Binds the four profile-detail text fields of a ProfileDetailsFragment to views found in a
 * layout, and clears them again. inject looks up each view id through the ButterKnife finder,
 * fails fast with IllegalStateException when one is missing, and casts the view to EditText before
 * assigning it. reset sets the same four fields back to null. Every view is required, so a layout
 * lacking any of them stops injection at the first missing one.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ProfileDetailsFragment$$ViewInjector {
  /**
   * The source is handed unchanged to the finder, which decides how to search it by id.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.detailsFirstName);
    // A missing view aborts injection here, and later fields stay unassigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231764' for field 'firstName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is not an EditText.
    target.firstName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.detailsLastName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231765' for field 'lastName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.detailsCountry);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231766' for field 'country' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.country = (android.widget.EditText) view;
    view = finder.findById(source, R.id.detailsCityName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231767' for field 'city' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.city = (android.widget.EditText) view;
  }

  /**
   * Clears exactly the four fields that inject assigns.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment target) {
    target.firstName = null;
    target.lastName = null;
    target.country = null;
    target.city = null;
  }
}
