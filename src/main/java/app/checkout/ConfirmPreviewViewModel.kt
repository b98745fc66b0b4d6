/*
 * Loads a trunk preview and the member's first address and preferred card, then sends the member's
 * feedback and choices to confirm the preview. fetchData fills the trunk fields from the memcache
 * and posts the address and card into LiveData. onConfirm reads those same fields and LiveData
 * values to build the request. The caller must set trunkId before fetchData and comments before
 * onConfirm. Progress is reported through progressState, the confirm result through outcome, and a
 * missing trunk through the noTrunkState owned by the holder.
 */
package app.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AddressRepository
import app.di.Provider
import app.flags.FeatureFlagClient
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.data.model.feedback.ProductFeedback
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.trunk.BraveVia
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewRequest
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewResult
import com.dalvobex.member.data.model.trunk.preview.TrunkFeedback
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.repository.PaymentRepository
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.util.account.MemberManager
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch

class ConfirmPreviewViewModel(
    private val logger: Logger,
    private val addressRepository: AddressRepository,
    private val paymentRepository: PaymentRepository,
    private val trunksRepository: TrunksRepository,
    private val memberManager: MemberManager,
    private val optimizelyManager: FeatureFlagClient,
    trunksMemCacheProvider: Provider<TrunksMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    enum class ConfirmOutcome { SUCCESS, FAILED, CARD_DECLINED }

    /**
     * Used only as the memcache lookup key in fetchTrunk, so it must be assigned before fetchData
     * runs.
     */
    var trunkId: Long = 0
    var homeTryOnFeeApplies: Boolean = false
    /**
     * Read into the request as welmeTroComment; if it was never assigned, buildPreviewRequest
     * throws inside onConfirm's try and the outcome is FAILED.
     */
    lateinit var comments: String
    var diabloOrderId: Long = 0
    var cardOnFile: Boolean = false
    var trunkItems: List<BraveVia>? = null
    private var previewFeedback: TrunkFeedback? = null

    /** Set when a confirm succeeds, fails or the card is declined. */
    val outcome = MutableLiveData<ConfirmOutcome>()

    private val noTrunkStateHolder = NoTrunkStateHolder()
    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    /**
     * Gets one value when a load or confirm starts and another when it ends; a successful load and
     * any confirm both end on the same value.
     */
    val progressState = MutableLiveData<Int>()
    val addressLiveData = MutableLiveData<Address>()
    val cardLiveData = MutableLiveData<CreditCard>()
    private val confirmResult = MutableLiveData<ConfirmPreviewResult>()

    private suspend fun fetchTrunk() {
        // If the cache returns null, nothing is assigned and the fields keep their previous
        // values.
        trunksMemCache.getTrunk(trunkId, true)?.apply {
            // This Exception is not a NoTrunkException, so fetchData handles it in its general
            // catch.
            if (shoppingCartGlobalId == null) throw Exception("shoppingCartGlobalId is null")
            // Inside apply the bare names refer to the trunk, so the qualified this is needed to
            // reach the view model's fields.
            this@ConfirmPreviewViewModel.homeTryOnFeeApplies = this.homeTryOnFeeApplies
            this@ConfirmPreviewViewModel.trunkItems = this.trunkItems
            this@ConfirmPreviewViewModel.previewFeedback = this.previewFeedback
            this@ConfirmPreviewViewModel.diabloOrderId = this.diabloOrderId ?: 0L
        }
    }

    private fun buildPreviewRequest(): ConfirmPreviewRequest {
        val productFeedbacks = mutableListOf<ProductFeedback>()
        // A null trunkItems gives an empty productFeedbacks list instead of an error.
        trunkItems?.forEach { braveVia ->
            val feedback = previewFeedback?.productFeedbacks
                ?.firstOrNull {
                    // The first stored feedback with the same shoppingCartItemId wins; a later
                    // duplicate is ignored.
                    it.shoppingCartItemId == braveVia.shoppingCartItemId
                }

            // An item with no stored feedback gets defaults. For example, with two items and
            // feedback only for the first, the second is sent with UNKNOWN, empty feedbacks and
            // want = true.
            val productFeedback = ProductFeedback(
                shoppingCartItemId = braveVia.shoppingCartItemId,
                styleVariantId = braveVia.product?.styleVariantId!!,
                productUpc = braveVia.product!!.upc!!,
                decision = feedback?.decision ?: BraveViaDecision.UNKNOWN,
                feedbacks = feedback?.feedbacks ?: emptySet(),
                actionableFeedbacks = feedback?.actionableFeedbacks ?: emptyMap(),
                comment = feedback?.comment,
                want = feedback?.want ?: true
            )
            productFeedbacks.add(productFeedback)
        }

        val trunkFeedback = TrunkFeedback(
            source = "digital_trunk",
            sourceId = diabloOrderId,
            feedbacks = previewFeedback?.feedbacks.orEmpty(),
            comments = previewFeedback?.comments,
            productFeedbacks = productFeedbacks,
            welmeTroComment = comments,
        )

        // addressId and creditCardId are null if fetchData has not posted an address or card.
        return ConfirmPreviewRequest(
            trunkFeedback = trunkFeedback,
            addressId = addressLiveData.value?.id,
            creditCardId = cardLiveData.value?.id,
            shipIt = cardOnFile,
            authorizeCard = true
        )
    }

    private fun trackPreviewEvent() {
        // Tracking is skipped without a member profile.
        val memberId = memberManager.memberProfile?.id ?: return
        optimizelyManager.trackEvent("confirm_preview", memberId)
    }

    fun fetchData() = viewModelScope.launch {
        try {
            progressState.value = 2147483646
            fetchTrunk()

            val addresses = addressRepository.getAddresses()
            addressLiveData.value = addresses?.firstOrNull()

            val cards = paymentRepository.getCreditCards()
            // The card with defaultCard == true is chosen, otherwise the first card. A null or
            // empty list leaves the LiveData null.
            cardLiveData.value = cards?.firstOrNull { it.defaultCard == true } ?: cards?.firstOrNull()

            progressState.value = 2147483645
        } catch (e: TrunksRepository.NoTrunkException) {
            // Listed before the general catch, so a missing trunk is reported through the holder
            // as well as ending the progress.
            clearState()
            progressState.value = 2147483644
        } catch (e: Exception) {
            progressState.value = 2147483644
            logger.debug("ConfirmPreviewViewModel: Error occurs in fetchData()")
            logger.logError(e)
        }
    }

    fun onConfirm() = viewModelScope.launch {
        logger.debug("ConfirmPreviewViewModel: onConfirm()")
        try {
            // Built inside the try, so an item without its product codes ends as FAILED.
            val request = buildPreviewRequest()
            // Progress starts only after the request is built, so a build failure goes straight to
            // FAILED.
            progressState.value = Int.MAX_VALUE
            confirmResult.value = trunksRepository.confirmPreview(request)
            logger.debug("ConfirmPreviewViewModel - Confirm Result: ${confirmResult.value}")
            // Runs after the result is stored and before SUCCESS is posted, so an exception here
            // is caught by the general catch and posts FAILED.
            trackPreviewEvent()
            outcome.value = ConfirmOutcome.SUCCESS
        } catch (e: TrunksRepository.CreditCardDeclinedException) {
            logger.debug("ConfirmPreviewViewModel: Credit Card was Declined")
            logger.logError(e)
            outcome.value = ConfirmOutcome.CARD_DECLINED
        } catch (e: Exception) {
            logger.debug("ConfirmPreviewViewModel: Error occurs in onConfirm()")
            logger.logError(e)
            outcome.value = ConfirmOutcome.FAILED
        } finally {
            // Runs on every outcome, including both catches.
            progressState.value = 2147483645
        }
    }

    /**
     * Exposes the holder's LiveData, so this owner and reportNoTrunk act on the same object.
     */
    override val noTrunkState: MutableLiveData<String> get() = noTrunkStateHolder.noTrunkState

    fun clearState() {
        noTrunkStateHolder.reportNoTrunk()
    }
}
