package com.britero.vivaronaldo.game.event;

import com.google.gson.JsonElement;
import com.britero.vivaronaldo.game.model.KeyMoment;

/**
 * Posted when the outcome of the current key moment is known.
 */
public class FinishKeyMomentEvent {

    private KeyMoment<JsonElement> keyMoment;

    public FinishKeyMomentEvent(KeyMoment<JsonElement> keyMoment) {
        this.keyMoment = keyMoment;
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
