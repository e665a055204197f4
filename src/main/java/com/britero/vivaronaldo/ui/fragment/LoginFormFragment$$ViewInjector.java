/*
 * Binds LoginFormFragment's three view fields to views looked up by id in a source through
 * ButterKnife's Finder, and clears them in reset. The fragment's ButterKnife.inject(this,
 * rootView) call reaches inject. Every field is required, so a missing view throws
 * IllegalStateException.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

/**
 * INTERNAL. Static injection helper class.
 */
public class LoginFormFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final LoginFormFragment target, Object source) {
        View view;
        // Lookups run in field order; if one throws, the later fields keep their previous values.
        view = finder.findById(source, R.id.loginEmail);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231311' for field 'loginEmail' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loginEmail = (EditText) view;
        view = finder.findById(source, R.id.loginPassword);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231313' for field 'loginPassword' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loginPassword = (TextView) view;
        view = finder.findById(source, R.id.loginSubmit);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231314' for field 'loginSubmit' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loginSubmit = (TextView) view;
    }

    /**
     * Nulls all three view fields, dropping the fragment's references to the views.
     */
    public static void reset(LoginFormFragment target) {
        target.loginEmail = null;
        target.loginPassword = null;
        target.loginSubmit = null;
    }
}
