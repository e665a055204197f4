/*
 * Tests the pre-match prediction screen, where guesses are made, CR cards are placed on them and
 * both are saved to the server. Because Play keeps its tabs as child fragments, prematch() uses
 * find() to search the fragment managers depth-first. pick() opens a guess's picker, lets the
 * caller work it, and waits for the saved answer to show on the screen. Card counts and saved
 * answers are read back from the match/game API and compared with the screen, and CRS lists the
 * twelve card buttons in the order the loops press them.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PreMatchJobsTest extends AppTest {

    private FragmentActivity main;

    private PreMatchFragment openPreMatch(String email, String password) {
        main = (FragmentActivity) loggedIn(email, password);
        return openPlay();
    }

    private PreMatchFragment openPlay() {
        waitFor(() -> main.findViewById(R.id.menu_play_button) != null, 3000);
        main.findViewById(R.id.menu_play_button).performClick();
        // Both the fragment and its view must exist, because every later lookup goes through
        // prematch().getView().
        waitFor(() -> prematch() != null && prematch().getView() != null, 5000);
        settle(500);
        return prematch();
    }

    private PreMatchFragment prematch() {
        return (PreMatchFragment) find(main.getSupportFragmentManager(), f -> f instanceof PreMatchFragment);
    }

    /** A fragment of the activity or, nested, of one of its fragments: the play screen holds its tabs as child fragments. */
    private static Fragment find(FragmentManager manager, java.util.function.Predicate<Fragment> wanted) {
        for (Fragment f : manager.getFragments() == null ? java.util.Collections.<Fragment>emptyList() : manager.getFragments()) {
            // Null or not-added fragments are skipped. A fragment that does not match is searched
            // through its own children, and the first match found depth-first is returned.
            Fragment found = f == null || !f.isAdded() ? null : wanted.test(f) ? f : find(f.getChildFragmentManager(), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the picker of a guess button, lets act work on it, and waits for the saved answer to show. */
    private void pick(int guess, java.util.function.Consumer<View> act, int bet, String shown) {
        prematch().getView().findViewById(guess).performClick();
        settle(300);
        // The picker opens in the activity's layout_fragment container, not inside the pre-match
        // view.
        View picker = main.findViewById(R.id.layout_fragment);
        act.accept(picker);
        // The failure message shows the text actually on screen next to the expected one.
        assertTrue(text(bet) + " instead of " + shown, waitFor(() -> text(bet).equals(shown), 5000));
    }

    private String text(int id) {
        return ((TextView) prematch().getView().findViewById(id)).getText().toString();
    }

    /**
     * Sets the wheel's index directly, without any scrolling.
     */
    private static void wheel(View picker, int id, int value) {
        ((at.melvitra.spinnerwheel.library.AbstractWheel) picker.findViewById(id)).setCurrentItem(value);
    }

    /** The seven predictions made through pickers: wheels and option lists. */
    private void pickAll() {
        pick(R.id.prematch_outcome_guess, v -> v.findViewById(R.id.firstOptionLayout).performClick(), R.id.prematch_outcome_bet, "We will win");
        pick(R.id.prematch_final_result_guess, v -> {
            wheel(v, R.id.home_score_wheel, 1);
            wheel(v, R.id.away_score_wheel, 3);
            v.findViewById(R.id.action_done_button).performClick();
        }, R.id.prematch_final_result_bet, "1 - 3");
        pick(R.id.prematch_half_time_result_guess, v -> {
            wheel(v, R.id.away_score_wheel, 2);
            v.findViewById(R.id.action_done_button).performClick();
        }, R.id.prematch_half_time_result_bet, "0 - 2");
        pick(R.id.prematch_goals_guess, v -> {
            wheel(v, R.id.goals_wheel, 2);
            v.findViewById(R.id.action_done_button).performClick();
        }, R.id.prematch_goals_bet, "2");
        pick(R.id.prematch_assists_guess, v -> {
            wheel(v, R.id.assists_wheel, 1);
            v.findViewById(R.id.action_done_button).performClick();
        }, R.id.prematch_assists_bet, "1");
        pick(R.id.prematch_total_shots_guess, v -> v.findViewById(R.id.secondOptionLayout).performClick(), R.id.prematch_total_shots_bet, "4-6");
        pick(R.id.prematch_target_shots_guess, v -> v.findViewById(R.id.fourOptionLayout).performClick(), R.id.prematch_target_shots_bet, "7+");
    }

    private int serverCarts() {
        return api("match/game").getAsJsonObject().get("carts").getAsInt();
    }

    /**
     * The twelve card buttons in the order the loops spend them. The first three are outcome,
     * final result and half-time result, which the first test's checks depend on.
     */
    private static final int[] CRS = {R.id.prematch_outcome_cr, R.id.prematch_final_result_cr, R.id.prematch_half_time_result_cr,
            R.id.prematch_goals_cr, R.id.prematch_assists_cr, R.id.prematch_freekick_cr, R.id.prematch_penalty_cr,
            R.id.prematch_left_foot_cr, R.id.prematch_right_foot_cr, R.id.prematch_header_cr, R.id.prematch_total_shots_cr,
            R.id.prematch_target_shots_cr};

    @Test
    public void cartsAreSpentAndTakenBackOnASection() {
        // As when the login's game info, read before the daily reward, is handled after it: the stored profile
        // holds fewer carts than the server when Play opens, and the screen's own game load brings the server's.
        // The login's answers land in any order, so the lower count is stored once they have all been handled.
        main = (FragmentActivity) loggedIn("bruno@fans.test", "bruno-pass");
        // The managers are taken from the app's object graph, so the test can read and overwrite
        // the stored profile.
        UserManager users = fromGraph(UserManager.class);
        MatchManager matches = fromGraph(MatchManager.class);
        // The test waits until both the daily reward dialog and the game info have arrived, so all
        // of the login's answers have been handled.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reward_button) != null
                && matches.getCurrentGameInfo() != null, 5000));
        settle(500);
        Profile stale = users.getProfile();
        // Storing 3 cards sets up a count below the server's. Opening Play must then bring in the
        // server's number.
        stale.setCarts(3);
        users.storeUserProfile(stale);
        openPlay();
        pick(R.id.prematch_outcome_guess, v -> v.findViewById(R.id.secondOptionLayout).performClick(), R.id.prematch_outcome_bet, "We will draw");
        View screen = prematch().getView();
        screen.findViewById(R.id.our_team_cr).performClick();
        // One card is spent per button, in CRS order, until the server holds none. For example,
        // with 5 cards on the server the first five buttons are pressed, and each press waits for
        // the count to drop by one.
        for (int i = 0; serverCarts() > 0; i++) {
            int left = serverCarts() - 1;
            screen.findViewById(CRS[i]).performClick();
            assertTrue(waitFor(() -> serverCarts() == left, 5000));
            settle(200);
        }
        TextView shownCarts = (TextView) main.findViewById(R.id.txt_cr_points);
        // The header has to follow the server down to 0, not stay at the stored 3.
        assertTrue(shownCarts.getText().toString(), waitFor(() -> shownCarts.getText().toString().equals("0"), 3000));
        // Pressing a card button that is already selected returns its card, so the server goes
        // from 0 back to 1.
        screen.findViewById(R.id.prematch_final_result_cr).performClick();
        assertTrue(waitFor(() -> serverCarts() == 1, 5000));
        com.google.gson.JsonObject pre = api("match/game").getAsJsonObject().getAsJsonObject("prematch");
        assertEquals(true, pre.get("half_time_result_cr").getAsBoolean());
        // Only final_result_cr was taken back. half_time_result_cr keeps its card.
        assertEquals(false, pre.get("final_result_cr").getAsBoolean());
        screen.findViewById(R.id.our_team_cr_done).performClick();
        settle(300);
        // Once card mode is closed, the half-time answer shows its card mark.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.prematch_half_time_result_bet_cr).getVisibility());
    }

    @Test
    public void withNoCartsLeftTheNotEnoughAlertShows() {
        openPreMatch("carla@fans.test", "carla-pass");
        // Pressing done without moving the wheel saves the default goals guess, "0".
        pick(R.id.prematch_goals_guess, v -> v.findViewById(R.id.action_done_button).performClick(), R.id.prematch_goals_bet, "0");
        int last = 0;
        // Cards are spent until the alert appears. last keeps the button whose press raised it.
        for (int i = 0; i < CRS.length && alert() == null; i++) {
            last = CRS[i];
            prematch().getView().findViewById(last).performClick();
            settle(400);
        }
        assertTrue(texts(alert().getWindow().getDecorView()).contains("You have no CR cards left"));
        // The button that found no card left is not selected.
        assertEquals(false, prematch().getView().findViewById(last).isSelected());
    }

    private android.app.AlertDialog alert() {
        android.support.v4.app.DialogFragment alert = (android.support.v4.app.DialogFragment) find(main.getSupportFragmentManager(), f -> "fragment_alert".equals(f.getTag()));
        // The dialog is shown as an AlertDialog inside the DialogFragment tagged "fragment_alert".
        return alert == null ? null : (android.app.AlertDialog) alert.getDialog();
    }

    @Test
    public void allTwelvePredictionsAreSavedAndOfferTheCompletionShare() {
        openPreMatch("carla@fans.test", "carla-pass");
        pickAll();
        // Seven picked answers and these five toggles make the twelve predictions. The alert must
        // not show before the last one.
        for (int toggle : new int[] {R.id.prematch_freekick_toggle, R.id.prematch_penalty_toggle, R.id.prematch_left_foot_toggle,
                R.id.prematch_right_foot_toggle, R.id.prematch_header_toggle}) {
            assertTrue(alert() == null);
            prematch().getView().findViewById(toggle).performClick();
            settle(400);
        }
        assertTrue(waitFor(() -> alert() != null && texts(alert().getWindow().getDecorView()).contains("Your predictions are saved."), 3000));
        // The positive button shares the completed predictions, and the toast confirms the share.
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Shared!".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals("Will score", text(R.id.prematch_header_bet));
        prematch().getView().findViewById(R.id.prematch_header_toggle).performClick();
        // Pressing the header toggle again flips the answer. The server must then store header as
        // false.
        assertTrue(waitFor(() -> text(R.id.prematch_header_bet).equals("Will not score"), 5000));
        assertTrue(waitFor(() -> !api("match/game").getAsJsonObject().getAsJsonObject("prematch").get("header").getAsBoolean(), 5000));
        com.google.gson.JsonObject pre = api("match/game").getAsJsonObject().getAsJsonObject("prematch");
        // The away score of 3 comes from the final-result wheel set in pickAll.
        assertEquals(3, pre.getAsJsonObject("final_result").get("away").getAsInt());
        assertEquals("7+", pre.get("target_shots").getAsString());
    }

    @Test
    public void afterKickOffTheResultsAreScoredAgainstTheAdversary() {
        openPreMatch("ana@fans.test", "ana-pass");
        pick(R.id.prematch_outcome_guess, v -> v.findViewById(R.id.firstOptionLayout).performClick(), R.id.prematch_outcome_bet, "We will win");
        pick(R.id.prematch_final_result_guess, v -> {
            wheel(v, R.id.away_score_wheel, 2);
            v.findViewById(R.id.action_done_button).performClick();
        }, R.id.prematch_final_result_bet, "0 - 2");
        pick(R.id.prematch_goals_guess, v -> v.findViewById(R.id.action_done_button).performClick(), R.id.prematch_goals_bet, "0");
        // Card mode is turned on and a card placed on the outcome guess, which later shows up as
        // outcome_cr on the server.
        prematch().getView().findViewById(R.id.our_team_cr).performClick();
        prematch().getView().findViewById(R.id.prematch_outcome_cr).performClick();
        prematch().getView().findViewById(R.id.prematch_adversary_choose).performClick();
        // The chat list in selection mode: one header, no marks, the star left out.
        assertTrue(waitFor(() -> ChatJobsTest.rows(main).equals("Bruno Costa h2\nCarla Mendes h2\n"), 5000));
        android.widget.ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) main.findViewById(R.id.chat_friends_list)).getWrappedList();
        // Clicking the first row of the selection-mode chat list picks that friend as the
        // adversary and closes the chat menu.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        assertFalse(main.findViewById(R.id.chat_menu_frame).isShown());
        assertTrue(waitFor(() -> api("match/game").getAsJsonObject().getAsJsonObject("prematch").has("outcome_cr")
                && api("match/game").getAsJsonObject().has("adversary") && text(R.id.prematch_adversary_name).equals("Bruno Costa"), 5000));
        // The server stores the adversary by user id.
        assertEquals("3", api("match/game").getAsJsonObject().get("adversary").getAsString());
        // Two goals, a result of two goals and the finish status set up the scoring shown after
        // the match.
        backend.scoreGoal(false);
        backend.scoreGoal(false);
        backend.setResult("{\"goals\":2}");
        backend.setGameStatus("finish");
        openPlayAfterTheFinish();
        assertTrue(waitFor(() -> main.findViewById(R.id.prematch_user_points) != null
                && "90 pts".equals(((TextView) main.findViewById(R.id.prematch_user_points)).getText().toString()), 8000));
        // After the finish, the adversary shows by first name only.
        assertEquals("Bruno", ((TextView) main.findViewById(R.id.prematch_adversary_name)).getText().toString());
        assertEquals("0 pts", ((TextView) main.findViewById(R.id.prematch_adversary_points)).getText().toString());
        assertEquals("40 pts", ((TextView) main.findViewById(R.id.prematch_outcome_points)).getText().toString());
    }

    /** Feed, then Play: the feed's header reloads the game, and Play opens on what the app has cached. */
    private void openPlayAfterTheFinish() {
        // The feed's header reloads the game, and the wait below makes sure the cached status is
        // "finish" before Play opens.
        main.findViewById(R.id.menu_feed_button).performClick();
        MatchManager matches = fromGraph(MatchManager.class);
        assertTrue(waitFor(() -> "finish".equals(matches.getCurrentGame().getStatus()), 10000));
        main.findViewById(R.id.menu_play_button).performClick();
    }
}
