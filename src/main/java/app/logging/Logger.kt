package app.logging

/**
 * Logging abstraction passed into view models, lifecycle callbacks and interceptors.
 */
interface Logger {
    fun debug(message: String)
    fun info(message: String)
    fun warning(message: String)
    fun logObject(`object`: Any)
    fun logError(throwable: Throwable)
    fun logThrowable(throwable: Throwable)

    companion object {
        /** For code that has no Logger at hand. */
        fun log(message: String) = timber.log.Timber.d(message)
    }
}
