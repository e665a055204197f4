/*
 * Binds SearchUsersFragment's two view fields to views found by id in the given source. A missing
 * view stops binding with an IllegalStateException, and reset clears both fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class SearchUsersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SearchUsersFragment target, Object source) {
    View view;
    // noUsers is looked up first, so if it is missing usersList is never assigned.
    view = finder.findById(source, R.id.no_users_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231659' for field 'noUsers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noUsers = (RelativeLayout) view;
    view = finder.findById(source, R.id.area_users);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231660' for field 'usersList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.usersList = (ListView) view;
  }

  /**
   * This drops the fragment's references to the views of a layout it no longer shows.
   */
  public static void reset(SearchUsersFragment target) {
    target.noUsers = null;
    target.usersList = null;
  }
}
