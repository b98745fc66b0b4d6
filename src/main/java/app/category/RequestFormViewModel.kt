/*
 * Holds the state of a category request form and submits the chosen categories for the BrineNia
 * collection whose id is in brineNiaId. fetchBrineNia2 loads that collection. onConfirm first
 * checks that the member has an address and a credit card, then refreshes the scheduled trunk and
 * either posts the request or reports why it is refused. onReplaceScheduledTrunk swaps the
 * scheduled trunk for the request. Each step reports its progress through the LiveData fields, and
 * scheduledTrunk is the state shared between the submit paths.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard2.DateRangeFormatter
import app.di.Provider
import app.flags.FeatureFlagClient
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.error.ResponseState.Companion.asFailureState
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.data.model.trunk.featured.BrineNiaCollection
import com.dalvobex.member.data.model.trunk.featured.schedule.BrineNiaNeed
import com.dalvobex.member.data.model.trunkschedule.ScheduledTrunk
import com.dalvobex.member.data.model.trunkschedule.TrunkRequest
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import com.dalvobex.member.repository.PaymentRepository
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.network.NetworkException
import kotlinx.coroutines.launch
import repository.AddressRepository
import repository.FeaturedTrunksRepository

class RequestFormViewModel(
  private val brineNiaRepository: FeaturedTrunksRepository,
  private val addressRepository: AddressRepository,
  private val paymentRepository: PaymentRepository,
  private val memberManager: MemberManager,
  private val optimizelyManager: FeatureFlagClient,
  private val log: Logger,
  trunkWrapperProvider: Provider<TrunkWrapperMemCache>
) : BaseViewModel() {

    /**
     * Takes the companion constants: onConfirm and onReplaceScheduledTrunk post LOADING and
     * FINISHED, while fetchBrineNia2 posts the NO_OVERLAY variants.
     */
    val loadingState = MutableLiveData<Int>()
    val selectionState = MutableLiveData(CategoryState.SUGGESTED)
    /**
     * Written only by onConfirm, whereas replaceState is written only by onReplaceScheduledTrunk.
     */
    val requestState = MutableLiveData<ResponseState>()
    val replaceState = MutableLiveData<ResponseState>()
    private val trunkWrapperMemCache: TrunkWrapperMemCache =
        getOrCreateTag(TrunkWrapperMemCache::class, trunkWrapperProvider)
    /**
     * Filled by fetchScheduledTrunk and stays null until a fetch returns a trunk; a later fetch
     * that returns no trunk leaves the old value in place.
     */
    var scheduledTrunk: ScheduledTrunk? = null
    /**
     * Changes only when the fetched trunk has both a start and an end date; otherwise the earlier
     * text remains.
     */
    var deliveryDateRangeText: String? = null
    /**
     * Set only on the refused path of onConfirm, so the UI can show the member's current trunk.
     */
    var selectedTrunk: Trunk? = null

    val brineNiaCollection: MutableLiveData<BrineNiaCollection> = MutableLiveData()
    /**
     * Must be assigned before fetchBrineNia2 or onConfirm run, because the default 0 is otherwise
     * sent to the repository.
     */
    var brineNiaId: Int = 0

    /**
     * Only its nullness is read, in fetchBrineNia2.
     */
    var trunkRequest: TrunkRequest? = null

    /**
     * Both flags must be exactly true; a null scheduledTrunk or a null flag yields false.
     */
    private fun canRequestBrineNia(): Boolean {
      return scheduledTrunk?.canSchedule == true && scheduledTrunk?.canScheduleBrineNia == true
    }

    private fun trackBrineNiaRequested() {
      // The event is sent only when a member profile with an id exists; otherwise nothing is
      // tracked.
      memberManager.memberProfile?.id?.let { userId ->
        optimizelyManager.trackEvent(
            "featured_trunk_requested",
            userId
        )
      }
    }

    /**
     * Each category's own comment becomes that need's notes, while the form-wide comment is passed
     * separately as the request notes.
     */
    private fun Category.toBrineNiaNeed() = BrineNiaNeed(
        notes = comment,
        itemType = name
    )

    /**
     * Without forceUpdate a cached trunk is returned at once; with forceUpdate the repository is
     * always queried.
     */
    private suspend fun fetchScheduledTrunk(forceUpdate: Boolean = false) {
      log.debug("RequestFormViewModel :: fetchScheduledTrunk IN")
      if (scheduledTrunk != null && !forceUpdate) {
        log.debug("RequestFormViewModel :: fetchScheduledTrunk OUT")
        return
      }
      var parsableDeliveryStartDate: String? = null
      var parsableDeliveryEndDate: String? = null
      val trunkSchedule = brineNiaRepository.fetchTrunkSchedule()
      trunkSchedule.scheduledTrunk?.let { trunk ->
        scheduledTrunk = trunk
        trunk.deliveryDateRange?.let {
          parsableDeliveryStartDate = it.startDate
          parsableDeliveryEndDate = it.endDate
        }
        // Both dates are required; for example, a start date with a null end date leaves
        // deliveryDateRangeText unchanged.
        if (parsableDeliveryStartDate != null && parsableDeliveryEndDate != null) {
          deliveryDateRangeText = DateRangeFormatter.formatRange(
              parsableDeliveryStartDate!!,
              parsableDeliveryEndDate!!
          )
        }
      }
      log.debug("RequestFormViewModel :: fetchScheduledTrunk OUT")
    }

    fun onConfirm(
      categories: List<Category>,
      comment: String
    ) = viewModelScope.launch {
      try {
        log.debug(
            "RequestFormViewModel :: OnConfirm IN - Categories: ${categories.size}" +
                "Comment: $comment"
        )
        loadingState.value = LOADING

        val hasAddress = addressRepository.getAddresses().isNotEmpty()
        val hasCreditCard = paymentRepository.getCreditCards().isNotEmpty()

        // When both are missing, the address check wins and "missing_address" is reported.
        if (hasAddress && hasCreditCard) {
          // Forced so that the eligibility flags reflect the latest schedule and not a cached one.
          fetchScheduledTrunk(forceUpdate = true)

          // The request is refused only when a BrineNia request is not allowed and a replacement
          // is not allowed either; a null canReplace counts as not allowed.
          if (!canRequestBrineNia() && // check multiple reasons that makes sense for different types of requests
              scheduledTrunk?.canReplace != true) {
            // Picks the newest trunk that is not BILLED: with trunks created at t1 < t2 < t3 and
            // t3 BILLED, the sort gives t3, t2, t1 and t2 is chosen.
            selectedTrunk = trunkWrapperMemCache.getTrunkWrapper()?.trunks
                ?.sortedWith(compareByDescending<Trunk> { it.createdAt })
                ?.firstOrNull { it.trunkState != TrunkState.BILLED }

            // The special error code tells the UI to show the current trunk; with no such trunk a
            // generic failure is posted.
            requestState.value = if (selectedTrunk != null) {
              HttpError(
                  errorCode = "request_featured_trunk_forbidden.show_current_trunk_instead"
              ).asFailureState()
            } else {
              ResponseState.FAILURE
            }
            // Leaving the coroutine here still runs the finally block, so loading ends with
            // FINISHED.
            return@launch
          }

          brineNiaRepository.postScheduleBrineNia(
              collectionId = brineNiaId,
              needs = categories.map { it.toBrineNiaNeed() },
              notes = comment
          )

          log.debug("RequestFormViewModel :: OnConfirm - Featured trunk is successfully submitted")
          // Reached only after the post returns; if it throws, the catch blocks run and nothing is
          // tracked.
          trackBrineNiaRequested()
          requestState.value = ResponseState.SUCCESS
        } else {
          val missingAttribute = when {
            !hasAddress -> "missing_address"
            else -> "missing_credit_card"
          }
          requestState.value = HttpError(
              errorCode = missingAttribute
          ).asFailureState()
        }
      } catch (ex: NetworkException) {
        // This catch must stay before the general Exception catch so that the server error carried
        // in ex.error reaches requestState.
        log.logError(ex)
        requestState.value = ex.error.asFailureState()
      } catch (ex: Exception) {
        log.logError(ex)
        requestState.value = ResponseState.FAILURE
      } finally {
        loadingState.value = FINISHED
        log.debug("RequestFormViewModel :: OnConfirm OUT")
      }
    }

    fun onReplaceScheduledTrunk(
      categories: List<Category>,
      comment: String
    ) = viewModelScope.launch {
      try {
        log.debug("RequestFormViewModel :: onReplaceScheduledTrunk IN")
        loadingState.value = LOADING
        // Not forced, so a trunk cached by an earlier onConfirm is reused as is.
        fetchScheduledTrunk()
        // With no cached trunk or id, 0 is sent as the schedule trunk id.
        brineNiaRepository.replaceScheduleWithBrineNia(
            scheduleTrunkId = scheduledTrunk?.id?.toInt() ?: 0,
            collectionId = brineNiaId,
            needs = categories.map { it.toBrineNiaNeed() },
            notes = comment
        )
        replaceState.value = ResponseState.SUCCESS
      } catch (ex: NetworkException) {
        log.logError(ex)
        replaceState.value = ex.error.asFailureState()
      } catch (ex: Exception) {
        log.logError(ex)
        replaceState.value = ResponseState.FAILURE
      } finally {
        loadingState.value = FINISHED
        log.debug("RequestFormViewModel :: onReplaceScheduledTrunk OUT")
      }
    }

    fun refreshBrineNia() {
      fetchBrineNia2()
    }

    /**
     * Sets the UI view state to [CategoryState.SELECTED]
     */
    fun setSelectedState() {
      selectionState.value = CategoryState.SELECTED
    }

    /**
     * Sets the UI View State to [CategoryState.SUGGESTED]
     */
    fun setSuggestedState() {
      selectionState.value = CategoryState.SUGGESTED
    }

    /**
     * Any failure, including network ones, ends in ERROR_NO_OVERLAY; the loading state reaches
     * FINISHED_NO_OVERLAY only after the collection has been stored.
     */
    fun fetchBrineNia2() = viewModelScope.launch {
      loadingState.value = LOADING_NO_OVERLAY

      try {
        // Uses brineNiaId as set by the caller, 0 if it was never assigned.
        val response = brineNiaRepository.fetchBrineNia(brineNiaId.toString())
        brineNiaCollection.value = response.brineNiaCollection

        // Set the category view as SELECTED state only if the same view has a trunk request data.
        if (trunkRequest != null) selectionState.value = CategoryState.SELECTED

        loadingState.value = FINISHED_NO_OVERLAY
      } catch (e: Exception) {
        log.debug("RequestFormViewModel: Error occurs in fetchBrineNia()")
        log.logError(e)
        // On failure brineNiaCollection keeps its previous value.
        loadingState.value = ERROR_NO_OVERLAY
      }
    }

  companion object {
    // Values posted to loadingState
    private const val LOADING = Int.MAX_VALUE
    private const val LOADING_NO_OVERLAY = 2147483646
    private const val FINISHED = 2147483645
    private const val FINISHED_NO_OVERLAY = 2147483645
    private const val ERROR_NO_OVERLAY = 2147483644
  }
}
