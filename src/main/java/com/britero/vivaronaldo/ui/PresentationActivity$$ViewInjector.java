/*
 * Binds PresentationActivity's three view fields to views found by resource id in the given
 * source. A missing view fails fast with IllegalStateException. reset() clears the same three
 * fields.
 */
package com.britero.vivaronaldo.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.britero.vivaronaldo.R;

public class PresentationActivity$$ViewInjector {
    /**
     * Views are looked up and cast in field order. A view of the wrong type raises
     * ClassCastException at the cast, not the missing-view error.
     */
    public static void inject(ButterKnife.Finder finder, final PresentationActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.presentationPager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230799' for field 'presentationPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.presentationPager = (ViewPager) view;
        view = finder.findById(source, R.id.presentationIndicator);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230800' for field 'presentationIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.presentationIndicator = (CirclePageIndicator) view;
        view = finder.findById(source, R.id.tutorialbgcr);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230798' for field 'tutorialbgcr' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tutorialbgcr = (ImageView) view;
    }

    /**
     * Nulls the fields so the activity no longer holds references to the old views.
     */
    public static void reset(PresentationActivity target) {
        target.presentationPager = null;
        target.presentationIndicator = null;
        target.tutorialbgcr = null;
    }
}
