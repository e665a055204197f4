/*
 * Drives the live-match screen of the Play tab end to end. Each test makes the backend's game
 * start a match, open, stop, cancel or finish key moments, score goals or end the game, then waits
 * for the dialog or view the app shows in reply and checks its texts and the points credited. The
 * field main holds the one activity a test works on: matchScreen fills it once and reuses it on
 * later calls, and leave() runs after every test. dialog() and shown() locate the dialog fragment
 * on top, while idle() and tick() push the main looper so that posted work and timers run inside
 * the test.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.fragment.kms.CancelKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The live match game (Play tab) driven by the game stand-in's operator calls. */
public class GameJobsTest extends AppTest {

    /**
     * Null until a test logs in, and set back to null by a test that has already paused and
     * stopped it, so that leave() skips it.
     */
    private Activity main;

    /** The device plays every sound the app asks for (Robolectric's player knows none by itself). */
    @Before
    public void sounds() {
        // Every media source reports a 1000 ms duration and no preparation delay, so any sound the
        // app starts can prepare and play to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Closes the dialogs and pauses the app, so that no timer of this test runs into the next. */
    @After
    public void leave() {
        // Dismisses the top dialog fragment, then idles the looper so the removal is applied
        // before dialog() is asked again. With main null the loop never starts.
        for (DialogFragment d; main != null && (d = dialog()) != null; idle()) {
            d.dismissAllowingStateLoss();
        }
        if (main != null) {
            // Pausing and stopping the activity makes it drop its game connection
            // (thePausedAppDoesNotReconnect checks that the client count falls to 0), so nothing
            // it scheduled runs into the next test.
            new Instrumentation().callActivityOnPause(main);
            new Instrumentation().callActivityOnStop(main);
        }
    }

    /** Logged in with the game set live by the operator, on the Play tab's match screen. */
    private Activity matchScreen(String email, String password) {
        // The match is started before Play opens, so the report the screen loads already holds the
        // "Kick-off." entry that the wait below looks for.
        backend.game().startMatch();
        // When a test has already logged in, its activity is reused and the credentials are
        // ignored. A second call only clicks Play again.
        main = main != null ? main : loggedIn(email, password);
        // The result of this wait is not checked: if the button never appears, the click on the
        // next line throws instead.
        waitFor(() -> main.findViewById(R.id.menu_play_button) != null, 5000);
        main.findViewById(R.id.menu_play_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.layout_report_items) != null
                && texts(main.findViewById(R.id.layout_report_items)).contains("Kick-off."), 5000));
        settle(300);
        return main;
    }

    /** The dialog on top (the app shows each with the tag "fragment_alert"). */
    private DialogFragment dialog() {
        // A null list from getFragments makes i start at -1, so the loop is skipped and null is
        // returned.
        List<Fragment> all = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        // The search runs from the end because the fragment added last is the one on top. Only
        // added dialog fragments count, so a dismissed one still left in the list is passed over.
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
            if (all.get(i) instanceof DialogFragment && all.get(i).isAdded()) {
                return (DialogFragment) all.get(i);
            }
        }
        return null;
    }

    /** Waits for a dialog of the type and returns its view. */
    private View shown(Class<?> type) {
        // The failure message names whatever dialog was found instead, which shows what the app
        // opened in place of the expected one.
        assertTrue("no " + type.getSimpleName() + " but " + dialog(), waitFor(() -> type.isInstance(dialog()), 5000));
        return dialog().getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on (animations, handlers). */
    private static void tick(long ms) {
        // idleFor advances the looper's clock by ms and runs everything posted up to that time, so
        // it reaches delayed handlers and countdowns that idle() alone would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Object root, int id) {
        // root may be either an Activity or a View. The found view is cast to TextView, so an id
        // that is missing fails with a NullPointerException.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void matchScreenShowsTheKickoffThenTheLiveGameAndItsReport() throws Exception {
        // Play is opened before the match is live, so the screen shows the next kick-off time and
        // hides the score row.
        main = loggedIn("ana@fans.test", "ana-pass");
        waitFor(() -> main.findViewById(R.id.menu_play_button) != null, 5000);
        main.findViewById(R.id.menu_play_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.txt_hour) != null && text(main, R.id.txt_hour).matches("\\d\\d:\\d\\d"), 5000));
        // The kick-off date is parsed from the game API with the same ISO-style pattern. It is
        // then formatted as the screen shows it: the weekday and day go in txt_next_date and
        // "HH:mm" goes in txt_hour, so the two are joined with a space to match the single
        // pattern.
        Date kickoff = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(
                api("match/game").getAsJsonObject().getAsJsonObject("game").get("date").getAsString());
        assertEquals(new SimpleDateFormat("EEEE\ndd MMM HH:mm").format(kickoff), text(main, R.id.txt_next_date) + " " + text(main, R.id.txt_hour));
        assertEquals(View.GONE, main.findViewById(R.id.layout_score).getVisibility());
        // The match goes live, one goal is scored for the right-hand team and user "2" is credited
        // 40 points. matchScreen then reuses the open activity rather than logging in again.
        backend.game().startMatch();
        backend.game().goal(false, true);
        backend.addPoints("2", 40);
        matchScreen("ana@fans.test", "ana-pass");
        assertEquals("Valencia", text(main, R.id.txt_team_left));
        assertEquals("Real Madrid", text(main, R.id.txt_team_right));
        assertEquals("0", text(main, R.id.txt_score_left));
        assertEquals("1", text(main, R.id.txt_score_right));
        // Only seconds have passed since kick-off, so the minutes read 0 and the seconds can be
        // any two digits.
        assertTrue(text(main, R.id.txt_game_time).matches("0 : \\d\\d"));
        assertEquals("40", text(main, R.id.txt_user_points));
        // 10 carts, 15 once the day's reward of 5 has come in
        assertTrue(text(main, R.id.txt_cr_points).matches("10|15"));
        assertTrue(texts(main.findViewById(R.id.layout_report_items)).contains("Goal! Valencia 0 - 1 Real Madrid"));
    }

    @Test
    public void calendarListsTheNextMatches() {
        matchScreen("ana@fans.test", "ana-pass");
        main.findViewById(R.id.img_calendar).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.list_view_matches) != null
                && texts(main.findViewById(R.id.list_view_matches)).contains("Sevilla"), 5000));
        main.findViewById(R.id.action_ok_button).performClick();
        settle(300);
        // Pressing OK removes the calendar list from the view tree altogether, not just from
        // sight.
        assertEquals(null, main.findViewById(R.id.list_view_matches));
    }

    @Test
    public void cornerIsAnsweredBonusedStoppedAndFinished() {
        matchScreen("ana@fans.test", "ana-pass");
        backend.game().openKeyMoment("corner", false, null);
        shown(PlayKeyMomentFragment.class).findViewById(R.id.km_action_save).performClick();
        tick(1000);
        View waiting = shown(FinishKeyFragment.class);
        // Another user, id 3, picks the same answer. This is why that friend's row with 80 points
        // shows once the moment is stopped.
        backend.game().pick(3, "save");
        waiting.findViewById(R.id.cr_btn).performClick();
        // Spending one card on this answer takes the count from 15 (10 plus the day's reward) down
        // to 14.
        assertTrue(waitFor(() -> text(waiting, R.id.km_user_crs).startsWith("14 "), 3000));
        backend.game().stopKeyMoment();
        assertTrue(waitFor(() -> texts(waiting).contains("Bruno Costa"), 3000));
        backend.game().finishKeyMoment("save");
        assertTrue(waitFor(() -> texts(waiting).contains("Great!"), 3000));
        // save is worth 80, times 1.5 with the credit; the friend's row shows his 80.
        assertEquals("120 pts", text(waiting, R.id.km_points));
        assertTrue(texts(waiting).contains("80 pts"));
        // The header total follows the key moment's score, because this user starts the test with
        // no points.
        assertEquals("120", text(main, R.id.txt_user_points));
    }

    @Test
    public void eachKindOpensItsDialogAndACancelShowsTheNotice() {
        matchScreen("ana@fans.test", "ana-pass");
        // Each row pairs a key-moment kind with the dialog class the app must open for it. The
        // question and its four answers are sent for every kind.
        Object[][] kinds = {{"direct_freekick", PlayKeyMomentFragment.class}, {"penalty", PenaltyKeyMomentFragment.class},
                {"poll", PollKeyFragment.class}, {"trivia", TriviaKeyFragment.class}};
        for (Object[] kind : kinds) {
            backend.game().openKeyMoment((String) kind[0], false, "Q?", "a", "b", "c", "d");
            shown((Class<?>) kind[1]);
            backend.game().cancelKeyMoment();
            shown(CancelKeyFragment.class).findViewById(R.id.action_close_button).performClick();
            settle(200);
            // This checks that no dialog is left before the next kind opens. Otherwise shown()
            // could pick up the previous dialog and pass by mistake.
            assertEquals("the " + kind[0] + " dialog stays", null, dialog());
        }
    }

    @Test
    public void pollStopShowsSharesAndFinishScoresFriends() {
        matchScreen("ana@fans.test", "ana-pass");
        backend.game().openKeyMoment("poll", false, "Will he score?");
        // The other user votes "no" before this user votes "yes". One yes out of two votes gives
        // the 50% checked after the stop.
        backend.game().pick(3, "no");
        shown(PollKeyFragment.class).findViewById(R.id.km_poll_option_yes).performClick();
        tick(1000);
        View finish = shown(FinishKeyFragment.class);
        backend.game().stopKeyMoment();
        // The share only appears after stopKeyMoment, while the finish dialog stays open.
        assertTrue(waitFor(() -> "50%".equals(text(finish, R.id.km_poll_yes_result)), 3000));
        backend.game().finishKeyMoment("yes");
        assertTrue(waitFor(() -> texts(finish).contains("Great!"), 3000));
        assertEquals("50 pts", text(finish, R.id.km_points));
        // The friend voted "no" against the finishing answer "yes", so that row shows 0 points.
        assertTrue(texts(finish).contains("Bruno Costa\n0 pts"));
    }

    @Test
    public void goalInCountsDownAndAGoalWinsItsPoints() {
        matchScreen("ana@fans.test", "ana-pass");
        // With the match live, the goal slide is shown on the match screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.goal_slide).getVisibility());
        main.findViewById(R.id.goal_slide_animation).performClick();
        View goalIn = shown(GoalInFragment.class);
        assertTrue(waitFor(() -> text(goalIn, R.id.goal_slide_points).matches("\\d+"), 3000));
        // A first reading is taken, and the wait that follows needs a lower one, which proves that
        // the points count down over time.
        int before = Integer.parseInt(text(goalIn, R.id.goal_slide_points));
        assertTrue(waitFor(() -> Integer.parseInt(text(goalIn, R.id.goal_slide_points)) < before, 3000));
        goalIn.findViewById(R.id.goal_slide_animation).performClick();
        // the credit, once the server takes it, doubles the points shown
        assertTrue(waitFor(() -> Integer.parseInt(text(goalIn, R.id.goal_slide_points)) > before, 3000));
        backend.game().goal(false, false);
        assertTrue(waitFor(() -> !(dialog() instanceof GoalInFragment)
                && text(main, R.id.goal_slide_points).endsWith(" pts"), 3000));
        // The slide reads "<n> pts", so the number comes before the first space.
        int won = Integer.parseInt(text(main, R.id.goal_slide_points).split(" ")[0]);
        // This is the dialog's last shown value, which can still be read from its view after the
        // dialog closed.
        int shown = Integer.parseInt(text(goalIn, R.id.goal_slide_points));
        // 0.35 x (1000 - 30 x seconds), doubled by the credit: what the dialog showed last, give or take 2 s (21 pts a second)
        assertTrue(won + " won, " + shown + " shown", Math.abs(won - shown) <= 42);
    }

    @Test
    public void goalInTimeoutShowsNoGoal() {
        // The goal-in interval is set before the match screen opens. The same value 2 is formatted
        // into the handle's hint checked at the end.
        backend.game().setGoalInInterval(2);
        matchScreen("ana@fans.test", "ana-pass");
        main.findViewById(R.id.goal_slide_animation).performClick();
        shown(GoalInFragment.class);
        // No goal is scored, so the dialog has to close on its own within 5 s.
        assertTrue(waitFor(() -> dialog() == null, 5000));
        // A timed-out goal-in costs 10 points, shown on the slide together with the incorrect
        // mark.
        assertEquals("-10 pts", text(main, R.id.goal_slide_points));
        assertEquals(View.VISIBLE, main.findViewById(R.id.goal_slide_incorrect).getVisibility());
        // closed again, the handle goes back to alternating its hints
        main.findViewById(R.id.goal_slide_handle).performClick();
        tick(1000);
        String hint = String.format(main.getString(R.string.SLIDE_OPEN_2), 2);
        assertTrue(waitFor(() -> text(main, R.id.goal_slide_handle).equals(hint), 6000));
    }

    @Test
    public void aGoalOpensTheGoalDialogAndItsCommentIsPosted() {
        matchScreen("carla@fans.test", "carla-pass");
        // The goal comes from the right-hand team, the one whose goal opens GoalKeyFragment for
        // this user.
        backend.game().goal(false, true);
        View goal = shown(GoalKeyFragment.class);
        // the star's goal, seconds after kick-off
        assertTrue(text(goal, R.id.goal_cr_time).matches("0:0\\d"));
        ((TextView) goal.findViewById(R.id.goal_comment)).setText("What a goal!");
        goal.findViewById(R.id.goal_comment_send).performClick();
        assertTrue(waitFor(() -> dialog() == null, 5000));
        // The toast confirms that the comment was posted.
        assertEquals(main.getString(R.string.SHARE_SUCESS_ALERT), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whistlesTheEndAlertAndTheFinalRanking() {
        matchScreen("ana@fans.test", "ana-pass");
        // Crediting 30 points to user "3" puts that user first in the final ranking.
        backend.addPoints("3", 30);
        backend.game().stopMatch();
        settle(500);
        backend.game().startMatch();
        settle(500);
        backend.game().endGame();
        // endGame alone opens the final ranking dialog.
        View end = shown(FinalGameFragment.class);
        assertTrue(text(end, R.id.game_end_ranking_text).contains("2"));
        assertEquals("Bruno Costa", text(end, R.id.game_end_first_name));
        assertEquals("Ana Silva", text(end, R.id.game_end_second_name));
        assertEquals("Carla Mendes", text(end, R.id.game_end_third_name));
        end.findViewById(R.id.action_close_button).performClick();
        settle(300);
        // Closing the ranking leaves another dialog on top, whose window text holds the
        // MATCH_END_TITLE_4 string.
        assertTrue(texts(dialog().getDialog().getWindow().getDecorView()).contains(main.getString(R.string.MATCH_END_TITLE_4)));
    }

    @Test
    public void learnMoreShowsSixPagesBySwipingAndCloses() {
        matchScreen("ana@fans.test", "ana-pass");
        main.findViewById(R.id.btn_learn_more).performClick();
        settle(500);
        View flipper = main.findViewById(R.id.view_flipper);
        // There are six swipes for five page changes. page_6 appears twice because a swipe on the
        // last page must leave it checked.
        int[] pages = {R.id.page_2, R.id.page_3, R.id.page_4, R.id.page_5, R.id.page_6, R.id.page_6};
        for (int page : pages) {
            long t = SystemClock.uptimeMillis();
            // A right-to-left swipe from x 400 to x 100 within 50 ms, dispatched straight to the
            // flipper, moves it one page on.
            flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
            flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            tick(500);
            assertTrue(((RadioButton) main.findViewById(page)).isChecked());
        }
        main.findViewById(R.id.btn_close).performClick();
        settle(300);
        assertEquals(null, main.findViewById(R.id.view_flipper));
    }

    @Test
    public void thePausedAppDoesNotReconnect() {
        matchScreen("ana@fans.test", "ana-pass");
        // Exactly one client is connected while the match screen is shown.
        assertTrue(waitFor(() -> backend.game().clients() == 1, 3000));
        leave();
        main = null;
        assertTrue(waitFor(() -> backend.game().clients() == 0, 3000));
        // a close other than the app's own is followed by a reconnect one second later
        tick(1500);
        // After the 1.5 s tick, a further 1.5 s wait with no client is well past the one-second
        // reconnect delay.
        assertFalse(waitFor(() -> backend.game().clients() > 0, 1500));
    }

    @Test
    public void aDialogStoppedAndStartedAgainTakesEachEventOnce() {
        matchScreen("ana@fans.test", "ana-pass");
        assertTrue(waitFor(() -> backend.game().clients() == 1, 3000));
        backend.game().openKeyMoment("corner", false, null);
        shown(PlayKeyMomentFragment.class).findViewById(R.id.km_action_save).performClick();
        tick(1000);
        shown(FinishKeyFragment.class);
        // Pausing and stopping by hand keeps main set, so the same activity can be restarted and
        // resumed below.
        Instrumentation in = new Instrumentation();
        in.callActivityOnPause(main);
        in.callActivityOnStop(main);
        assertTrue(waitFor(() -> backend.game().clients() == 0, 3000));
        in.callActivityOnRestart(main);
        in.callActivityOnStart(main);
        in.callActivityOnResume(main);
        // Resuming connects again, and the finish event sent after this point must reach the open
        // dialog.
        assertTrue(waitFor(() -> backend.game().clients() == 1, 3000));
        backend.game().finishKeyMoment("save");
        assertTrue(waitFor(() -> texts(dialog().getView()).contains("Great!"), 3000));
        // Only one FinishKeyFragment may exist. A second one would mean the event was taken twice
        // across the reconnect.
        long outcomes = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinishKeyFragment).count();
        assertEquals(1, outcomes);
        // No card was spent on this answer, so the save earns its plain 80 points, and the header
        // shows the same 80.
        assertEquals("80 pts", text(dialog().getView(), R.id.km_points));
        assertEquals("80", text(main, R.id.txt_user_points));
    }
}
