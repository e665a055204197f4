package com.britero.vivaronaldo.ui.events;

/**
 * Holds the error type and an optional server message as given, with no check; null is stored
 * as-is.
 */
public class RegisterErrorEvent {

    private String error;

    private String message;

    public RegisterErrorEvent(String error) {
        this.error = error;
    }

    public RegisterErrorEvent(String error, String message) {
        this.error = error;
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
