// Stand-in for Google's Firebase Analytics SDK (a Google service that can't be reached here):
// only the members the app calls. Events are kept in memory so that a run can read what was sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final List<String> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public String userId;
    public boolean collectionEnabled = true;

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    /**
     * The params are dropped and only the name is kept, unlike Firebase, which logs them with the
     * event.
     */
    public void logEvent(String name, Bundle params) { if (collectionEnabled) events.add(name); }

    public void setUserId(String id) { userId = id; }

    public void setUserProperty(String name, String value) { userProperties.put(name, value); }
}
