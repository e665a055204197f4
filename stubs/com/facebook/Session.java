// Stand-in for the Facebook SDK 3.x session (Facebook is a sign-in service): it opens at once for the
// local identity set by the system properties facebook.id, facebook.name, facebook.token, facebook.friends
// and facebook.installed.
package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** What the local identity has granted this app; like on the service, it outlives a session. */
    private static final Set<String> GRANTED = new LinkedHashSet<>(Arrays.asList("public_profile"));
    private static Session activeSession;

    private SessionState state = SessionState.OPENED;
    private final String accessToken = setting("token");

    /** A setting of the local identity: id, name, token, friends ("id:name" entries, comma-separated) or
     *  installed (the comma-separated ids of the friends who use this app). */
    public static String setting(String name) {
        String id = System.getProperty("facebook.id", "100000000000001");
        switch (name) {
            case "id":
                return id;
            case "name":
                return System.getProperty("facebook.name", "Local User");
            case "token":
                return System.getProperty("facebook.token", "local-facebook-token-" + id);
            case "friends":
                return System.getProperty("facebook.friends", "100000000000002:First Friend,100000000000003:Second Friend");
            case "installed":
                return System.getProperty("facebook.installed", "100000000000002");
            default:
                throw new IllegalArgumentException(name);
        }
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /** Signs the local identity in and reports the open session to the callback, on the calling thread. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session();
        if (callback != null) {
            callback.call(activeSession, activeSession.state, null);
        }
        return activeSession;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public String getAccessToken() {
        return isOpened() ? accessToken : null;
    }

    public List<String> getPermissions() {
        synchronized (GRANTED) {
            return isOpened() ? new ArrayList<>(GRANTED) : new ArrayList<String>();
        }
    }

    public void grantPermissions(Collection<String> permissions) {
        synchronized (GRANTED) {
            GRANTED.addAll(permissions);
        }
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }
}
