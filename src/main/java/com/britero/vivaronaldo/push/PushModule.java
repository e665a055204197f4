package com.britero.vivaronaldo.push;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Push registration. Not complete because Application and SharedPreferences come from other
 * modules.
 */
@Module(
        library = true,
        complete = false
)
public class PushModule {

    @Provides
    @Singleton
    PushManager providePushManager(Application app, SharedPreferences preferences) {
        return new PushManager(app, preferences);
    }
}
