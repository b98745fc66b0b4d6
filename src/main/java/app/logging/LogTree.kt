/*
 * Forwards every log call except verbose ones to the crash reporter as a message, and records any
 * attached throwable as an exception.
 */
package app.logging

import android.util.Log
import app.util.CrashReporter
import timber.log.Timber

class LogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE) {
            return
        }

        CrashReporter.logMessage(tag, message)

        if (t != null) CrashReporter.recordException(t)
    }
}
