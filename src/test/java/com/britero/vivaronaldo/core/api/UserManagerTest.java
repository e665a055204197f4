/*
 * Checks UserManager.addFriend as bruno. A new request succeeds and is cached, and a repeated
 * request still counts as success. A current friend or an unknown id gives false.
 */
package com.britero.vivaronaldo.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britero.vivaronaldo.AppTest;

import org.junit.Test;

public class UserManagerTest extends AppTest {

    @Test
    public void addFriendCountsARequestAlreadySentAsSentAndRefusesFriendsAndUnknownUsers() {
        loggedIn("bruno@fans.test", "bruno-pass");
        UserManager users = fromGraph(UserManager.class);
        first(users.loadUserProfile("5"));
        assertTrue(first(users.addFriend("5")));
        // Drops the cached request so that the second call goes to the server, which already holds
        // it.
        users.removeUserRequestFromCache("5");
        // The server answers error_code 2: the request stands, and the app remembers it again.
        assertTrue(first(users.addFriend("5")));
        assertTrue(users.requestSent("5"));
        // Neither a friend ("4") nor an unknown id ("99") adds a request, so exactly one request
        // stays cached.
        assertFalse(first(users.addFriend("4")));
        assertFalse(first(users.addFriend("99")));
        assertEquals(1, users.getUserRequests().size());
    }
}
