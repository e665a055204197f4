/*
 * Draws a scrolling picker that lays the adapter's items end to end along one axis. Its state is
 * just currentItem plus a pixel offset, which together give a position between -(count-1)·extent
 * and 0. Drags feed doScroll directly. Flings and animated moves run a Scroller that the step
 * runnable polls every frame and turns into doScroll deltas. When a touch ends or the Scroller
 * finishes, justify animates the leftover offset away and only then reports the end of scrolling.
 * onDraw draws only the items near the centre straight onto the canvas and recycles views that
 * leave that range.
 */
package at.melvitra.spinnerwheel.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import at.melvitra.spinnerwheel.library.adapters.WheelViewAdapter;

/**
 * A wheel that shows its adapter's items in a row (see {@link WheelVerticalView} and
 * {@link WheelHorizontalView}), with the current item in the middle. It scrolls by drag, fling or
 * {@link #setCurrentItem(int, boolean)} and always settles on the item nearest its centre.
 */
public abstract class AbstractWheel extends View {

    /**
     * Delay between animation frames; the step runnable reposts itself with it, so animations
     * advance about sixty times a second.
     */
    private static final int FRAME_MS = 16;
    /**
     * Base animation length: a justify takes this long, and setCurrentItem multiplies it by the
     * item distance plus one, capped at four.
     */
    private static final int SETTLE_MS = 250;

    /**
     * Number of item slots along the axis, at least 1; it divides the axis length into itemExtent
     * and sets how many items onDraw keeps.
     */
    private final int visibleItems;
    private final Scroller scroller;
    private final GestureDetector gestures;
    /**
     * Runs step on the thread that built the view; every Scroller animation is driven by posts to
     * it.
     */
    private final Handler handler = new Handler();
    private final Paint dividerPaint = new Paint();
    /**
     * Passed to the adapter only as the parent for new item views, which this class never adds to
     * it; they are measured, laid out and drawn by hand in onDraw.
     */
    private final FrameLayout itemsParent;
    /**
     * Item views in use, keyed by item index; onDraw moves entries outside its range into
     * recycled, and setViewAdapter empties it so views from an old adapter are not shown.
     */
    private final SparseArray<View> shown = new SparseArray<View>();
    /**
     * Views that left the drawn range, handed back one at a time to the adapter as convertView by
     * itemView.
     */
    private final LinkedList<View> recycled = new LinkedList<View>();

    private WheelViewAdapter adapter;
    private int currentItem;
    /** Shift in pixels of the current item from the centre, within half an item. */
    private int offset;
    /**
     * Scroller value already applied through doScroll; each animation starts the Scroller at 0, so
     * this is reset to 0 before every start and step applies only the difference.
     */
    private int lastScrollerPos;
    /**
     * True from the first onScrollingStarted until justify reports onScrollingFinished, so each
     * scroll reports its start and finish once.
     */
    private boolean scrolling;

    private final List<OnWheelChangingListener> changingListeners = new ArrayList<OnWheelChangingListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelItemClickedListener> clickingListeners = new ArrayList<OnWheelItemClickedListener>();

