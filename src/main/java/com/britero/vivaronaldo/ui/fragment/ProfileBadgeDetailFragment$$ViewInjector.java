/*
 * Binds the badge detail fragment's five widget fields by looking each id up through a ButterKnife
 * Finder and casting it to the field's type, and reset clears those same fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ProfileBadgeDetailFragment$$ViewInjector {
  /**
   * The Finder decides how source is searched, so this code does not depend on whether source is a
   * View or something else.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.badge_detail_image);
    // A missing view fails at bind time with the numeric id and field name. Fields assigned before
    // the failure stay set, and the later ones stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.badge_detail_image + "' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked, so a view of another type under this id throws ClassCastException.
    target.image = (ImageView) view;
    view = finder.findById(source, R.id.badge_detail_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.badge_detail_title + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.badge_detail_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.badge_detail_text + "' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
    view = finder.findById(source, R.id.badge_detail_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.badge_detail_share + "' for field 'share' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.share = (Button) view;
    view = finder.findById(source, R.id.badge_detail_close);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.badge_detail_close + "' for field 'close' was not found. If this view is optional add '@Optional' annotation.");
    }
    // close is bound as a TextView, not a Button, yet the fragment still uses it as a click
    // target.
    target.close = (TextView) view;
  }

  /**
   * Lets the fragment drop its view references; the views themselves are not changed.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment target) {
    target.image = null;
    target.title = null;
    target.text = null;
    target.share = null;
    target.close = null;
  }
}
