/*
 * Drives the friends screens through Robolectric: each test opens a screen with more() as one of
 * the fixture users, taps through profiles, lists, dialogs and pickers, then checks the views and
 * the user lists that names() reads back through api(). Most checks go through waitFor with a 3000
 * limit, because loads, replies and row fade-outs finish after the click returns. Two tests rotate
 * the activity midway and reassign main, so later lookups must use the new instance. The nested
 * provider feeds a fixed address book to the contacts picker test.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.R;
import com.google.gson.JsonElement;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendsJobsTest extends ScreenTest {

    /** The names of the users the stand-in lists for an API path, in its order. */
    private static String names(String path) throws Exception {
        // Each name is followed by a newline, so an empty list gives "" and a single user gives
        // "Name\n". Tests compare against these exact strings, and contains checks on "Name\n"
        // cannot match a longer name that starts the same way.
        StringBuilder out = new StringBuilder();
        for (JsonElement user : api(path).getAsJsonArray()) {
            out.append(user.getAsJsonObject().get("name").getAsString()).append('\n');
        }
        return out.toString();
    }

    /** Types into the edit text of the latest dialog and presses its OK button. */
    private static void answer(int field, String text) {
        // Assumes the latest dialog is an AlertDialog that holds the field. The settle(300)
        // afterwards gives the click's work time to run before the caller checks toasts or the
        // next screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    private static void fadeOut() {
        // Moves the main looper's clock forward two seconds. It is called inside wait conditions,
        // so every poll also advances pending animations and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void ownFriendsListWithTheStarLastAndAnotherUsersList() {
        // Opens the user's own profile and then its friends button.
        Fragment friends = tap(more("ana@fans.test", "ana-pass", R.id.more_user_profile).getView().findViewById(R.id.btn_friends), 0);
        assertTrue(waitFor(() -> texts(friends.getView()).contains("Cristiano Ronaldo"), 3000));
        String list = texts(friendList(friends));
        // Order is checked by comparing positions in the joined text, with the star last. Passing
        // list as the message prints the whole list when the check fails.
        assertTrue(list, list.indexOf("Bruno Costa") < list.indexOf("Carla Mendes") && list.indexOf("Carla Mendes") < list.indexOf("Cristiano Ronaldo"));
        // The badge counts the one invite pending for this user.
        assertEquals("1", ((TextView) friends.getView().findViewById(R.id.invites_count)).getText().toString());

        Fragment bruno = tapRow(friendList(friends), "Bruno Costa");
        // Another user's friends list is reached from that user's profile. Its title gives the
        // count as "2 friends".
        Fragment brunos = tap(bruno.getView().findViewById(R.id.btn_friends), 0);
        assertTrue(waitFor(() -> texts(friendList(brunos)).contains("Ana Silva\n"), 3000));
        assertTrue(texts(friendList(brunos)).contains("Carla Mendes\n"));
        assertEquals("2 friends", title(brunos));
    }

    @Test
    public void acceptingAnInviteMakesAFriend() throws Exception {
        Fragment invites = more("ana@fans.test", "ana-pass", R.id.more_user_invites);
        ViewGroup area = (ViewGroup) invites.getView().findViewById(R.id.area_invites);
        assertTrue(waitFor(() -> texts(area).startsWith("David Lopes\n"), 3000));
        // Accept on the first invite row. The row then fades out, so the wait advances the clock
        // on each check until the area is empty.
        area.getChildAt(0).findViewById(R.id.user_friend_accept).performClick();
        assertTrue(waitFor(() -> { fadeOut(); return area.getChildCount() == 0; }, 3000));
        // The accepted invite moves into friends and leaves the invites list empty.
        assertTrue(names("user/friends").contains("David Lopes"));
        assertEquals("", names("user/friend/invites"));
    }

    @Test
    public void decliningAnInviteRemovesIt() throws Exception {
        Fragment invites = more("ana@fans.test", "ana-pass", R.id.more_user_invites);
        ViewGroup area = (ViewGroup) invites.getView().findViewById(R.id.area_invites);
        assertTrue(waitFor(() -> area.getChildCount() == 1, 3000));
        // Deny on an invite removes it without adding a friend.
        area.getChildAt(0).findViewById(R.id.user_friend_deny).performClick();
        assertTrue(waitFor(() -> { fadeOut(); return area.getChildCount() == 0; }, 3000));
        assertEquals("", names("user/friend/invites"));
        assertFalse(names("user/friends").contains("David Lopes"));
    }

    @Test
    public void withdrawingASentRequest() throws Exception {
        Fragment invites = more("david@fans.test", "david-pass", R.id.more_user_invites);
        // For the sender, the same deny control in the requests area withdraws the request.
        ViewGroup area = (ViewGroup) invites.getView().findViewById(R.id.area_requests);
        assertTrue(waitFor(() -> texts(area).startsWith("Ana Silva\n"), 3000));
        area.getChildAt(0).findViewById(R.id.user_friend_deny).performClick();
        assertTrue(waitFor(() -> { fadeOut(); return area.getChildCount() == 0; }, 3000));
        assertEquals("", names("user/friend/requests"));
    }

    @Test
    public void searchByNameThenAddAFriendAndTheSecondTimeItIsAlreadySent() throws Exception {
        Fragment search = more("bruno@fans.test", "bruno-pass", R.id.more_user_search);
        search.getView().findViewById(R.id.search_friends_name).performClick();
        // Two letters only raise the NAME_ERROR_MESSAGE_1 toast. The three lower-case letters that
        // follow still find exactly one user.
        answer(R.id.searchName, "Da");
        assertEquals(main.getString(R.string.NAME_ERROR_MESSAGE_1), ShadowToast.getTextOfLatestToast());
        answer(R.id.searchName, "dav");
        Fragment users = shown();
        ListView list = (ListView) users.getView().findViewById(R.id.area_users);
        assertTrue(waitFor(() -> list.getCount() == 1, 3000));
        Fragment david = tapRow(list, "David Lopes");
        // Adding a friend swaps the add button for the request-sent button and creates one
        // outgoing request.
        david.getView().findViewById(R.id.btn_add_friend).performClick();
        assertTrue(waitFor(() -> visible(david, R.id.btn_request_sent), 3000));
        assertFalse(visible(david, R.id.btn_add_friend));
        assertEquals("David Lopes\n", names("user/friend/requests"));

        // After going back to the result list, a freshly opened profile of the same user shows the
        // sent state again.
        main.onBackPressed();
        settle(300);
        Fragment again = tapRow(list, "David Lopes");
        assertTrue(visible(again, R.id.btn_request_sent));
        assertFalse(visible(again, R.id.btn_add_friend));
    }

    @Test
    public void unfriendThenAddAgain() throws Exception {
        Fragment friends = tap(more("ana@fans.test", "ana-pass", R.id.more_user_profile).getView().findViewById(R.id.btn_friends), 0);
        waitFor(() -> texts(friends.getView()).contains("Bruno Costa"), 3000);
        // Remove friend asks for confirmation before acting.
        tapRow(friendList(friends), "Bruno Costa").getView().findViewById(R.id.btn_remove_friend).performClick();
        settle(300);
        // Turned with the question open, the dialog closes, as its buttons could no longer act.
        main = rotate(main);
        settle(300);
        assertEquals("", dialogText());
        // shown() gives the rebuilt profile, so the second click goes through the new view tree.
        Fragment bruno = shown();
        bruno.getView().findViewById(R.id.btn_remove_friend).performClick();
        settle(300);
        // Answering the question removes the friend, and the add button comes back.
        confirm();
        assertTrue(waitFor(() -> visible(bruno, R.id.btn_add_friend), 3000));
        assertFalse(names("user/friends").contains("Bruno Costa"));

        // Adding the same user again creates a fresh outgoing request.
        bruno.getView().findViewById(R.id.btn_add_friend).performClick();
        assertTrue(waitFor(() -> visible(bruno, R.id.btn_request_sent), 3000));
        assertEquals("Bruno Costa\n", names("user/friend/requests"));
    }

    @Test
    public void inviteByEmailReportsWhatWasSent() {
        Fragment search = more("ana@fans.test", "ana-pass", R.id.more_user_search);
        search.getView().findViewById(R.id.search_friends_email).performClick();
        answer(R.id.searchEmail, "new.fan@example.test");
        // A single address is reported with the same wording, "1 invites sent.".
        assertTrue(waitFor(() -> dialogText().contains("1 invites sent."), 3000));
    }

    @Test
    public void facebookPickerAddsThoseOnTheAppAndInvitesTheOthers() throws Exception {
        Fragment picker = more("david@fans.test", "david-pass", R.id.more_user_search);
        picker = tap(picker.getView().findViewById(R.id.search_friends_facebook), 0);
        View root = picker.getView();
        assertTrue(waitFor(() -> texts(root).contains("Second Friend"), 3000));
        // Tapping the row with this tag sends a friend request. The requests list then holds both
        // names in this order.
        root.findViewWithTag("100000000000002").performClick();
        assertTrue(waitFor(() -> dialogText().contains("1 invites sent."), 3000));
        assertEquals("Ana Silva\nBruno Costa\n", names("user/friend/requests"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();

        View invite = null;
        // Several rows share the action_add_invite id, so the touchables are scanned for the one
        // whose tag matches.
        for (View v : root.getTouchables()) {
            if (v.getId() == R.id.action_add_invite && "100000000000003".equals(v.getTag())) {
                invite = v;
            }
        }
        invite.performClick();
        TextView done = (TextView) root.findViewById(R.id.action_done_button);
        // The done button counts the chosen invites.
        assertEquals("Invite (1)", done.getText().toString());
        done.performClick();
        // Sending the invites ends with the SHARE_SUCESS_ALERT toast.
        assertTrue(waitFor(() -> main.getString(R.string.SHARE_SUCESS_ALERT).equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    /** The phone's address book: one e-mail row per contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are built in the caller's projection and the query arguments are ignored. The
            // projection must have exactly two columns, or addRow throws. The third row has no @
            // sign.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[] {"David", "david@fans.test"});
            rows.addRow(new Object[] {"Eva Rocha", "eva@example.test"});
            rows.addRow(new Object[] {"Bad", "not-an-address"});
            return rows;
        }

        /**
         * Writes are not supported and report no change.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsPickerInvitesTheCheckedAddresses() {
        // The provider is registered under the contacts authority, and READ_CONTACTS is granted
        // before the picker opens.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fragment picker = tap(more("bruno@fans.test", "bruno-pass", R.id.more_user_search).getView().findViewById(R.id.search_friends_contacts), 0);
        ListView list = (ListView) picker.getView().findViewById(R.id.contacts);
        assertEquals(3, list.getCount());
        // Rows read as "name <address>".
        assertEquals("Eva Rocha <eva@example.test>", list.getItemAtPosition(1));
        for (int i = 0; i < 3; i++) {
            // Clicking each of the three rows checks it, which makes the button read "Invite (3)".
            list.performItemClick(list.getChildAt(i), i, i);
        }
        TextView done = (TextView) picker.getView().findViewById(R.id.action_done_button);
        assertEquals("Invite (3)", done.getText().toString());
        done.performClick();
        // David gets a friend request, Eva an e-mail; the third is no address.
        assertTrue(waitFor(() -> dialogText().contains("2 invites sent, 1 failed."), 3000));

        // Turned while a second invite is on its way: the screen comes back, and the late answer
        // finds its old screen gone.
        list.performItemClick(list.getChildAt(1), 1, 1);
        done.performClick();
        main = rotate(main);
        // The long settle lets the late reply arrive after the rotation. The picker must still be
        // the shown fragment afterwards.
        settle(2000);
        assertTrue(shown() instanceof com.britero.vivaronaldo.ui.fragment.FriendsSearchContactsPicker);
    }

    @Test
    public void theStarsProfileFromFindPeople() {
        Fragment star = tap(more("ana@fans.test", "ana-pass", R.id.more_user_search).getView().findViewById(R.id.search_friends_cr), 0);
        // Opening the star's profile from find people is confirmed by the title.
        assertTrue(waitFor(() -> "Cristiano Ronaldo".equals(title(star)), 3000));
        assertTrue(visible(star, R.id.user_profile_cr));
        // The action bar title uses the orange color on this profile.
        assertEquals(main.getResources().getColor(R.color.orange), ((TextView) star.getView().findViewById(R.id.action_bar_title)).getCurrentTextColor());
        assertTrue(texts(star.getView()).contains("Funchal, Portugal"));
    }
}
