/*
 * Shows a swipeable ViewFlipper of pages with six radio buttons as a page indicator, starts a
 * frame animation on one image, and closes through the activity's back handling. onCreateView
 * builds the views, registers the root with the activity's sliding menu as an ignored view, and
 * marks the starting indicator. onTouch turns a press and release on the flipper into a page
 * change and refreshes the indicator. onDestroyView clears the sliding menu's ignored views again.
 * onTouch and setChildIndicator rely on viewFlipper, rootView and indicatorIds, which are set in
 * onCreateView.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.LoggedActivity;

public class LearnMoreFragment extends BaseFragment implements View.OnTouchListener {

    private View rootView;
    private ViewFlipper viewFlipper;
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to tell the swipe
     * direction.
     */
    private float lastX;
    /**
     * Radio button ids in indicator order; setChildIndicator reads exactly six entries.
     */
    private int[] indicatorIds;

    public LearnMoreFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_learn_more, container, false);
        ButterKnife.inject(this, rootView);
        final Button btn_close = (Button) rootView.findViewById(R.id.btn_close);
        LoggedActivity loggedActivity = (LoggedActivity) this.getActivity();
        if(loggedActivity != null)
            loggedActivity.getSlidingMenu().addIgnoredView(rootView);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.view_flipper);
        viewFlipper.setOnTouchListener(this);
        final ImageView img_5 = (ImageView) rootView.findViewById(R.id.img_5);
        // Throws ClassCastException if img_5's background is not an AnimationDrawable.
        final AnimationDrawable frameAnimation = (AnimationDrawable) img_5.getBackground();
        indicatorIds = new int[6];
        indicatorIds[0] = R.id.page_1;
        indicatorIds[1] = R.id.page_2;
        indicatorIds[2] = R.id.page_3;
        indicatorIds[3] = R.id.page_4;
        indicatorIds[4] = R.id.page_5;
        indicatorIds[5] = R.id.page_6;

        // Marks the indicator for the flipper's starting child before any touch arrives.
        setChildIndicator();
        frameAnimation.start();
        if(btn_close != null) {
            btn_close.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Detaching the listener first stops a second tap from calling onBackPressed
                    // again while the fragment is leaving.
                    btn_close.setOnClickListener(null);
                    getActivity().onBackPressed();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        LoggedActivity loggedActivity = (LoggedActivity) this.getActivity();
        if(loggedActivity != null)
            ((LoggedActivity) this.getActivity()).getSlidingMenu().clearIgnoredViews();
    }

    @Override
    public boolean onTouch(View view, MotionEvent touchevent) {
        boolean returner = false;
        // Returning true on ACTION_DOWN keeps the gesture coming to this listener so that
        // ACTION_UP arrives; other actions return false. An equal X on release changes no page.
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = touchevent.getX();
                returner = true;
                break;
            case MotionEvent.ACTION_UP:
                returner=true;
                float currentX = touchevent.getX();
                // A rightward drag shows the next child but is refused on child 0; that break
                // leaves the switch, yet setChildIndicator still runs.
                if (lastX < currentX) {
                    if (viewFlipper.getDisplayedChild() == 0) {
                        break;
                    }
                    viewFlipper.setInAnimation(this.getView().getContext(), R.anim.left_to_right_in );
                    viewFlipper.setOutAnimation(this.getView().getContext(), R.anim.left_to_right_arrow_out );
                    viewFlipper.showNext();
                    int child = viewFlipper.getDisplayedChild();
                    int name = viewFlipper.getCurrentView().getId();
                    android.util.Log.d("FLIPPER", "" + name);
                    android.util.Log.d("FLIPPER", "" + child + name);
                }
                if (lastX > currentX) {
                    // A leftward drag shows the previous child unless child 1 is shown; from child
                    // 0 it wraps to the last child.
                    if(viewFlipper.getDisplayedChild() != 1) {
                        viewFlipper.setInAnimation(this.getView().getContext(), R.anim.right_to_left );
                        viewFlipper.setOutAnimation(this.getView().getContext(), R.anim.right_to_left_out );
                        viewFlipper.showPrevious();
                        int child = viewFlipper.getDisplayedChild();
                        int name = viewFlipper.getCurrentView().getId();
                        android.util.Log.d("FLIPPER", "" + name);
                        android.util.Log.d("FLIPPER", "" + child + name);
                    }
                }
                break;
        }
        // Runs after every touch event, including moves.
        setChildIndicator();
        return returner;
    }

    /**
     * Maps the displayed child to an indicator index: child 0 gives 0, child 1 gives childCount -
     * 1, and any other child gives childCount - child. With six children, children 0, 5, 4, 3, 2
     * and 1 map to indicators 0 to 5. Leftward swipes walk the indicator up to 5, where child 1
     * blocks them, and rightward swipes walk it back down to 0.
     */
    private void setChildIndicator() {
        int i;
        if(viewFlipper.getDisplayedChild() == 0) { i = 0; }
        else if (viewFlipper.getDisplayedChild() == 1) { i = viewFlipper.getChildCount() - 1; }
        else { i = viewFlipper.getChildCount() - viewFlipper.getDisplayedChild(); }
        for (int j = 0; j < 6; j++) {
            RadioButton indicator = (RadioButton) rootView.findViewById(indicatorIds[j]);
            // Ids not found in the layout are skipped; an index outside 0 to 5 leaves every
            // indicator unchecked.
            if (indicator != null) {
                indicator.setChecked(j == i);
            }
        }
    }
}
