/*
 * Wraps Firebase Crashlytics for non-fatal exceptions, log lines and the user id attached to
 * reports.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    @JvmStatic
    fun recordException(
        throwable: Throwable?,
        values: Map<String, String>? = null,
    ) {
        // Keys are set before the exception is recorded so the report carries them. A null
        // throwable still sets the keys.
        values?.let { addCustomKeys(it) }
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    private fun addCustomKeys(map: Map<String, String>) {
        map.entries.forEach { entry ->
            if(entry.key != null && entry.value != null) FirebaseCrashlytics.getInstance().setCustomKey(entry.key, entry.value)
        }
    }

    fun setUserId(memberId: String) {
        FirebaseCrashlytics.getInstance().setUserId(memberId)
    }

    fun clearUserId() {
        FirebaseCrashlytics.getInstance().setUserId("null")
    }

    fun logMessage(tag: String?, message: String) {
        // A null tag appears as the text "null" in the log line.
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }
}
