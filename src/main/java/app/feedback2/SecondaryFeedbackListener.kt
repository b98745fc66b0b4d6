/*
 * Receives the primary feedback and the confirmed secondary selections from
 * SecondaryFeedbackDialog.
 */
package app.feedback2

interface SecondaryFeedbackListener {
    fun onSelectionConfirmed(primaryFeedback: String, secondaryFeedbacks: Collection<String>)
}
