package com.britero.vivaronaldo.game.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Argument of the socket's "action" call, written with Jackson:
 * {"type": ..., "answer": ..., "keymoment": ...}.
 */
public class KeyMomentAnswer {

    @JsonProperty("type")
    private String type;

    @JsonProperty("answer")
    private String answer;

    @JsonProperty("keymoment")
    private String keymoment;

    public KeyMomentAnswer(String type, String answer, String keymoment) {
        this.type = type;
        this.answer = answer;
        this.keymoment = keymoment;
    }
}
