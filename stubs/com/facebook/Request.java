// Stand-in for the Facebook SDK 3.x Graph request (see Session): "me" answers with the local identity.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /** Answers on the main thread, like the SDK. */
    public void executeAsync() {
        // No Graph request is sent, unlike the SDK: the user comes from Session's local identity
        // settings.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session == null || !session.isOpened()) {
                    callback.onCompleted(null, new Response("The session is not open"));
                    return;
                }
                final String id = Session.setting("id");
                final String name = Session.setting("name");
                callback.onCompleted(new GraphUser() {
                    @Override
                    public String getId() {
                        return id;
                    }

                    @Override
                    public String getName() {
                        return name;
                    }
                }, new Response(null));
            }
        });
    }
}
