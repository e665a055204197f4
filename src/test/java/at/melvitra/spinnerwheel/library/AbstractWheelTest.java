package at.melvitra.spinnerwheel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import at.melvitra.spinnerwheel.library.adapters.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbstractWheelTest {

    private final List<String> calls = new ArrayList<>();
    private WheelVerticalView wheel;

    /** A press at y0, moves through the given points step ms apart, then a release. */
    private void drag(int step, int... ys) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + step * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + step * ys.length, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void dragAndFlingSettleOnAnItemAndReportIt() {
        wheel = new WheelVerticalView(RuntimeEnvironment.getApplication(), null);
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 19));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 300);
        wheel.addOnChangingListener((w, from, to) -> calls.add(from + ">" + to));
        wheel.addOnScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel w) { calls.add("start"); }
            @Override public void onScrollingFinished(AbstractWheel w) { calls.add("end@" + w.getCurrentItem()); }
        });

        drag(100, 250, 240, 200, 120, 100, 60, 20, 0, 0, 0, 0);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals("[start, 0>1, 1>2, 2>3, end@3]", calls.toString());

        calls.clear();
        drag(10, 280, 200, 80);
        int settled = wheel.getCurrentItem();
        assertTrue(settled > 5 && settled <= 19);
        assertEquals("end@" + settled, calls.get(calls.size() - 1));
        assertEquals((settled - 1) + ">" + settled, calls.get(calls.size() - 2));
    }
}
