package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
        for (int i = 0; i < wrapped.getChildCount(); i++) {
            View row = wrapped.getChildAt(i);
            TextView unread = (TextView) row.findViewById(R.id.chat_user_unread);
            out.append(((TextView) row.findViewById(R.id.chat_user_name)).getText())
                    .append(unread.getVisibility() == View.VISIBLE ? " " + unread.getText() : "")
                    .append(row.findViewById(R.id.chat_user_online).getVisibility() == View.VISIBLE ? " online" : "")
                    .append(" h").append(list.getAdapter().getHeaderId(i)).append('\n');
        }
        return out.toString();
    }

    @Test
    public void friendsListShowsOnlineAndUnreadAndRaisesTheBanner() {
        backend.chat("3", "2", "Half-time?");
        long t0 = System.currentTimeMillis();
        MainActivity main = (MainActivity) loggedIn("ana@fans.test", "ana-pass");
        View banner = main.findViewById(R.id.chat_new_messages);
        assertTrue(waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000));
        System.out.println("T " + (System.currentTimeMillis() - t0));
        main.findViewById(R.id.action_bar_chat).performClick();
        assertTrue(waitFor(() -> rows(main).contains("online"), 5000));
        assertEquals("Carla Mendes 1 h0\nBruno Costa 1 online h0\nCristiano Ronaldo h1\n", rows(main));
        TextView search = (TextView) main.findViewById(R.id.chat_friend_search);
        search.setText("b");
        assertTrue(waitFor(() -> rows(main).startsWith("Bruno"), 5000));
        assertEquals("Bruno Costa 1 online h0\n", rows(main));
        search.setText("cri");
        assertTrue(waitFor(() -> rows(main).startsWith("Cristiano"), 5000));
        assertEquals("Cristiano Ronaldo h1\n", rows(main));
        System.out.println("PLAYED " + shadowOf(main.soundPool).wasResourcePlayed(R.raw.chat_mensagens));
    }
}
