/*
 * Binds ShareFragment's seven view fields to views found under source, and clears them again.
 * inject looks up each resource id through finder. If an id is missing, it throws an
 * IllegalStateException that names the field; otherwise it casts the view to the field's declared
 * type. reset nulls the same seven fields, so the fragment keeps no view references once its
 * layout is gone.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ShareFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ShareFragment target, Object source) {
    // One variable is reused for every lookup; each found view is assigned to its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findById(source, R.id.btn_cancel);
    if (view == null) {
      // Every view here is required, so any absent id stops injection at that point and leaves the
      // remaining fields unset.
      throw new IllegalStateException("Required view with id '2131230852' for field 'btn_cancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // If the found view is not a TextView, the cast throws a ClassCastException.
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
      // The field name differs from the id name, and the error message reports the field name.
      throw new IllegalStateException("Required view with id '2131230980' for field 'userProfilePicture' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userProfilePicture = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so the fragment can be reinjected later with a new
   * layout.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ShareFragment target) {
    target.btn_cancel = null;
    target.btn_share = null;
    target.btn_facebook = null;
    target.btn_twitter = null;
    target.txt_char_count = null;
    target.txt_message = null;
    target.userProfilePicture = null;
  }
}
