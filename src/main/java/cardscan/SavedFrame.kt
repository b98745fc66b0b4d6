/*
 * Groups a captured Frame with its FrameDetails and an optional pan value.
 */
package cardscan

import com.getbouncer.scan.payment.FrameDetails
import prompt.PromptCallbacks.Frame

internal data class SavedFrame(
    val pan: String?,
    val frame: Frame,
    val details: FrameDetails
)
