package com.britero.vivaronaldo.game.event;

/**
 * Posted when the live game announces a match start; carries the game status at that moment.
 */
public class StartMatchEvent {

    private String status;

    public StartMatchEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
