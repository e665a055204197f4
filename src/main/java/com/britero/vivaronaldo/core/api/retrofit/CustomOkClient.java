/*
 * Retrofit HTTP client that opens each request's connection through an OkHttpClient, but first
 * asks Android's ConnectivityManager whether a network is connected. When none is, the request
 * fails at once with a network RetrofitError instead of waiting for a timeout. The two-argument
 * constructor takes a caller's OkHttpClient; the one-argument form builds one with a 15 s connect
 * and 20 s read limit.
 */
package com.britero.vivaronaldo.core.api.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * Custom OK client
 */
public class CustomOkClient extends UrlConnectionClient {

    private final OkHttpClient client;
    private final Context context;

    /**
     * Timeouts in milliseconds, used only by generateDefaultOkHttp; a caller-supplied client keeps
     * its own settings.
     */
    final class Defaults {
        static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
        static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20s

        private Defaults() {
        }
    }

    private static OkHttpClient generateDefaultOkHttp() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(Defaults.CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        client.setReadTimeout(Defaults.READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        return client;
    }

    /**
     * Constructor
     */
    public CustomOkClient(Context context) {
        this(context, generateDefaultOkHttp());
    }

    /**
     * Constructor
     */
    public CustomOkClient(Context context, OkHttpClient client) {
        this.client = client;
        this.context = context;
    }

    /**
     * Open connection, failing fast when the device is offline
     */
    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        // Checked on every request, so a device that drops offline between calls fails fast; the
        // NotConnectedException cause marks this case apart from other I/O errors.
        if (!isNetworkConnected()) {
            throw RetrofitError.networkError(request.getUrl(), new NotConnectedException("Mobile not connected"));
        }
        return client.open(new URL(request.getUrl()));
    }

    /**
     * Check Internet connection
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // Only the CONNECTED state counts: no active network, or one still CONNECTING, gives
        // false.
        return (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED);
    }

}
