/*
 * Binds the views of an inflated layout to the view fields of CheerRonaldoFragment, and unbinds
 * them again. `inject()` asks the given ButterKnife `Finder` for each of sixteen ids inside
 * `source`, casts each hit to the field's declared type and stores it on the target. It stops with
 * an IllegalStateException at the first id it cannot find. `reset()` clears the same sixteen
 * fields to null. The fragment calls `ButterKnife.inject(this, rootView)`, which reaches
 * `inject()` through ButterKnife, so every field is set once its layout has been inflated.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class CheerRonaldoFragment$$ViewInjector {
  /**
   * Each lookup reuses the single local `view`. The lookups run in a fixed order, so a missing id
   * leaves the fields before it assigned and the ones after it untouched. A view of the wrong
   * class fails at its cast with a ClassCastException rather than the IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.cheer_info);
    if (view == null) {
      // The message names both the numeric id and the target field, so a missing view in the
      // layout can be traced to the field that needed it.
      throw new IllegalStateException("Required view with id '" + R.id.cheer_info + "' for field 'cheerInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cheerInfo = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_cheer_filter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.action_bar_cheer_filter + "' for field 'ab_cheer_filter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ab_cheer_filter = (ImageView) view;
    view = finder.findById(source, R.id.pop_up_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pop_up_title + "' for field 'popupTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupTitle = (TextView) view;
    view = finder.findById(source, R.id.pop_up_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pop_up_description + "' for field 'popupDescription' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupDescription = (TextView) view;
    view = finder.findById(source, R.id.pop_up_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pop_up_date + "' for field 'popupDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popupDate = (TextView) view;
    view = finder.findById(source, R.id.pop_up);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pop_up + "' for field 'info' was not found. If this view is optional add '@Optional' annotation.");
    }
    // `pop_up` and `pop_up_button` are both stored as RelativeLayout, so the layout must declare
    // them with that class (or a subclass) for these casts to succeed.
    target.info = (RelativeLayout) view;
    view = finder.findById(source, R.id.pop_up_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pop_up_button + "' for field 'infoButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoButton = (RelativeLayout) view;
    view = finder.findById(source, R.id.cheer_camera);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cheer_camera + "' for field 'cheerCam' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cheerCam = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.action_bar_title + "' for field 'cheerTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cheerTitle = (TextView) view;
    view = finder.findById(source, R.id.me_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.me_menu + "' for field 'meMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.meMenu = (RelativeLayout) view;
    view = finder.findById(source, R.id.me_filter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.me_filter + "' for field 'meFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.meFilter = (TextView) view;
    view = finder.findById(source, R.id.friends_filter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.friends_filter + "' for field 'friendsFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsFilter = (TextView) view;
    view = finder.findById(source, R.id.liked_filter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.liked_filter + "' for field 'likedFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likedFilter = (TextView) view;
    view = finder.findById(source, R.id.older_events);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.older_events + "' for field 'olderEvents' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.olderEvents = (ImageView) view;
    // `cheerPager` is the only field whose id name matches the field name exactly; for the rest,
    // the field name cannot be derived from the id.
    view = finder.findById(source, R.id.cheerPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cheerPager + "' for field 'cheerPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the support-library ViewPager in the layout, because the framework has no
    // class by that name.
    target.cheerPager = (ViewPager) view;
    view = finder.findById(source, R.id.share_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.share_layout + "' for field 'shareLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareLayout = (FrameLayout) view;
  }

  /**
   * Sets all sixteen fields back to null, so the target no longer holds views that the layout has
   * let go. It does no lookups and cannot throw for a missing view.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment target) {
    target.cheerInfo = null;
    target.ab_cheer_filter = null;
    target.popupTitle = null;
    target.popupDescription = null;
    target.popupDate = null;
    target.info = null;
    target.infoButton = null;
    target.cheerCam = null;
    target.cheerTitle = null;
    target.meMenu = null;
    target.meFilter = null;
    target.friendsFilter = null;
    target.likedFilter = null;
    target.olderEvents = null;
    target.cheerPager = null;
    target.shareLayout = null;
  }
}
