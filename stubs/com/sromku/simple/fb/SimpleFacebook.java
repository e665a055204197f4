// Stand-in for Simple Facebook 2.x (not served; Facebook is a sign-in service): signs in the local
// identity of com.facebook.Session and answers from it, calling back on the calling thread.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.SessionState;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFacebook {

    private static final String NOT_LOGGED_IN = "You are not logged in";

    private static SimpleFacebookConfiguration configuration;
    private static SimpleFacebook instance;
    private static int postCounter;

    private Activity activity;

    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
        SimpleFacebook.configuration = configuration;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        if (instance == null) {
            instance = new SimpleFacebook();
        }
        instance.activity = activity;
        return instance;
    }

    public Session getSession() {
        return Session.getActiveSession();
    }

    public boolean isLogin() {
        Session session = getSession();
        return session != null && session.isOpened();
    }

    public void login(final OnLoginListener listener) {
        if (configuration == null) {
            listener.onFail("SimpleFacebook is not configured");
        } else if (isLogin()) {
            listener.onLogin();
        } else {
            // This stub never calls onThinking while the session opens, unlike the library, which
            // calls it while it waits.
            Session.openActiveSession(activity, true, new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    if (exception != null) {
                        listener.onException(exception);
                    } else if (session.isOpened()) {
                        session.grantPermissions(configuration.getLoginPermissions());
                        listener.onLogin();
                    } else {
                        listener.onFail("The session is " + state);
                    }
                }
            });
        }
    }

    /** The login result comes back at once in the stand-in, so no activity result is awaited. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public List<String> getGrantedPermissions() {
        return isLogin() ? getSession().getPermissions() : new ArrayList<String>();
    }

    public boolean isAllPermissionsGranted() {
        return configuration != null && getGrantedPermissions().containsAll(configuration.getAllPermissions());
    }

    /** The local identity accepts every permission asked for; none is declined. */
    public void requestNewPermissions(Permission[] permissions, boolean showPublish, OnNewPermissionsListener listener) {
        if (!isLogin()) {
            listener.onFail(NOT_LOGGED_IN);
            return;
        }
        List<String> values = new ArrayList<>();
        for (Permission permission : permissions) {
            values.add(permission.getValue());
        }
        getSession().grantPermissions(values);
        listener.onSuccess(getSession().getAccessToken(), new ArrayList<Permission>());
    }

    public void getProfile(OnProfileListener listener) {
        if (!isLogin()) {
            listener.onFail(NOT_LOGGED_IN);
            return;
        }
        // Only the id and name come from the session settings, and the picture and installed
        // values stay null, unlike the library, which reads the profile from the Graph API.
        listener.onComplete(new Profile(null, Session.setting("id"), Session.setting("name"), null, null));
    }

    /** The friends of the local identity: the "id:name" entries of its friends setting. */
    public void getFriends(Profile.Properties properties, OnFriendsListener listener) {
        if (!isLogin()) {
            listener.onFail(NOT_LOGGED_IN);
            return;
        }
        List<Profile> friends = new ArrayList<>();
        for (String entry : friendEntries()) {
            String[] parts = entry.split(":", 2);
            String name = parts.length > 1 ? parts[1].trim() : "Friend " + parts[0];
            friends.add(new Profile(properties, parts[0], name, null,
                    Arrays.asList(Session.setting("installed").split(",")).contains(parts[0])));
        }
        listener.onComplete(friends);
    }

    /** Sends an app request to those of the comma-separated ids that are friends of the local identity. */
    public void invite(String to, String message, OnInviteListener listener, String data) {
        // The message and data are not used and no request dialog is shown, so onCancel is never
        // called, unlike the library, which shows the request dialog and calls onCancel when the
        // user closes it.
        if (!isLogin()) {
            listener.onFail(NOT_LOGGED_IN);
            return;
        }
        List<String> friendIds = new ArrayList<>();
        for (String entry : friendEntries()) {
            friendIds.add(entry.split(":", 2)[0]);
        }
        List<String> invited = new ArrayList<>();
        for (String id : to.split(",")) {
            if (friendIds.contains(id.trim()) && !invited.contains(id.trim())) {
                invited.add(id.trim());
            }
        }
        if (invited.isEmpty()) {
            listener.onFail("None of " + to + " is a friend");
        } else {
            listener.onComplete(invited, nextId());
        }
    }

    /** Posts the photo as the local identity; the new post's id is "<userId>_<counter>". */
    public void publish(Photo photo, boolean withDialog, OnPublishListener listener) {
        if (!isLogin()) {
            listener.onFail(NOT_LOGGED_IN);
        } else if (!getGrantedPermissions().contains(Permission.PUBLISH_ACTION.getValue())) {
            listener.onFail("The " + Permission.PUBLISH_ACTION.getValue() + " permission is not granted");
        } else if (photo.getImage() == null || !photo.getImage().canRead()) {
            listener.onException(new FileNotFoundException(String.valueOf(photo.getImage())));
        } else {
            listener.onComplete(nextId());
        }
    }

    private static synchronized String nextId() {
        return Session.setting("id") + "_" + (++postCounter);
    }

    private static List<String> friendEntries() {
        List<String> entries = new ArrayList<>();
        for (String entry : Session.setting("friends").split(",")) {
            if (!entry.trim().isEmpty()) {
                entries.add(entry.trim());
            }
        }
        return entries;
    }
}
