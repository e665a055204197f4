// Stand-in for Google Play services (a device service, not served from the registries this
// project reaches): the result code PushManager compares with.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
