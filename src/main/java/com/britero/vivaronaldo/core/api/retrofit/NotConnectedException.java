/*
 * An IOException carrying a message, used as the cause when the device is offline.
 */
package com.britero.vivaronaldo.core.api.retrofit;

import java.io.IOException;

/**
 * Not connected exception
 */
public class NotConnectedException extends IOException {

    public NotConnectedException(String message) {
        super(message);
    }
}
