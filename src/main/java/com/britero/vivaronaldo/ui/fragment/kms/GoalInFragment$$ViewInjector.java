package com.britero.vivaronaldo.ui.fragment.kms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.view.ProgressWheel;

/**
 * Provides static methods for injecting and resetting the view fields of {@code GoalInFragment}.
 */
public class GoalInFragment$$ViewInjector {

    /**
     * Injects the views into the target.
     *
     * @param finder The object that performs the findViewById call on either an Activity or a View.
     * @param target The instance of the class where the views will be injected.
     * @param source The root view used for the findViewById call. When using Views this is
     *               the same as the target object. When using Activities this is the Window.
     */
    public static void inject(ButterKnife.Finder finder, final GoalInFragment target, Object source) {
        View view;

        view = finder.findById(source, R.id.goal_slide_text);
        // A missing required view throws IllegalStateException naming the id and field. The cast
        // after each lookup throws ClassCastException if the view has a different type.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.goal_slide_text +
                    "' for field 'goalSlideText' was not found." +
                    " If this view is optional add '@Optional' annotation.");
        }
        target.goalSlideText = (TextView) view;

        view = finder.findById(source, R.id.goal_slide_timer);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.goal_slide_timer +
                    "' for field 'goalSlideTimer' was not found." +
                    " If this view is optional add '@Optional' annotation.");
        }
        target.goalSlideTimer = (ProgressWheel) view;

        view = finder.findById(source, R.id.goal_slide_points);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.goal_slide_points +
                    "' for field 'goalSlidePoints' was not found." +
                    " If this view is optional add '@Optional' annotation.");
        }
        target.goalSlidePoints = (TextView) view;

        view = finder.findById(source, R.id.goal_slide_animation);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.goal_slide_animation +
                    "' for field 'bonusCr' was not found." +
                    " If this view is optional add '@Optional' annotation.");
        }
        // The view with id goal_slide_animation is assigned to the field bonusCr.
        target.bonusCr = (ImageView) view;

        view = finder.findById(source, R.id.goal_slide_circle_cr);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.goal_slide_circle_cr +
                    "' for field 'bonusCrSmall' was not found." +
                    " If this view is optional add '@Optional' annotation.");
        }
        target.bonusCrSmall = (ImageView) view;
    }

    /**
     * Resets fields for garbage collection
     *
     * @param target The instance whose view fields are cleared.
     */
    public static void reset(GoalInFragment target) {
        // Clears every view field so a destroyed view hierarchy is not held by the fragment. After
        // this, any handler touching these fields would see null.
        target.goalSlideText = null;
        target.goalSlideTimer = null;
        target.goalSlidePoints = null;
        target.bonusCr = null;
        target.bonusCrSmall = null;
    }
}
