package com.britero.vivaronaldo.game.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.codehaus.jackson.annotate.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The socket library reads each game event into this class with Jackson. Every property of the
 * event is kept as it came, and process turns the whole event into a KeyMoment with the app's
 * Gson, so the KeyType adapter applies.
 */
public class KeyMomentEvent {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    private KeyMoment<JsonElement> keyMoment;

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public void process(Gson gson) {
        keyMoment = gson.fromJson(gson.toJsonTree(properties), new TypeToken<KeyMoment<JsonElement>>() {
        }.getType());
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
