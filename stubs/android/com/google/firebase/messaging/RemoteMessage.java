// Stand-in for Firebase Cloud Messaging's message: the data of a push, from the intent extras it
// came with (keys starting "google." or "gcm." are the transport's own and are left out, as in FCM).
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Unlike FCM, the keys from, message_type and collapse_key stay in the data here.
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() { return Collections.unmodifiableMap(data); }
}
