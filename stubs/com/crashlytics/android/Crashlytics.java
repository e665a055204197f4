// Stand-in for the Crashlytics 1.x crash-reporting SDK (a reporting service, not served by any
// registry): the members the app calls. Nothing is sent anywhere; log lines and exceptions go to
// android.util.Log under the tag "Crashlytics" or the caller's tag.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void start(Context context) {
        Log.i(TAG, "Crash reports of " + context.getPackageName() + " go to the log");
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Reported exception", throwable);
    }
}
