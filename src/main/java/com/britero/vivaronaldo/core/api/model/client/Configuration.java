package com.britero.vivaronaldo.core.api.model.client;

import com.google.gson.JsonElement;

/**
 * One configuration entry: the token that names it and its value, which may be any JSON.
 */
public class Configuration {

    public String token;

    public JsonElement value;

    public Configuration(String token, JsonElement value) {
        this.token = token;
        this.value = value;
    }
}
