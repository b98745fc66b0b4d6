/*
 * Drives a screen that lists add-on options for one trunk and the add-ons already applied to it.
 * fetchData looks up the trunk's shopping cart id in the memory cache, then loads the options and
 * applied picks for that cart. Add and remove calls use that stored id and replace picks with the
 * list from the server's response. Progress and outcomes reach observers through stateCode, picks
 * and the result LiveData fields. Callers set trunkId before fetchData, because fetchTrunk reads
 * it.
 */
package app.picks.addons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addon.options.FetchAddonOptionsQuery
import base.BaseViewModel
import app.di.Provider
import app.logging.Logger
import app.trunks.OperationResult
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.repository.TrunksRepository
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.YourPicksRepository

class YourPicksViewModel(
    private val log: Logger,
    private val yourPicksRepository: YourPicksRepository,
    trunksMemCacheProvider: Provider<TrunksMemCache>
) : BaseViewModel(), NoTrunkStateOwner {
    var trunkId: Long = 0
    var pendingRefresh: Boolean = false
    lateinit var comments: String
    private val trunksMemCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val messages = NoTrunkStateHolder()
    /**
     * Makes add and remove calls run one at a time, so the pick-limit check and the picks update
     * of one call finish before the next call starts.
     */
    private val mutex = Mutex()

    companion object {}

    enum class AddonResult {
        SUCCESS, FAILED, LIMIT_REACHED
    }

    var shoppingCartGlobalId: String = ""


    // Data fields
    // State codes: Int.MAX_VALUE while an add/remove runs, Int.MAX_VALUE - 1 while loading data,
    // Int.MAX_VALUE - 2 when done, Int.MAX_VALUE - 3 on error or missing trunk
    val stateCode = MutableLiveData<Int>()
    val addonResult = MutableLiveData<AddonResult>()
    val removeResult = MutableLiveData<OperationResult>()
    var addons: List<FetchAddonOptionsQuery.AddonOption>? = mutableListOf()
    val picks = MutableLiveData<List<AppliedAddon>>()
    override val noTrunkState: MutableLiveData<String>
        get() = messages.noTrunkState

    fun reportMissingTrunk() {
        messages.reportNoTrunk()
    }

    /**
     * Fetches 'Your Picks' data.
     */
    fun fetchData() = viewModelScope.launch {
        try {
            // The loading code is set before the trunk lookup. The two steps must run in this
            // order, because fetchAddons reads the cart id that fetchTrunk stores.
            stateCode.value = Int.MAX_VALUE - 1
            fetchTrunk()
            fetchAddons()
        } catch (e: TrunksRepository.NoTrunkException) {
            reportMissingTrunk()
            stateCode.value = Int.MAX_VALUE - 3
        } catch (e: Exception) {
            log.debug("YourPicksViewModel: Error occurs in fetchData()")
            log.logError(e)
            stateCode.value = Int.MAX_VALUE - 3
        }
    }

    /**
     * Fetches trunk by ID.
     */
    @Throws(TrunksRepository.NoTrunkException::class)
    private suspend fun fetchTrunk() {
        // If the cache returns null, shoppingCartGlobalId keeps its earlier value and fetchAddons
        // still runs with it.
        val trunk = trunksMemCache.getTrunk(trunkId, true)
        trunk?.let {
            // A trunk without a cart id throws a plain Exception, which fetchData's generic catch
            // turns into the error code.
            shoppingCartGlobalId = it.shoppingCartGlobalId
                ?: throw Exception("shoppingCartGlobalId is null")
        }
    }

    /**
     * Fetches addon options.
     */
    private suspend fun fetchAddons() {
        // Errors here are caught locally, so fetchData's catch never sees repository failures. If
        // data is null, addons and picks become null, yet the state still ends at done.
        try {
            val data = yourPicksRepository.fetchAddonOptions(shoppingCartGlobalId)
            addons = data?.filteredAddonOptions()
            picks.value = data?.appliedAddons()
            stateCode.value = Int.MAX_VALUE - 2
        } catch (e: Exception) {
            log.debug("YourPicksViewModel: Error occurs in fetchAddons()")
            log.logError(e)
            stateCode.value = Int.MAX_VALUE - 3
        }
    }

    /**
     * Adds an addon to the trunk.
     */
    fun addAddonToTrunk(addonId: String) = viewModelScope.launch {
        mutex.withLock {
            log.debug("YourPicksViewModel: addAddonToTrunk()")
            try {
                stateCode.value = Int.MAX_VALUE
                // The limit is checked on the device. With 3 picks already applied, LIMIT_REACHED
                // is posted and no request is sent. Null picks count as 0.
                if((picks.value?.size ?: 0) >= 3){
                    addonResult.value = AddonResult.LIMIT_REACHED
                }else{
                    val response = yourPicksRepository.addAddonToTrunk(
                        addonGlobalId = addonId,
                        shoppingCartGlobalId = shoppingCartGlobalId
                    )
                    // A refused add (sold out, not offered, at the server's limit) carries no cart:
                    // the picks stay as they are and the member is told.
                    if (response?.addAddonItemToShoppingCart?.addedItem == null) {
                        addonResult.value = AddonResult.FAILED
                    } else {
                        picks.value = response.updateAppliedAddons()
                        addonResult.value = AddonResult.SUCCESS
                    }
                }
            } catch (e: Exception) {
                log.debug("YourPicksViewModel: Error occurs in addAddonToTrunk()")
                log.logError(e)
                addonResult.value = AddonResult.FAILED
            } finally {
                // Runs on success, failure and the limit case alike, so the busy code
                // Int.MAX_VALUE never stays set.
                stateCode.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Removes an addon from the trunk.
     */
    fun removeAddonFromTrunk(addonShoppingCartItemId: String) = viewModelScope.launch {
        mutex.withLock {
            log.debug("YourPicksViewModel: removeAddonFromTrunk()")
            try {
                stateCode.value = Int.MAX_VALUE
                val response = yourPicksRepository.removeAddonFromTrunk(
                    addonShoppingCartId = addonShoppingCartItemId
                )
                // A response without a removed item counts as failure, and picks are left
                // unchanged.
                if (response?.removeAddonItemFromShoppingCart?.removedItem == null) {
                    removeResult.value = OperationResult.FAILED
                } else {
                    picks.value = response.updateAppliedAddons()
                    removeResult.value = OperationResult.SUCCESS
                }
            } catch (e: Exception) {
                log.debug("YourPicksViewModel: Error occurs in removeAddonFromTrunk()")
                log.logError(e)
                removeResult.value = OperationResult.FAILED
            } finally {
                stateCode.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Retries data fetching.
     */
    fun onRetryClicked() = viewModelScope.launch {
        log.debug("YourPicksViewModel: onRetryClicked()")
        // fetchData starts its own coroutine, so this coroutine ends without waiting for the
        // reload to finish.
        fetchData()
    }
}
