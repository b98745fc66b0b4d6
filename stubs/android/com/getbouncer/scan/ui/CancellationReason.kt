// Stand-in for the card-scan library (com.getbouncer scan-ui, not served here): why a scan
// ended without a card; only the reason the stand-in scanner gives.
package com.getbouncer.scan.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CancellationReason : Parcelable {
    @Parcelize
    object Closed : CancellationReason()
}
