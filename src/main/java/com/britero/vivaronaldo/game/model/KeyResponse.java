package com.britero.vivaronaldo.game.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Result of an action call. status 1 means accepted; data is the action ({"id": ...}) for
 * "action" and the new credit count for "actionbonus". Jackson reads it from the socket and Gson
 * caches it, together with the answer, key moment id and bonus flag that are set locally.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyResponse<T> {

    @JsonProperty("status")
    @SerializedName("status")
    private int status;

    @JsonProperty("data")
    @SerializedName("data")
    private T data;

    @SerializedName("response")
    private String response;

    @SerializedName("keymoment")
    private String keymoment;

    @SerializedName("bonus")
    private boolean bonus;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getKeymoment() {
        return keymoment;
    }

    public void setKeymoment(String keymoment) {
        this.keymoment = keymoment;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }
}
