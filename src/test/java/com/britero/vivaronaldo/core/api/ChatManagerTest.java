/*
 * Checks, through the app's object graph and as a logged-in user, that ChatManager merges
 * overlapping history pages for friend "3". It first adds a third message to the backend.
 */
package com.britero.vivaronaldo.core.api;

import static org.junit.Assert.assertEquals;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;

import java.util.List;

import org.junit.Test;

public class ChatManagerTest extends AppTest {

    /** Overlapping pages of a friend's history are kept once each, oldest first. */
    @Test
    public void historyPagesMergeOnceEachOldestFirst() {
        backend.chat("3", "2", "Kick-off soon");
        loggedIn("ana@fans.test", "ana-pass");
        ChatManager chat = fromGraph(ChatManager.class);
        // The one-message page is cached before the 25-message page overlaps it. The merged list
        // must still hold each message exactly once.
        assertEquals(1, first(chat.loadFriendMessages("3", "now", 1)).size());
        List<ChatMessage> history = first(chat.loadFriendMessages("3", "now", 25));
        StringBuilder shown = new StringBuilder();
        for (ChatMessage message : history) {
            shown.append(message.getMessage()).append('|');
        }
        // Oldest first, with the message added at the start of the test last.
        assertEquals("Are you watching the match tonight?|Of course!|Kick-off soon|", shown.toString());
        // The cached list for the friend is the same merged history that the call returned.
        assertEquals(history, chat.getFriendMessages("3"));
    }
}
