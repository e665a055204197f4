/*
 * Checks that the Gson built by ApiModule reads the loose forms the server sends. Booleans can
 * arrive as 1, "TRUE" or "0". Key types are matched by name regardless of case, with INVALID as
 * the fallback. Image media is a map of format names to URLs that survives a write and a read.
 */
package com.britero.vivaronaldo.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.game.model.KeyMoment.KeyType;
import com.google.gson.Gson;

import org.junit.Test;

/** The API's Gson on the values the server sends. */
public class ApiGsonTest {

    private final Gson gson = new ApiModule().provideGsonSerializer();

    @Test
    public void booleansInEveryFormTheServerSends() {
        assertTrue(gson.fromJson("{\"crFriend\":1}", Friend.class).isCRFriend());
        assertTrue(gson.fromJson("{\"crFriend\":\"TRUE\"}", Friend.class).isCRFriend());
        assertFalse(gson.fromJson("{\"crFriend\":\"0\"}", Friend.class).isCRFriend());
        assertTrue(gson.fromJson("\"1\"", Boolean.class));
        // An object where a boolean is expected reads as false instead of failing.
        assertFalse(gson.fromJson("{}", Boolean.class));
    }

    @Test
    public void keyTypesAndImageMedia() {
        assertEquals(KeyType.DIRECT_FREEKICK, gson.fromJson("\"Direct_Freekick\"", KeyType.class));
        assertEquals(KeyType.INVALID, gson.fromJson("\"offside\"", KeyType.class));
        // An unknown name and a non-string value both fall back to INVALID rather than null or an
        // exception.
        assertEquals(KeyType.INVALID, gson.fromJson("{\"type\":\"goal\"}", KeyType.class));

        ImageMedia media = gson.fromJson("{\"default\":\"http://x/a.png\",\"large2x\":\"http://x/b.png\"}", ImageMedia.class);
        assertEquals("http://x/b.png", media.getFormats().get("large2x").getAsString());
        // Writing the media and reading it back keeps the same format map.
        assertEquals(media.getFormats(), gson.fromJson(gson.toJson(media), ImageMedia.class).getFormats());
        // An empty string reads as media with no formats, not as null.
        assertEquals(0, gson.fromJson("\"\"", ImageMedia.class).getFormats().entrySet().size());
    }
}
