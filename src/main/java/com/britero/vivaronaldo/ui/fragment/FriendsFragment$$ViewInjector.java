/*
 * Binds the four required views of a FriendsFragment layout to the fragment's fields, and reset
 * sets the same four fields back to null. inject looks up each id through the ButterKnife finder
 * against the given source and casts the result to the field's widget type. It throws an
 * IllegalStateException at the first id that is not found, so any fields after that one stay
 * unassigned.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;

public class FriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsFragment target, Object source) {
    View view;
    // The single view variable is reused for every lookup. If an id resolves to a view of another
    // widget type, the cast throws a ClassCastException rather than this method's
    // IllegalStateException.
    view = finder.findById(source, R.id.area_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231709' for field 'friendsList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsList = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.no_friends_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231707' for field 'noFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noFriends = (RelativeLayout) view;
    view = finder.findById(source, R.id.action_bar_search_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231706' for field 'searchFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchFriends = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_chat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230855' for field 'chatButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatButton = (ImageView) view;
  }

  public static void reset(FriendsFragment target) {
    target.friendsList = null;
    target.noFriends = null;
    target.searchFriends = null;
    target.chatButton = null;
  }
}
