/*
 * Builds view animations and shows a custom toast. The factory methods return unstarted animations
 * with fillAfter set, so the end state persists once the caller starts them on a view. expand and
 * collapse instead animate a view's layout width directly: each frame they rewrite
 * LayoutParams.width and request a layout, so the view needs layout params before either is
 * called. collapse acts only on a visible view and starts from its last measured width.
 */
package com.britero.vivaronaldo.util.anim;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.vivaronaldo.R;

public class AnimHelper {

    public static AlphaAnimation fadeIn(int duration) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(duration);
        fadeIn.setFillAfter(true);
        return fadeIn;
    }

    public static AlphaAnimation fadeOut(int duration) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setFillAfter(true);
        return fadeOut;
    }

    public static AnimationSet ronaldoSmoothTranslation(int durationSmooth, int durationTranslation) {
        // Each child keeps its own duration and both start together, so the fade can finish before
        // or after the slide.
        final AnimationSet set = new AnimationSet(false);
        // These four arguments are absolute pixels: the view starts 400 px below its place and
        // rises to it.
        TranslateAnimation moveBottomtoTop = new TranslateAnimation(0, 0, 400, 0);

        AlphaAnimation fadeout = new AlphaAnimation(1f, 0f);

        moveBottomtoTop.setDuration(durationTranslation);
        moveBottomtoTop.setFillAfter(true);
        fadeout.setDuration(durationSmooth);
        fadeout.setFillAfter(true);

        set.addAnimation(moveBottomtoTop);
        set.addAnimation(fadeout);

        return set;
    }

    public static AnimationSet ronaldoTranslation(int duration) {
        // Same 400 px rise as above, but paired with a fade-in that shares one duration.
        TranslateAnimation moveBottomtoTop = new TranslateAnimation(0, 0, 400, 0);

        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);

        final AnimationSet set = new AnimationSet(false);

        moveBottomtoTop.setDuration(duration);
        moveBottomtoTop.setFillAfter(true);
        fadeIn.setDuration(duration);
        fadeIn.setFillAfter(true);

        set.addAnimation(moveBottomtoTop);
        set.addAnimation(fadeIn);
        return set;
    }

    public static AnimationSet getAnimationLoginPopup(int smoothDurantion, int translationDuration) {
        final AnimationSet set = new AnimationSet(false);
        // Moves the view 500 px to the left of its original place, with no vertical motion.
        TranslateAnimation moveLefttoRight = new TranslateAnimation(
                0, -500,
                0, 0);
        AlphaAnimation fadein = new AlphaAnimation(0f, 1f);

        moveLefttoRight.setDuration(translationDuration);
        moveLefttoRight.setFillAfter(true);
        fadein.setDuration(smoothDurantion);
        fadein.setFillAfter(true);

        set.addAnimation(moveLefttoRight);
        set.addAnimation(fadein);
        return set;

    }

    public static void showModifiedToast(Activity activity, View thisView, String message) {
        try {
            // thisView only supplies layout params for inflation; passing false leaves the
            // inflated view unattached.
            View layout_success = activity.getLayoutInflater()
                    .inflate(R.layout.toast_invite_success,
                            (ViewGroup) thisView,
                            false
                    );

            TextView text = (TextView) layout_success.findViewById(R.id.invite_success_text);
            text.setText(message);

            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout_success);
            toast.show();
        } catch (Exception e) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void expand(final View v) {
        // Measuring with UNSPECIFIED gives the view's full natural width, which becomes the
        // target.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetWidth = v.getMeasuredWidth();

        // The width is zeroed before the view is made visible, so the first frame does not flash
        // at full size.
        v.getLayoutParams().width = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With a target of 200 at time 0.5 the width is 100. At time 1 the width switches
                // to WRAP_CONTENT so the view can follow later content changes.
                v.getLayoutParams().width = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (targetWidth * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        if (v.getVisibility() == View.VISIBLE) {
            // This relies on the view having been measured already, which a visible, laid-out view
            // has.
            final int initialWidth = v.getMeasuredWidth();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        // With an initial width of 200 at time 0.25 this gives 200 - 50 = 150. At
                        // time 1 the view is hidden with GONE instead of getting width 0, and the
                        // leftover width is reset to 0 by expand.
                        v.getLayoutParams().width = initialWidth - (int) (initialWidth * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            a.setDuration(250);
            v.startAnimation(a);
        }
    }
}
