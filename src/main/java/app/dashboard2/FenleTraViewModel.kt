/*
 * Loads the FenleTra data and reports the outcome as a FenleTraState, while a second coroutine
 * stores the fetchIsLead result in inProgress. strategy and cancelTrunkComponent are lateinit, so
 * both must be assigned before start, setListener or cancelTrunk is called. start launches both
 * coroutines in viewModelScope without waiting for either, so they can finish in any order.
 */
package app.dashboard2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.fenletra.FenleTraAction
import app.fenletra.FenleTraBinder
import base.BaseViewModel
import com.dalvobex.member.memcache.dashboard.FenleTraMemCache
import com.dalvobex.member.repository.TrunksRepository
import kotlinx.coroutines.launch

class FenleTraViewModel(
        private val log: Logger,
        private val trunkDataRepository: TrunksRepository,
        fenleTraProvider: Provider<FenleTraMemCache>
    ) : BaseViewModel() {
    lateinit var strategy: FenleTraBinder
    lateinit var cancelTrunkComponent: CancelScheduledTrunkComponent
    private val fenleTraCache: FenleTraMemCache = getOrCreateTag(FenleTraMemCache::class, fenleTraProvider)

    private val statusState = MutableLiveData<FenleTraState>()
    val status: LiveData<FenleTraState> = statusState
    val inProgress = MutableLiveData<Boolean>()

    private fun loadFenleTra() = viewModelScope.launch {
        // Set with value rather than postValue because viewModelScope runs this on the main thread
        // up to the first suspension, so observers see Loading at once.
        statusState.value = FenleTraState.Loading
        try {
            val updateStatus = fenleTraCache.getFenleTra(strategy)
            // The result is passed to strategy even when it is null, and only afterwards does the
            // null check choose Error.
            strategy.handleEvent(updateStatus)
            if (updateStatus == null) {
                log.warning("An unsupported FenleTra was returned.")
                statusState.postValue(FenleTraState.Error)
            } else {
                statusState.postValue(FenleTraState.Success)
            }
        } catch (e: Exception) {
            log.logThrowable(e)
            statusState.postValue(FenleTraState.Error)
        }
    }

    fun cancelTrunk(scheduleTrunkId: Int) = cancelTrunkComponent.run {
        // The id is stored on the shared component first, and then the cancel is started in this
        // model's scope.
        cancelId = scheduleTrunkId
        cancelScheduledTrunk(viewModelScope)
    }

    fun setListener(listener: (FenleTraAction) -> Unit) = strategy.setCallback(listener)

    fun start() {
        loadFenleTra()
        viewModelScope.launch {
            try {
                inProgress.value = trunkDataRepository.fetchIsLead()
            } catch (e: Exception) {
                log.logError(e)
            }
        }
    }
}
