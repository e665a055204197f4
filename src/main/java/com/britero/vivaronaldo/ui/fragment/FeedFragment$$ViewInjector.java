/*
 * Binds the three views FeedFragment needs from an inflated layout into its fields, and clears
 * them again. inject looks up each id through the given finder and throws IllegalStateException as
 * soon as one is absent; reset nulls the same three fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;

public class FeedFragment$$ViewInjector {
  /**
   * Lookups run in the order feedList, aboveLayout, addPostLayout, and the first missing id
   * throws. Fields bound before it stay set, and later fields keep their previous values.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.FeedFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.feed_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.feed_list + "' for field 'feedList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feedList = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.above_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.above_layout + "' for field 'aboveLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aboveLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.add_post_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.add_post_layout + "' for field 'addPostLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addPostLayout = (FrameLayout) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.FeedFragment target) {
    target.feedList = null;
    target.aboveLayout = null;
    target.addPostLayout = null;
  }
}
