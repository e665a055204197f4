/*
 * Binds the view fields of ProfileBadgesFragment to views found in an inflated layout. inject
 * looks up each resource id through the given Finder on source. If a view is missing, it stops
 * with an IllegalStateException naming the field; otherwise it casts the result to the field's
 * declared type. reset sets every one of these fields back to null. The fragment calls
 * ButterKnife.inject(this, rootView) in onCreateView, so the layout must already contain all
 * fourteen ids at that point.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.view.FlowLayout;

public class ProfileBadgesFragment$$ViewInjector {
  /**
   * source is typed as Object so the same method works for whatever root the Finder knows how to
   * search; the fragment passes its inflated root view.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment target, Object source) {
    View view;
    // The single view variable is reused for each lookup, so each null check must come right after
    // its own findById.
    view = finder.findById(source, R.id.penalty);
    if (view == null) {
      // Lookups run in field order, so a missing view here leaves no field set, while a later
      // failure leaves the earlier fields already assigned.
      throw new IllegalStateException("Required view with id '2131231684' for field 'penalty' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked beforehand: a view with the right id but another class makes this
    // line throw ClassCastException.
    target.penalty = (FlowLayout) view;
    view = finder.findById(source, R.id.corner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231685' for field 'corner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.corner = (FlowLayout) view;
    view = finder.findById(source, R.id.free);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231686' for field 'free' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.free = (FlowLayout) view;
    view = finder.findById(source, R.id.trivia);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231687' for field 'trivia' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.trivia = (FlowLayout) view;
    view = finder.findById(source, R.id.guess);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231689' for field 'guess' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.guess = (FlowLayout) view;
    view = finder.findById(source, R.id.misc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231691' for field 'misc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.misc = (FlowLayout) view;
    view = finder.findById(source, R.id.pre);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231694' for field 'pre' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pre = (FlowLayout) view;
    view = finder.findById(source, R.id.social);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231695' for field 'social' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.social = (FlowLayout) view;
    view = finder.findById(source, R.id.misc_off);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231696' for field 'miscOff' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.miscOff = (FlowLayout) view;
    view = finder.findById(source, R.id.badge_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231697' for field 'badgeDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    // badgeDetail is held as a FrameLayout because the fragment swaps a detail fragment into it by
    // this id.
    target.badgeDetail = (FrameLayout) view;
    view = finder.findById(source, R.id.area_on_match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231683' for field 'areaOnfMatch' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field name areaOnfMatch is used as it stands, and the error text quotes field names
    // exactly, so a renamed field must be changed here as well.
    target.areaOnfMatch = (LinearLayout) view;
    view = finder.findById(source, R.id.area_off_match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231692' for field 'areaOffMatch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaOffMatch = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_on_match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231681' for field 'onMatch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.onMatch = (TextView) view;
    view = finder.findById(source, R.id.tv_off_match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231682' for field 'offMatch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.offMatch = (TextView) view;
  }

  /**
   * Every field set by inject is cleared here, so after reset the fragment holds no reference to
   * the old view tree; any field added to inject needs a matching line.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment target) {
    target.penalty = null;
    target.corner = null;
    target.free = null;
    target.trivia = null;
    target.guess = null;
    target.misc = null;
    target.pre = null;
    target.social = null;
    target.miscOff = null;
    target.badgeDetail = null;
    target.areaOnfMatch = null;
    target.areaOffMatch = null;
    target.onMatch = null;
    target.offMatch = null;
  }
}
