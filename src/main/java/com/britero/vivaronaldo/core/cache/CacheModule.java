/*
 * Dagger module offering one app-wide DataCache, built from a Context that another module must
 * bind.
 */
package com.britero.vivaronaldo.core.cache;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Cache module
 */
@Module(
        library = true,
        complete = false
)
public class CacheModule {

    @Provides
    @Singleton
    DataCache provideDataCache(Context context) {
        return new DataCache(context);
    }
}
