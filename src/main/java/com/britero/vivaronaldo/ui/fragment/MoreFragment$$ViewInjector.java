/*
 * Binds the eleven views of the MoreFragment layout to the fragment's fields and clears them
 * again. inject looks up each id through the ButterKnife Finder in source, which is the inflated
 * root view when the fragment calls ButterKnife.inject(this, rootView). It casts each view to the
 * field's widget type and stores it: eight RelativeLayout rows, two TextViews and one FrameLayout.
 * reset sets the same fields back to null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class MoreFragment$$ViewInjector {
  /**
   * Every lookup is required. The first id missing from source ends the method with an
   * IllegalStateException, so fields bound before it stay assigned and later ones stay untouched.
   * A view found under the right id but of another widget class fails the cast with a
   * ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.MoreFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.more_instagram);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231334"
          + "' for field 'more_instagram' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast follows the field type declared in MoreFragment, so changing the layout element's
    // class or the field's type means changing the matching cast here as well.
    target.more_instagram = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231332"
          + "' for field 'more_twitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_twitter = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231330"
          + "' for field 'more_facebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_facebook = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_cr_cards);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231328"
          + "' for field 'more_cr_cards' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_cr_cards = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_store);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231326"
          + "' for field 'more_store' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_store = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_user_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231324"
          + "' for field 'more_user_search' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_user_search = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_user_invites);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231321"
          + "' for field 'more_user_invites' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_user_invites = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_user_profile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231318"
          + "' for field 'more_user_profile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_user_profile = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.more_user_invite_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231323"
          + "' for field 'more_user_invite_num' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two TextView lookups fill the labels that MoreFragment writes into: one gets the friend
    // invite count and the other gets the profile name.
    target.more_user_invite_num = (android.widget.TextView) view;
    view = finder.findById(source, R.id.more_user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231320"
          + "' for field 'more_user_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more_user_name = (android.widget.TextView) view;
    // The layout id feedback_layout is stored in a field named feedbackLayout, so the field name
    // in this error message differs from the id.
    view = finder.findById(source, R.id.feedback_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231336"
          + "' for field 'feedbackLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feedbackLayout = (android.widget.FrameLayout) view;
  }

  /**
   * Drops every reference taken by inject so the fragment does not hold on to views of a destroyed
   * layout. It does no lookups, so it can run even if inject stopped part-way.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.MoreFragment target) {
    target.more_instagram = null;
    target.more_twitter = null;
    target.more_facebook = null;
    target.more_cr_cards = null;
    target.more_store = null;
    target.more_user_search = null;
    target.more_user_invites = null;
    target.more_user_profile = null;
    target.more_user_invite_num = null;
    target.more_user_name = null;
    target.feedbackLayout = null;
  }
}
