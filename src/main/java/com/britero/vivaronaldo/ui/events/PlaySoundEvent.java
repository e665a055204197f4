/*
 * Keeps one sound string from the constructor and returns it unchanged from getSound.
 */
package com.britero.vivaronaldo.ui.events;

public class PlaySoundEvent {

    private String sound;

    public PlaySoundEvent(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }
}
