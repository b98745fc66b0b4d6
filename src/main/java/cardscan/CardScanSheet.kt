/*
 * Wraps a card-scanning activity behind the AndroidX activity-result API for a fragment. register
 * creates the sheet and its launcher together. scan stores the caller's callback and launches the
 * activity with the scan options, and the contract turns the returned Intent into a
 * CardScanSheetResult for that callback. prepareScan runs the scan setup in the background and
 * reports when it ends.
 */
package cardscan

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.getbouncer.cardscan.ui.CardScanActivity
import com.getbouncer.cardscan.ui.CardScanSheetParams
import com.getbouncer.cardscan.ui.CardScanSheetResult
import com.getbouncer.cardscan.ui.exception.UnknownScanException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the lateinit launcher is always set by register before scan can
 * be called.
 */
class CardScanSheet private constructor(private val apiKey: String) {
    private lateinit var launcher: ActivityResultLauncher<CardScanSheetParams>
    private var onFinished: ((CardScanSheetResult) -> Unit)? = null

    private fun invokeCallback(result: CardScanSheetResult) {
        onFinished?.invoke(result)
    }

    fun scan(
        enterCardManually: Boolean,
        extractExpiryOption: Boolean,
        extractNameOption: Boolean,
        onFinished: (CardScanSheetResult) -> Unit
    ) {
        // Each call replaces the stored callback, so whichever result arrives next goes to the
        // most recent caller.
        this.onFinished = onFinished
        launcher.launch(
            CardScanSheetParams(
                apiKey,
                enterCardManually,
                extractExpiryOption,
                extractNameOption
            )
        )
    }

    companion object {
        /**
         * Creates a new [CardScanSheet] attached to the lifecycle of a [from] fragment.
         */
        @JvmStatic
        fun register(from: Fragment, apiKey: String): CardScanSheet {
            val cardScanSheet = CardScanSheet(apiKey)
            cardScanSheet.launcher =
                from.registerForActivityResult(CardScanContract()) { result ->
                    cardScanSheet.invokeCallback(result)
                }
            return cardScanSheet
        }

        @JvmStatic
        fun prepareScan(
            context: Context,
            apiKey: String,
            enableNetworkRequests: Boolean,
            onPrepared: () -> Unit
        ): DisposableHandle {
            // onPrepared runs once the job ends, whether it finished, failed or was cancelled.
            // Disposing the returned handle drops that callback but does not stop the job.
            return GlobalScope.launch {
                ScanFlow.prepare(context, apiKey, enableNetworkRequests, false)
            }.invokeOnCompletion { onPrepared() }
        }

        private class CardScanContract : ActivityResultContract<CardScanSheetParams, CardScanSheetResult>() {
            override fun createIntent(context: Context, input: CardScanSheetParams): Intent =
                CardScanSheet.createIntent(context, input)

            /**
             * An activity result with no Intent throws IllegalArgumentException here, while an
             * Intent without a "result" extra becomes a Failed result.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): CardScanSheetResult =
                readResult(requireNotNull(intent))
        }

        private fun createIntent(context: Context, request: CardScanSheetParams): Intent =
            Intent(context, CardScanActivity::class.java)
                .putExtra("request", request)

        private fun readResult(intent: Intent): CardScanSheetResult = intent
            .getParcelableExtra<CardScanSheetResult>("result")
            ?: CardScanSheetResult.Failed(UnknownScanException("No data in the result intent"))
    }
}
