/*
 * Each Timber level's two overloads go through one private log method, with the matching
 * android.util.Log priority and a null throwable when none is given. Message and exception are
 * handled separately: one call can write a Crashlytics log line, report an exception, or both.
 */
package com.britero.vivaronaldo.util.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Sends every Timber log line to Crashlytics' log, and each logged exception to its reports.
 */
public class CrashlyticsTree implements Timber.Tree {

    private static final String TAG = "VivaRonaldo";

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void v(Throwable t, String message, Object... args) {
        log(Log.VERBOSE, t, message, args);
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(Throwable t, String message, Object... args) {
        log(Log.DEBUG, t, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        log(Log.INFO, t, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        log(Log.WARN, t, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        log(Log.ERROR, t, message, args);
    }

    /**
     * A null message with a throwable still reports the exception. A null message without one does
     * nothing.
     */
    private void log(int priority, Throwable t, String message, Object... args) {
        // Like Timber's own trees, the message is a format only when arguments are given.
        if (message != null && args != null && args.length > 0) {
            // A format that does not fit its arguments makes String.format throw, and the
            // exception leaves the logging call.
            message = String.format(message, args);
        }
        if (message != null) {
            // Every line is logged under the one fixed TAG, whatever the priority.
            Crashlytics.log(priority, TAG, message);
        }
        if (t != null) {
            // The exception is reported on its own, apart from the message line, so an error call
            // with both gives a log line and a report.
            Crashlytics.logException(t);
        }
    }
}
