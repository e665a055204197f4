/*
 * Copies the tour title, text and image views found under a source into a
 * PresentationPageFragment's fields, and clears them again.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PresentationPageFragment$$ViewInjector {
  /**
   * Stores each lookup result with no null check, so a layout lacking one of these ids leaves that
   * field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.PresentationPageFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tourTitle);
    target.tourTitle = (TextView) view;
    view = finder.findById(source, R.id.tourText);
    target.tourDescription = (TextView) view;
    view = finder.findById(source, R.id.tourImage);
    target.tourImage = (ImageView) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.PresentationPageFragment target) {
    target.tourTitle = null;
    target.tourDescription = null;
    target.tourImage = null;
  }
}
