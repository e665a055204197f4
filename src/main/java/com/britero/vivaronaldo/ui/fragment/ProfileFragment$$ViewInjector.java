/*
 * Binds the 21 views that ProfileFragment marks with InjectView. inject looks up each id through a
 * ButterKnife Finder in the given source, fails fast when one is absent, casts it to the field's
 * widget type and stores it on the fragment. reset nulls the same fields, so the fragment drops
 * its view references.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ProfileFragment$$ViewInjector {
  /**
   * The Finder decides how source is searched; ProfileFragment passes its inflated root view.
   * Lookups run in field order and stop at the first missing id, which leaves earlier fields set
   * and later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final ProfileFragment target, Object source) {
    // One scratch variable is reused for every lookup.
    View view;
    view = finder.findById(source, R.id.user_profile_image);
    // Every binding is required: a null lookup throws IllegalStateException naming the field,
    // rather than leaving a null that would fail later in the fragment.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230980' for field 'picture' was not found. If this view is optional add '@Optional' annotation.");
    }
    // If the layout holds a view of another class at this id, this cast throws ClassCastException.
    target.picture = (ImageView) view;
    view = finder.findById(source, R.id.user_profile_image_change);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231736' for field 'pictureChange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pictureChange = (TextView) view;
    view = finder.findById(source, R.id.location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231741' for field 'locationText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationText = (TextView) view;
    view = finder.findById(source, R.id.matches);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231742' for field 'matchesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.matchesText = (TextView) view;
    view = finder.findById(source, R.id.btn_badges);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231757' for field 'badgesButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.badgesButton = (Button) view;
    view = finder.findById(source, R.id.btn_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231756' for field 'friendsButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsButton = (Button) view;
    view = finder.findById(source, R.id.area_linhas_badges);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231761' for field 'areaBadges' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaBadges = (LinearLayout) view;
    // Title and empty-state areas are bound separately because the fragment shows one and hides
    // the other depending on whether the badge list is empty.
    view = finder.findById(source, R.id.recent_badges_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231760' for field 'areaBadgesTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaBadgesTitle = (TextView) view;
    view = finder.findById(source, R.id.no_badges_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231759' for field 'areaNoBadges' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaNoBadges = (LinearLayout) view;
    view = finder.findById(source, R.id.hover_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231763' for field 'hoverFrame' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoverFrame = (FrameLayout) view;
    view = finder.findById(source, R.id.btn_options);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231743' for field 'options' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.options = (Button) view;
    view = finder.findById(source, R.id.options_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231744' for field 'optionsIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionsIcon = (ImageView) view;
    // These two containers hold the unfriend and chat actions; the fragment shows them and
    // attaches click handlers only for friends.
    view = finder.findById(source, R.id.user_profile_rm_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231746' for field 'user_profile_rm_friend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_profile_rm_friend = (RelativeLayout) view;
    view = finder.findById(source, R.id.user_profile_chat_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231749' for field 'user_profile_chat_friend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_profile_chat_friend = (RelativeLayout) view;
    view = finder.findById(source, R.id.btn_remove_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231748' for field 'btn_remove_friend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_remove_friend = (Button) view;
    view = finder.findById(source, R.id.btn_chat_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231751' for field 'btn_chat_friend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_chat_friend = (Button) view;
    view = finder.findById(source, R.id.btn_add_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231752' for field 'addFriend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addFriend = (Button) view;
    view = finder.findById(source, R.id.add_friend_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231753' for field 'addFriendIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addFriendIcon = (ImageView) view;
    view = finder.findById(source, R.id.user_flag);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231740' for field 'user_flag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_flag = (ImageView) view;
    // The fragment shows this button in place of the add button while a friend request is pending.
    view = finder.findById(source, R.id.btn_request_sent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231754' for field 'requestSent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.requestSent = (Button) view;
    view = finder.findById(source, R.id.user_profile_cr_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231737' for field 'crFriend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.crFriend = (ImageView) view;
  }

  /**
   * Clears every field set by inject, in the same order, so no view of a discarded layout stays
   * reachable from the fragment. The fields must not be read again until inject runs.
   */
  public static void reset(ProfileFragment target) {
    target.picture = null;
    target.pictureChange = null;
    target.locationText = null;
    target.matchesText = null;
    target.badgesButton = null;
    target.friendsButton = null;
    target.areaBadges = null;
    target.areaBadgesTitle = null;
    target.areaNoBadges = null;
    target.hoverFrame = null;
    target.options = null;
    target.optionsIcon = null;
    target.user_profile_rm_friend = null;
    target.user_profile_chat_friend = null;
    target.btn_remove_friend = null;
    target.btn_chat_friend = null;
    target.addFriend = null;
    target.addFriendIcon = null;
    target.user_flag = null;
    target.requestSent = null;
    target.crFriend = null;
  }
}
