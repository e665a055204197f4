/*
 * Rebuilds a ClientInterface from a JSON object by reading its "token" and "value" members as
 * strings, which are the two keys ClientInterfaceSerializer writes.
 */
package com.britero.vivaronaldo.core.cache.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.core.api.model.client.ClientInterface;

import java.lang.reflect.Type;

public class ClientInterfaceDeserializer implements JsonDeserializer<ClientInterface> {

    @Override
    public ClientInterface deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // If either key is missing, get returns null and getAsString throws. A JSON null value
        // written by the serializer also makes getAsString fail.
        ClientInterface clientInterface = new ClientInterface(json.getAsJsonObject().get("token").getAsString(), json.getAsJsonObject().get("value").getAsString());

        return clientInterface;
    }
}
