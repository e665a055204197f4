/*
 * Exercises the social feed end to end after login: paging and filtering, post details with their
 * comments, commenting and liking per network, retweets, sharing, what each part of a post opens,
 * and power users adding posts. Posts are addressed by a key made of their type and id, e.g.
 * "social_1". row scrolls the list to that post, forces a layout and returns the attached row
 * whose comments area carries the key as its tag. Effects on the server are checked after pull
 * drags the pull-to-refresh list to reload, by reading the counts shown or the post's JSON through
 * post and first. Several tests switch to the recent filter before looking for posts such as
 * "social_3".
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.ui.fragment.AddPostFragment;
import com.britero.vivaronaldo.ui.fragment.FeedDetailFragment;
import com.britero.vivaronaldo.ui.fragment.KnowFragment;
import com.britero.vivaronaldo.ui.fragment.NextMatchesFragment;
import com.britero.vivaronaldo.ui.fragment.PlayFragment;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileFragment;
import com.britero.vivaronaldo.ui.fragment.ShareFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The feed and sharing jobs, from the start, against the backend stand-in. */
@Config(qualifiers = "w400dp-h2400dp")
public class FeedJobsTest extends AppTest {

    @Test
    public void feedPagesOnScrollAndRemembersTheFilter() {
        // Twenty-five older posts make the feed run past its first page.
        backend.addOlderWallPosts(25);
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        // This wait is not asserted; it only gives the first page time to show.
        waitFor(() -> text(main).contains("Training hard"), 5000);
        // That text belongs to a post the default filter leaves out.
        assertFalse(text(main).contains("Hala Madrid!"));
        ListView list = list(main, R.id.feed_list);
        // Scrolling to the current last post is what asks for the next page. The wait then looks
        // at the new last post.
        row(list, "social_" + last(list).getId());
        assertTrue(waitFor(() -> row(list, "social_" + last(list).getId()) != null && text(main).contains("Archive post 25"), 5000));

        View filter = main.findViewById(R.id.expandable_feed_filter);
        filter.findViewById(R.id.filterlistview_header).performClick();
        // click finds the option by its label text and taps the nearest clickable ancestor.
        click(filter, main.getString(R.string.FEED_RECENT));
        assertTrue(waitFor(() -> row(list, "social_3") != null, 5000));
        main.findViewById(R.id.menu_play_button).performClick();
        settle(300);
        main.findViewById(R.id.menu_feed_button).performClick();
        // After switching to play and back, the feed must show the recent posts again, and its
        // header must still name that filter.
        assertTrue(waitFor(() -> content(main) != null && row(list(main, R.id.feed_list), "social_3") != null, 5000));
        assertEquals(main.getString(R.string.FEED_RECENT), texts(filter.findViewById(R.id.filterlistview_header)).trim());
    }

