/*
 * Gson converter for Retrofit that only forwards to GsonConverter, with an optional charset for
 * encoding.
 */
package com.britero.vivaronaldo.core.api.converter;

import com.google.gson.Gson;

import retrofit.converter.GsonConverter;

public class CustomConverter extends GsonConverter {

    public CustomConverter(Gson gson) {
        super(gson);
    }

    public CustomConverter(Gson gson, String charset) {
        super(gson, charset);
    }

}
