/*
 * Maps each Logger level onto the matching Timber call. logError and logThrowable both log at
 * error level, and logObject logs toString() at debug level.
 */
package app.logging

import timber.log.Timber

/**
 * The app's Logger: writes through Timber, whose planted LogTree forwards to crash reporting.
 */
class TimberLogger : Logger {
    override fun debug(message: String) = Timber.d(message)
    override fun info(message: String) = Timber.i(message)
    override fun warning(message: String) = Timber.w(message)
    override fun logObject(`object`: Any) = Timber.d(`object`.toString())
    override fun logError(throwable: Throwable) = Timber.e(throwable)
    override fun logThrowable(throwable: Throwable) = Timber.e(throwable)
}