    @Test
    public void matchHeaderOpensPlayAndTheCalendarOpensNextMatches() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.feed_header_game_area)).contains("Valencia"), 5000));
        main.findViewById(R.id.feed_calendar).performClick();
        // The calendar opens the next matches in the layout above the feed rather than in the
        // content frame.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.above_layout) instanceof NextMatchesFragment
                && texts(main.findViewById(R.id.above_layout)).contains("Sevilla"), 5000));
        main.onBackPressed();
        settle(200);
        main.findViewById(R.id.feed_header_game_area).performClick();
        // Tapping the match header puts the play screen in the content frame.
        assertTrue(waitFor(() -> content(main) instanceof PlayFragment, 3000));
    }

    @Test
    public void detailShowsTheCommentsOfEachKindOfPost() {
        backend.addComments("1", "app", 3, 2);
        backend.addComments("5", "app", 4, 1);
        backend.addComments("3", "twitter", 4, 1);
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        // Each key is paired with a comment text its detail must show. The last two are texts the
        // backend already holds.
        String[][] cases = {{"social_1", "Comment 2"}, {"prematch_5", "Comment 1"}, {"social_2", "Go Cristiano!"}, {"social_4", "What a strike."}};
        for (String[] c : cases) {
            openDetail(main, c[0]);
            assertTrue(c[0], waitFor(() -> text(main).contains(c[1]), 5000));
            main.onBackPressed();
            // Settling after going back lets the feed return before the next row is looked up.
            settle(200);
        }
        // social_3 is looked for only after switching to the recent filter.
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
        // A string of 150 'x' characters, built by replacing the zero chars of a fresh array.
        message.setText(new String(new char[150]).replace('\0', 'x'));
        // Choosing the Twitter target trims the message to 140 characters at once.
        main.findViewById(R.id.btn_twitter).performClick();
        assertEquals(140, message.getText().length());
        main.findViewById(R.id.feed_user_comment_send).performClick();
        assertTrue(waitFor(() -> text(main).contains(new String(new char[140]).replace('\0', 'x')), 5000));
        main.onBackPressed();
        settle(200);
        // Reopening the post shows the comments the server holds for it, the earlier one among
        // them.
        openDetail(main, "social_4");
        assertTrue(waitFor(() -> text(main).contains("What a strike."), 5000));
        main.onBackPressed();
        settle(200);
        filter(main, R.string.FEED_RECENT);
        openDetail(main, "social_3");
        send(main, "Vamos");
        // Here success is the input box emptying after the send. The reopen below confirms that
        // the comment was stored.
        assertTrue(waitFor(() -> ((TextView) main.findViewById(R.id.feed_user_comment)).getText().length() == 0, 5000));
        main.onBackPressed();
        settle(200);
        openDetail(main, "social_3");
        assertTrue(waitFor(() -> text(main).contains("Vamos"), 5000));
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
        // The link is built from the test backend's port and the post's share path.
        assertEquals("http://127.0.0.1:" + backend.port() + "/share/wall/1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ((MainActivity) main).facebookPublishPermission();
        settle(300);
        // The share area opens an alert with a message field. Its positive button sends the share,
        // which the backend records.
        row(list, "social_2").findViewById(R.id.feed_item_share_area).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.fbmessage)).setText("Look at this");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> backend.shares().contains("Look at this") && backend.shares().contains("wall/2"), 3000));
    }

    @Test
    public void onlyPowerUsersGetTheAddButton() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        // Read through the content fragment's own view.
        assertTrue(content(main).getView().findViewById(R.id.action_bar_add_post).getVisibility() != View.VISIBLE);
    }

    @Test
    public void likesOfEachKindFollowTheServer() {
        FragmentActivity main = (FragmentActivity) loggedIn("bruno@fans.test", "bruno-pass");
        ListView list = list(main, R.id.feed_list);
        filter(main, R.string.FEED_RECENT);
        waitFor(() -> row(list, "cheer-like_8") != null, 5000);
        // A like taken back at once shows the count it started from.
        View area = row(list, "social_1").findViewById(R.id.feed_item_like_area);
        TextView count = area.findViewById(R.id.feed_item_like_count);
        String before = count.getText().toString();
        // Two taps in a row cancel out, so the count must end where it began.
        area.performClick();
        area.performClick();
        assertEquals(before, count.getText().toString());
        settle(500);
        like(list, "social_1");
        like(list, "social_2");
        // The stand-in's Facebook keeps a grant for the process, so an earlier test may have given it already.
        if (main.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null) {
            clickDialogButton(main, android.content.DialogInterface.BUTTON_POSITIVE);
            assertTrue(((MainActivity) main).hasFacebookPublishPermission());
            like(list, "social_2");
        }
        for (String key : new String[]{"prematch_5", "cheer-like_8"}) {
            like(list, key);
        }
        // The refresh reloads the feed so that the counts below come from the server.
        pull(main, R.id.feed_list);
        assertTrue(waitFor(() -> row(list, "cheer-like_10") != null, 5000));
        // social_2 goes from 15000 likes to 15001 with one like: the screen shows "15.0K" while
        // its JSON holds 15001.
        for (String[] c : new String[][]{{"social_1", "1"}, {"social_2", "15.0K"}, {"prematch_5", "1"}, {"cheer-like_8", "2"}}) {
            assertEquals(c[0], c[1], likes(list, c[0]));
            assertTrue(c[0], liked(list, c[0]));
        }
        assertEquals(15001, post(list, "social_2").get("numberOfLikes").getAsInt());

        // A second like from the detail screen and from the list takes both likes back, so after a
        // refresh both counts read 0 and neither icon is lit.
        openDetail(main, "prematch_5");
        main.findViewById(R.id.feed_item_like_area).performClick();
        settle(300);
        main.onBackPressed();
        like(list(main, R.id.feed_list), "social_1");
        pull(main, R.id.feed_list);
        settle(500);
        assertTrue(waitFor(() -> likes(list(main, R.id.feed_list), "prematch_5").equals("0")
                && likes(list(main, R.id.feed_list), "social_1").equals("0"), 5000));
        assertFalse(liked(list(main, R.id.feed_list), "social_1") || liked(list(main, R.id.feed_list), "prematch_5"));
    }

    @Test
    public void retweetsAndUndoes() {
        FragmentActivity main = (FragmentActivity) loggedIn("carla@fans.test", "carla-pass");
        ListView list = list(main, R.id.feed_list);
        filter(main, R.string.FEED_RECENT);
        waitFor(() -> row(list, "social_3") != null, 5000);
        // The tweet area retweets. After a refresh the post's JSON shows 5001 retweets and the
        // user's retweet mark "1".
        row(list, "social_3").findViewById(R.id.feed_item_tweet_area).performClick();
        settle(300);
        pull(main, R.id.feed_list);
        assertTrue(waitFor(() -> post(list, "social_3").get("numberOfReTweets").getAsInt() == 5001
                && "1".equals(post(list, "social_3").get("currentUserRetweet").getAsString()), 5000));
        openDetail(main, "social_3");
        // Tapping it again in the detail undoes the retweet: back to 5000, with an empty mark.
        main.findViewById(R.id.feed_item_tweet_area).performClick();
        settle(300);
        main.onBackPressed();
        pull(main, R.id.feed_list);
        assertTrue(waitFor(() -> post(list(main, R.id.feed_list), "social_3").get("numberOfReTweets").getAsInt() == 5000
                && post(list(main, R.id.feed_list), "social_3").get("currentUserRetweet").getAsString().isEmpty(), 5000));
    }

    @Test
    public void postsOpenWhatTheyPointTo() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        ListView list = list(main, R.id.feed_list);
        waitFor(() -> row(list, "social_1") != null, 5000);
        row(list, "social_1").findViewById(R.id.feed_item_image).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("http://127.0.0.1:" + backend.port() + "/media/wall/training.png", view.getDataString());
        row(list, "social_2").findViewById(R.id.feed_item_image).performClick();
        assertEquals("http://127.0.0.1:" + backend.port() + "/share/news/1", shadowOf(main).getNextStartedActivity().getDataString());

        // The author icon opens the author's profile.
        row(list, "social_1").findViewById(R.id.feed_item_icon).performClick();
        assertTrue(waitFor(() -> content(main) instanceof ProfileFragment && text(main).contains("Cristiano Ronaldo"), 5000));
        main.onBackPressed();
        settle(300);
        // The match area of a pre-match post opens the play screen from the list, but the
        // pre-match screen from the post's detail.
        row(list(main, R.id.feed_list), "prematch_5").findViewById(R.id.feed_item_game_area).performClick();
        assertTrue(waitFor(() -> content(main) instanceof PlayFragment, 3000));
        main.onBackPressed();
        settle(300);
        openDetail(main, "prematch_5");
        main.findViewById(R.id.feed_item_game_area).performClick();
        assertTrue(waitFor(() -> content(main) instanceof PreMatchFragment, 3000));
        // Two backs: one leaves the pre-match screen, the other leaves the detail.
        main.onBackPressed();
        main.onBackPressed();
        settle(300);
        filter(main, R.string.FEED_RECENT);
        assertTrue(waitFor(() -> row(list(main, R.id.feed_list), "know_7") != null, 5000));
        // The text of a know post opens the know screen. The image of a friend post then opens
        // that friend's profile.
        row(list(main, R.id.feed_list), "know_7").findViewById(R.id.feed_item_text).performClick();
        assertTrue(waitFor(() -> content(main) instanceof KnowFragment, 3000));
        main.onBackPressed();
        settle(300);
        assertTrue(waitFor(() -> row(list(main, R.id.feed_list), "friend_9") != null, 5000));
        row(list(main, R.id.feed_list), "friend_9").findViewById(R.id.feed_item_image).performClick();
        assertTrue(waitFor(() -> content(main) instanceof ProfileFragment && text(main).contains("Carla Mendes"), 5000));
    }

    @Test
    public void powerUserPostsWithAndWithoutAPhoto() throws Exception {
        FragmentActivity main = (FragmentActivity) loggedIn("star@vivaronaldo.test", "star-pass");
        // This account sees the add button that the ordinary account in the earlier test does not.
        assertEquals(View.VISIBLE, main.findViewById(R.id.action_bar_add_post).getVisibility());
        addPost(main, "Thanks for the support", null);
        pull(main, R.id.feed_list);
        // first reads the first post after the header views, so the newest post must carry the
        // text.
        assertTrue(waitFor(() -> "Thanks for the support".equals(first(main).get("postBody").getAsString())
                && text(main).contains("Thanks for the support"), 5000));

        File image = new File(main.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path must be set before the provider is registered, since its query answers every
        // request with it.
        Picked.path = image.getPath();
        Robolectric.setupContentProvider(Picked.class, "picked");
        // The content Uri points at the provider registered under "picked".
        addPost(main, "From the gym", Uri.parse("content://picked/1"));
        pull(main, R.id.feed_list);
        assertTrue(waitFor(() -> "From the gym".equals(first(main).get("postBody").getAsString()), 5000));
        // A post with a picked image is stored with mediaType "photo".
        assertEquals("photo", first(main).get("mediaType").getAsString());
    }

    @Test
    public void liveMomentIsSharedToTheChosenNetworks() {
        // With the game status set to live, the play screen offers a share button.
        backend.setGameStatus("live");
        FragmentActivity main = (FragmentActivity) loggedIn("carla@fans.test", "carla-pass");
        main.findViewById(R.id.menu_play_button).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_share) != null && main.findViewById(R.id.btn_share).isShown(), 5000));
        main.findViewById(R.id.btn_share).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.play_layout_fragment) instanceof ShareFragment, 5000));
        View share = main.getSupportFragmentManager().findFragmentById(R.id.play_layout_fragment).getView();
        // Twitter starts selected and Facebook does not, so the share goes to Twitter alone.
        assertTrue(share.findViewById(R.id.btn_twitter).isSelected());
        assertFalse(share.findViewById(R.id.btn_facebook).isSelected());
        ((TextView) share.findViewById(R.id.txt_message)).setText("What a game");
        // The counter reads 111 for this 11-character message.
        assertEquals("111", ((TextView) share.findViewById(R.id.txt_char_count)).getText().toString());
        share.findViewById(R.id.btn_share).performClick();
        // The backend records the message, a live link and the network list ["twitter"].
        assertTrue(waitFor(() -> backend.shares().contains("What a game") && backend.shares().contains("live/")
                && backend.shares().contains("[\"twitter\"]"), 5000));
    }

    /** Comment paging moves its cursor once per page (back from the count on the wall, forward on Twitter), newest first. */
    @Test
    public void commentPagesComeEachOnceInOrder() {
        // Forty-five comments each, on an app post and a Twitter post, so that the comments span
        // several pages.
        backend.addComments("5", "app", 3, 45);
        backend.addComments("3", "twitter", 4, 45);
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        filter(main, R.string.FEED_RECENT);
        for (String key : new String[]{"prematch_5", "social_3"}) {
            openDetail(main, key);
            ListView list = list(main, R.id.feed_comments_list);
            // Each of the four passes scrolls to the last item and lays out, asking for one page.
            for (int page = 0; page < 4; page++) {
                list.setSelection(list.getCount() - 1);
                layout(list);
                settle(300);
            }
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // The post itself and the null items of header or footer rows are skipped.
                if (item != null && !(item instanceof WallPost)) {
                    // getView renders each item afresh, so items scrolled out of view are read
                    // too.
                    seen.append(texts(list.getAdapter().getView(i, null, list))).append('|');
                }
            }
            for (int n = 1; n <= 45; n++) {
                // The trailing line break keeps "Comment 1" from matching inside "Comment 10".
                String c = "Comment " + n + "\n";
                // Equal first and last positions mean no page came twice. The next check rules out
                // a missing one.
                assertEquals(key + " " + c, seen.indexOf(c), seen.lastIndexOf(c));
                assertTrue(key + " " + c, seen.indexOf(c) >= 0);
            }
            // Comment 45 must come before comment 1.
            assertTrue(key, seen.indexOf("Comment 45\n") < seen.indexOf("Comment 1\n"));
            main.onBackPressed();
            settle(200);
        }
    }

    // ---- helpers ----


    private static Fragment content(FragmentActivity main) {
        // The fragment shown in the main content frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(Activity main) {
        return texts(main.findViewById(R.id.content_frame));
    }

    private static ListView list(Activity main, int id) {
        return ((PullToRefreshListView) main.findViewById(id)).getRefreshableView();
    }

    private static WallPost last(ListView list) {
        // The last data item: the count minus the footer views minus one, since the loading footer
        // sits after the posts.
        return (WallPost) list.getItemAtPosition(list.getCount() - list.getFooterViewsCount() - 1);
    }

    /** Scrolls the list to the post with this key and returns its row, or null when the list doesn't hold it. */
    private static View row(ListView list, String key) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof WallPost && key.equals(((WallPost) item).getType() + "_" + ((WallPost) item).getId())) {
                // Selecting the post and forcing a layout attaches its row. The match is then made
                // on the comments area's tag, because child positions don't follow adapter
                // positions.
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
        // No post with the key, or no attached row tagged with it, gives null.
        return null;
    }

    private static void layout(View view) {
        // Measuring and laying out the root at its current size makes the list build children for
        // its new selection without a real frame. The short settle lets posted work run.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        settle(50);
    }

    private static void openDetail(FragmentActivity main, String key) {
        ListView list = list(main, R.id.feed_list);
        assertTrue(key, waitFor(() -> row(list, key) != null, 5000));
        // The comments area is what opens a post's detail.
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
        // Settling after the choice lets the filtered list start loading.
        settle(500);
    }

    private static void click(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        View v = found.get(0);
        // The matched view is usually a label inside a clickable row, so the walk goes up until it
        // reaches a view with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static String count(ListView list, String key, int id) {
        View row = row(list, key);
        // A missing row gives an empty string.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String likes(ListView list, String key) {
        return count(list, key, R.id.feed_item_like_count);
    }

    /** A user's pull on the list: down, a long move down, up. */
    private static void pull(Activity main, int id) {
        settle(200);
        View ptr = main.findViewById(id);
        // A down at y 10, a move to y 900 and an up there: an 890-pixel drag that the list treats
        // as a pull to refresh.
        ptr.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        ptr.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 900, 0));
        ptr.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, 900, 0));
    }

    private static void clickDialogButton(FragmentActivity main, int which) {
        // The permission prompt is a support DialogFragment under the tag "fragment_alert". Its
        // dialog's button is tapped directly.
        android.support.v4.app.DialogFragment alert = (android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ((android.app.AlertDialog) alert.getDialog()).getButton(which).performClick();
        settle(200);
    }

    /** Whether the post's like mark is lit (the list's selection also selects a row's views, so the icon tells). */
    private static boolean liked(ListView list, String key) {
        android.widget.ImageView icon = row(list, key).findViewById(R.id.feed_item_like);
        // Lit means the icon's drawable was made from the orange icon resource. A missing drawable
        // counts as not lit.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.justronaldo_icons_jr_jr_fb_orange;
    }

    private static void like(ListView list, String key) {
        row(list, key).findViewById(R.id.feed_item_like_area).performClick();
        settle(300);
    }

    /** The content of the post with this key, as the list holds it. */
    private static com.google.gson.JsonObject post(ListView list, String key) {
        View row = row(list, key);
        // getPositionForView maps the attached row back to its adapter position.
        WallPost post = (WallPost) list.getItemAtPosition(list.getPositionForView(row));
        com.google.gson.JsonObject content = post.getContent().getAsJsonObject();
        // Tweets keep their counts in a nested "twitter" object. When the top level has that
        // object but lacks "numberOfReTweets", the nested object is returned, so callers read the
        // same fields for either shape.
        return content.has("twitter") && !content.has("numberOfReTweets") ? content.getAsJsonObject("twitter") : content;
    }

    private static com.google.gson.JsonObject first(Activity main) {
        ListView list = list(main, R.id.feed_list);
        // The position just past the header views holds the first post.
        return ((WallPost) list.getItemAtPosition(list.getHeaderViewsCount())).getContent().getAsJsonObject();
    }

    /** Answers the gallery's query for the picked image's file. */
    public static class Picked extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query hands it back.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row holding the saved path, under whatever columns the caller asked for,
            // whatever the Uri.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * Every Uri is reported as a PNG image.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void addPost(FragmentActivity main, String text, Uri photo) {
        main.findViewById(R.id.action_bar_add_post).performClick();
        // The add-post screen opens in its own layout. The post is done when that fragment is
        // removed.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.add_post_layout) instanceof AddPostFragment, 3000));
        View box = main.findViewById(R.id.add_post_layout);
        ((TextView) box.findViewById(R.id.txt_message)).setText(text);
        if (photo != null) {
            // The photo button starts a gallery pick, answered here with the given Uri.
            box.findViewById(R.id.btn_photo).performClick();
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        }
        box.findViewById(R.id.btn_share).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.add_post_layout) == null, 5000));
    }
}
