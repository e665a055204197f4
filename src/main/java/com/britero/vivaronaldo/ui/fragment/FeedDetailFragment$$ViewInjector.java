/*
 * Binds the six required views of the fragment's layout to its fields, and clears them again.
 * inject looks up each id through the Butter Knife finder, which searches whatever source the
 * caller passes, and throws IllegalStateException naming the field as soon as one id is missing.
 * The fields assigned before that point stay set and the rest keep their old values. reset nulls
 * the same six fields so the fragment holds no view references once its view is gone.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;

public class FeedDetailFragment$$ViewInjector {
  /**
   * target receives the views; source is the root view or other object the finder searches.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.FeedDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.feed_comments_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231018' for field 'feedCommentList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id with a compatible view type; a mismatch throws
    // ClassCastException rather than the state error above.
    target.feedCommentList = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.share_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230944' for field 'shareLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.btn_facebook);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'facebook' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.facebook = (ImageButton) view;
    view = finder.findById(source, R.id.btn_twitter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230861' for field 'twitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.twitter = (ImageButton) view;
    view = finder.findById(source, R.id.feed_user_comment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231019' for field 'message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.message = (EditText) view;
    view = finder.findById(source, R.id.feed_user_comment_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231020' for field 'sendComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendComment = (TextView) view;
  }

  /**
   * Must clear exactly the fields inject sets, so the two methods change together.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.FeedDetailFragment target) {
    target.feedCommentList = null;
    target.shareLayout = null;
    target.facebook = null;
    target.twitter = null;
    target.message = null;
    target.sendComment = null;
  }
}
