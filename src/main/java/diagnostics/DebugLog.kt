package diagnostics

import android.util.Log

/**
 * Debug-level messages under one log tag.
 */
object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
