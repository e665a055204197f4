package com.britero.vivaronaldo.game.event;

import com.google.gson.JsonElement;
import com.britero.vivaronaldo.game.model.KeyMoment;

/**
 * Posted when a goal is scored; the key moment data tells whether the opponent scored and the goal-in points.
 */
public class MatchGoalEvent {

    private KeyMoment<JsonElement> keyMoment;

    public MatchGoalEvent(KeyMoment<JsonElement> keyMoment) {
        this.keyMoment = keyMoment;
    }

    public KeyMoment<JsonElement> getKeyMoment() {
        return keyMoment;
    }
}
