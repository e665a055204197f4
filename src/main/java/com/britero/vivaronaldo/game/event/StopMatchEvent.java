package com.britero.vivaronaldo.game.event;

/**
 * Posted when the live game announces a match stop; a status of "finish" means the match is over.
 */
public class StopMatchEvent {

    private String status;

    public StopMatchEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
