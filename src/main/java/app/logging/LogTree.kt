package app.logging

import android.util.Log
import app.util.CrashReporter

/**
 * Forwards all but verbose logs to CrashReporter, including any throwable.
 */
class LogTree : aa.a.b_2() {
    override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE) {
            return
        }

        CrashReporter.logMessage(tag, message)

        if (t != null) CrashReporter.recordException(t)
    }
}
