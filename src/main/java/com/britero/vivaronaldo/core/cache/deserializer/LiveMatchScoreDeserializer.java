/*
 * Rebuilds a LiveMatchScore from the seven keys that LiveMatchScoreSerializer writes, passing them
 * to the constructor in one fixed positional order.
 */
package com.britero.vivaronaldo.core.cache.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;

import java.lang.reflect.Type;

public class LiveMatchScoreDeserializer implements JsonDeserializer<LiveMatchScore> {

    @Override
    public LiveMatchScore deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Arguments follow the constructor order: three strings (keyType, scoreType, formula),
        // then four ints (correctValue, halfCorrectValue, wrongValue, bonusValue). Any missing key
        // throws before construction, so a partly written object can never be returned.
        LiveMatchScore liveMatchScore = new LiveMatchScore(json.getAsJsonObject().get("keyType").getAsString(), json.getAsJsonObject().get("scoreType").getAsString(), json.getAsJsonObject().get("formula").getAsString(), json.getAsJsonObject().get("correctValue").getAsInt(), json.getAsJsonObject().get("halfCorrectValue").getAsInt(), json.getAsJsonObject().get("wrongValue").getAsInt(), json.getAsJsonObject().get("bonusValue").getAsInt());

        return liveMatchScore;
    }
}
