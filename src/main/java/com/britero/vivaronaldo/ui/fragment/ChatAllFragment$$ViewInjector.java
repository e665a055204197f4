/*
 * Binds ChatAllFragment's three view fields from a source by id. Each view is looked up through
 * the finder, null-checked and cast to the field's type. reset sets all three fields back to null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class ChatAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ChatAllFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.chat_user_messages);
    // A missing required view throws IllegalStateException, so the layout passed in must contain
    // all three ids.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for field 'chatMessagesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatMessagesList = (ListView) view;
    view = finder.findById(source, R.id.chat_user_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230835' for field 'chatMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatMessage = (EditText) view;
    view = finder.findById(source, R.id.chat_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230928' for field 'chatSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatSend = (TextView) view;
  }

  /**
   * Nulls the view fields so they no longer point at views from a discarded layout.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ChatAllFragment target) {
    target.chatMessagesList = null;
    target.chatMessage = null;
    target.chatSend = null;
  }
}
