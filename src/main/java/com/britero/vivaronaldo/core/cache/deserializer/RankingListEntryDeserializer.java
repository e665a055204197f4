/*
 * Rebuilds a RankingListEntry from a JSON object by reading its "entryId" and "slug" members as
 * strings, which are the keys RankingListEntrySerializer produces.
 */
package com.britero.vivaronaldo.core.cache.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.core.api.model.ranking.RankingListEntry;

import java.lang.reflect.Type;

public class RankingListEntryDeserializer implements JsonDeserializer<RankingListEntry> {

    @Override
    public RankingListEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Both members must exist and be non-null, because getAsString is called directly on the
        // result of get.
        RankingListEntry rankingListEntry = new RankingListEntry(json.getAsJsonObject().get("entryId").getAsString(), json.getAsJsonObject().get("slug").getAsString());

        return rankingListEntry;
    }
}
