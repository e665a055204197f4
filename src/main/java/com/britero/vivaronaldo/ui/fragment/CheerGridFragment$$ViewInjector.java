/*
 * Binds each view field of CheerGridFragment to its view in the given source by resource id, and
 * clears them again. inject looks up eight views in a fixed order and casts each to the field's
 * declared type. Every lookup is required, so the first id that is not found throws
 * IllegalStateException and leaves the later fields unset. reset sets the same eight fields to
 * null, so the fragment drops its view references.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.britero.vivaronaldo.R;

public class CheerGridFragment$$ViewInjector {
  /**
   * source is passed as-is to the Finder, which decides how the id is looked up in it. A view of
   * the wrong type fails at the cast with ClassCastException rather than with the not-found
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.CheerGridFragment target, Object source) {
    View view;
    // The action bar is bound first; if it is missing, none of the other seven fields are
    // assigned.
    view = finder.findById(source, R.id.cheer_ronaldo_action_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230922' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bar = (RelativeLayout) view;
    view = finder.findById(source, R.id.cheer_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230996' for field 'cheerInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cheerInfo = (ImageView) view;
    view = finder.findById(source, R.id.event_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231001' for field 'eventList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventList = (PullToRefreshGridView) view;
    view = finder.findById(source, R.id.pop_up_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230989' for field 'popupTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupTitle = (TextView) view;
    view = finder.findById(source, R.id.pop_up_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230990' for field 'popupDescription' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupDescription = (TextView) view;
    view = finder.findById(source, R.id.pop_up_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230991' for field 'popupDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupDate = (TextView) view;
    view = finder.findById(source, R.id.pop_up);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230987' for field 'info' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.info = (RelativeLayout) view;
    view = finder.findById(source, R.id.pop_up_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230992' for field 'infoButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoButton = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the eight fields that inject sets, so after it runs the fragment holds no
   * reference to the bound views.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.CheerGridFragment target) {
    target.bar = null;
    target.cheerInfo = null;
    target.eventList = null;
    target.popupTitle = null;
    target.popupDescription = null;
    target.popupDate = null;
    target.info = null;
    target.infoButton = null;
  }
}
