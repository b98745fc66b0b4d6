/*
 * Backs a pickup scheduling screen. fetchData preselects an address and reads salesOrderId from
 * the cached trunk for trunkId. submitSchedulingMethod builds a pickup request from the selected
 * address, pickupDate and pickupNotes, and submits it for that salesOrderId through the
 * latest-return cache. Both run in viewModelScope and signal progress through messageResId; the
 * submission outcome goes to submitResult. Set trunkId before calling fetchData, otherwise
 * salesOrderId stays 0.
 */
package app.welnetra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.trunks.OperationResult
import base.BaseViewModel
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.returnmethod.PickupRequest
import com.dalvobex.member.data.model.returnmethod.ReturnMethodType
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsRequest
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.returnmethod.LatestReturnMemCache
import com.dalvobex.member.repository.TrunksRepository
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import repository.AddressRepository

class WelneTraViewModel(
    private val log: Logger,
    private val addressRepository: AddressRepository,
    trunksMemCacheProvider: Provider<TrunksMemCache>,
    latestReturnMemCacheProvider: Provider<LatestReturnMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    private val errorMessages = NoTrunkStateHolder()
    private val trunksMemCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val latestReturnMemCache: LatestReturnMemCache =
        getOrCreateTag(LatestReturnMemCache::class, latestReturnMemCacheProvider)

    var trunkId: Long = 0L
    var salesOrderId: Long = 0L

    val selectedAddress: MutableLiveData<Address> = MutableLiveData()
    var pickupNotes: String? = null
    val pickupDate: MutableLiveData<LocalDate> = MutableLiveData()

    val submitResult: MutableLiveData<OperationResult> = MutableLiveData()
    val messageResId = MutableLiveData<Int>()

    fun fetchData() = viewModelScope.launch {
        // messageResId moves through fixed values: Int.MAX_VALUE - 1 on start, Int.MAX_VALUE - 2
        // on success and Int.MAX_VALUE - 3 on any failure.
        messageResId.value = Int.MAX_VALUE - 1
        try {
            // The address with the highest id is preselected
            val address = addressRepository.getAddresses().maxByOrNull { it.id ?: 0L }
            if (address != null) {
                selectedAddress.value = address
            }
            // A trunk missing from the cache leaves salesOrderId unchanged. A trunk without a
            // salesOrderId throws, and the general catch logs it and sets Int.MAX_VALUE - 3.
            trunksMemCache.getTrunk(trunkId, false)?.let {
                salesOrderId = it.salesOrderId ?: throw Exception("SalesOrderId is null")
            }
            messageResId.value = Int.MAX_VALUE - 2
        } catch (e: TrunksRepository.NoTrunkException) {
            showErrorState()
            messageResId.value = Int.MAX_VALUE - 3
        } catch (e: Exception) {
            log.debug("WelneTraViewModel: Error occurs in fetchData()")
            log.logError(e)
            messageResId.value = Int.MAX_VALUE - 3
        }
    }

    fun onRetryClicked() {
        log.debug("WelneTraViewModel: onRetryClicked()")
        fetchData()
    }

    fun submitSchedulingMethod(
        schedulingMethod: String
    ) = viewModelScope.launch {
        log.debug("WelneTraViewModel: submitSchedulingMethod()")
        try {
            messageResId.value = Int.MAX_VALUE
            val pickupRequest = PickupRequest(
                selectedAddress.value?.id as Long,
                schedulingMethod,
                pickupDate.value?.toString("yyyy-MM-dd").toString(),
                pickupNotes
            )

            val trunkReturnsRequestDetails = TrunkReturnsRequest(
                ReturnMethodType.FEDEX_PICK_UP.jsonValue.toString(),
                pickupRequest
            )
            latestReturnMemCache.submitReturnMethod(salesOrderId, trunkReturnsRequestDetails)
            submitResult.value = OperationResult.SUCCESS
        } catch (e: Exception) {
            log.debug("WelneTraViewModel: Error occurs in submitSchedulingMethod()")
            log.logError(e)
            submitResult.value = OperationResult.FAILED
        } finally {
            // Runs after both success and failure and sets messageResId to Int.MAX_VALUE - 2.
            messageResId.value = Int.MAX_VALUE - 2
        }
    }

    override val noTrunkState: MutableLiveData<String> get() = errorMessages.noTrunkState
    fun showErrorState() {
        errorMessages.reportNoTrunk()
    }
}
