/*
 * Envelope that keeps data as an untyped JsonElement, read through accessors that cast it to an
 * object or an array.
 */
package com.britero.vivaronaldo.core.api.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@SuppressWarnings("unused")
public class JsonResponse extends ApiResponse<JsonElement> {

    public JsonResponse(String request,
                        int status,
                        int errorCode,
                        String errorMesaage,
                        long timestamp,
                        JsonElement data) {
        super(request, status, errorCode, errorMesaage, timestamp, data);
    }

    /**
     * Throws IllegalStateException if data is not a JSON object, and NullPointerException if data
     * is null; getDataAsArray fails the same way for non-arrays.
     */
    public JsonObject getDataAsObject() {
        return getData().getAsJsonObject();
    }

    public JsonArray getDataAsArray() {
        return getData().getAsJsonArray();
    }

}
