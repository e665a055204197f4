/*
 * Decorates each outgoing Retrofit request with client, locale and time zone headers. It adds a
 * bearer token when SharedPreferences holds one, and fills the _format and locale path
 * placeholders.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit.RequestInterceptor;

public class ApiInterceptor implements RequestInterceptor {

    SharedPreferences preferences;

    @Inject
    public ApiInterceptor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", "Viva Ronaldo");
        request.addHeader("x-mobile-vr", "form");
        request.addHeader("x-mobile-vr-app", "android");
        request.addHeader("x-mobile-locale", Locale.getDefault().toString());
        request.addHeader("x-mobile-timezone", TimeZone.getDefault().getID());

        // The token is read on every request rather than cached, so a token saved or cleared after
        // startup applies to the next call. A missing key yields null, which skips the
        // Authorization header.
        String token = preferences.getString("access_token", null);
        if(token != null) request.addHeader("Authorization", "Bearer " + token);

        request.addPathParam("_format", "json");
        request.addPathParam("locale", Locale.getDefault().toString());
    }
}
