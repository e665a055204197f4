/*
 * Lets Gson read and write ImageMedia fields. Reading passes a JSON object whole to the ImageMedia
 * constructor, and writing emits only the element returned by getFormats.
 */
package com.britero.vivaronaldo.core.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

import java.lang.reflect.Type;

public class ImageMediaTypeAdapter implements JsonDeserializer<ImageMedia>, JsonSerializer<ImageMedia> {

    @Override
    public ImageMedia deserialize(JsonElement json, Type type,
                                  JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonObject()) {
            return new ImageMedia(json.getAsJsonObject());
        }
        // Arrays and primitives yield an empty ImageMedia instead of an error, so an unexpected
        // shape does not fail the whole response.
        return new ImageMedia();
    }

    @Override
    public JsonElement serialize(ImageMedia src, Type typeOfSrc, JsonSerializationContext context) {
        return src.getFormats();
    }

}
