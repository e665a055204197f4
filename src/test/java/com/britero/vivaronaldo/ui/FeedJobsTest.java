package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.ui.fragment.FeedDetailFragment;
import com.britero.vivaronaldo.ui.fragment.NextMatchesFragment;
import com.britero.vivaronaldo.ui.fragment.PlayFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The feed and sharing jobs, from the start, against the backend stand-in. */
@Config(qualifiers = "w400dp-h2400dp")
public class FeedJobsTest extends AppTest {

    @Test
    public void feedPagesOnScrollAndRemembersTheFilter() {
        backend.addOlderWallPosts(25);
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        waitFor(() -> text(main).contains("Training hard"), 5000);
        assertFalse(text(main).contains("Hala Madrid!"));
        ListView list = list(main, R.id.feed_list);
        row(list, "social_" + last(list).getId());
        assertTrue(waitFor(() -> row(list, "social_" + last(list).getId()) != null && text(main).contains("Archive post 25"), 5000));

        View filter = main.findViewById(R.id.expandable_feed_filter);
        filter.findViewById(R.id.filterlistview_header).performClick();
        click(filter, main.getString(R.string.FEED_RECENT));
        assertTrue(waitFor(() -> row(list, "social_3") != null, 5000));
        main.findViewById(R.id.menu_play_button).performClick();
        settle(300);
        main.findViewById(R.id.menu_feed_button).performClick();
        assertTrue(waitFor(() -> content(main) != null && row(list(main, R.id.feed_list), "social_3") != null, 5000));
        assertEquals(main.getString(R.string.FEED_RECENT), texts(filter.findViewById(R.id.filterlistview_header)).trim());
    }

    @Test
    public void matchHeaderOpensPlayAndTheCalendarOpensNextMatches() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.feed_header_game_area)).contains("Valencia"), 5000));
        main.findViewById(R.id.feed_calendar).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.above_layout) instanceof NextMatchesFragment
                && texts(main.findViewById(R.id.above_layout)).contains("Sevilla"), 5000));
        main.onBackPressed();
        settle(200);
        main.findViewById(R.id.feed_header_game_area).performClick();
        assertTrue(waitFor(() -> content(main) instanceof PlayFragment, 3000));
    }

    @Test
    public void detailShowsTheCommentsOfEachKindOfPost() {
        backend.addComments("1", "app", 3, 2);
        backend.addComments("5", "app", 4, 1);
        backend.addComments("3", "twitter", 4, 1);
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        String[][] cases = {{"social_1", "Comment 2"}, {"prematch_5", "Comment 1"}, {"social_2", "Go Cristiano!"}, {"social_4", "What a strike."}};
        for (String[] c : cases) {
            openDetail(main, c[0]);
            assertTrue(c[0], waitFor(() -> text(main).contains(c[1]), 5000));
            main.onBackPressed();
            settle(200);
        }
        filter(main, R.string.FEED_RECENT);
        openDetail(main, "social_3");
        assertTrue(waitFor(() -> text(main).contains("Comment 1") && text(main).contains("Hala Madrid!"), 5000));
    }

    @Test
    public void commentsGoToTheirNetworksAndTwitterCutsAt140() {
        FragmentActivity main = (FragmentActivity) loggedIn("carla@fans.test", "carla-pass");
        openDetail(main, "social_1");
        send(main, "Great photo");
        assertTrue(waitFor(() -> text(main).contains("Great photo") && text(main).contains("Carla Mendes"), 5000));
        main.onBackPressed();
        settle(200);
        openDetail(main, "social_4");
        TextView message = main.findViewById(R.id.feed_user_comment);
        message.setText(new String(new char[150]).replace('\0', 'x'));
        main.findViewById(R.id.btn_twitter).performClick();
        assertEquals(140, message.getText().length());
        main.findViewById(R.id.feed_user_comment_send).performClick();
        assertTrue(waitFor(() -> text(main).contains(new String(new char[140]).replace('\0', 'x')), 5000));
        main.onBackPressed();
        settle(200);
        openDetail(main, "social_4");
        assertTrue(waitFor(() -> text(main).contains("What a strike."), 5000));
    }

    @Test
    public void sharesTheLinkAndOnFacebook() {
        FragmentActivity main = (FragmentActivity) loggedIn("bruno@fans.test", "bruno-pass");
        ListView list = list(main, R.id.feed_list);
        waitFor(() -> row(list, "social_1") != null, 5000);
        row(list, "social_1").findViewById(R.id.feed_item_wall_share).performClick();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://127.0.0.1:" + backend.port() + "/share/wall/1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ((MainActivity) main).facebookPublishPermission();
        settle(300);
        row(list, "social_2").findViewById(R.id.feed_item_share_area).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.fbmessage)).setText("Look at this");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> backend.shares().contains("Look at this") && backend.shares().contains("wall/2"), 3000));
    }

    @Test
    public void onlyPowerUsersGetTheAddButton() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        assertTrue(content(main).getView().findViewById(R.id.action_bar_add_post).getVisibility() != View.VISIBLE);
    }

    // ---- helpers ----


    private static Fragment content(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(Activity main) {
        return texts(main.findViewById(R.id.content_frame));
    }

    private static ListView list(Activity main, int id) {
        return ((PullToRefreshListView) main.findViewById(id)).getRefreshableView();
    }

    private static WallPost last(ListView list) {
        return (WallPost) list.getItemAtPosition(list.getCount() - list.getFooterViewsCount() - 1);
    }

    /** Scrolls the list to the post with this key and returns its row, or null when the list doesn't hold it. */
    private static View row(ListView list, String key) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof WallPost && key.equals(((WallPost) item).getType() + "_" + ((WallPost) item).getId())) {
                list.setSelection(i);
                layout(list);
                for (int c = 0; c < list.getChildCount(); c++) {
                    View comments = list.getChildAt(c).findViewById(R.id.feed_item_comments_area);
                    if (comments != null && key.equals(comments.getTag())) {
                        return list.getChildAt(c);
                    }
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        settle(50);
    }

    private static void openDetail(FragmentActivity main, String key) {
        ListView list = list(main, R.id.feed_list);
        assertTrue(key, waitFor(() -> row(list, key) != null, 5000));
        row(list, key).findViewById(R.id.feed_item_comments_area).performClick();
        assertTrue(waitFor(() -> content(main) instanceof FeedDetailFragment, 3000));
        settle(200);
    }

    private static void send(Activity main, String message) {
        ((TextView) main.findViewById(R.id.feed_user_comment)).setText(message);
        main.findViewById(R.id.feed_user_comment_send).performClick();
    }

    private static void filter(FragmentActivity main, int name) {
        View filter = main.findViewById(R.id.expandable_feed_filter);
        filter.findViewById(R.id.filterlistview_header).performClick();
        click(filter, main.getString(name));
        settle(500);
    }

    private static void click(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
