/*
 * Binds the four required views of ChatConversationFragment from a source through a ButterKnife
 * finder, casting each one to its field's type, and clears them again in reset. inject stops with
 * IllegalStateException at the first id it cannot find. Fields assigned before that point stay
 * set, and fields after it keep their earlier values.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

/**
 * Finds and fills the fields in {@link com.britero.vivaronaldo.ui.fragment.ChatConversationFragment}.
 */
public class ChatConversationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ChatConversationFragment target, Object source) {
    View view;
    // Each lookup reuses the one view variable. A null result stops injection before the cast,
    // while a view of another type would throw ClassCastException at the cast instead.
    view = finder.findById(source, R.id.chat_user_messages);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for field 'chatMessagesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatMessagesList = (ListView) view;
    view = finder.findById(source, R.id.chat_user_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230835' for field 'chatMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatMessage = (EditText) view;
    view = finder.findById(source, R.id.action_bar_chat_profile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230858' for field 'profileBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.profileBtn = (ImageView) view;
    view = finder.findById(source, R.id.chat_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230928' for field 'chatSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatSend = (TextView) view;
  }

  /**
   * Drops the fragment's references to the four views found by inject so they can be released.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ChatConversationFragment target) {
    target.chatMessagesList = null;
    target.chatMessage = null;
    target.profileBtn = null;
    target.chatSend = null;
  }
}
