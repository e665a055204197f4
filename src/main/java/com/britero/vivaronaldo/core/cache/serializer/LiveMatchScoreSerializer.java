/*
 * Writes a LiveMatchScore as a flat JSON object of seven keys, each field converted through the
 * Gson context. LiveMatchScoreDeserializer expects exactly these key names.
 */
package com.britero.vivaronaldo.core.cache.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;

import java.lang.reflect.Type;

public class LiveMatchScoreSerializer implements JsonSerializer<LiveMatchScore> {

    @Override
    public JsonElement serialize(LiveMatchScore liveMatchScore, Type type, JsonSerializationContext context) {

        JsonObject jsonObj = new JsonObject();

        // Key names must stay identical to those read by LiveMatchScoreDeserializer. Renaming one
        // here makes its get return null and the read throw.
        jsonObj.add("keyType", context.serialize(liveMatchScore.keyType));
        jsonObj.add("scoreType", context.serialize(liveMatchScore.scoreType));
        jsonObj.add("formula", context.serialize(liveMatchScore.formula));
        // The four scoring values are serialized as JSON numbers and read back with getAsInt.
        jsonObj.add("correctValue", context.serialize(liveMatchScore.correctValue));
        jsonObj.add("halfCorrectValue", context.serialize(liveMatchScore.halfCorrectValue));
        jsonObj.add("wrongValue", context.serialize(liveMatchScore.wrongValue));
        jsonObj.add("bonusValue", context.serialize(liveMatchScore.bonusValue));


        return jsonObj;
    }
}