    /**
     * Animation frame: applies the Scroller's movement since the last frame, reposts itself until
     * the Scroller is done, then hands over to justify.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int pos = scroller.getCurrY();
            doScroll(pos - lastScrollerPos);
            lastScrollerPos = pos;
            if (scroller.isFinished()) {
                justify();
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView);
        // Defaults to 3 visible items; the floor of 1 keeps itemExtent from dividing by zero.
        visibleItems = Math.max(1, a.getInt(R.styleable.AbstractWheelView_visibleItems, 3));
        a.recycle();
        scroller = new Scroller(context);
        itemsParent = new FrameLayout(context);
        dividerPaint.setColor(0xFF888888);
        // Divider lines are 2 dp thick whatever the screen density.
        dividerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                // GestureDetector gives the distance as previous minus current position, so it is
                // negated: a finger moving down (or right) gives a positive delta and shows
                // earlier items.
                doScroll(-Math.round(isVertical() ? dy : dx));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int extent = itemExtent();
                // Current position along the wheel, from 0 at the first item down to
                // -(count-1)·extent at the last; the fling bounds below are this range shifted by
                // it, so the Scroller, starting at 0, stops at the first or last item.
                int position = offset - currentItem * extent;
                startScrolling();
                lastScrollerPos = 0;
                scroller.fling(0, 0, 0, Math.round(isVertical() ? vy : vx), 0, 0,
                        -(itemsCount() - 1) * extent - position, -position);
                handler.postDelayed(step, FRAME_MS);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int extent = itemExtent();
                if (extent > 0) {
                    // Tap distance from the centre of the current item: with a 300 px wheel, 100
                    // px items, offset 0 and a tap at 260, fromCentre is 110, which rounds to one
                    // item, so currentItem + 1 is reported.
                    float fromCentre = (isVertical() ? e.getY() : e.getX()) - axisLength() / 2f - offset;
                    int index = currentItem + Math.round(fromCentre / extent);
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelItemClickedListener l : clickingListeners) {
                            l.onItemClicked(AbstractWheel.this, index);
                        }
                    }
                }
                return true;
            }
        });
    }

    /** Whether the items run from top to bottom rather than from left to right. */
    protected abstract boolean isVertical();

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        // Old views are dropped rather than recycled, so the new adapter never gets a view built
        // by the old one as convertView.
        shown.clear();
        recycled.clear();
        offset = 0;
        // Keeps the current index inside the new item count; with no adapter or no items the count
        // is 0 and the index becomes 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to the item at once, or scrolls there when animated; the current item changes as the
     * wheel passes each item, so it is still the old one when this returns.
     */
    public void setCurrentItem(int index, boolean animated) {
        // Out-of-range indexes are ignored, and so is the current item when it is already centred.
        if (index < 0 || index >= itemsCount() || (index == currentItem && offset == 0)) {
            return;
        }
        // Before layout the extent is 0, so even an animated request takes the immediate branch.
        if (animated && itemExtent() > 0) {
            startScrolling();
            // The distance is the item gap minus the part already scrolled: moving from item 2 to
            // 5 with offset 0 at 100 px items scrolls -300 px over 250·min(4, 4) = 1000 ms.
            animateScroll((currentItem - index) * itemExtent() - offset, SETTLE_MS * Math.min(4, Math.abs(currentItem - index) + 1));
        } else {
            offset = 0;
            changeItem(index);
            invalidate();
        }
    }

    public void addOnChangingListener(OnWheelChangingListener listener) {
        changingListeners.add(listener);
    }

