package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;


import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class TriviaJobsTest extends AppTest {

    private FragmentActivity main;

    /** From the feed's trivia post to the quiz screen. */
    private View openQuiz(String email, String password) {
        main = (FragmentActivity) loggedIn(email, password);
        ListView feed = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.feed_list)).getRefreshableView();
        assertTrue(waitFor(() -> feed.getAdapter() != null && tagged(feed, "know_7") != null, 5000));
        tagged(feed, "know_7").performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.know_ronaldo_start_button) != null
                && main.findViewById(R.id.know_ronaldo_start_button).getVisibility() == View.VISIBLE, 5000));
        return main.findViewById(R.id.know_ronaldo_start_button).getRootView();
    }

    private static View tagged(ListView list, String tag) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View found = find(adapter.getView(i, null, list), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View v, String tag) {
        if (tag.equals(v.getTag()) && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuizShowsCartsCountdownAndFriendsTriviaPoints() {
        View screen = openQuiz("ana@fans.test", "ana-pass");
        ListView friends = (ListView) main.findViewById(R.id.list);
        assertTrue(waitFor(() -> friends.getCount() == 3, 3000));
        String first = texts(friends.getAdapter().getView(0, null, friends));
        assertTrue(first, first.contains("Carla Mendes") && first.contains("300"));
        assertEquals("" + serverData("match/game").getAsJsonObject().get("carts").getAsInt(), text(R.id.txt_cr_points));
        assertEquals("23", text(R.id.time_hour_1) + text(R.id.time_hour_2));
    }

    @Test
    public void answeringWithABonusShowsTheOutcomeAndFriendsAnswers() {
        openQuiz("ana@fans.test", "ana-pass");
        main.findViewById(R.id.know_ronaldo_start_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.know_ronaldo_button_tease) != null, 3000));
        main.findViewById(R.id.know_ronaldo_button_tease).performClick();
        assertTrue(waitFor(() -> "On which island was Ronaldo born?".equals(text(R.id.km_trivia_question)), 5000));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        main.findViewById(R.id.km_trivia_answer_2).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(waitFor(() -> main.findViewById(R.id.cr_btn) != null, 5000));
        int carts = serverData("match/game").getAsJsonObject().get("carts").getAsInt();
        main.findViewById(R.id.cr_btn).performClick();
        assertTrue(waitFor(() -> serverData("match/game").getAsJsonObject().get("carts").getAsInt() == carts - 1, 3000));
        waitFor(() -> false, 500);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(waitFor(() -> main.findViewById(R.id.know_ronaldo_points).getVisibility() == View.VISIBLE, 8000));
        assertEquals("200 pts", text(R.id.know_ronaldo_points));
        assertEquals("Madeira", text(R.id.know_ronaldo_outcome));
        assertEquals(View.VISIBLE, main.findViewById(R.id.know_ronaldo_share_button).getVisibility());
        main.findViewById(R.id.know_ronaldo_next_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.know_ronaldo_text_tease) != null && "First club".equals(text(R.id.know_ronaldo_text_tease)), 3000));
    }
}
