/*
 * Handles errors from API calls. An HTTP 401 or 403 answer leads to a token refresh when a refresh
 * token is stored, or to a logout event when none is. Every other error is only logged at debug
 * level.
 */
package com.britero.vivaronaldo.core.api.action;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.ui.events.LogoutEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.util.functions.Action1;

import timber.log.Timber;

@Singleton
public class ErrorAction implements Action1<Throwable> {

    private final OAuth2Manager oAuth2Manager;
    private final SharedPreferences preferences;

    private final Bus bus;

    @Inject
    public ErrorAction(OAuth2Manager oAuth2Manager,
                       SharedPreferences preferences,
                       Bus bus) {
        this.oAuth2Manager = oAuth2Manager;
        this.preferences = preferences;
        this.bus = bus;
    }

    @Override
    public void call(Throwable throwable) {
        boolean logout = false;
        // Network errors carry no HTTP response, so they skip the status check and fall through to
        // logging.
        if (throwable instanceof RetrofitError && !((RetrofitError) throwable).isNetworkError()) {
            Response resp = ((RetrofitError) throwable).getResponse();
            if (resp != null && (resp.getStatus() == 401 || resp.getStatus() == 403)) {
                String refresh_token = preferences.getString("refresh_token", "");
                // An empty string, which is also the default when no token is saved, skips the
                // refresh. After a refresh request the method returns without logging the error.
                if (!TextUtils.isEmpty(refresh_token)) {
                    oAuth2Manager.refreshToken(refresh_token);
                    return;
                }
                logout = true;
            }
        }

        if (logout) {
            // Some calls report here from their IO thread, and the bus takes posts on the main thread only.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    bus.post(new LogoutEvent());
                }
            });
        } else {
            // Reached for non-Retrofit throwables, for network errors, and for statuses other than
            // 401 and 403.
            Timber.d(throwable, "Error in api call");
        }
    }

}
