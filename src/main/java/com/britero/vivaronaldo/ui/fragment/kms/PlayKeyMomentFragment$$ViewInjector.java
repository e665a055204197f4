/*
 * Binds the four answer buttons of PlayKeyMomentFragment to views found in a layout and clears
 * them again. inject asks the Butter Knife finder for each id in source in a fixed order and casts
 * each hit to Button. Any missing view throws IllegalStateException at once, so buttons found
 * before it stay assigned and later ones stay null. reset nulls all four fields so the fragment
 * stops holding views after its layout is gone.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class PlayKeyMomentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.km_action_goal);
        // All four views are required, so a null result aborts injection with a message naming the
        // field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231077' for field 'goalAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the view with this id is not a Button.
        target.goalAction = (Button) view;
        view = finder.findById(source, R.id.km_action_save);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231078' for field 'saveAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.saveAction = (Button) view;
        view = finder.findById(source, R.id.km_action_clear);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231079' for field 'clearAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clearAction = (Button) view;
        view = finder.findById(source, R.id.km_action_out);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231080' for field 'outAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.outAction = (Button) view;
    }

    /**
     * Sets all four fields to null, whether or not inject found them.
     */
    public static void reset(com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment target) {
        target.goalAction = null;
        target.saveAction = null;
        target.clearAction = null;
        target.outAction = null;
    }
}
