/*
 * Calls each GiftManager list through the app's graph as a logged-in user and checks the item
 * counts the backend answers with.
 */
package com.britero.vivaronaldo.core.api;

import static org.junit.Assert.assertEquals;

import com.britero.vivaronaldo.AppTest;

import org.junit.Test;

public class GiftManagerTest extends AppTest {

    @Test
    public void giftCallsReturnTheServersListsThroughTheAppsGraph() {
        loggedIn("ana@fans.test", "ana-pass");
        GiftManager gifts = fromGraph(GiftManager.class);
        assertEquals(2, first(gifts.getGifts()).size());
        assertEquals(2, first(gifts.getUserGifts("2")).size());
        // User "3" has no gifts, and that case reads as an empty list rather than null.
        assertEquals(0, first(gifts.getUserGifts("3")).size());
        assertEquals(1, first(gifts.getUserRecentGiftList("now", "1")).size());
        assertEquals(1, first(gifts.getGiftMessagesList("2", "now", "10")).size());
        assertEquals(1, first(gifts.getFriendsGiftMessagesList("2", "1", "now", "10")).size());
    }
}
