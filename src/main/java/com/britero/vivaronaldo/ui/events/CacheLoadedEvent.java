/*
 * Holds one type string fixed at construction; no setter changes it later.
 */
package com.britero.vivaronaldo.ui.events;

public class CacheLoadedEvent {

    private String type;

    public CacheLoadedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
