// Stand-in for the Facebook SDK 3.x request response (see Session): carries the error, if any.
package com.facebook;

public class Response {

    private final String error;

    Response(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
