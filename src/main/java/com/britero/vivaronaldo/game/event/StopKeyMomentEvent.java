package com.britero.vivaronaldo.game.event;

import com.google.gson.JsonElement;
import com.britero.vivaronaldo.game.model.KeyMoment;

/**
 * Posted when a key moment closes for answers. A null key moment means the user's own answer was sent (or timed out) and the result is awaited.
 */
public class StopKeyMomentEvent {

    private KeyMoment<JsonElement> keyMoment;

    public StopKeyMomentEvent(KeyMoment<JsonElement> keyMoment) {
        this.keyMoment = keyMoment;
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
