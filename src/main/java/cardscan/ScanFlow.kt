/*
 * Keeps a prepared flag, which prepare sets without using its arguments.
 */
package cardscan

import android.content.Context

/**
 * Readies the scanner before the first scan. The scanner here keeps no models to download or
 * warm up, so preparing only records that it was asked for.
 */
internal object ScanFlow {
    /**
     * Volatile, so the value prepare writes on one thread is seen by readers on other threads.
     */
    @Volatile
    var isPrepared: Boolean = false
        private set

    suspend fun prepare(
        context: Context,
        apiKey: String,
        enableNetworkRequests: Boolean,
        forImmediateUse: Boolean
    ) {
        isPrepared = true
    }
}
