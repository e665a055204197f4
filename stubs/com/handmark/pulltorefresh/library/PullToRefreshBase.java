// Stand-in for Chris Banes' PullToRefresh (the served 2.1.1 lacks stopRefreshing() and does not call
// the listener from setRefreshing, which the app relies on). A progress header above the wrapped view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar header;
    private final int touchSlop;
    private final int pullThreshold;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 64dp pull ends in a refresh here, while the library measures the pull against
        // its header's size.
        pullThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);

        // A bare spinning ProgressBar stands in for the library's loading layout with its label
        // and arrow, and it appears at once instead of being pulled into view.
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(View.GONE);
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        super.addView(header, -1, headerParams);

        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its top, so a downward pull starts a refresh. */
    protected abstract boolean isReadyForPull();

    /** Children declared inside this view in a layout go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view cannot hold children");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Starts a refresh and calls the listener, unless one is already running (the header is always in view). */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            refreshing = true;
            header.setVisibility(View.VISIBLE);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        // The header vanishes at once, where the library scrolls it back out of view.
        header.setVisibility(View.GONE);
    }

    public void stopRefreshing() {
        onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - startY > touchSlop && isReadyForPull()) {
            pulling = true;
            header.setVisibility(View.VISIBLE);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && event.getY() - startY > touchSlop) {
                    pulling = true;
                    header.setVisibility(View.VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - startY > pullThreshold) {
                    pulling = false;
                    setRefreshing(true);
                    return true;
                }
                // falls through: a short pull ends without a refresh
            case MotionEvent.ACTION_CANCEL:
                if (pulling && !refreshing) {
                    header.setVisibility(View.GONE);
                }
                pulling = false;
                return true;
            default:
                return pulling;
        }
    }
}
