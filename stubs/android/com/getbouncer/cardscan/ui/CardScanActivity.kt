// Stand-in for the card-scan library (com.getbouncer cardscan-ui, not served here): only the
// types and members the app uses. The scanner "sees" the card a test hands it in [card]; with no
// card it reports a cancel, as a member closing the scanner would.
package com.getbouncer.cardscan.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.getbouncer.scan.ui.CancellationReason
import kotlinx.parcelize.Parcelize

class CardScanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is scanned and no Failed result is ever given; the library's activity scans with
        // the camera and can report Failed on an error.
        val result = card?.let { CardScanSheetResult.Completed(it) }
            ?: CardScanSheetResult.Canceled(CancellationReason.Closed)
        setResult(RESULT_OK, Intent().putExtra("result", result))
        finish()
    }

    companion object {
        /** The card the next scan returns; set by a test. */
        @JvmStatic
        var card: ScannedCard? = null
    }
}

@Parcelize
data class CardScanSheetParams(
    val apiKey: String,
    val enableEnterCardManually: Boolean,
    val enableExpiryExtraction: Boolean,
    val enableNameExtraction: Boolean
) : Parcelable

@Parcelize
data class ScannedCard(
    val pan: String?,
    val expiryMonth: String?,
    val expiryYear: String?,
    val name: String?,
    val cvc: String?
) : Parcelable

sealed interface CardScanSheetResult : Parcelable {
    @Parcelize
    data class Completed(val scannedCard: ScannedCard) : CardScanSheetResult

    @Parcelize
    data class Canceled(val reason: CancellationReason) : CardScanSheetResult

    @Parcelize
    data class Failed(val error: Throwable) : CardScanSheetResult
}
