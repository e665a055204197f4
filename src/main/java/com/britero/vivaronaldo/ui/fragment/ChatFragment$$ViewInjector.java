/*
 * Binds the two tab labels of ChatFragment, chatAll and chatFriends, from a source through a
 * ButterKnife finder. It throws IllegalStateException when either id is missing and sets both
 * fields to null again in reset.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

/**
 * Finds and fills the fields in {@link com.britero.vivaronaldo.ui.fragment.ChatFragment}.
 */
public class ChatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ChatFragment target, Object source) {
    View view;
    // chatAll is looked up first, so if chatAll is missing, injection stops before chatFriends is
    // looked up.
    view = finder.findById(source, R.id.chat_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230924' for field 'chatAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatAll = (TextView) view;
    view = finder.findById(source, R.id.chat_friends);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230925' for field 'chatFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatFriends = (TextView) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.ChatFragment target) {
    target.chatAll = null;
    target.chatFriends = null;
  }
}
