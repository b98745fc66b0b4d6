// Stand-in for Google's Firebase Installations client: only the member the app calls.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() { return INSTANCE; }

    /**
     * Completes at once and deletes nothing, where Firebase removes the installation's ID and
     * tokens.
     */
    public Task<Void> delete() { return Tasks.forResult(null); }
}
