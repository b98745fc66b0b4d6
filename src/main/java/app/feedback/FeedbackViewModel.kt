/*
 * Loads a trunk and app data for a feedback screen, and saves the user's feedback, cancelling an
 * exchange first when one is requested. fetchData and sendFeedback each launch work in
 * viewModelScope and report progress through integer codes on state. updateFeedback reloads the
 * trunk after saving and copies the stored feedback back into extendedBraveVia. A missing trunk is
 * reported through noTrunkStateHolder, which supplies noTrunkState. Callers must set trunkId,
 * reason and extendedBraveVia before either load or save runs.
 */
package app.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.exchanges.ExchangeCancelRequest
import com.dalvobex.member.data.model.feedback.AppData
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.feedback.BraveViaDecision.Companion.inPreview
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.AppDataMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ExchangesRepository
import repository.FeedbackRepository

class FeedbackViewModel(
        private val log: Logger,
        private val feedbackRepository: FeedbackRepository,
        private val exchangesRepository: ExchangesRepository,
        trunksMemCacheProvider: Provider<TrunksMemCache>,
        appDataProvider: Provider<AppDataMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    /**
     * Must be set, along with extendedBraveVia, before sendFeedback runs, because
     * updateDeliveredTrunkCache reads both.
     */
    lateinit var reason: BraveViaDecision
    /**
     * The trunk is looked up by this id in both fetchData and updateDeliveredTrunkCache.
     */
    var trunkId: Long = 0
    lateinit var extendedBraveVia: ExtendedBraveVia

    private val noTrunkStateHolder = NoTrunkStateHolder()

    private val trunksMemCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val appDataMemCache: AppDataMemCache = getOrCreateTag(AppDataMemCache::class, appDataProvider)

    /**
     * Holds the integer codes written below, including the FeedbackSaveState values that
     * FeedbackStateController reacts to.
     */
    private val _state = MutableLiveData<Int>()
    val state: MutableLiveData<Int>
        get() = _state

    private val _appData = MutableLiveData<AppData>()
    val appData: MutableLiveData<AppData>
        get() = _appData

    private val _trunk = MutableLiveData<Trunk>()
    val trunk: MutableLiveData<Trunk>
        get() = _trunk

    /**
     * Callers fill these objects in place, and sendFeedback sends them as they are.
     */
    val updateRequest: UpdateFeedbackRequest = UpdateFeedbackRequest()
    val exchangeCancelRequest: ExchangeCancelRequest = ExchangeCancelRequest()

    override val noTrunkState: MutableLiveData<String>
        get() = noTrunkStateHolder.noTrunkState

    /**
     * Reading this before extendedBraveVia is assigned throws, because it is a lateinit property.
     */
    val itemId: Long
        get() = extendedBraveVia.shoppingCartItemId

    /**
     * This stays null until a trunk has been loaded into _trunk.
     */
    val trunkState: TrunkState?
        get() = _trunk.value?.trunkState

    @Throws(TrunksRepository.NoTrunkException::class)
    private suspend fun updateDeliveredTrunkCache() {
        // A null trunk leaves both _trunk and extendedBraveVia unchanged.
        trunksMemCache.getTrunk(trunkId, includeFeedbacks = true, forceUpdate = true)
                ?.also { trunk ->
                    _trunk.value = trunk
                    // The reason decides which feedback list is searched by item id. If nothing
                    // matches, the three fields below are set to null rather than left as they
                    // were.
                    val feedback = if (reason.inPreview) {
                        trunk.findPreviewFeedback(itemId)
                    } else {
                        trunk.findProductFeedback(itemId)
                    }
                    extendedBraveVia.state = feedback?.decision
                    extendedBraveVia.decisionComments = feedback?.comment
                    extendedBraveVia.exchangeProductDatabaseId = feedback?.exchangeProductId
                }
    }

    fun fetchData() = viewModelScope.launch {
        try {
            _state.value = 2147483646
            // The trunk and the app data are fetched one after the other on the IO dispatcher.
            // Every write to state happens on the launching coroutine's context.
            _trunk.value = withContext(Dispatchers.IO) { trunksMemCache.getTrunk(trunkId, includeFeedbacks = true) }
            _appData.value = withContext(Dispatchers.IO) { appDataMemCache.getAppData() }
            _state.value = 2147483645
        } catch (ex: TrunksRepository.NoTrunkException) {
            // A missing trunk is reported to noTrunkState before the code is set. Any other
            // exception is only logged.
            reportMissingTrunk()
            _state.value = 2147483644
        } catch (ex: Exception) {
            log.debug("FeedbackViewModel: Error occurs in fetchData()")
            log.logError(ex)
            _state.value = 2147483644
        }
    }

    fun sendFeedback() = viewModelScope.launch {
        log.debug("FeedbackViewModel: sendFeedback()")
        _state.value = Int.MAX_VALUE
        try {
            // The exchange is cancelled only when originalSalesOrderId is non-null. If the cancel
            // throws, the failed state is set and the feedback is never updated.
            exchangeCancelRequest.originalSalesOrderId?.also {
                exchangesRepository.cancelExchange(it, exchangeCancelRequest)
            }
            // updateFeedback launches its own coroutine and returns at once, so its errors are
            // caught inside it and not by the catch below.
            updateFeedback()
        } catch (ex: Exception) {
            log.debug("FeedbackViewModel: Error occurs in sendFeedback()")
            log.logError(ex)
            _state.value = FeedbackSaveState.failed()
        }
    }

    private fun updateFeedback() = viewModelScope.launch {
        log.debug("FeedbackViewModel: updateFeedback()")
        try {
            feedbackRepository.updateFeedback(itemId, updateRequest)
            // The cache refresh runs only after the repository update succeeds, so the saved state
            // comes after extendedBraveVia has been updated.
            updateDeliveredTrunkCache()
            _state.value = FeedbackSaveState.saved()
        } catch (ex: TrunksRepository.NoTrunkException) {
            reportMissingTrunk()
            // A missing trunk at this point is reported and sets a code that differs from both
            // save states.
            _state.value = 2147483645
        } catch (ex: Exception) {
            log.debug("FeedbackViewModel: Error occurs in updateFeedback()")
            log.logError(ex)
            _state.value = FeedbackSaveState.failed()
        }
    }

    fun onRetryClicked() {
        log.debug("FeedbackViewModel: onRetryClicked()")
        // Retry runs only the load again; it does not resend the feedback.
        fetchData()
    }

    fun reportMissingTrunk() {
        noTrunkStateHolder.reportNoTrunk()
    }
}
