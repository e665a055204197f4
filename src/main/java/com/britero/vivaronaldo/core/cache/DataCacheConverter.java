package com.britero.vivaronaldo.core.cache;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.britero.vivaronaldo.core.cache.util.TwoLevelLruCache;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Stores cache values as UTF-8 JSON written and read by the given Gson.
 */
public class DataCacheConverter<T> implements TwoLevelLruCache.Converter<T> {

    private final Gson gson;
    private final Class<T> type;

    public DataCacheConverter(Gson gson, Class<T> type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T from(byte[] bytes) throws IOException {
        try {
            return gson.fromJson(new String(bytes, "UTF-8"), type);
        } catch (JsonParseException e) {
            // A corrupt entry reads as an I/O failure, so the cache treats it as missing.
            throw new IOException(e);
        }
    }

    @Override
    public void toStream(T object, OutputStream bytes) throws IOException {
        Writer writer = new OutputStreamWriter(bytes, "UTF-8");
        gson.toJson(object, type, writer);
        writer.flush();
    }
}
