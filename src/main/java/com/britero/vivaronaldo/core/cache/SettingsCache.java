/*
 * Lazy singleton: the JVM creates INSTANCE once, thread-safely, when getInstance first loads
 * Holder.
 */
package com.britero.vivaronaldo.core.cache;

public class SettingsCache {

    private static class Holder {
        static final SettingsCache INSTANCE = new SettingsCache();
    }

    public static SettingsCache getInstance() {
        return Holder.INSTANCE;
    }
}
