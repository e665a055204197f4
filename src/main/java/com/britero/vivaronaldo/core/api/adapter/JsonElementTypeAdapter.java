/*
 * Gson deserializer that returns the parsed element unchanged, so fields typed JsonElement keep
 * the raw JSON tree for later inspection.
 */
package com.britero.vivaronaldo.core.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonElementTypeAdapter implements JsonDeserializer<JsonElement> {

    @Override
    public JsonElement deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        return json;
    }

}
