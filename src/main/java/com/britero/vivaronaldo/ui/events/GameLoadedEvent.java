/*
 * Empty class with no payload; receivers can tell it apart only by type.
 */
package com.britero.vivaronaldo.ui.events;

public class GameLoadedEvent {
}
