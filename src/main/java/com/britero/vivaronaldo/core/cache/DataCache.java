/*
 * Stores objects on disk as Gson JSON trees under string keys, in a TwoLevelLruCache placed in the
 * app's cache directory. The constructor picks the directory, builds a Gson with custom adapters,
 * then opens the cache. If opening fails, cache stays null and the add and get methods do nothing
 * or return null. Values go in through toJsonTree and come out through fromJson, so a stored type
 * must round-trip through this Gson.
 */
package com.britero.vivaronaldo.core.cache;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.britero.vivaronaldo.core.api.adapter.ImageMediaTypeAdapter;
import com.britero.vivaronaldo.core.api.adapter.JsonElementTypeAdapter;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.cache.util.TwoLevelLruCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DataCache {

    /**
     * Passed to the cache as its version number.
     */
    private final int appVersion = 100;

    private File cacheDir;
    private Gson gson;
    private TwoLevelLruCache<JsonElement> cache;
    private DataCacheConverter<JsonElement> converter;

    public DataCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        }
        // Prefer external cache storage, fall back to internal
        cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        gson = new GsonBuilder().enableComplexMapKeySerialization().registerTypeAdapter(JsonElement.class, new
                JsonElementTypeAdapter()).registerTypeAdapter(ImageMedia.class, new ImageMediaTypeAdapter())
                .create();

        converter = new DataCacheConverter<>(gson, JsonElement.class);
        initCache();
    }

    private void initCache() {
        try {
            // The limits are the largest int and long values; an IOException here is printed and
            // leaves cache null.
            cache = new TwoLevelLruCache<>(cacheDir, appVersion, Integer.MAX_VALUE, Long.MAX_VALUE, converter);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public void addEntry(String key, Object value) {
        JsonElement encodedValue = gson.toJsonTree(value);
        if (cache != null && !cache.isClosed()) {
            cache.put(key, encodedValue);
        }
    }

    /**
     * typeOfSrc lets generic values serialize fully, for example a List of Friend given as a
     * TypeToken type, whose element type a plain Class would not carry.
     */
    public void addEntryWithType(String key, Object value, Type typeOfSrc) {
        JsonElement encodedValue = gson.toJsonTree(value, typeOfSrc);
        if (cache != null && !cache.isClosed()) {
            cache.put(key, encodedValue);
        }
    }

    public <T> T getEntry(String key, Class<T> classOfT) {
        T result = null;
        if (cache != null && !cache.isClosed()) {
            JsonElement encodedValue = cache.get(key);
            result = gson.fromJson(encodedValue, classOfT);
        }
        return result;
    }

    /**
     * Unlike getEntry, any exception here, including a parse failure, is swallowed and null is
     * returned.
     */
    public <T> T getEntryWithType(String key, Type typeOfT) {
        T result = null;
        try {
            if (cache != null && !cache.isClosed()) {
                JsonElement encodedValue = cache.get(key);
                result = gson.fromJson(encodedValue, typeOfT);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Failures are logged with the key and not rethrown.
     */
    public void remove(String key) {
        try {
            cache.remove(key);
        } catch (Exception e) {
            Timber.e(e, "Remove cache error... " + key);
        }
    }

    /**
     * After evicting, a new cache is opened over the same directory and settings.
     */
    public void clear() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            Timber.e(e, "Clear cache error...");
        }
        initCache();
    }
}
