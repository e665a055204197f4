/*
 * Checks the profile screens of the logged-in app against the test backend's stored profile, which
 * is read back through api("user/profile"). Each test logs in afresh through more(), which opens
 * the More tab and one of its rows. It then moves between screens with ScreenTest's tap helpers
 * and waits with waitFor or settle before reading views, because loads and saves finish later than
 * the taps that start them. The tests cover the profile header and friends, an avatar picked from
 * the gallery, edited details and notification switches, Facebook and Twitter linking, and the
 * badge grid with its detail popup.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.util.CountryHelper;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileJobsTest extends ScreenTest {

    @Test
    public void ownAndOthersProfilesShowHeaderCountsBadgesAndFriendButtons() {
        Fragment own = more("ana@fans.test", "ana-pass", R.id.more_user_profile);
        // The friend count arrives after the rest of the header, so waiting for it means the whole
        // header has been filled in before anything is read.
        waitFor(() -> texts(own.getView()).contains("3 friends"), 3000);
        // Passing the joined texts as the message prints the screen's content when the check
        // fails; startsWith pins the name, place and match count as the first three lines.
        assertTrue(texts(own.getView()), texts(own.getView()).startsWith("Ana Silva\nLisboa, Portugal\n4 matches played\n"));
        assertTrue(texts(own.getView()).contains("2 badges\nFree-kick reader\nGuessed a free kick right."));
        // The add-friend button is hidden on the user's own profile.
        assertFalse(visible(own, R.id.btn_add_friend));

        // A next id of 0 makes tap press only the friends button and return the list screen.
        Fragment friends = tap(own.getView().findViewById(R.id.btn_friends), 0);
        waitFor(() -> texts(friends.getView()).contains("Bruno Costa"), 3000);
        // tapRow clicks the list position whose Friend item has exactly this name, and throws
        // AssertionError if none is listed.
        Fragment bruno = tapRow(friendList(friends), "Bruno Costa");
        waitFor(() -> texts(bruno.getView()).contains("Porto"), 3000);
        assertEquals("Bruno Costa", title(bruno));
        assertTrue(texts(bruno.getView()), texts(bruno.getView()).contains("Porto, Portugal\n3 matches played\n"));
        // On a friend's profile, remove is offered instead of add, and the options button is
        // hidden.
        assertTrue(visible(bruno, R.id.user_profile_rm_friend));
        assertFalse(visible(bruno, R.id.btn_add_friend));
        assertFalse(visible(bruno, R.id.btn_options));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        Fragment own = more("ana@fans.test", "ana-pass", R.id.more_user_profile);
        // Tapping the avatar starts a pick activity for a result rather than opening a screen.
        own.getView().findViewById(R.id.user_profile_image).performClick();
        // The captured intent is needed later so that receiveResult can answer this exact request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800 by 700 bitmap makes real PNG bytes to upload; PNG ignores the quality argument of
        // 100.
        Bitmap.createBitmap(800, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Opening this Uri through the content resolver will now yield the PNG bytes.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the Uri as data acts as though the user had chosen that image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The upload finishes asynchronously, so the stored picture URL is polled until it
        // contains the upload path asserted here.
        assertTrue(waitFor(() -> ((JsonObject) api("user/profile")).get("picture").getAsString().contains("/media/upload/user-2-"), 5000));
        assertNotNull(((ImageView) own.getView().findViewById(R.id.user_profile_image)).getDrawable());
    }

    @Test
    public void nameCountryCityAndNotificationsAreSavedAndShownAgain() throws Exception {
        // The options screen is reached from the profile's options button; personal details are
        // one level below it.
        Fragment options = tap(more("ana@fans.test", "ana-pass", R.id.more_user_profile).getView().findViewById(R.id.btn_options), 0);
        Fragment details = tap(options.getView().findViewById(R.id.personal_details), 0);
        TextView last = (TextView) details.getView().findViewById(R.id.detailsLastName);
        last.setText("Sousa");
        // The edit is committed by the Done action, and settle gives the save time to finish
        // before the next field.
        last.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(500);
        TextView city = (TextView) details.getView().findViewById(R.id.detailsCityName);
        city.setText("Braga");
        city.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(500);

        details.getView().findViewById(R.id.detailsCountry).performClick();
        settle(300);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.country_picker);
        // The list index of the current country is the starting point for the wheel.
        int portugal = Arrays.asList(CountryHelper.getCountries()).indexOf("Portugal");
        // A tap one item below the centre picks the next country.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        // One timestamp is shared by both events so that together they form a tap rather than a
        // drag.
        long t = SystemClock.uptimeMillis();
        // With a wheel 500 px high, y is 250 + 100 = 350, one row below the centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        settle(300);
        String next = CountryHelper.getCountries()[portugal + 1];
        // The country field changes while the dialog is still open, before the positive button
        // confirms it.
        assertEquals(next, ((TextView) details.getView().findViewById(R.id.detailsCountry)).getText().toString());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);

        // Back returns to the options screen that holds the notification switches.
        main.onBackPressed();
        settle(300);
        int[] switches = {R.id.options_jr_posts, R.id.options_prematch, R.id.options_livematch, R.id.options_friends, R.id.options_chat};
        for (int id : switches) {
            // shown() is looked up again on each turn so that every click reaches the screen that
            // is currently displayed.
            shown().getView().findViewById(id).performClick();
            settle(400);
        }
        JsonObject stored = (JsonObject) api("user/profile");
        assertEquals("Ana Sousa", stored.get("name").getAsString());
        assertEquals("Braga", stored.get("hometown").getAsString());
        assertEquals(next, stored.get("country").getAsString());
        // Each of the five switches was clicked once, and every notification kind is now stored as
        // none.
        assertEquals("{\"friends\":\"none\",\"pre_match\":\"none\",\"match\":\"none\",\"feed\":\"none\",\"chat\":\"none\"}",
                stored.get("notification").toString());

        // Reopening the profile from the More tab makes it reload the saved values rather than
        // reuse the old view.
        Fragment again = tap(main.findViewById(R.id.menu_more_button), R.id.more_user_profile);
        waitFor(() -> "Ana Sousa".equals(title(again)), 3000);
        assertTrue(texts(again.getView()), texts(again.getView()).contains("Braga, " + next));
        Fragment optionsAgain = tap(again.getView().findViewById(R.id.btn_options), 0);
        // After the reload each switch is read back unchecked, which matches the stored none
        // values.
        for (int id : switches) {
            assertFalse(((CompoundButton) optionsAgain.getView().findViewById(id)).isChecked());
        }
    }

    /** Connect Twitter as the given Twitter user: the sign-in page is fetched as it would load, and its allow link followed. */
    private static void connectTwitter(Fragment options, String twitterId) throws Exception {
        // The Twitter user for the coming sign-in is chosen through the twitter.id system
        // property.
        System.setProperty("twitter.id", twitterId);
        // The previous dialog is kept so the wait below only succeeds once a new one has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        options.getView().findViewById(R.id.connect_twitter).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.twitterWebView) != null, 5000));
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.twitterWebView);
        // The WebView loads nothing here: the page is fetched as it would load, and its allow link followed.
        String page;
        // The \A delimiter makes the whole response a single token, so next() returns the entire
        // page.
        try (Scanner in = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A")) {
            page = in.next();
        }
        // The capture group takes the href of the element whose id is allow.
        Matcher allow = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, allow.find());
        // The href comes from HTML and has its &amp; entities turned back into & before it is
        // handed over; true means the app's client handled the callback URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, allow.group(1).replace("&amp;", "&")));
    }

    @Test
    public void facebookAndTwitterConnectAndDisconnect() throws Exception {
        Fragment options = tap(more("ana@fans.test", "ana-pass", R.id.more_user_profile).getView().findViewById(R.id.btn_options), 0);
        options.getView().findViewById(R.id.connect_facebook).performClick();
        // The disconnect button becoming visible is the screen's sign that the link succeeded.
        assertTrue(waitFor(() -> visible(options, R.id.disconnect_facebook), 5000));
        assertTrue(((JsonObject) api("user/profile")).get("facebookConnected").getAsBoolean());
        options.getView().findViewById(R.id.disconnect_facebook).performClick();
        assertTrue(waitFor(() -> visible(options, R.id.connect_facebook), 5000));
        assertFalse(((JsonObject) api("user/profile")).get("facebookConnected").getAsBoolean());

        // Carla's Twitter account is refused; a new sign-in with an allowed one connects.
        connectTwitter(options, "2440001");
        // A refused account closes the sign-in dialog without linking anything.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertFalse(((JsonObject) api("user/profile")).get("twitterConnected").getAsBoolean());
        connectTwitter(options, "1001");
        assertTrue(waitFor(() -> visible(options, R.id.disconnect_twitter), 5000));
        assertTrue(((JsonObject) api("user/profile")).get("twitterConnected").getAsBoolean());
        options.getView().findViewById(R.id.disconnect_twitter).performClick();
        assertTrue(waitFor(() -> visible(options, R.id.connect_twitter), 5000));
        assertFalse(((JsonObject) api("user/profile")).get("twitterConnected").getAsBoolean());
    }

    @Test
    public void badgesByTagWithEarnedOnesOpenedAndShared() {
        Fragment own = more("carla@fans.test", "carla-pass", R.id.more_user_profile);
        Fragment badges = tap(own.getView().findViewById(R.id.btn_badges), 0);
        View root = badges.getView();
        // Each tag group lists only the names of its badges, each followed by a newline.
        assertEquals("Penalty expert\n", texts(root.findViewById(R.id.penalty)));
        assertEquals("Free-kick reader\n", texts(root.findViewById(R.id.free)));
        assertEquals("Trivia master\n", texts(root.findViewById(R.id.trivia)));
        assertFalse(texts(root).contains("First match"));
        // Switching to the off-match tab shows the pre-match badges and hides the on-match area.
        root.findViewById(R.id.tv_off_match).performClick();
        assertEquals("First match\n", texts(root.findViewById(R.id.pre)));
        assertFalse(root.findViewById(R.id.area_on_match).isShown());

        root.findViewById(R.id.tv_on_match).performClick();
        // This is the badge cell whose view tag is 2 within the penalty group.
        root.findViewById(R.id.penalty).findViewWithTag(2).performClick();
        settle(300);
        // The detail popup sits in the badge_detail container, not in content_frame, so it is
        // looked up by that id.
        Fragment unearned = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.badge_detail);
        // The close button's label is removed so that only the name and description are compared.
        assertEquals("Penalty expert\nGuessed three penalties right.\n", texts(unearned.getView()).replace("Close\n", ""));
        // An unearned badge opens with its image but without the share button.
        assertFalse(visible(unearned, R.id.badge_detail_share));
        assertNotNull(((ImageView) unearned.getView().findViewById(R.id.badge_detail_image)).getDrawable());
        unearned.getView().findViewById(R.id.badge_detail_close).performClick();
        settle(300);

        root.findViewById(R.id.trivia).findViewWithTag(4).performClick();
        settle(300);
        Fragment earned = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.badge_detail);
        assertTrue(visible(earned, R.id.badge_detail_share));
        earned.getView().findViewById(R.id.badge_detail_share).performClick();
        // The share is confirmed by a toast whose text is the SHARE_SUCESS_ALERT string.
        assertTrue(waitFor(() -> main.getString(R.string.SHARE_SUCESS_ALERT).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}

