/*
 * Binds the fragment's view fields to views in an inflated layout. inject looks up each resource
 * id in the source through the Finder, casts the view to the field's type and assigns it. reset
 * clears the same three fields. The fragment calls ButterKnife.inject from onCreateView with its
 * root view.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChatFriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.chat_friends_list);
    // These fields are required, so a missing view aborts injection with an exception. Fields
    // assigned before the failure keep their views.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230934' for field 'chatList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout holds a different widget type under this
    // id.
    target.chatList = (StickyListHeadersListView) view;
    view = finder.findById(source, R.id.chat_friend_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'chat_friend_search' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chat_friend_search = (EditText) view;
    view = finder.findById(source, R.id.chat_search_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230933' for field 'chat_search_clear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chat_search_clear = (ImageView) view;
  }

  /**
   * Nulling the fields drops the fragment's references to views it no longer shows.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment target) {
    target.chatList = null;
    target.chat_friend_search = null;
    target.chat_search_clear = null;
  }
}
