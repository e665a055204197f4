// Stand-in for jfeinstein10's SlidingMenu (not served): a FrameLayout holding the content and a
// secondary (right) menu that is shown over it and hidden again; no drag gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout contentFrame;
    private final FrameLayout menuFrame;
    /** Views whose horizontal drags must not move the menu; recorded only, as there is no drag. */
    private final List<View> ignoredViews = new ArrayList<>();
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuFrame = new FrameLayout(context);
        // Clickable, so touches on the open menu do not reach the content below.
        menuFrame.setClickable(true);
        menuFrame.setVisibility(View.GONE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the views the activity has set as its content into this menu's content, and puts this menu in their place. */
    public void attachToActivity(Activity activity) {
        ViewGroup activityContent = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout content = new FrameLayout(activity);
        while (activityContent.getChildCount() > 0) {
            View child = activityContent.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            activityContent.removeViewAt(0);
            content.addView(child, params);
        }
        activityContent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContent(content);
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecondaryMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public boolean isSecondaryMenuShowing() {
        return menuFrame.getVisibility() == View.VISIBLE;
    }

    /** Shows the secondary menu over the content; animate is accepted, the change is immediate. */
    public void showSecondaryMenu(boolean animate) {
        if (!isSecondaryMenuShowing()) {
            menuFrame.setVisibility(View.VISIBLE);
            if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        }
    }

    /** Hides the secondary menu; animate is accepted, the change is immediate. */
    public void showContent(boolean animate) {
        if (isSecondaryMenuShowing()) {
            menuFrame.setVisibility(View.GONE);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void clearIgnoredViews() {
        ignoredViews.clear();
    }
}
