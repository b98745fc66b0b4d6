// Stand-in for the Apptentive SDK (an in-app survey and feedback service that can't be reached
// here): only the member the app calls. Engaged events are kept in memory so a run can read them.
package com.apptentive.android.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class Apptentive {
    public static final List<String> engagedEvents = new ArrayList<>();

    private Apptentive() {}

    /**
     * This only records the name, unlike Apptentive, which may show an interaction.
     */
    public static synchronized void engage(Context context, String event) {
        engagedEvents.add(event);
    }
}
