/*
 * Binds the five registration form views of a RegisterFormFragment and clears them again. inject
 * finds each id through the ButterKnife finder, throws IllegalStateException at the first missing
 * view, and casts each view to its field type. The first three are EditText, and the password and
 * submit views are TextView. reset nulls the same five fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class RegisterFormFragment$$ViewInjector {
  /**
   * The finder decides how to search source for each id, and the target receives the views in
   * declaration order.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.RegisterFormFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.registerFirstName);
    // Every view is required, so injection stops here and the later fields stay unassigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231619' for field 'registerFirstName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another type under this id makes the cast throw ClassCastException.
    target.registerFirstName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerLastName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231620' for field 'registerLastName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerLastName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerEmail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231621' for field 'registerEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerEmail = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerPassword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231622' for field 'registerPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only a TextView is required here, so the password view may be any TextView subclass.
    target.registerPassword = (android.widget.TextView) view;
    view = finder.findById(source, R.id.registerSubmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231623' for field 'registerSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The submit control is also cast to TextView, and the fragment attaches its click listener to
    // it.
    target.registerSubmit = (android.widget.TextView) view;
  }

  /**
   * Clears all five fields that inject assigns.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.RegisterFormFragment target) {
    target.registerFirstName = null;
    target.registerLastName = null;
    target.registerEmail = null;
    target.registerPassword = null;
    target.registerSubmit = null;
  }
}
