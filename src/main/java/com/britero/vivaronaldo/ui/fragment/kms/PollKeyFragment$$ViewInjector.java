/*
 * Binds the four views of a PollKeyFragment layout to its fields, and clears them again. inject
 * looks up each id through the Finder in source and casts the view to the field's widget type. If
 * an id is missing it throws IllegalStateException naming the id and field, so a layout lacking
 * any of these views fails at binding time. reset sets all four fields back to null so the
 * fragment no longer holds the views.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PollKeyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment target, Object source) {
    View view;
    // Lookups run in a fixed order: question, yes, no, then timer; if a later lookup throws, the
    // fields already assigned keep their views.
    view = finder.findById(source, R.id.km_trivia_question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_trivia_question + "' for field 'triviaQuestion' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaQuestion = (android.widget.TextView) view;
    view = finder.findById(source, R.id.km_poll_option_yes);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_option_yes + "' for field 'yes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.yes = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.km_poll_option_no);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_poll_option_no + "' for field 'no' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.no = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.km_timer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.km_timer + "' for field 'timer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timer = (com.britero.vivaronaldo.ui.view.ProgressWheel) view;
  }

  public static void reset(com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment target) {
    target.triviaQuestion = null;
    target.yes = null;
    target.no = null;
    target.timer = null;
  }
}
