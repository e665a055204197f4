/*
 * Envelope shared by API replies: request, status, error code and message, timestamp, and a
 * payload of type T. The class offers no setters, so values are read only through the getters.
 */
package com.britero.vivaronaldo.core.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    private String request;
    /**
     * BaseAction treats 1 as success and any other value as an error.
     */
    private int status;
    /**
     * SerializedName maps the snake_case JSON keys; the other fields use their own names as keys.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_message")
    private String errorMesaage;
    private long timestamp;
    private T data;

    public ApiResponse(String request,
                       int status,
                       int errorCode,
                       String errorMesaage,
                       long timestamp,
                       T data) {
        this.request = request;
        this.status = status;
        this.errorCode = errorCode;
        this.errorMesaage = errorMesaage;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getRequest() {
        return request;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesaage() {
        return errorMesaage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T getData() {
        return data;
    }

}