    public void addOnScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addOnItemClickedListener(OnWheelItemClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int axisLength() {
        return isVertical() ? getHeight() : getWidth();
    }

    /**
     * Pixels per item along the axis, 0 before layout; a 300 px wheel with 3 visible items gives
     * 100, and any remainder is left unused.
     */
    private int itemExtent() {
        return axisLength() / visibleItems;
    }

    /**
     * Listeners hear only real changes, with the old and new index.
     */
    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangingListener l : changingListeners) {
                l.onChanging(this, old, index);
            }
        }
    }

    /** Moves the items by delta pixels (positive towards the first item), within the first and last. */
    private void doScroll(int delta) {
        int extent = itemExtent();
        if (extent == 0 || itemsCount() == 0) {
            return;
        }
        // Clamps the new position to the first and last item, then splits it into the nearest
        // index and what is left: at 100 px items a position of -160 gives nearest (50 + 160) /
        // 100 = 2 and offset 40, while -149 gives 1 and -49, so the offset stays between -49 and
        // 50.
        int position = Math.max(-(itemsCount() - 1) * extent, Math.min(0, offset - currentItem * extent + delta));
        int nearest = (extent / 2 - position) / extent;
        offset = position + nearest * extent;
        changeItem(nearest);
        invalidate();
    }

    private void animateScroll(int distance, int duration) {
        // Drops a frame still queued from an earlier animation, so two runs of step don't apply
        // the Scroller twice.
        handler.removeCallbacks(step);
        lastScrollerPos = 0;
        scroller.startScroll(0, 0, 0, distance, duration);
        handler.postDelayed(step, FRAME_MS);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    /** Settles on the nearest item, then reports the end of the scroll. */
    private void justify() {
        // A leftover offset is animated away first; when that animation ends, step calls justify
        // again, now with offset 0 because doScroll by -offset lands exactly on the item, and only
        // that second pass reports the finish.
        if (offset != 0 && itemExtent() > 0) {
            animateScroll(-offset, SETTLE_MS);
            return;
        }
        offset = 0;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or settle where it is, so the finger picks the wheel up
            // at its current position.
            handler.removeCallbacks(step);
            scroller.forceFinished(true);
            if (getParent() != null) {
                // Keeps a scrolling parent from taking the drag away once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestures.onTouchEvent(event);
        // A fling started by this same ACTION_UP leaves the Scroller running, and its step then
        // ends in justify; only a plain release or cancel settles here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the wheel from item 0: its natural size times visibleItems along the axis, so a 48
        // px tall item with 3 visible items asks for 144 px, which resolveSize then fits to the
        // parent's spec.
        View first = itemsCount() > 0 ? itemView(0) : null;
        int w = 0, h = 0;
        if (first != null) {
            first.measure(atMost(widthMeasureSpec), atMost(heightMeasureSpec));
            w = first.getMeasuredWidth() * (isVertical() ? 1 : visibleItems);
            h = first.getMeasuredHeight() * (isVertical() ? visibleItems : 1);
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private static int atMost(int spec) {
        // Turns EXACTLY into AT_MOST with the same size, so item 0 reports its own size rather
        // than the wheel's; UNSPECIFIED passes through.
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? spec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.AT_MOST);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offset is in pixels of the old item extent, so it is dropped when the size changes.
        offset = 0;
    }

    private View itemView(int index) {
        View view = shown.get(index);
        if (view == null) {
            // poll gives null when nothing is recycled, and the adapter then builds a new view.
            view = adapter.getItem(index, recycled.poll(), itemsParent);
            shown.put(index, view);
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int extent = itemExtent();
        if (extent == 0 || itemsCount() == 0) {
            return;
        }
        int across = isVertical() ? getWidth() : getHeight();
        // One item more than half the visible count on each side, so items partly scrolled in at
        // the edges are drawn: with 3 visible items and current item 5, items 3 to 7 are drawn.
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, currentItem - half), last = Math.min(itemsCount() - 1, currentItem + half);
        // Walks backwards because removeAt shifts the later entries down.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.keyAt(i) < first || shown.keyAt(i) > last) {
                recycled.add(shown.valueAt(i));
                shown.removeAt(i);
            }
        }
        int centreStart = (axisLength() - extent) / 2;
        for (int i = first; i <= last; i++) {
            View view = itemView(i);
            int w = isVertical() ? across : extent, h = isVertical() ? extent : across;
            // Every item is forced to one slot: the wheel's full size across and one extent along
            // the axis.
            view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
            // Slot start along the axis: with a 300 px wheel and 100 px items the centre slot
            // starts at 100, so the next item with offset 40 is drawn from 240.
            int start = centreStart + offset + (i - currentItem) * extent;
            canvas.save();
            canvas.translate(isVertical() ? 0 : start, isVertical() ? start : 0);
            view.draw(canvas);
            canvas.restore();
        }
        // Runs twice, drawing one line at each edge of the centre slot.
        for (int edge = centreStart; edge <= centreStart + extent; edge += extent) {
            if (isVertical()) {
                canvas.drawLine(0, edge, across, edge, dividerPaint);
            } else {
                canvas.drawLine(edge, 0, edge, across, dividerPaint);
            }
        }
    }
}
