package com.britero.vivaronaldo.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.britero.vivaronaldo.BuildConfig;

import java.io.IOException;

import timber.log.Timber;

/**
 * Keeps this install's GCM registration id in the preferences, registering again when none is
 * stored or it was stored by another version of the app.
 */
public class PushManager {

    /**
     * The GCM sender (project number) of the app's push server.
     */
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private static final String PROPERTY_PUSH_ID = "push_id";
    private static final String PROPERTY_APP_VERSION = "push_app_version";

    private final Context context;
    private final SharedPreferences preferences;

    public PushManager(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Push needs Play services on the device.
     */
    public boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            Timber.i("Play services not available (%d), no push", resultCode);
            return false;
        }
        return true;
    }

    /**
     * Registers in the background when the stored id is missing or stale.
     */
    public void validatePushId() {
        String pushId = preferences.getString(PROPERTY_PUSH_ID, "");
        int appVersion = preferences.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        if (!pushId.isEmpty() && appVersion == BuildConfig.VERSION_CODE) {
            return;
        }
        // register() blocks on the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
                    preferences.edit()
                            .putString(PROPERTY_PUSH_ID, id)
                            .putInt(PROPERTY_APP_VERSION, BuildConfig.VERSION_CODE)
                            .commit();
                } catch (IOException e) {
                    Timber.e(e, "Push registration failed");
                }
            }
        }).start();
    }
}
