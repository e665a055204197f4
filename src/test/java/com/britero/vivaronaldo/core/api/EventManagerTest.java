/*
 * Follows EventManager's cached "trending" list as single entries are liked and opened by id. It
 * checks that the ids keep their order and that the cached copy is the one updated.
 */
package com.britero.vivaronaldo.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;

import org.junit.Test;

public class EventManagerTest extends AppTest {

    /**
     * Ids of the cached trending list joined by spaces, e.g. "4 3 2".
     */
    private static String ids(EventManager events) {
        StringBuilder out = new StringBuilder();
        for (CheerEventEntry entry : events.getCachedCheerEventEntries("trending")) {
            out.append(entry.getId()).append(' ');
        }
        return out.toString().trim();
    }

    /** An entry opened by id (as from the feed) takes the place of its copy in the cached trending list, or goes after the others. */
    @Test
    public void anEntryOpenedByIdKeepsTheCachedTrendingList() {
        loggedIn("ana@fans.test", "ana-pass");
        EventManager events = fromGraph(EventManager.class);
        // Fills the trending cache with three entries, whose ids are 4, 3 and 2.
        assertEquals(3, first(events.getCheerEventEntries(2, "trending", 0, 39, false)).size());
        assertEquals(1, first(events.likeEventEntry("3", true)).getStatus());
        assertEquals(3, first(events.getCheerEventEntry(3)).getId());
        // Entry 3, fetched by id, replaces its copy in place, so the order is unchanged.
        assertEquals("4 3 2", ids(events));
        // The like from above shows on the cached copy after the entry is fetched again by id.
        assertTrue(events.getCachedCheerEventEntry(3, "trending", false).getPost().isUserLikes());
        // Entry 1 was not in the trending list, so it is added after the others, giving "4 3 2 1".
        assertEquals(1, first(events.getCheerEventEntry(1)).getId());
        assertEquals("4 3 2 1", ids(events));
    }
}
