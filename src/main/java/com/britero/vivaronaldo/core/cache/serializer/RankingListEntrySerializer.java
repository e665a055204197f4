/*
 * Writes a RankingListEntry as a JSON object holding "entryId" and "slug", the two keys
 * RankingListEntryDeserializer requires.
 */
package com.britero.vivaronaldo.core.cache.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.britero.vivaronaldo.core.api.model.ranking.RankingListEntry;

import java.lang.reflect.Type;

public class RankingListEntrySerializer implements JsonSerializer<RankingListEntry> {

    @Override
    public JsonElement serialize(RankingListEntry rankingListEntry, Type type, JsonSerializationContext context) {

        JsonObject jsonObj = new JsonObject();

        // A null entryId or slug becomes JsonNull here, which the deserializer cannot read back as
        // a string.
        jsonObj.add("entryId", context.serialize(rankingListEntry.entryId));
        jsonObj.add("slug", context.serialize(rankingListEntry.slug));

        return jsonObj;
    }
}
