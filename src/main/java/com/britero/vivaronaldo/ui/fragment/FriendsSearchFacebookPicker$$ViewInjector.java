/*
 * Binds the fragment's two view fields to views found in the inflated layout, and sets them back
 * to null in reset.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A class implementing Butterknife's injection logic for InjectViews specified in
 * FriendsSearchFacebookPicker.java (see also the Dagger injections in FriendsSearchFacebookPicker$$InjectAdapter)
 */
public class FriendsSearchFacebookPicker$$ViewInjector
{
  /**
   * The lookups run in order, and a missing view throws IllegalStateException at once. So if the
   * friends view is missing, invite is never assigned.
   */
  public static void inject(ButterKnife.Finder finder, final FriendsSearchFacebookPicker target, Object source)
  {
    View view;
    view = finder.findById(source, R.id.friends);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231796' for field 'friends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friends = (StickyListHeadersListView) view;
    view = finder.findById(source, R.id.action_done_button);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131230874' for field 'invite' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.invite = (TextView) view;
  }

  /**
   * Sets both view fields back to null, so inject must run again before either is used.
   */
  public static void reset(FriendsSearchFacebookPicker target)
  {
    target.friends = null;
    target.invite = null;
  }
}
