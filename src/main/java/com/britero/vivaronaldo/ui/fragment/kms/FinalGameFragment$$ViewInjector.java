/*
 * Binds the nine views of the end-of-match layout to FinalGameFragment's package-private fields,
 * and clears them again. ButterKnife.inject(this, view) in the fragment reaches inject, which uses
 * the finder to look up each id in source, here the inflated view, and casts the result to the
 * field's type. reset sets every bound field back to null, so the fragment keeps no references to
 * views that have been released.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class FinalGameFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment target, Object source) {
    View view;
    // Each lookup fails fast: a missing id throws IllegalStateException naming the id and the
    // field, so injection stops at the first missing view and leaves the later fields unset. A
    // view of the wrong class fails at the cast with a ClassCastException instead.
    view = finder.findById(source, R.id.game_end_outcome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_outcome + "' for field 'outcomeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outcomeText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.game_end_positive);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_positive + "' for field 'positiveImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positiveImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.game_end_negative);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_negative + "' for field 'negativeImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.negativeImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.game_end_first);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_first + "' for field 'firstElement' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The three ranking rows are bound as LinearLayouts; the fragment only changes their
    // background and visibility, and looks up the text views inside them by id on its own.
    target.firstElement = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.game_end_second);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_second + "' for field 'secondElement' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.secondElement = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.game_end_third);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_third + "' for field 'thirdElement' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thirdElement = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.game_end_ranking_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_ranking_text + "' for field 'rankingText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rankingText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.game_end_store_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_store_button + "' for field 'storeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.storeButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.game_end_share_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
        R.id.game_end_share_button + "' for field 'shareButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareButton = (android.widget.Button) view;
  }

  /**
   * Must clear the same fields that inject sets; a field bound there but left out here would keep
   * its view after reset.
   */
  public static void reset(com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment target) {
    target.outcomeText = null;
    target.positiveImage = null;
    target.negativeImage = null;
    target.firstElement = null;
    target.secondElement = null;
    target.thirdElement = null;
    target.rankingText = null;
    target.storeButton = null;
    target.shareButton = null;
  }
}
