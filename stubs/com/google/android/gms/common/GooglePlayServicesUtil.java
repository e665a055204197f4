// Stand-in for Google Play services (a device service, not served from the registries this
// project reaches): the availability check PushManager calls. The stand-in GCM beside it is the
// service, so it is always there.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
