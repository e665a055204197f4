package com.britero.vivaronaldo.game.event;

import com.google.gson.JsonElement;
import com.britero.vivaronaldo.game.model.KeyMoment;

/**
 * Posted when a new key moment (trivia, poll, penalty, corner or free kick) opens.
 */
public class PlayKeyEvent {

    private KeyMoment<JsonElement> keyMoment;

    public PlayKeyEvent(KeyMoment<JsonElement> keyMoment) {
        this.keyMoment = keyMoment;
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
