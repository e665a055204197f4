package com.britero.vivaronaldo.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.britero.vivaronaldo.core.api.ApiModule;
import com.britero.vivaronaldo.core.api.GiftService;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * Preferences, HTTP and images, and the API services through ApiModule. Not complete because the
 * Application comes from VivaRonaldoModule.
 */
@dagger.Module(includes = ApiModule.class, library = true, complete = false)
public class DataModule {

    private static final String PREFERENCES_NAME = "vivaronaldo";

    @Provides @Singleton SharedPreferences provideSharedPreferences(Application app) {
        // One preferences file for the whole app.
        return app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides @Singleton OkHttpClient provideOkHttpClient() {
        // CustomOkClient opens connections on this client directly, so its timeouts are the ones
        // every API call gets.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        return client;
    }

    @Provides @Singleton Picasso providePicasso(Application app) {
        // Picasso's own OkHttp downloader needs OkHttp 2, which can't stand beside the OkHttp 1
        // the API client uses, so images are fetched over HttpURLConnection.
        return new Picasso.Builder(app).downloader(new UrlConnectionDownloader(app)).build();
    }

    @Provides @Singleton GiftService provideGiftService(RestAdapter restAdapter) {
        return restAdapter.create(GiftService.class);
    }
}
