/*
 * Rebuilds a Configuration from a JSON object. "token" is read as a string, while "value" is
 * passed on as the raw JsonElement, so it may hold any JSON shape.
 */
package com.britero.vivaronaldo.core.cache.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.core.api.model.client.Configuration;

import java.lang.reflect.Type;

public class ConfigurationDeserializer implements JsonDeserializer<Configuration> {

    @Override
    public Configuration deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Without a "token" member, get returns null and the getAsString call fails. A missing
        // "value" just passes null along.
        Configuration configuration = new Configuration(json.getAsJsonObject().get("token").getAsString(), json.getAsJsonObject().get("value"));

        return configuration;
    }
}
