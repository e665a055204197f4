/*
 * Binds CheerEntryFragment's six view fields to views found in an inflated layout, and clears them
 * again. inject looks up each id through the ButterKnife Finder and casts the view to the field's
 * widget type. It throws IllegalStateException as soon as an id is missing, so fields bound before
 * the failing one stay set. reset nulls all six fields, dropping the fragment's references to
 * those views.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;

public class CheerEntryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheerEntryFragment target, Object source) {
    // One local is reused for every lookup; a view of the wrong type at an id fails with
    // ClassCastException at its cast, not with the message below.
    View view;
    view = finder.findById(source, R.id.share_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230944' for field 'shareLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.cheer_comments_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230941' for field 'cheerCommentList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cheerCommentList = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.cheer_user_comment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.message = (EditText) view;
    view = finder.findById(source, R.id.cheer_user_comment_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230943' for field 'sendComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendComment = (TextView) view;
    view = finder.findById(source, R.id.action_bar_flag);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230939' for field 'flag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flag = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_remove);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230940' for field 'remove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remove = (ImageView) view;
  }

  /**
   * Takes only the target, no finder or source, because it just writes null into the same six
   * fields that inject sets.
   */
  public static void reset(CheerEntryFragment target) {
    target.shareLayout = null;
    target.cheerCommentList = null;
    target.message = null;
    target.sendComment = null;
    target.flag = null;
    target.remove = null;
  }
}
