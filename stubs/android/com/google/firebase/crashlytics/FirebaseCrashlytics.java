// Stand-in for Google's Firebase Crashlytics SDK (a Google service that can't be reached here):
// only the members the app calls; recorded values stay in memory so that a run can read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recorded = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> keys = new HashMap<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    /**
     * A null throwable is stored here; Crashlytics ignores a null and only logs a warning.
     */
    public void recordException(Throwable throwable) { recorded.add(throwable); }

    public void setCustomKey(String key, String value) { keys.put(key, value); }

    public void setUserId(String id) { userId = id; }

    public void log(String message) { logs.add(message); }
}
