/*
 * Lets a screen react to the no-trunk marker. onNoTrunkStateWithOwner clears the shared LiveData,
 * then observes it for the owner's lifecycle. When the marker arrives, it shows a dialog that
 * ignores outside touches and runs the optional callback on Okay.
 */
package email

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dialogs.DecisionDialog
import com.dalvobex.member.R

interface NoTrunkObserver {
    fun onNoTrunkState(context: Context, callback: (() -> Unit)?) {
        val dialog = DecisionDialog(context)
        dialog.title = context.getString(R.string.uh_oh)
        dialog.description = context.getString(R.string.preview_is_no_longer_available)
        dialog.cancelOnTouchOutside = false

        dialog.setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(context.getString(R.string.okay)) {
            callback?.invoke()
        })

        dialog.show()
    }

    fun onNoTrunkStateWithOwner(context: Context,
                                owner: LifecycleOwner,
                                callback: (() -> Unit)? = null) {
        // Clearing first stops a marker left over from an earlier report from reopening the
        // dialog, because LiveData replays its last value to new observers.
        noTrunkStateOwner.noTrunkState.value = null

        noTrunkStateOwner.noTrunkState.observe(owner, Observer { state ->
            if (state == "es.no_trunk") {
                onNoTrunkState(context, callback)
            }
        })
    }

    val noTrunkStateOwner: NoTrunkStateOwner
}
