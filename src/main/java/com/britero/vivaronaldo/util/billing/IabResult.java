package com.britero.vivaronaldo.util.billing;

/**
 * Outcome of a billing operation: a billing service response code (0 is success), or one of
 * IabHelper's negative codes for failures on the app's side, with a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
