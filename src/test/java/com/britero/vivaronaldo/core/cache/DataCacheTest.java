/*
 * Checks that DataCache keeps models across instances. An entry written by one instance reads
 * back, with its fields, from a new instance on the same context. clear empties the cache without
 * stopping later writes from persisting.
 */
package com.britero.vivaronaldo.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {

    @Test
    public void aModelReadsBackAfterAReopenAndTheCacheWorksAfterClear() {
        Context app = RuntimeEnvironment.getApplication();
        Friend ana = new Gson().fromJson("{\"id\":\"2\",\"name\":\"Ana Silva\",\"crFriend\":true}", Friend.class);
        new DataCache(app).addEntry("user_profile_2", ana);

        // A second instance on the same application context, so the read comes from stored data
        // rather than from the first object.
        DataCache reopened = new DataCache(app);
        Friend read = reopened.getEntry("user_profile_2", Friend.class);
        assertEquals("Ana Silva", read.getName());
        assertTrue(read.isCRFriend());

        // After clear the entry reads as null. The cache must still accept a new entry and persist
        // it, so that a third instance reads it back.
        reopened.clear();
        assertNull(reopened.getEntry("user_profile_2", Friend.class));
        reopened.addEntry("user_profile_2", ana);
        assertEquals("2", new DataCache(app).getEntry("user_profile_2", Friend.class).getId());
    }
}
