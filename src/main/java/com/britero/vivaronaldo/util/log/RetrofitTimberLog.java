package com.britero.vivaronaldo.util.log;

import retrofit.android.AndroidLog;

import timber.log.Timber;

/**
 * Retrofit's log, sent through Timber instead of straight to logcat.
 */
public class RetrofitTimberLog extends AndroidLog {

    public RetrofitTimberLog(String tag) {
        super(tag);
    }

    @Override
    public void logChunk(String chunk) {
        // The chunk is passed as an argument: URL-encoded text holds '%' and is no format.
        Timber.tag(getTag()).i("%s", chunk);
    }
}
