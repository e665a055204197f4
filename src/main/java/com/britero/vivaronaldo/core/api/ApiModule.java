/*
 * Declares the providers that assemble the Retrofit stack. A Gson with custom type adapters feeds
 * a CustomConverter, and that converter, an OkHttp-backed CustomOkClient, a fixed endpoint, the
 * header interceptor and a logging adapter meet in one RestAdapter. Each REST service interface is
 * created from that adapter. Every provider is @Singleton, so the graph builds each piece once and
 * all services share it. The module is incomplete and a library: SharedPreferences, Application
 * and OkHttpClient are requested but not provided here.
 */
package com.britero.vivaronaldo.core.api;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.squareup.okhttp.OkHttpClient;
import com.britero.vivaronaldo.core.api.adapter.BooleanTypeAdapter;
import com.britero.vivaronaldo.core.api.adapter.ImageMediaTypeAdapter;
import com.britero.vivaronaldo.core.api.adapter.JsonElementTypeAdapter;
import com.britero.vivaronaldo.core.api.adapter.KeyTypesTypeAdapter;
import com.britero.vivaronaldo.core.api.converter.CustomConverter;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.retrofit.CustomOkClient;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.util.log.RetrofitTimberLog;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.converter.Converter;

@dagger.Module(library = true, complete = false)
public class ApiModule {

    @Provides @Singleton ApiInterceptor provideApiInterceptor(SharedPreferences preferences) {
        return new ApiInterceptor(preferences);
    }

    @Provides @Singleton AndroidLog provideAndroidLog() {
        return new RetrofitTimberLog("INFO");
    }

    @Provides @Singleton Endpoint provideEndpoint() {
        // The base URL can be set with the vivaronaldo.api.url system property; without it the
        // built-in default is used. The value is read once, when the singleton is first provided.
        return Endpoints.newFixedEndpoint(System.getProperty("vivaronaldo.api.url", "https://api.example/api/v2/"));
    }

    @Provides @Singleton Client provideClient(Application app, OkHttpClient client) {
        return new CustomOkClient(app, client);
    }

    @Provides @Singleton Gson provideGsonSerializer() {
        // Boolean and boolean are registered separately because Gson treats boxed and primitive
        // types as distinct keys. Without the primitive entry, plain boolean fields would bypass
        // BooleanTypeAdapter.
        Gson gson =
                new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                        .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                        .registerTypeAdapter(JsonElement.class, new JsonElementTypeAdapter())
                        .registerTypeAdapter(ImageMedia.class, new ImageMediaTypeAdapter())
                        .registerTypeAdapter(KeyMoment.KeyType.class, new KeyTypesTypeAdapter())
                        .create();
        return gson;
    }

    @Provides @Singleton Converter provideConverter(Gson gson) {
        return new CustomConverter(gson);
    }

    @Provides @Singleton RestAdapter provideRestAdapter(Endpoint endpoint, Client client,
            Converter converter, ApiInterceptor interceptor, AndroidLog retrofitLog) {
        // ErrorHandler.DEFAULT passes errors through unchanged. The interceptor set here runs for
        // every request made by any service created from this adapter.
        return new RestAdapter.Builder().setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setLog(retrofitLog)
                .setErrorHandler(ErrorHandler.DEFAULT)
                .setRequestInterceptor(interceptor)
                .build();
    }

    /**
     * Each create call builds a proxy over the shared adapter, so all services use the same
     * headers, converter and client.
     */
    @Provides @Singleton GenericService provideGenericService(RestAdapter restAdapter) {
        return restAdapter.create(GenericService.class);
    }

    @Provides @Singleton ChatService provideChatService(RestAdapter restAdapter) {
        return restAdapter.create(ChatService.class);
    }

    @Provides @Singleton MatchService provideMatchService(RestAdapter restAdapter) {
        return restAdapter.create(MatchService.class);
    }

    @Provides @Singleton SocialService provideSocialService(RestAdapter restAdapter) {
        return restAdapter.create(SocialService.class);
    }

    @Provides @Singleton UserService provideUserService(RestAdapter restAdapter) {
        return restAdapter.create(UserService.class);
    }

    @Provides @Singleton EventService provideEventService(RestAdapter restAdapter) {
        return restAdapter.create(EventService.class);
    }
}
