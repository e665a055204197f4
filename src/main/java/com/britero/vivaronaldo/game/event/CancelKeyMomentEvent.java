/*
 * Carries the cancelled key moment, a KeyMoment parameterized with JsonElement, from the code that
 * posts the event to each handler that reads it.
 */
package com.britero.vivaronaldo.game.event;

import com.google.gson.JsonElement;
import com.britero.vivaronaldo.game.model.KeyMoment;

/**
 * Posted when the current key moment is cancelled.
 */
public class CancelKeyMomentEvent {

    private KeyMoment<JsonElement> keyMoment;

    public CancelKeyMomentEvent(KeyMoment<JsonElement> keyMoment) {
        this.keyMoment = keyMoment;
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
