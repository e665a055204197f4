/*
 * Plays the trivia quiz from start to finish against the test backend. The quiz is reached either
 * from the feed's trivia post or from the pre-match screen; questions are then answered or left to
 * time out, and the finish screen's bet, outcome, points and friends' answers are read. Screens
 * are found as the fragment in content_frame and awaited by type, while run() moves the main
 * looper's clock so that fades and the finish screen's bar advance. For each question the helpers
 * must be called in the order question(), then answer() or nothing, then outcome(), since each one
 * expects the screen the previous step left behind.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.ui.fragment.KnowFragment;
import com.britero.vivaronaldo.ui.fragment.KnowRonaldoFinishFragment;
import com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

public class TriviaJobsTest extends AppTest {

    /**
     * Set by fromFeed or fromPreMatch; every other helper reads it, so one of those two must run
     * first.
     */
    private FragmentActivity main;

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The id is searched across the whole activity, not within one screen.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's clock (animations, frames) forward. */
    private static void run(long ms) {
        // Tasks falling due within this span run as the clock moves forward.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits for a screen of this type and lays it out once. */
    private View shown(Class<?> type) {
        // A fragment can be in the frame before its view exists, so the view is waited for too; on
        // failure the type name is shown.
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(content()) && content().getView() != null, 8000));
        // A 50 ms run lets the new view be laid out before it is read.
        run(50);
        return content().getView();
    }

    /** From the teaser: go; the question shows and, once the teaser has faded, its timer runs. */
    private View question(String asked) {
        shown(KnowRonaldoQuestionFragment.class).findViewById(R.id.know_ronaldo_button_tease).performClick();
        assertTrue(waitFor(() -> asked.equals(text(R.id.km_trivia_question)), 5000));
        // A 500 ms run gives the teaser's fade time to end, so the question timer has begun.
        run(500);
        return content().getView();
    }

    /** Taps an answer; the others fade and the answer is sent. Returns the finish screen. */
    private View answer(View question, int answer) {
        question.findViewById(answer).performClick();
        return shown(KnowRonaldoFinishFragment.class);
    }

    /** The finish screen once its 5-s bar has run out and the outcome (fetched, then shown 4 s later) is revealed. */
    private View outcome() {
        View finish = shown(KnowRonaldoFinishFragment.class);
        // 5500 ms covers the 5 s bar with half a second to spare; the wait below allows for the
        // fetched outcome's 4 s delay.
        run(5500);
        assertTrue(waitFor(() -> finish.findViewById(R.id.know_ronaldo_points).getVisibility() == View.VISIBLE, 8000));
        return finish;
    }

    /** Logs in, picks "Most recent" in the feed's filter and taps the trivia post. Returns the quiz screen. */
    private View fromFeed(String email, String password) {
        main = (FragmentActivity) loggedIn(email, password);
        View filter = main.findViewById(R.id.expandable_feed_filter);
        filter.findViewById(R.id.filterlistview_header).performClick();
        // These are the views in the filter that show the FEED_RECENT text.
        java.util.ArrayList<View> recent = new java.util.ArrayList<>();
        filter.findViewsWithText(recent, main.getString(R.string.FEED_RECENT), View.FIND_VIEWS_WITH_TEXT);
        View option = recent.get(0);
        // The matching text view may not be the clickable one, so the loop climbs to the nearest
        // ancestor that has a click listener.
        while (!option.hasOnClickListeners()) {
            option = (View) option.getParent();
        }
        option.performClick();
        ListView feed = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.feed_list)).getRefreshableView();
        // A one-element array lets the lambda record the index, since a plain local would have to
        // be effectively final.
        int[] know = {-1};
        assertTrue(waitFor(() -> {
            // The loop stops at the first WallPost of type know.
            for (int i = 0; i < feed.getCount() && know[0] < 0; i++) {
                if (feed.getItemAtPosition(i) instanceof WallPost && "know".equals(((WallPost) feed.getItemAtPosition(i)).getType())) {
                    know[0] = i;
                }
            }
            return know[0] >= 0;
        }, 5000));
        // The adapter builds a fresh row for that position, and its text view is clicked directly.
        feed.getAdapter().getView(know[0], null, feed).findViewById(R.id.feed_item_text).performClick();
        return shown(KnowFragment.class);
    }

    @Test
    public void theTriviaPostOpensTheQuizWithCartsCountdownAndFriendsPoints() {
        View quiz = fromFeed("ana@fans.test", "ana-pass");
        ListView friends = (ListView) quiz.findViewById(R.id.listView_friends);
        // The list must reach 3 rows; only the first two are checked.
        assertTrue(waitFor(() -> friends.getCount() == 3, 5000));
        assertEquals("Carla Mendes\n300 pts\n", texts(friends.getAdapter().getView(0, null, friends)));
        assertEquals("Bruno Costa\n100 pts\n", texts(friends.getAdapter().getView(1, null, friends)));
        // The carts and points shown match the backend's current game values.
        assertEquals(api("match/game").getAsJsonObject().get("carts").getAsString(), text(R.id.txt_cr_points));
        assertEquals(api("match/game").getAsJsonObject().get("points").getAsString(), text(R.id.txt_user_points));
        // The four countdown digits are read in order: two for days, then two for hours.
        assertEquals("0023", text(R.id.time_day_1) + text(R.id.time_day_2) + text(R.id.time_hour_1) + text(R.id.time_hour_2));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.know_ronaldo_start_button).getVisibility());
    }

    /** Logs in, opens Play (the pre-match screen) and its trivia button, with frames run only by the test. */
    private void fromPreMatch(String email, String password) {
        main = (FragmentActivity) loggedIn(email, password);
        main.findViewById(R.id.menu_play_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.prematch_know_ronaldo) != null
                && main.findViewById(R.id.prematch_know_ronaldo).getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.prematch_know_ronaldo).performClick();
    }

    /**
     * This overload reads from a given screen view instead of the whole activity.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void questionsAnsweredOrTimedOutShowTheirOutcomesUpToTheCountdown() {
        fromFeed("ana@fans.test", "ana-pass").findViewById(R.id.know_ronaldo_start_button).performClick();
        View finish = answer(question("On which island was Ronaldo born?"), R.id.km_trivia_answer_2);
        // The bet line shows the chosen answer's text.
        assertEquals("Madeira", text(finish, R.id.know_ronaldo_bet));
        ListView friends = (ListView) finish.findViewById(R.id.listView_friends);
        assertTrue(waitFor(() -> friends.getCount() == 1, 3000));
        // Before the outcome, a friend's row shows that friend's answer in capitals.
        assertEquals("Bruno Costa\nAZORES\n", texts(friends.getAdapter().getView(0, null, friends)));
        outcome();
        assertEquals("100 pts", text(finish, R.id.know_ronaldo_points));
        assertEquals("Madeira", text(finish, R.id.know_ronaldo_outcome));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.outcome_correct_bet).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.know_ronaldo_share_button).getVisibility());
        // Once the outcome is in, the same row shows the friend's points instead.
        assertEquals("Bruno Costa\n100 pts\n", texts(friends.getAdapter().getView(0, null, friends)));
        finish.findViewById(R.id.know_ronaldo_next_button).performClick();

        // This question gets no answer, so its timer runs out and the outcome reads No bet with 0
        // pts.
        question("Which club did Ronaldo play for as a professional first?");
        finish = outcome();
        assertEquals("No bet", text(finish, R.id.know_ronaldo_bet));
        assertEquals("0 pts", text(finish, R.id.know_ronaldo_points));
        assertEquals("Sporting", text(finish, R.id.know_ronaldo_outcome));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.outcome_incorrect_bet).getVisibility());
        finish.findViewById(R.id.know_ronaldo_next_button).performClick();

        answer(question("Which shirt number made Ronaldo famous?"), R.id.km_trivia_answer_2);
        finish = outcome();
        // On the last question, a finish button stands where next was.
        assertEquals(View.VISIBLE, finish.findViewById(R.id.know_ronaldo_finish_button).getVisibility());
        finish.findViewById(R.id.know_ronaldo_finish_button).performClick();
        View quiz = shown(KnowFragment.class);
        // After the quiz, the start button is gone and the timer to the next event is shown.
        assertEquals(View.GONE, quiz.findViewById(R.id.know_ronaldo_start_button).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.know_ronaldo_event_next_timer).getVisibility());
        assertEquals("0023", text(R.id.time_day_1) + text(R.id.time_day_2) + text(R.id.time_hour_1) + text(R.id.time_hour_2));
        assertEquals(400, api("user/profile").getAsJsonObject().get("trivia_points").getAsInt());
    }

    @Test
    public void aRightAnswerIsShared() {
        fromPreMatch("carla@fans.test", "carla-pass");
        answer(question("On which island was Ronaldo born?"), R.id.km_trivia_answer_2);
        // outcome() returns the finish screen once its result is shown, and the share is started
        // from there.
        outcome().findViewById(R.id.know_ronaldo_share_button).performClick();
        assertTrue(waitFor(() -> "Shared!".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 5000));
        // The shared text must include the SHARE_KR_OUTCOME string; the full list of shares is
        // printed when the check fails.
        assertTrue(backend.shares(), backend.shares().contains(main.getString(R.string.SHARE_KR_OUTCOME)));
    }

    @Test
    public void aCartOnTheBonusBeforeTheBarEndsMultipliesTheRightAnswersPoints() {
        fromPreMatch("ana@fans.test", "ana-pass");
        View question = question("On which island was Ronaldo born?");
        // Frames now run only as the test moves the clock, so the 5-s bar is still at its start when the bonus is tapped.
        ShadowChoreographer.setPaused(true);
        question.findViewById(R.id.km_trivia_answer_2).performClick();
        // While frames are paused, each poll advances the clock by 20 ms until the finish screen
        // has a view.
        assertTrue(waitFor(() -> {
            run(20);
            return content() instanceof KnowRonaldoFinishFragment && content().getView() != null;
        }, 8000));
        View finish = content().getView();
        // The cart count is read before the bonus tap, so the drop can be measured.
        int carts = api("user/profile").getAsJsonObject().get("carts").getAsInt();
        assertEquals(carts + " CR left", text(finish, R.id.know_ronaldo_user_crs));
        finish.findViewById(R.id.cr_btn).performClick();
        assertTrue(waitFor(() -> {
            run(10);
            // The subtraction happens before the concatenation: 5 carts give "4 CR left".
            return (carts - 1 + " CR left").equals(text(finish, R.id.know_ronaldo_user_crs));
        }, 5000));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.know_ronaldo__cr_icon).getVisibility());
        // Frames resume so that outcome() can let the bar run out.
        ShadowChoreographer.setPaused(false);
        outcome();
        // The right answer scored 100 pts without a cart in the earlier test and 200 pts here with
        // one.
        assertEquals("200 pts", text(finish, R.id.know_ronaldo_points));
        // The spent cart is also saved in the backend profile.
        assertEquals(carts - 1, api("user/profile").getAsJsonObject().get("carts").getAsInt());
        assertEquals(400, api("user/profile").getAsJsonObject().get("trivia_points").getAsInt());
    }
}
