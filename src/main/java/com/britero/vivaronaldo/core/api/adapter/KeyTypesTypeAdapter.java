/*
 * Reads a KeyMoment.KeyType from JSON by passing its string form to KeyType.fromString.
 */
package com.britero.vivaronaldo.core.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.game.model.KeyMoment;

import java.lang.reflect.Type;

public class KeyTypesTypeAdapter implements JsonDeserializer<KeyMoment.KeyType> {

    @Override
    public KeyMoment.KeyType deserialize(JsonElement json, Type type,
                                         JsonDeserializationContext context)
            throws JsonParseException {
        // Objects and arrays keep this INVALID default. Numbers and booleans are primitives too,
        // so they reach fromString as their text; for example, 3 becomes "3".
        KeyMoment.KeyType keyType = KeyMoment.KeyType.INVALID;
        if (json.isJsonPrimitive()) {
            String type1 = json.getAsString();
            keyType = KeyMoment.KeyType.fromString(type1);
        }
        return keyType;
    }

}
