/*
 * Shows one trunk's items, the latest return and the stylist rating, and lets the member rate the
 * stylist or cancel the return. fetchData must run first, with trunkId already set. It fills
 * salesOrderId, stylistId, trunkReturn and the three item lists, and setStylistRating and
 * cancelReturn then use these fields. Each operation runs in viewModelScope and writes progress
 * once at the start and once at the end. Results go to loadState or cancelState, and a missing
 * trunk is passed to the NoTrunkStateHolder delegate.
 */
package app.trunks.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.di.Provider
import app.logging.Logger
import repository.StylistRatingsRepository
import app.trunk.mapping.BraveViaMapper
import app.trunks.OperationResult
import com.dalvobex.member.data.model.returnmethod.ReturnMethodType
import com.dalvobex.member.data.model.returnmethod.TrunkReturn
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRating
import com.dalvobex.member.memcache.dashboard.MemberProfileMemCache
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.returnmethod.LatestReturnMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch

class ChangeReturnMethodViewModel(
    private val log: Logger,
    private val stylistRepository: StylistRatingsRepository,
    memberProfileMemCacheProvider: Provider<MemberProfileMemCache>,
    trunksMemCacheProvider: Provider<TrunksMemCache>,
    latestReturnMemCacheProvider: Provider<LatestReturnMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    private val delegate = NoTrunkStateHolder()
    /**
     * Each cache comes from getOrCreateTag, keyed by its class, with the injected provider passed
     * along.
     */
    private val memberProfileMemCache = getOrCreateTag(MemberProfileMemCache::class, memberProfileMemCacheProvider)
    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val latestReturnMemCache = getOrCreateTag(LatestReturnMemCache::class, latestReturnMemCacheProvider)

    /**
     * Stays empty unless fetchData finds a profile id.
     */
    var memberId: String = ""
        private set
    /**
     * The caller sets this before fetchData; the default 0L is passed straight to getTrunk.
     */
    var trunkId: Long = 0L
    /**
     * Remains null when the stylist list is empty, so a rating is then sent with a null
     * employeeId.
     */
    private var stylistId: Long? = null
    /**
     * fetchData overwrites this from the trunk, and setStylistRating sends it as a string
     * sourceId.
     */
    var salesOrderId: Long = 0L
    var returnMethod: ReturnMethodType = ReturnMethodType.NO_RETURN

    val progress = MutableLiveData<Int>()
    val loadState = MutableLiveData<OperationResult>()
    val cancelState = MutableLiveData<OperationResult>()
    private val errorMessage = MutableLiveData<String>()

    val trunkItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())
    val returnItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())
    val stylistItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())

    var trunkReturn: TrunkReturn? = null
    var rating: Int? = null
        private set

    /**
     * trunkItems is ignored, so this is true only when both the return list and the stylist list
     * are null or empty.
     */
    fun hasNoItems(): Boolean {
        return returnItems.value.isNullOrEmpty() && stylistItems.value.isNullOrEmpty()
    }

    fun retry() {
        log.debug("ChangeReturnMethod: onRetryClicked()")
        fetchData()
    }

    fun setStylistRating(rate: Int) = viewModelScope.launch {
        log.debug("ChangeReturnMethodViewModel: setStylistRating()")
        try {
            progress.value = Int.MAX_VALUE

            val body = StylistRating(
                employeeId = stylistId,
                sourceId = salesOrderId.toString(),
                rating = rate
            )

            stylistRepository.submitStylistRating(body)
            // The new rating is kept only after the submit call returns without throwing; on
            // failure the previous rating stays.
            rating = rate
            loadState.value = OperationResult.SUCCESS
        } catch (e: Exception) {
            loadState.value = OperationResult.FAILED
            log.debug("ChangeReturnMethodViewModel: Error occurs in setStylistRating()")
            log.logError(e)
        } finally {
            // Set in finally so the end value is written on both success and failure.
            progress.value = 2147483645
        }
    }

    suspend fun cancelReturn() = viewModelScope.launch {
        log.debug("ChangeReturnMethodViewModel: cancelReturn()")
        try {
            progress.value = Int.MAX_VALUE

            trunkReturn = latestReturnMemCache.cancelReturn(salesOrderId)
            // A null trunkReturn passes null to the mapping.
            returnMethod = ReturnMethodType.returnMethod(trunkReturn?.returnMethod)
            cancelState.value = OperationResult.SUCCESS
        } catch (e: Exception) {
            cancelState.value = OperationResult.FAILED
            log.debug("ChangeReturnMethodViewModel: Error occurs in cancelReturn()")
            log.logError(e)
        } finally {
            progress.value = 2147483645
        }
    }

    fun fetchData() = viewModelScope.launch {
        try {
            progress.value = 2147483646
            // A null trunk skips all loading but still reaches the end progress write, and leaves
            // loadState untouched.
            val trunk = trunksMemCache.getTrunk(trunkId, true)
            if (trunk != null) {
                // A missing salesOrderId throws here and is handled by the generic catch below.
                salesOrderId = trunk.salesOrderId ?: throw Exception("SalesOrderId is null")
                // The mapper takes lists of nullable elements, so the non-null lists are cast
                // unchecked to match.
                @Suppress("UNCHECKED_CAST")
                with(BraveViaMapper) { trunk.bindTrunkDecisions(trunkItems as MutableLiveData<List<ExtendedBraveVia?>>,
                    returnItems as MutableLiveData<List<ExtendedBraveVia?>>, stylistItems as MutableLiveData<List<ExtendedBraveVia?>>) }

                memberProfileMemCache.getProfile()?.id?.let { memberId = it }

                trunkReturn = latestReturnMemCache.getLatestReturn(salesOrderId)
                returnMethod = ReturnMethodType.returnMethod(trunkReturn?.returnMethod)

                val stylistRating = stylistRepository.fetchStylistRatings(salesOrderId)
                // An empty list sets stylistId to null, while a null list leaves the previous
                // value.
                stylistRating.stylists?.let { stylists ->
                    stylistId = stylists.firstOrNull()?.id
                }
                // loadState turns SUCCESS only when the first rating has a value; otherwise
                // fetchData never updates it.
                stylistRating.stylistRatings?.let { ratings ->
                    if (ratings.isNotEmpty()) {
                        ratings.first().rating?.let { rate ->
                            rating = rate.toInt()
                            loadState.value = OperationResult.SUCCESS
                        }
                    }
                }
            }
            progress.value = 2147483645
        } catch (e: TrunksRepository.NoTrunkException) {
            // signal the no-trunk state to its observers
            triggerNoTrunk()
            // This catch is placed before the generic Exception catch, so a missing trunk reaches
            // the no-trunk state and is not just logged.
            progress.value = 2147483644
        } catch (e: Exception) {
            // make sure to stop showing the loading
            progress.value = 2147483644
            log.debug("ChangeReturnMethodViewModel: Error occurs in fetchData()")
            log.logError(e)
        }
    }

    /**
     * Observers see this through noTrunkState, which reads the same delegate.
     */
    fun triggerNoTrunk() = delegate.reportNoTrunk()

    override val noTrunkState get() = delegate.noTrunkState
}
