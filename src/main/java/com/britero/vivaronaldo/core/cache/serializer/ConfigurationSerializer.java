/*
 * Writes a Configuration as a JSON object with "token" and "value", delegating each field to the
 * Gson context so that "value" keeps its own JSON structure.
 */
package com.britero.vivaronaldo.core.cache.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.britero.vivaronaldo.core.api.model.client.Configuration;

import java.lang.reflect.Type;

public class ConfigurationSerializer implements JsonSerializer<Configuration> {

    @Override
    public JsonElement serialize(Configuration configuration, Type type, JsonSerializationContext context) {

        JsonObject jsonObj = new JsonObject();

        jsonObj.add("token", context.serialize(configuration.token));
        // Whatever JSON "value" produces here is what ConfigurationDeserializer later receives
        // unchanged as a JsonElement.
        jsonObj.add("value", context.serialize(configuration.value));

        return jsonObj;
    }
}
