/*
 * Wraps one error string given at construction and readable only through getError.
 */
package com.britero.vivaronaldo.ui.events;

public class LoginErrorEvent {

    private String error;

    public LoginErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
