package com.britero.vivaronaldo.core.cache.util;

import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * A memory LRU cache of decoded values over a disk LRU cache that keeps each value, written by the
 * converter, across runs. Reads fall through to disk and refill memory; writes go to both.
 */
public class TwoLevelLruCache<T> {

    /**
     * Turns a value into the bytes stored on disk and back.
     */
    public interface Converter<T> {
        T from(byte[] bytes) throws IOException;

        void toStream(T object, OutputStream bytes) throws IOException;
    }

    private final LruCache<String, T> memCache;
    private final DiskLruCache diskCache;
    private final Converter<T> converter;

    /**
     * maxSizeMem counts entries; maxSizeDisk counts bytes.
     */
    public TwoLevelLruCache(File dir, int appVersion, int maxSizeMem, long maxSizeDisk,
            Converter<T> converter) throws IOException {
        this.memCache = new LruCache<String, T>(maxSizeMem);
        this.diskCache = DiskLruCache.open(dir, appVersion, 1, maxSizeDisk);
        this.converter = converter;
    }

    public boolean isClosed() {
        return diskCache.isClosed();
    }

    /**
     * Null when the key is in neither level or its disk copy can't be read.
     */
    public T get(String key) {
        T value = memCache.get(key);
        if (value != null) {
            return value;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(diskKey(key));
            if (snapshot == null) {
                return null;
            }
            value = converter.from(readFully(snapshot.getInputStream(0)));
        } catch (IOException e) {
            Timber.e(e, "Cache read failed: %s", key);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        if (value != null) {
            memCache.put(key, value);
        }
        return value;
    }

    /**
     * Returns the value that memory held for the key before, if any. A failed disk write is logged
     * and leaves the value in memory only.
     */
    public T put(String key, T value) {
        T previous = memCache.put(key, value);
        DiskLruCache.Editor editor = null;
        try {
            editor = diskCache.edit(diskKey(key));
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                try {
                    converter.toStream(value, out);
                } finally {
                    out.close();
                }
                editor.commit();
            }
        } catch (IOException e) {
            Timber.e(e, "Cache write failed: %s", key);
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
        return previous;
    }

    public T remove(String key) {
        T previous = memCache.remove(key);
        try {
            diskCache.remove(diskKey(key));
        } catch (IOException e) {
            Timber.e(e, "Cache remove failed: %s", key);
        }
        return previous;
    }

    /**
     * Empties memory and deletes the disk cache, which is closed afterwards.
     */
    public void evictAll() throws IOException {
        memCache.evictAll();
        diskCache.delete();
    }

    /**
     * DiskLruCache takes only keys of [a-z0-9_-]{1,64}, so each key is stored under its MD5 in hex.
     */
    private static String diskKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }
}
