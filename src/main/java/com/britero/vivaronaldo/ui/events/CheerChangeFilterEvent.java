/*
 * Holds a single type string passed to the constructor and only read afterwards.
 */
package com.britero.vivaronaldo.ui.events;

public class CheerChangeFilterEvent {

    private String type;

    public CheerChangeFilterEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
