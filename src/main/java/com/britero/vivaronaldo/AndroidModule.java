package com.britero.vivaronaldo;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * System services. Not complete because the Application comes from VivaRonaldoModule.
 */
@Module(
        library = true,
        complete = false
)
public class AndroidModule {

    @Provides
    @Singleton
    Vibrator provideVibrator(Application app) {
        return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
