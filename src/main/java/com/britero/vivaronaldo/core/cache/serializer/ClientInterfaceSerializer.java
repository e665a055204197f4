/*
 * Writes a ClientInterface as a JSON object with "token" and "value" keys, the exact shape
 * ClientInterfaceDeserializer reads back.
 */
package com.britero.vivaronaldo.core.cache.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.britero.vivaronaldo.core.api.model.client.ClientInterface;

import java.lang.reflect.Type;

public class ClientInterfaceSerializer implements JsonSerializer<ClientInterface> {

    @Override
    public JsonElement serialize(ClientInterface clientInterface, Type type, JsonSerializationContext context) {

        JsonObject jsonObj = new JsonObject();

        // context.serialize turns a null field into JsonNull, so the key is still written, but
        // reading it back as a string would then fail.
        jsonObj.add("token", context.serialize(clientInterface.token));
        jsonObj.add("value", context.serialize(clientInterface.value));

        return jsonObj;
    }
}
