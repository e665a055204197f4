// Stand-in for Google Cloud Messaging (a cloud service, not served from the registries this
// project reaches): the registration PushManager calls. It hands each app and sender a random
// registration id, the same one for as long as the process lives; no message is ever delivered.
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final Map<String, String> REGISTRATIONS = new HashMap<String, String>();

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String key = context.getPackageName() + "/" + TextUtils.join(",", senderIds);
        synchronized (REGISTRATIONS) {
            String id = REGISTRATIONS.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                REGISTRATIONS.put(key, id);
            }
            return id;
        }
    }
}
