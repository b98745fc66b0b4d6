package email

import androidx.lifecycle.MutableLiveData
import logging.AppLog

interface NoTrunkStateOwner {
    val noTrunkState: MutableLiveData<String>

    fun reportNoTrunk() {
        AppLog.logger.log("NoTrunkStateOwner: Got NoTrunkException")
        // LiveData.setValue must run on the main thread; use postValue from background threads.
        noTrunkState.value = "es.no_trunk"
    }
}
