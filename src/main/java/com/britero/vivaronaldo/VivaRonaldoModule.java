/*
 * Root Dagger module that pulls in the Android, auth, data, cache, push and UI modules. It
 * supplies an event bus, the Application and its Context as singletons, all backed by the instance
 * passed to the constructor.
 */
package com.britero.vivaronaldo;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.authenticator.AuthModule;
import com.britero.vivaronaldo.core.DataModule;
import com.britero.vivaronaldo.core.cache.CacheModule;
import com.britero.vivaronaldo.push.PushModule;
import com.britero.vivaronaldo.ui.UiModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {
        AndroidModule.class,
        AuthModule.class,
        DataModule.class,
        CacheModule.class,
        PushModule.class,
        UiModule.class
    },
    injects = VivaRonaldoApplication.class)
public class VivaRonaldoModule {

    private final VivaRonaldoApplication app;

    public VivaRonaldoModule(VivaRonaldoApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Bus provideOttoBus() {
        // One Bus is shared by every injection site because the provider is singleton.
        return new Bus();
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    Context provideAppContext() {
        return app.getApplicationContext();
    }

}
