/*
 * Butter Knife view binder for the question fragment. inject looks up each annotated id through
 * the Finder and casts the view into the matching fragment field, and reset nulls every one of
 * those fields again. The first seven lookups are required and throw IllegalStateException when
 * the view is missing, so inject stops partway with the earlier fields already set. The ten trivia
 * lookups are optional and store whatever findById returns, null included. Each cast assumes the
 * layout's view type matches the field type and throws ClassCastException otherwise.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class KnowRonaldoQuestionFragment$$ViewInjector {
    /**
     * source is what the Finder searches, in this fragment the inflated root view passed to
     * ButterKnife.inject in onCreateView; the single view local is reused for every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.know_ronaldo_trivia);
        if (view == null) {
            // A missing required view fails at once with the field name, rather than leaving
            // trivia null for later code that dereferences it.
            throw new IllegalStateException("Required view with id '2131231228' for field 'trivia' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.trivia = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.know_ronaldo_teaser);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230878' for field 'tease' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tease = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.know_ronaldo_tease_box);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230879' for field 'teaseBox' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.teaseBox = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.know_ronaldo_text_tease);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230880' for field 'teaseText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.teaseText = (android.widget.TextView) view;
        view = finder.findById(source, R.id.know_ronaldo_step);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230883' for field 'teaseStep' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.teaseStep = (android.widget.TextView) view;
        view = finder.findById(source, R.id.know_ronaldo_button_tease);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230881' for field 'teaseButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.teaseButton = (android.widget.Button) view;
        view = finder.findById(source, R.id.know_ronaldo_timer);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231229' for field 'timer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timer = (com.britero.vivaronaldo.ui.view.ProgressWheel) view;
        // From here on the fields are marked @Optional, so there is no null check; a layout
        // without these ids leaves the fields null instead of throwing.
        view = finder.findById(source, R.id.km_trivia_question);
        target.triviaQuestion = (android.widget.TextView) view;
        view = finder.findById(source, R.id.km_trivia_answers);
        target.triviaAnswers = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.km_trivia_answer_text_1);
        target.triviaAnswer1 = (android.widget.TextView) view;
        view = finder.findById(source, R.id.km_trivia_answer_1);
        target.triviaAnswerLayout1 = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.km_trivia_answer_text_2);
        target.triviaAnswer2 = (android.widget.TextView) view;
        view = finder.findById(source, R.id.km_trivia_answer_2);
        target.triviaAnswerLayout2 = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.km_trivia_answer_text_3);
        target.triviaAnswer3 = (android.widget.TextView) view;
        view = finder.findById(source, R.id.km_trivia_answer_3);
        target.triviaAnswerLayout3 = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.km_trivia_answer_text_4);
        target.triviaAnswer4 = (android.widget.TextView) view;
        view = finder.findById(source, R.id.km_trivia_answer_4);
        target.triviaAnswerLayout4 = (android.widget.RelativeLayout) view;
    }

    /**
     * Clears all seventeen fields that inject sets, dropping the fragment's references to that
     * view tree; code that reads them afterward sees null.
     */
    public static void reset(com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment target) {
        target.trivia = null;
        target.tease = null;
        target.teaseBox = null;
        target.teaseText = null;
        target.teaseStep = null;
        target.teaseButton = null;
        target.timer = null;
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
    }
}
