/*
 * Keeps one periodic background job that runs RefreshTokenWorker while the device has a network
 * connection. enqueueRefresh uses the token lifetime in seconds, less a five-minute buffer, as
 * both the first delay and the repeat interval, so the worker runs before expiry. The job is
 * registered under a single unique name, so cancel stops the same job that enqueueRefresh
 * scheduled.
 */
package auth.token

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.logging.Logger
import com.dalvobex.member.util.auth.token.RefreshTokenWorker
import java.util.concurrent.TimeUnit

class RefreshTokenScheduler(
    context: Context,
    private val log: Logger,
) {
    private val appContext = context
    /**
     * The WorkManager instance is fetched only on the first enqueueRefresh or cancel call, not
     * when the scheduler is built.
     */
    private val workManagerLazy = lazy { WorkManager.getInstance(appContext) }
    private val workManager by workManagerLazy

    fun enqueueRefresh(initDelaySeconds: Long?, restartWorker: Boolean) {
        log.info("Refresh Token Manager is going to enqueue.")
        // Null falls back to 7200 seconds, which subtractBuffer turns into 6900 for both the delay
        // and the interval.
        val expiredSeconds = initDelaySeconds ?: 2 * 60 * 60L // 2 * 60 * 60 = 2 hr
        val workRequest = PeriodicWorkRequestBuilder<RefreshTokenWorker>(
            repeatInterval = subtractBuffer(expiredSeconds),
            repeatIntervalTimeUnit = TimeUnit.SECONDS,
        )
            .setInitialDelay(subtractBuffer(expiredSeconds), TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        log.info("Refresh Token Manager is enqueued.")
        // REPLACE swaps any existing job for this request's new timing; KEEP leaves an existing
        // job running and drops this request.
        workManager.enqueueUniquePeriodicWork(
            REFRESH_TOKEN_WORK_MANAGE_NAME,
            if (restartWorker) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
            workRequest,
        )
    }

    fun cancel() {
        log.info("Refresh Token Manager is canceled.")
        workManager.cancelUniqueWork(REFRESH_TOKEN_WORK_MANAGE_NAME)
    }

    private fun subtractBuffer(refreshTime: Long): Long {
        // A lifetime of 600 becomes 300, but 300 or less is returned unchanged, so short lifetimes
        // get no buffer.
        return if (refreshTime > REFRESH_TOKEN_REQUEST_TIME_BUFFER) {
            refreshTime - REFRESH_TOKEN_REQUEST_TIME_BUFFER
        } else {
            refreshTime
        }
    }

    companion object {
        /**
         * enqueueRefresh and cancel must use this same name, or cancel would miss the scheduled
         * job.
         */
        private const val REFRESH_TOKEN_WORK_MANAGE_NAME = "RefreshTokenWorkManager"
        private const val REFRESH_TOKEN_REQUEST_TIME_BUFFER = 5 * 60 // 5 min
    }
}
