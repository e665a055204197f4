/*
 * Carries no data; only its class tells a receiver anything.
 */
package com.britero.vivaronaldo.ui.events;

public class ProfileUpdateEvent {
}
