/*
 * Logs a no-trunk error and sets the marker string that observers match; setting the value
 * requires the main thread.
 */
package email

import androidx.lifecycle.MutableLiveData
import app.logging.Logger

interface NoTrunkStateOwner {
    val noTrunkState: MutableLiveData<String>

    fun reportNoTrunk() {
        Logger.log("NoTrunkStateOwner: Got NoTrunkException")
        noTrunkState.value = "es.no_trunk"
    }
}
