/*
 * Background WorkManager job that renews the auth token through the renewal service. A missing
 * credential is logged and emits the Foreground app state; any other exception is only logged. On
 * every path the job reports success.
 */
package com.dalvobex.member.util.auth.token

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.status.AppState
import app.status.AppStateProducer
import com.dalvobex.member.util.auth.MissingCredentialsException
import app.logging.Logger
import auth.token.TokenRenewalService

class RefreshTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val service: TokenRenewalService,
    private val appStatesProducer: AppStateProducer,
    private val log: Logger
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        log.debug("Refresh Token Worker - start work")
        try {
            service.reAuthenticate()
        } catch (e: MissingCredentialsException) {
            log.debug("Refresh Token Worker - Missing Credentials: ${e.missingField.name}")
            log.logError(e)
            appStatesProducer.produce(AppState.Foreground)
        } catch (e: Exception) {
            log.logError(e)
        }
        log.debug("Refresh Token Worker - reAuthenticated")

        // Success is returned on every path, so WorkManager does not schedule a retry for this
        // run.
        return ListenableWorker.Result.success()
    }
}
