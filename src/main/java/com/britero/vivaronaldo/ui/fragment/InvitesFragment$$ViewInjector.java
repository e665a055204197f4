/*
 * ButterKnife binder for InvitesFragment. inject finds the invites container, the requests
 * container and the pull-to-refresh scroll view in source and stores them in the fragment, failing
 * with IllegalStateException on the first one missing. reset nulls all three fields so the
 * fragment drops its views.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.britero.vivaronaldo.R;

public class InvitesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitesFragment target, Object source) {
    View view;
    // Lookups run in field order, so a layout that lacks several ids reports only the first
    // missing one.
    view = finder.findById(source, R.id.area_invites);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231729' for field 'areaInvites' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaInvites = (LinearLayout) view;
    view = finder.findById(source, R.id.area_requests);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231732' for field 'areaRequests' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaRequests = (LinearLayout) view;
    view = finder.findById(source, R.id.scrollRefresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231727' for field 'scrollRefresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects a PullToRefreshScrollView under this id; any other view type there fails
    // with ClassCastException.
    target.scrollRefresh = (PullToRefreshScrollView) view;
  }

  public static void reset(InvitesFragment target) {
    target.areaInvites = null;
    target.areaRequests = null;
    target.scrollRefresh = null;
  }
}
