package com.britero.vivaronaldo.game.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Reply of the socket's "action" and "actionbonus" calls, read with Jackson: {"result": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionSentResponse<T> {

    @JsonProperty("result")
    private KeyResponse<T> result;

    public KeyResponse<T> getResult() {
        return result;
    }
}
