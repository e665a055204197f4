/*
 * Exercises the cheer contest end to end after login: the pager of entry grids with its filters
 * and info panel, an entry's likes, comments, share link, flagging and removal, past contests,
 * joining with a cropped photo, and loading the next page of a long grid. grid reads the current
 * page's entry ids from the tags of its child views, and most results are checked as that string,
 * e.g. "4 3 2". cheer brings each test to a loaded first grid, open enters an entry's screen, and
 * dialog fetches the latest alert. Changes on the server are confirmed by reloading a grid or an
 * entry.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntryComment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CheerJobsTest extends AppTest {

    /** The entry ids of the grid on the pager's current page, in order. */
    static String grid(Activity main) {
        // gridView is null until the pager has an adapter and the current page's fragment has a
        // view. The empty string returned then lets callers keep waiting.
        ViewGroup grid = gridView(main);
        if (grid == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only tagged children count. Each tag is an entry id, appended with a space that trim
            // removes at the end.
            Object tag = grid.getChildAt(i).getTag();
            if (tag != null) {
                out.append(tag).append(' ');
            }
        }
        return out.toString().trim();
    }

    /** The grid on the pager's current page, or null before it is made. */
    static GridView gridView(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.cheerPager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment it already holds for
        // that position, so this reads the page on screen.
        View root = ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem())).getView();
        // The grid sits inside a pull-to-refresh wrapper; getRefreshableView unwraps it.
        return root == null ? null : ((com.handmark.pulltorefresh.library.PullToRefreshGridView) root.findViewById(R.id.event_list)).getRefreshableView();
    }

    /** From the start: logged in, the cheer tab, its first grid loaded. */
    Activity cheer(String email, String password) {
        Activity main = loggedIn(email, password);
        main.findViewById(R.id.menu_cheer_button).performClick();
        assertTrue(waitFor(() -> !grid(main).isEmpty(), 5000));
        return main;
    }

    /** Taps the grid item of an entry on the current page and waits for its screen. */
    static void open(Activity main, int entry) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.cheerPager);
        View root = ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem())).getView();
        // The tag is the entry id as a boxed Integer, and findViewWithTag compares with equals, so
        // the grid's tags must be Integers, not strings.
        root.findViewWithTag(entry).performClick();
        // The like count view is taken as the sign that the entry's screen is up.
        assertTrue(waitFor(() -> main.findViewById(R.id.cheer_item_like_count) != null, 5000));
    }

    static String shown(Activity main) {
        return texts(main.findViewById(R.id.content_frame));
    }

    /** The comments the entry's list holds, author and message. */
    static String comments(Activity main) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.cheer_comments_list)).getRefreshableView();
        StringBuilder out = new StringBuilder();
        // getCount also covers header and footer items, which the type check skips.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof CheerEventEntryComment) {
                CheerEventEntryComment c = (CheerEventEntryComment) list.getItemAtPosition(i);
                // Each comment ends with a space, so a single comment reads "author: message "
                // with the trailing space the tests compare.
                out.append(c.getUser().getName()).append(": ").append(c.getMessage()).append(' ');
            }
        }
        return out.toString();
    }

    static AlertDialog dialog() {
        // Settles first so that a dialog opened by the preceding click is showing before it is
        // looked up.
        settle(300);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void browseTheContestByFilterWithTheInfoPopup() {
        Activity main = cheer("ana@fans.test", "ana-pass");
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.cheerPager).getParent();
        // The screen's info panel, the last view over the pager (each grid page has one of its own).
        View info = frame.getChildAt(frame.getChildCount() - 1);
        // The default order of the seeded entries is 4, 3, 2.
        assertEquals("4 3 2", grid(main));
        // The first visit opens it with the contest's texts; its button closes it, the info icon opens it again.
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(texts(info).startsWith("Final cheer\nSend your best photo cheering for the final.\n"));
        info.findViewById(R.id.pop_up_button).performClick();
        // Idling the main looper runs the panel's delayed hide and show before their visibility is
        // checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, info.getVisibility());
        main.findViewById(R.id.cheer_info).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, info.getVisibility());
        main.findViewById(R.id.action_bar_cheer_filter).performClick();
        // The filter menu is a PopupWindow, taken as the latest one the application shadow
        // recorded. Its options are tapped inside its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.cheer_filter_top).performClick();
        // The top filter turns the order around to 2, 3, 4.
        assertTrue(waitFor(() -> grid(main).equals("2 3 4"), 5000));
        popup.getContentView().findViewById(R.id.cheer_filter_me).performClick();
        // After the "me" option and the liked toggle, the grid holds entries 3 and 2.
        main.findViewById(R.id.liked_filter).performClick();
        assertTrue(waitFor(() -> grid(main).equals("3 2"), 5000));
    }

    @Test
    public void anEntryShowsItsCommentsAndTakesOne() {
        Activity main = cheer("ana@fans.test", "ana-pass");
        open(main, 2);
        assertTrue(shown(main).contains("Bruno Costa"));
        assertTrue(shown(main).contains("Ready for the final"));
        ((TextView) main.findViewById(R.id.cheer_user_comment)).setText("Great photo");
        main.findViewById(R.id.cheer_user_comment_send).performClick();
        assertTrue(waitFor(() -> comments(main).equals("Ana Silva: Great photo "), 5000));
        // The grid must load again before the entry is reopened, so the comment checked below
        // comes from the server and not from the earlier screen.
        main.onBackPressed();
        assertTrue(waitFor(() -> !grid(main).isEmpty(), 5000));
        open(main, 2);
        // Loaded again from the server.
        assertTrue(waitFor(() -> comments(main).equals("Ana Silva: Great photo "), 5000));
        // Each comment sent adds one to the count shown.
        TextView count = (TextView) main.findViewById(R.id.cheer_item_comments_count);
        int shown = Integer.parseInt(count.getText().toString());
        for (String text : new String[] {"Second", "Third"}) {
            ((TextView) main.findViewById(R.id.cheer_user_comment)).setText(text);
            main.findViewById(R.id.cheer_user_comment_send).performClick();
            // The startsWith check shows that each new comment lands at the top of the list.
            assertTrue(waitFor(() -> comments(main).startsWith("Ana Silva: " + text), 5000));
        }
        // Two more comments were sent, so a count of 5 before becomes 7.
        assertEquals(String.valueOf(shown + 2), count.getText().toString());
    }

    @Test
    public void likeAndUnlikeMoveTheCountOneWayEachAndShareGivesTheLink() {
        Activity main = cheer("ana@fans.test", "ana-pass");
        open(main, 4);
        TextView count = (TextView) main.findViewById(R.id.cheer_item_like_count);
        // Each tap flips the like at once, so the count is checked right after the click without
        // waiting: 1, back to 0, then 1.
        for (String expected : new String[] {"1", "0", "1"}) {
            main.findViewById(R.id.cheer_item_like_area).performClick();
            assertEquals(expected, count.getText().toString());
            // Settles between taps so that each toggle's work completes before the next tap.
            settle(500);
        }
        main.findViewById(R.id.cheer_item_wall_share).performClick();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        // The started activity is a chooser. The share intent itself is its EXTRA_INTENT, and its
        // text carries the entry's link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("cheer/4"));
        // The server counts the like once: it ranks first among the contest's top.
        main.onBackPressed();
        main.findViewById(R.id.action_bar_cheer_filter).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cheer_filter_top).performClick();
        assertTrue(waitFor(() -> grid(main).equals("2 3 4"), 5000));
    }

    @Test
    public void flagOthersEntryForBothReasonsAndRemoveOnesOwn() {
        // Logged in as a user who owns entry 2 but not entry 3.
        Activity main = cheer("bruno@fans.test", "bruno-pass");
        open(main, 3);
        // Each dialog button picks one of the two flag reasons, and each must bring the thanks
        // toast.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            main.findViewById(R.id.action_bar_flag).performClick();
            dialog().getButton(button).performClick();
            assertTrue(waitFor(() -> "Thanks for reporting.".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // Clearing the toasts makes the next pass wait for a new toast instead of matching the
            // one just shown.
            ShadowToast.reset();
        }
        main.onBackPressed();
        assertTrue(waitFor(() -> !grid(main).isEmpty(), 5000));
        open(main, 2);
        // On the user's own entry the flag action is gone and removal is offered.
        assertEquals(View.GONE, main.findViewById(R.id.action_bar_flag).getVisibility());
        main.findViewById(R.id.action_bar_remove).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.cheer_item_like_count) == null, 5000));
        // After removal, the entry's screen closes and the grid drops entry 2.
        assertTrue(waitFor(() -> grid(main).equals("4 3"), 5000));
    }

    @Test
    public void pastContestsListTheirTopEntries() {
        Activity main = cheer("ana@fans.test", "ana-pass");
        main.findViewById(R.id.older_events).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.event_view) != null, 5000));
        assertTrue(shown(main).contains("Derby cheer"));
        main.findViewById(R.id.event_view).performClick();
        // Entry tags are Integers, so the past contest's entry is found with the boxed 1.
        assertTrue(waitFor(() -> main.findViewById(R.id.content_frame).findViewWithTag(1) != null, 5000));
        main.findViewById(R.id.content_frame).findViewWithTag(1).performClick();
        assertTrue(waitFor(() -> shown(main).contains("Derby day!"), 5000));
    }

    @Test
    public void aCroppedGalleryPhotoPostedThroughFacebookJoinsTheContest() throws Exception {
        Activity main = cheer("bruno@fans.test", "bruno-pass");
        File picked = new File(main.getCacheDir(), "picked.png");
        // A 40 by 30 PNG in the cache is the photo picked from the gallery.
        png(picked, 40, 30);
        main.findViewById(R.id.cheer_camera).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The camera button starts a chooser whose wrapped intent is a gallery pick.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop screen, answered as the device's would: the square crop in its output file, that Uri in the result.
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Crop.getOutput reads the output Uri the app put in the crop request. A 30 by 30 file
        // written there is the square result.
        Uri cropped = Crop.getOutput(crop);
        png(new File(cropped.getPath()), 30, 30);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The post screen is up once its share button exists.
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_share) != null, 3000));
        View post = main.findViewById(R.id.share_layout);
        if (!post.findViewById(R.id.btn_facebook).isSelected()) {
            // Facebook is connected but may not have the publish permission yet: the app asks for it.
            post.findViewById(R.id.btn_facebook).performClick();
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle(300);
        }
        ((TextView) post.findViewById(R.id.txt_message)).setText("Cheering from home");
        post.findViewById(R.id.btn_share).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_share) == null, 5000));
        main.findViewById(R.id.action_bar_cheer_filter).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cheer_filter_me).performClick();
        // The own-entries filter now lists the new entry 5 ahead of entry 2.
        assertTrue(waitFor(() -> grid(main).equals("5 2"), 5000));
    }

    @Test
    public void scrollingToTheEndOfAFullGridBringsTheNextPage() {
        // Adds 40 entries, ids 5 to 44, to the three seeded ones.
        backend.addCheerEntries(5, 40);
        Activity main = cheer("ana@fans.test", "ana-pass");
        GridView grid = gridView(main);
        // 39 entries and the loading footer; the page ends with entry 40 (entries 5 to 44 are older, the oldest last).
        assertEquals(40, grid.getCount());
        assertEquals(40, ((CheerEventEntry) grid.getItemAtPosition(38)).getId());
        // Selecting the last position and forcing a full measure and layout at the current size
        // makes the grid lay out its end, which is what asks for the next page.
        grid.setSelection(39);
        View root = grid.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // Positions 0 to 2 hold 4, 3, 2, and after that id equals position plus 2. So position 38
        // held 40, and after the next page position 42 holds 44, the last of 43 entries, with the
        // footer making 44 items.
        assertTrue(waitFor(() -> grid.getCount() == 44, 5000));
        assertEquals(44, ((CheerEventEntry) grid.getItemAtPosition(42)).getId());
    }

    static void png(File file, int width, int height) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A blank ARGB bitmap written as PNG. The quality argument does not matter for PNG,
            // which is lossless.
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
