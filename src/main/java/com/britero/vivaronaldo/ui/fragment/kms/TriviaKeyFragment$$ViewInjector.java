/*
 * Binds the eleven view fields of TriviaKeyFragment to views found under a source object, and
 * clears them again. inject looks up each resource id through the Finder, casts the result to the
 * field's declared type and assigns it; the first id not found stops the bind with an
 * IllegalStateException. This means a layout missing any one of these ids cannot be bound at all,
 * and the fields after the failing one stay unset. reset sets the same eleven fields back to null
 * and leaves the fragment's other fields untouched. The fragment reaches inject through
 * ButterKnife.inject(this, rootView) in onCreateView.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.view.ProgressWheel;

public class TriviaKeyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TriviaKeyFragment target, Object source) {
    // A single local is reused for every lookup; it only holds each result long enough for the
    // null check and the cast.
    View view;
    view = finder.findById(source, R.id.km_trivia_question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231176' for field 'triviaQuestion' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a TextView; a view of another type would
    // throw ClassCastException here rather than fail later.
    target.triviaQuestion = (TextView) view;
    view = finder.findById(source, R.id.km_trivia_answers);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231177' for field 'triviaAnswers' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The container for the four answer rows is bound here, but the fragment only works with the
    // individual rows and their texts.
    target.triviaAnswers = (LinearLayout) view;
    view = finder.findById(source, R.id.km_trivia_answer_text_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231179' for field 'triviaAnswer1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each answer has two fields: the text view shows the answer label, while the RelativeLayout
    // row around it is what the fragment makes clickable and fades.
    target.triviaAnswer1 = (TextView) view;
    view = finder.findById(source, R.id.km_trivia_answer_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231178' for field 'triviaAnswerLayout1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The row for answer 1 matters more than the others, because the fragment later reads its
    // clickable state to tell whether an answer has already been chosen.
    target.triviaAnswerLayout1 = (RelativeLayout) view;
    view = finder.findById(source, R.id.km_trivia_answer_text_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231181' for field 'triviaAnswer2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswer2 = (TextView) view;
    view = finder.findById(source, R.id.km_trivia_answer_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231180' for field 'triviaAnswerLayout2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswerLayout2 = (RelativeLayout) view;
    view = finder.findById(source, R.id.km_trivia_answer_text_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231183' for field 'triviaAnswer3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswer3 = (TextView) view;
    view = finder.findById(source, R.id.km_trivia_answer_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231182' for field 'triviaAnswerLayout3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswerLayout3 = (RelativeLayout) view;
    view = finder.findById(source, R.id.km_trivia_answer_text_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231162' for field 'triviaAnswer4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswer4 = (TextView) view;
    view = finder.findById(source, R.id.km_trivia_answer_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231184' for field 'triviaAnswerLayout4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triviaAnswerLayout4 = (RelativeLayout) view;
    view = finder.findById(source, R.id.km_timer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231172' for field 'timer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The timer field takes the app's ProgressWheel view, which the fragment fills from 0 to 360
    // as the answer time runs out.
    target.timer = (ProgressWheel) view;
  }

  /**
   * Clearing every bound field drops the fragment's references to the old view tree; after this,
   * any code that touches these fields before the next inject would hit a NullPointerException.
   */
  public static void reset(TriviaKeyFragment target) {
    target.triviaQuestion = null;
    target.triviaAnswers = null;
    target.triviaAnswer1 = null;
    target.triviaAnswerLayout1 = null;
    target.triviaAnswer2 = null;
    target.triviaAnswerLayout2 = null;
    target.triviaAnswer3 = null;
    target.triviaAnswerLayout3 = null;
    target.triviaAnswer4 = null;
    target.triviaAnswerLayout4 = null;
    target.timer = null;
  }
}
