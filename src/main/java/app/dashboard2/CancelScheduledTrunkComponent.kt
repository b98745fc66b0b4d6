/*
 * Cancels a scheduled trunk through the repository, reports the outcome as a LiveData status, and
 * builds the confirmation dialog shown before cancelling. A caller sets cancelId, then calls
 * cancelScheduledTrunk with a scope; the coroutine clears status, then sets MISSING_ID, SUCCESS or
 * FAILED. The dialog builder is a Context extension in the companion, so any Context can open it,
 * and it tints the description text with the error color once that view has been laid out.
 */
package app.dashboard2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import app.dialogs.DecisionDialog
import app.logging.Logger
import com.dalvobex.member.R
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.util.view.LinkedTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CancelScheduledTrunkComponent(
    private val trunkRepository: TrunksRepository,
    private val log: Logger
) {

    /**
     * Holds null from the start of each attempt until that attempt's outcome is set.
     */
    val status = MutableLiveData<CancelStatus>()
    /**
     * Must be set before cancelScheduledTrunk runs; it is read when the coroutine body starts, not
     * when the method is called.
     */
    var cancelId: Int? = null

    /**
     * LiveData's value setter works only on the main thread, so the given scope must dispatch
     * there; any exception from the repository is logged and turns into FAILED.
     */
    fun cancelScheduledTrunk(scope: CoroutineScope): Job =
        scope.launch {
            status.value = null
            try {
                // Copying into a local lets the smart cast to Int hold for the repository call.
                when (val trunkId = cancelId) {
                    null -> {
                        status.value = CancelStatus.MISSING_ID
                    }
                    else -> {
                        trunkRepository.cancelScheduledTrunk(trunkId)
                        status.value = CancelStatus.SUCCESS
                    }
                }
            } catch (e: Exception) {
                log.logError(e)
                status.value = CancelStatus.FAILED
            }
        }

    enum class CancelStatus {
        SUCCESS,
        FAILED,
        MISSING_ID
    }

    companion object {

        /**
         * The primary button is labelled to reschedule instead and the secondary to confirm
         * cancelling; each lambda receives the dialog itself.
         */
        fun Context.showCancelDialog(
            primaryAction: (DecisionDialog) -> Unit,
            secondaryAction: (DecisionDialog) -> Unit
        ) {
            DecisionDialog(this)
                .apply {
                    title = this@showCancelDialog.getString(R.string.are_you_sure_cancel_trunk)
                    description = this@showCancelDialog.getString(R.string.you_will_loose_any_trunk_details)
                    setPrimaryButtonAlt(
                        DecisionDialog.SimpleDialogButton(
                            this@showCancelDialog.getString(R.string.no_reschedule_instead), action = primaryAction
                        )
                    )
                    setSecondaryButtonAlt(
                        DecisionDialog.SimpleDialogButton(
                            this@showCancelDialog.getString(R.string.yes_cancel_it), action = secondaryAction
                        )
                    )

                }.also {
                    // The dialog is shown first; the layout check below then decides whether the
                    // description can be tinted now or must wait for a layout pass.
                    it.show()

                    with(it.descriptionView) {
                        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                            // The listener removes itself on the first layout change, so the color
                            // is set only once; the callback's view is descriptionView itself.
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    view.removeOnLayoutChangeListener(this)
                                    (view as LinkedTextView).setTextColor(
                                        ContextCompat.getColor(
                                            this@showCancelDialog,
                                            R.color.error
                                        )
                                    )
                                }
                            })
                        } else { //Ok, already good to go.
                            setTextColor(
                                ContextCompat.getColor(
                                    this@showCancelDialog,
                                    R.color.error
                                )
                            )
                        }
                    }
                }
        }
    }
}
