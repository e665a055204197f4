package com.britero.vivaronaldo.core.api.model.client;

/**
 * One interface text: the token that names it and its value.
 */
public class ClientInterface {

    public String token;

    public String value;

    public ClientInterface(String token, String value) {
        this.token = token;
        this.value = value;
    }
}
