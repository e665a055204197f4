/*
 * Tests the rankings and prizes tabs of Play through real touches and clicks. openPlay logs in,
 * opens Play and selects a tab; rows(), shown() and shows() read the ranking list. The gesture
 * helpers all share one static clock that moves forward with each event, which keeps event times
 * rising across every gesture in the class. Each drag and tap ends with animate(), so the looper's
 * delayed steps play out before the next assertion.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.AbstractWheel;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.util.CountryHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PlayRankingJobsTest extends AppTest {

    private Activity main;

    private Activity openPlay(int tab) {
        main = loggedIn("ana@fans.test", "ana-pass");
        main.findViewById(R.id.menu_play_button).performClick();
        settle(300);
        main.findViewById(tab).performClick();
        settle(300);
        return main;
    }

    private ListView rows() {
        // The list is wrapped in a pull-to-refresh view, so the rows live in its inner ListView.
        return ((PullToRefreshListView) main.findViewById(R.id.list)).getRefreshableView();
    }

    private String shown() {
        return texts(rows());
    }

    private boolean shows(String text) {
        return waitFor(() -> shown().contains(text), 5000);
    }

    /** Lets the main looper's clock run on, so that delayed steps (the wheels' scrolling) play. */
    private static void animate() {
        // Two seconds of looper time let the wheel scrolling and similar delayed work finish, and
        // settle(300) runs afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle(300);
    }

    private static int bg(View row) {
        View cell = row.findViewById(R.id.ranking_cell);
        // Gives the resource id the cell's background was created from, or 0 when there is no cell
        // or no background.
        return cell == null || cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /**
     * The clock starts at the uptime when the class loads and only ever grows, so each event is
     * later than the one before it.
     */
    private static long clock = SystemClock.uptimeMillis();

    private static void touch(View v, int action, float x, float y) {
        clock += 50;
        // Each event has equal down and event times, and one pointer with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, x, y, 0));
    }

    /** A slow drag that stops before it is let go, so it flings nothing. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            // Ten moves step evenly from the start point to the end point, 50 ms apart.
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        // Holding still for 500 ms at the end point brings the tracked speed down to near zero, so
        // the release does not fling.
        clock += 500;
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
        animate();
    }

    private static void tap(View v, float x, float y) {
        // The 1000 ms gap keeps the tap apart from the gesture before it.
        clock += 1000;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        animate();
    }

    private void filter(int choice) {
        main.findViewById(R.id.action_bar_rank_filter).performClick();
        // The filter menu is a PopupWindow, so it is fetched from the application shadow rather
        // than from the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
    }

    @Test
    public void rankingsByPeriodFilterAndCountryMarkOwnRowAndOpenAProfile() {
        backend.setGameStatus("live");
        backend.addPoints("3", 40);
        openPlay(R.id.play_rankings);
        // The current period's ranking opens first, with user "3" leading on the 40 points just
        // credited.
        assertTrue(shows("1\nBruno Costa\n40"));
        AbstractWheel wheel = (AbstractWheel) main.findViewById(R.id.spinner_wheel);
        // A tap on the left sixth of the period wheel selects another period, in which both listed
        // users have 0 points.
        tap(wheel, wheel.getWidth() / 6f, 10);
        assertTrue(shows("1\nAna Silva\n0\n2\nBruno Costa\n0"));
        main.findViewById(R.id.season).performClick();
        assertTrue(shows("1\nCarla Mendes\n150\n2\nBruno Costa\n135\n3\nAna Silva\n120\n"));
        ListView list = rows();
        // The first row belongs to another user and the third to this user, so only the third row
        // has the selected background.
        assertEquals(R.drawable.rankings_unselectedcellbg, bg(list.getChildAt(0)));
        assertEquals(R.drawable.rankings_selectedcellbg, bg(list.getChildAt(2)));
        // A tap on the centre of the wheel opens the info pop-up for the selected period instead
        // of changing it.
        tap(wheel, wheel.getWidth() / 2f, 10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pop_up).getVisibility());
        assertEquals("Season ranking", ((TextView) main.findViewById(R.id.pop_up_title)).getText().toString());
        main.findViewById(R.id.pop_up_button).performClick();

        filter(R.id.rank_filter_overall);
        assertTrue(shows("4\nDavid Lopes\n60"));
        assertTrue(texts(main.findViewById(R.id.content_frame)).contains("Overall ranking"));
        main.findViewById(R.id.action_bar_country_picker).performClick();
        settle(300);
        AbstractWheel picker = (AbstractWheel) main.findViewById(R.id.country_picker);
        int spain = Arrays.asList(CountryHelper.getCountries()).indexOf("Spain");
        // This drag moves the picker up by spain item heights, with each item taken as a third of
        // the picker's height.
        drag(picker, 10, picker.getHeight() / 2f, 10, picker.getHeight() / 2f - spain * picker.getHeight() / 3f);
        // Up to five taps, each one item above or below the centre depending on the sign of the
        // remaining difference, correct any overshoot or shortfall from the drag.
        for (int i = 0; i < 5 && picker.getCurrentItem() != spain; i++) {
            tap(picker, 10, picker.getHeight() / 2f + Integer.signum(spain - picker.getCurrentItem()) * picker.getHeight() / 3f);
        }
        main.findViewById(R.id.done_button).performClick();
        assertTrue(waitFor(() -> shown().equals("1\nCarla Mendes\n150\n"), 5000));
        // The picked country is stored as its code under "ranking-country".
        assertEquals("ES", main.getSharedPreferences("vivaronaldo", 0).getString("ranking-country", null));
        main.findViewById(R.id.action_bar_country_picker).performClick();
        // Tapping the picker's title brings back the rows that the country filter had hidden.
        main.findViewById(R.id.country_picker_title).performClick();
        assertTrue(shows("David Lopes"));
        filter(R.id.rank_filter_top10);
        assertTrue(texts(main.findViewById(R.id.content_frame)).contains("Top 10"));
        assertTrue(shows("4\nDavid Lopes\n60"));

        list = rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            // This clicks the row of the user who ranked second earlier, which opens that user's
            // profile with a city and country.
            if (texts(list.getChildAt(i)).contains("Bruno Costa")) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.content_frame)).contains("Porto, Portugal"), 5000));
    }

    @Test
    public void pullingReloadsFromTheTopAndScrollingLoadsTheNextPage() {
        backend.setGameStatus("live");
        // Sixty fans with 999 down to 940 points all rank above this user, who ends up 61st.
        // Together with the four existing users this makes 64 rows.
        for (int i = 1; i <= 60; i++) {
            backend.addFan("Fan " + i, "Italy", 1000 - i);
        }
        openPlay(R.id.play_rankings);
        filter(R.id.rank_filter_overall);
        assertTrue(shows("61\nAna Silva\n"));
        rows().setSelection(0);
        // Going back to the top shows rows only down to rank 36.
        assertTrue(shows("36\nFan 36\n"));
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.list);
        // A slow pull downward from the top reloads the list from rank 1.
        drag(pull, 10, 10, 10, 400);
        assertTrue(waitFor(() -> shown().startsWith("1\nFan 1\n"), 5000));
        rows().setSelection(45);
        // Scrolling to row 45 has to load the next page, which takes the count past 60.
        assertTrue(waitFor(() -> rows().getCount() > 60, 5000));
        rows().setSelection(rows().getCount() - 1);
        // The last row is rank 64, the lowest of the 64 users.
        assertTrue(shows("64\nDavid Lopes\n0"));
    }

    private static int image(View v) {
        // Gives the resource id the ImageView's current drawable was created from.
        return shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void prizesByPeriodInThePagerWithDetailsAndTheSpecialPrize() {
        openPlay(R.id.play_prizes);
        ViewPager pager = (ViewPager) main.findViewById(R.id.prizesViewPager);
        // The prizes of the period shown first fill the pager.
        assertTrue(waitFor(() -> texts(pager).equals("Signed shirt\nFootball\n"), 5000));
        main.findViewById(R.id.prizesItem2iv).performClick();
        settle(300);
        // Clicking the second prize icon moves the pager to page 1. It also swaps the icons so
        // that only the selected item shows its highlighted picture.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.prizes_prizes_2nd, image(main.findViewById(R.id.prizesItem2iv)));
        assertEquals(R.drawable.prizes_prizes_page, image(main.findViewById(R.id.prizesItem1iv)));

        main.findViewById(R.id.prizesMonthTextView).performClick();
        settle(300);
        // The month period has a single prize.
        assertEquals("Stadium visit\n", texts(pager));
        main.findViewById(R.id.prizesItem1iv).performClick();
        settle(300);
        ArrayList<View> names = new ArrayList<>();
        pager.findViewsWithText(names, "Stadium visit", View.FIND_VIEWS_WITH_TEXT);
        names.get(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // Clicking the prize's name opens a detail dialog with its name, its text and a large
        // picture.
        assertEquals("Stadium visit\nA visit to the stadium for the best player of the month.\n", texts(detail.getWindow().getDecorView()));
        assertEquals(R.drawable.prizes_large1st, image(detail.findViewById(R.id.prize_detail_image)));
        detail.findViewById(R.id.prize_detail_close).performClick();
        // The close button dismisses the dialog itself, not only its content.
        assertFalse(detail.isShowing());

        main.findViewById(R.id.specialPrizeIcon).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Meet Ronaldo\n"));
    }
}
