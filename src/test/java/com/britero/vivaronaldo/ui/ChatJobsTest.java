/*
 * Exercises the chat screens end to end after a real login: the friends list with its unread
 * counts, online marks, header groups and search, a one-to-one conversation, and the game chat
 * room. rows turns the friends list into one line per attached row, so a whole list is compared as
 * a single string. openChatWith and send are the steps the conversation tests share. Messages from
 * other users are posted on the test backend and awaited with much longer limits than the user's
 * own actions.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;

import org.junit.Test;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChatJobsTest extends AppTest {

    /** The chat list's rows as shown: name, unread count when shown, "online" when marked, and the header id. */
    static String rows(Activity main) {
        StickyListHeadersListView list = (StickyListHeadersListView) main.findViewById(R.id.chat_friends_list);
        ViewGroup wrapped = list.getWrappedList();
        StringBuilder out = new StringBuilder();
        // Walks only the attached child views, so rows scrolled out of view are left out. The
        // child index is passed to getHeaderId as an adapter position, which lines up while the
        // first row is the first child.
        for (int i = 0; i < wrapped.getChildCount(); i++) {
            View row = wrapped.getChildAt(i);
            TextView unread = (TextView) row.findViewById(R.id.chat_user_unread);
            // Hidden unread counts and online marks add nothing, so a friend in the first group
            // with one unread message who is online reads "name 1 online h0".
            out.append(((TextView) row.findViewById(R.id.chat_user_name)).getText())
                    .append(unread.getVisibility() == View.VISIBLE ? " " + unread.getText() : "")
                    .append(row.findViewById(R.id.chat_user_online).getVisibility() == View.VISIBLE ? " online" : "")
                    .append(" h").append(list.getAdapter().getHeaderId(i)).append('\n');
        }
        return out.toString();
    }

    @Test
    public void friendsListShowsOnlineAndUnreadAndRaisesTheBanner() {
        // Seeds one incoming message before login; it is what raises the new-messages banner and
        // the sound checked at the end.
        backend.chat("3", "2", "Half-time?");
        MainActivity main = (MainActivity) loggedIn("ana@fans.test", "ana-pass");
        View banner = main.findViewById(R.id.chat_new_messages);
        assertTrue(waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.action_bar_chat).performClick();
        assertTrue(waitFor(() -> rows(main).contains("online"), 5000));
        // Two friends in header group 0 with one unread message each, the second one online, and a
        // third friend alone in group 1 with no unread count.
        assertEquals("Carla Mendes 1 h0\nBruno Costa 1 online h0\nCristiano Ronaldo h1\n", rows(main));
        TextView search = (TextView) main.findViewById(R.id.chat_friend_search);
        // One letter leaves a single friend. The waits use startsWith because the filtered rows
        // replace the old ones some time after the text changes.
        search.setText("b");
        assertTrue(waitFor(() -> rows(main).startsWith("Bruno"), 5000));
        assertEquals("Bruno Costa 1 online h0\n", rows(main));
        search.setText("cri");
        assertTrue(waitFor(() -> rows(main).startsWith("Cristiano"), 5000));
        assertEquals("Cristiano Ronaldo h1\n", rows(main));
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.chat_mensagens));
    }

    /** Opens the chat menu and taps the friend's row. */
    static void openChatWith(Activity main, String name) {
        main.findViewById(R.id.action_bar_chat).performClick();
        assertTrue(waitFor(() -> rows(main).contains(name), 5000));
        ListView list = ((StickyListHeadersListView) main.findViewById(R.id.chat_friends_list)).getWrappedList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(name)) {
                // The child index serves as both position and id. If no attached row starts with
                // the name, nothing is tapped.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
    }

    static void send(Activity main, String text) {
        ((TextView) main.findViewById(R.id.chat_user_message)).setText(text);
        main.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void chatWithAFriendShowsHistorySendsAndReceivesByPolling() {
        Activity main = loggedIn("ana@fans.test", "ana-pass");
        openChatWith(main, "Carla Mendes");
        assertFalse(((LoggedActivity) main).getSlidingMenu().isSecondaryMenuShowing());
        View content = main.findViewById(R.id.content_frame);
        assertTrue(waitFor(() -> texts(content).contains("Ana, did you make your predictions?"), 5000));
        send(main, "Yes, a draw");
        assertTrue(waitFor(() -> texts(content).contains("Yes, a draw"), 1000));
        backend.chat("4", "2", "Good luck");
        // The poll replaces the list with the server's: both arrive only if the sent one was stored.
        assertTrue(waitFor(() -> texts(content).contains("Good luck\n"), 25000));
        assertTrue(texts(content).contains("Yes, a draw"));
    }

    @Test
    public void gameChatRoomShowsAllSendsPollsAndOpensAProfile() {
        Activity main = loggedIn("ana@fans.test", "ana-pass");
        main.findViewById(R.id.action_bar_chat).performClick();
        // The room opens inside the chat menu frame rather than the content frame, so its texts
        // are read from there.
        main.findViewById(R.id.chat_all).performClick();
        View menu = main.findViewById(R.id.chat_menu_frame);
        // texts puts a line break between views, so a message reads as the sender's name, a line
        // break, then the message.
        assertTrue(waitFor(() -> texts(menu).contains("Bruno Costa\nCome on Real!"), 5000));
        send(main, "Hala Madrid");
        backend.chat("4", "0", "Vamos!");
        assertTrue(waitFor(() -> texts(menu).contains("Carla Mendes\nVamos!"), 25000));
        assertTrue(texts(menu).contains("Hala Madrid"));
        ListView list = (ListView) menu.findViewById(R.id.chat_user_messages);
        list.getChildAt(0).findViewById(R.id.chat_user_image).performClick();
        View content = main.findViewById(R.id.content_frame);
        assertTrue(waitFor(() -> texts(content).contains("Bruno Costa"), 5000));

        // A send that fails leaves the button usable.
        backend.stop();
        send(main, "Again");
        assertTrue(waitFor(() -> menu.findViewById(R.id.chat_send).isClickable(), 5000));
    }

}
