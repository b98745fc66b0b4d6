/*
 * Drives the return-method selection screen by recording that the method was presented, submitting
 * the chosen method and publishing progress and outcomes through LiveData. returnMethodPresented
 * looks up the trunk by trunkId in the trunk cache, stores its salesOrderId and notifies the
 * returns repository. submitReturnMethod sends the chosen type for that stored salesOrderId
 * through the latest-return cache. trunkId must therefore be set and presentation must have
 * finished first, or the submit goes out with 0. A missing trunk is reported through the holder
 * behind noTrunkState.
 */
package returnmethod.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.dalvobex.member.data.model.returnmethod.ReturnMethodType
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsRequest
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.returnmethod.LatestReturnMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.util.account.MemberManager
import app.di.Provider
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch
import app.logging.Logger
import repository.TrunkReturnsRepository
import app.trunks.OperationResult

class SelectReturnMethodViewModel constructor(
    private val memberManager: MemberManager,
    private val trunkReturnsRepository: TrunkReturnsRepository,
    private val log: Logger,
    trunksMemCacheProvider: Provider<TrunksMemCache>,
    latestReturnMemCacheProvider: Provider<LatestReturnMemCache>
) : BaseViewModel(),
    NoTrunkStateOwner {

    private val noTrunkStateHolder = NoTrunkStateHolder()

    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val latestReturnMemCache = getOrCreateTag(
        LatestReturnMemCache::class,
        latestReturnMemCacheProvider
    )

    var trunkId: Long = 0
    var salesOrderId: Long = 0

    val statusCode = MutableLiveData<Int>()
    val email = MutableLiveData<String>()

    val submitResult = MutableLiveData<OperationResult>()

    fun loadEmail() {
        // Writes an empty string when there is no profile or the profile has no email.
        email.value = memberManager.memberProfile?.email ?: ""
    }

    override val noTrunkState: MutableLiveData<String> get() = noTrunkStateHolder.noTrunkState

    /**
     * Only reports the no-trunk state through the holder; the email LiveData is left unchanged.
     */
    fun clearEmail() {
        noTrunkStateHolder.reportNoTrunk()
    }

    fun onRetryClicked() {
        log.debug("SelectReturnMethod: onRetryClicked()")
        returnMethodPresented()
    }

    fun returnMethodPresented() = viewModelScope.launch {
        try {
            // Each call writes 2147483646 first and 2147483645 at the end of the normal path; both
            // catch branches write 2147483644 instead.
            statusCode.value = 2147483646
            val trunk = trunksMemCache.getTrunk(trunkId, false)
            if (trunk != null) {
                // The explicit check turns a null salesOrderId into a caught Exception, so the
                // stored id is never set from a null and the screen receives 2147483644.
                if (trunk.salesOrderId == null) throw Exception("SalesOrderId is null")
                salesOrderId = trunk.salesOrderId!!
                trunkReturnsRepository.returnMethodPresented(salesOrderId)
            }
            statusCode.value = 2147483645
        } catch (noTrunkException: TrunksRepository.NoTrunkException) {
            clearEmail()
            statusCode.value = 2147483644
        } catch (e: Exception) {
            log.debug("SelectReturnMethodViewModel: Error occurs in returnMethodPresented()")
            log.logError(e)
            statusCode.value = 2147483644
        }
    }

    fun submitReturnMethod(returnType: ReturnMethodType) = viewModelScope.launch {
        log.debug("SelectReturnMethodViewModel: submitReturnMethod()")

        try {
            // The finally block writes 2147483645 whether the submit succeeded or failed, so the
            // outcome must be read from submitResult, not statusCode.
            statusCode.value = Int.MAX_VALUE
            val request = TrunkReturnsRequest(
                returnType.jsonValue.toString()
            )

            latestReturnMemCache.submitReturnMethod(salesOrderId, request)
            submitResult.value = OperationResult.SUCCESS
        } catch (e: Exception) {
            submitResult.value = OperationResult.FAILED
            log.debug("SelectReturnMethodViewModel: Error occurs in submitReturnMethod()")
            log.logError(e)
        } finally {
            statusCode.value = 2147483645
        }
    }
}
