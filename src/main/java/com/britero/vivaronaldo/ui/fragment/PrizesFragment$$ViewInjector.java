/*
 * Binds the eight views PrizesFragment uses from a source view and clears them later. inject looks
 * up each id in field order and stops at the first one that is absent, so fields bound before the
 * failure stay set while the rest keep their old values. reset nulls all eight fields, dropping
 * the references to the bound view hierarchy.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.view.ViewPagerParallax;

public class PrizesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.PrizesFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.prizesMatchTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231589' for field 'matchPrizesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.matchPrizesText = (TextView) view;
    view = finder.findById(source, R.id.prizesMonthTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231590' for field 'monthPrizesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.monthPrizesText = (TextView) view;
    view = finder.findById(source, R.id.prizesSeasonTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231591' for field 'seasonPrizesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.seasonPrizesText = (TextView) view;
    view = finder.findById(source, R.id.prizesItem1iv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231594' for field 'firstItemImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.firstItemImage = (ImageView) view;
    view = finder.findById(source, R.id.prizesItem2iv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231595' for field 'secondItemImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.secondItemImage = (ImageView) view;
    view = finder.findById(source, R.id.prizesItem3iv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231596' for field 'thirdItemImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thirdItemImage = (ImageView) view;
    view = finder.findById(source, R.id.specialPrizeIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231588' for field 'specialPrizeIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.specialPrizeIcon = (ImageView) view;
    view = finder.findById(source, R.id.prizesViewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231598' for field 'prizesPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pager must be a ViewPagerParallax, since PrizesFragment calls its set_max_pages and
    // setBackgroundAsset methods.
    target.prizesPager = (ViewPagerParallax) view;
  }

  /**
   * Clears exactly the fields inject sets; after this, any PrizesFragment code using them sees
   * null until inject runs again.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.PrizesFragment target) {
    target.matchPrizesText = null;
    target.monthPrizesText = null;
    target.seasonPrizesText = null;
    target.firstItemImage = null;
    target.secondItemImage = null;
    target.thirdItemImage = null;
    target.specialPrizeIcon = null;
    target.prizesPager = null;
  }
}
