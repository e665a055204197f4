/*
 * Copies each view of the profile options layout into its field on ProfileOptionsFragment, looking
 * each up by id through the ButterKnife finder from whatever source the caller passes, and reset
 * sets the same eleven fields back to null. inject stops at the first id it cannot find by
 * throwing IllegalStateException, so fields assigned before that point stay set and the later ones
 * keep their old values. Once inject returns normally, every one of the eleven fields holds a
 * view.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ProfileOptionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment target, Object source) {
    // One local holds each lookup in turn; it is checked for null and cast to the field's type
    // before the next lookup reuses it.
    View view;
    view = finder.findById(source, R.id.options_jr_posts);
    // A null result means the source has no view with this id. The field is required, so the
    // method throws here instead of leaving jROptions null for later code to fail on.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231775' for field 'jROptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the view with this id is a RobotoSwitch; a view of any other type under
    // this id would throw ClassCastException instead.
    target.jROptions = (com.lanrarix.robotoviews.widget.RobotoSwitch) view;
    view = finder.findById(source, R.id.options_prematch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231776' for field 'prematchOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.prematchOptions = (com.lanrarix.robotoviews.widget.RobotoSwitch) view;
    view = finder.findById(source, R.id.options_livematch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231777' for field 'liveMatchOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.liveMatchOptions = (com.lanrarix.robotoviews.widget.RobotoSwitch) view;
    view = finder.findById(source, R.id.options_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231778' for field 'friendsOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsOptions = (com.lanrarix.robotoviews.widget.RobotoSwitch) view;
    view = finder.findById(source, R.id.options_chat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231779' for field 'chatOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatOptions = (com.lanrarix.robotoviews.widget.RobotoSwitch) view;
    view = finder.findById(source, R.id.personal_details);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231769' for field 'personalDetails' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.personalDetails = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.logout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231774' for field 'logout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.connect_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231770' for field 'connectFacebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The connect entries are cast to RobotoTextView and the matching disconnect entries to
    // ImageView, so each Facebook and Twitter pair uses two view types.
    target.connectFacebook = (com.lanrarix.robotoviews.widget.RobotoTextView) view;
    view = finder.findById(source, R.id.disconnect_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231771' for field 'disconnectFacebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.disconnectFacebook = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.connect_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231772' for field 'connectTwitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.connectTwitter = (com.lanrarix.robotoviews.widget.RobotoTextView) view;
    view = finder.findById(source, R.id.disconnect_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231773' for field 'disconnectTwitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.disconnectTwitter = (android.widget.ImageView) view;
  }

  /**
   * Clears every field that inject sets, in the same order, so the fragment holds no references to
   * those views after this call.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment target) {
    target.jROptions = null;
    target.prematchOptions = null;
    target.liveMatchOptions = null;
    target.friendsOptions = null;
    target.chatOptions = null;
    target.personalDetails = null;
    target.logout = null;
    target.connectFacebook = null;
    target.disconnectFacebook = null;
    target.connectTwitter = null;
    target.disconnectTwitter = null;
  }
}
