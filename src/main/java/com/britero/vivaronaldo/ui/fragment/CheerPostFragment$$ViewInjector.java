/*
 * Binds the fragment's eight view fields to views found in a source through ButterKnife's Finder,
 * and can clear those fields again. inject looks up each resource id in turn, checks it and casts
 * it to the field's declared widget type. A missing view stops the method with
 * IllegalStateException, and any fields assigned before that point keep their values. reset sets
 * all eight fields back to null, so the fragment stops holding views from a discarded layout.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class CheerPostFragment$$ViewInjector {
  /**
   * The fragment passes its inflated root view as source, so each id is searched for in that
   * hierarchy.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.CheerPostFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_cancel);
    // Every view here is required, so a null lookup aborts binding instead of leaving the field
    // empty.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230852' for field 'btn_cancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at run time, so a view of another type under this id throws
    // ClassCastException.
    target.btn_cancel = (TextView) view;
    view = finder.findById(source, R.id.btn_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230917' for field 'btn_share' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_share = (TextView) view;
    view = finder.findById(source, R.id.btn_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'btn_facebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_facebook = (ImageButton) view;
    view = finder.findById(source, R.id.btn_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230861' for field 'btn_twitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_twitter = (ImageButton) view;
    view = finder.findById(source, R.id.txt_char_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230984' for field 'txt_char_count' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txt_char_count = (TextView) view;
    view = finder.findById(source, R.id.txt_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230920' for field 'txt_message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txt_message = (EditText) view;
    view = finder.findById(source, R.id.user_profile_image);
    if (view == null) {
      // Here the field name differs from the id name, and the message names the field,
      // userProfilePicture.
      throw new IllegalStateException("Required view with id '2131230980' for field 'userProfilePicture' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userProfilePicture = (ImageView) view;
    view = finder.findById(source, R.id.event_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230982' for field 'eventName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventName = (TextView) view;
  }

  /**
   * This only nulls references; it does not remove listeners or change the views themselves.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.CheerPostFragment target) {
    target.btn_cancel = null;
    target.btn_share = null;
    target.btn_facebook = null;
    target.btn_twitter = null;
    target.txt_char_count = null;
    target.txt_message = null;
    target.userProfilePicture = null;
    target.eventName = null;
  }
}
