package com.britero.vivaronaldo.game.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Argument of the socket's "actionbonus" call, written with Jackson: {"id": <action id>}.
 */
public class KeyMomentBonus {

    @JsonProperty("id")
    private String id;

    public KeyMomentBonus(String id) {
        this.id = id;
    }
}
