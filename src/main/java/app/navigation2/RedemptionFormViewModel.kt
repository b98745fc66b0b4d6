/*
 * Drives a checkout redemption form that applies gift cards, promotion codes and employee
 * discounts through a shared totals cache and reports the outcome over LiveData. The UI writes the
 * public form fields, then calls one of the three apply methods, each running on viewModelScope.
 * Each method validates first, which sets a per-field error resource id, and only then calls the
 * cache. Results come back as a RedemptionStatus for gift cards, a ValidationEvent for codes and
 * discounts, or an ApplyTrigger when a ten-character card is handed back to an observer. While
 * cache calls run, loading is true.
 */
package app.navigation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.logging.Logger
import app.di.Provider
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.data.model.checkout.NordstromGiftCard
import com.dalvobex.member.memcache.dashboard.trunks.CalculateTotalsMemCache
import com.dalvobex.member.repository.InvoiceRepository
import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CardType
import kotlinx.coroutines.launch

class RedemptionFormViewModel(
    private val log: Logger,
    calculateTotalsProvider: Provider<CalculateTotalsMemCache>
) : BaseViewModel() {

    /**
     * The cache comes from the base class's tag lookup, keyed by CalculateTotalsMemCache::class,
     * with the provider passed in for creating it. Every apply and lookup below goes through this
     * one instance.
     */
    private val cache: CalculateTotalsMemCache = getOrCreateTag(CalculateTotalsMemCache::class, calculateTotalsProvider)

    val loading = MutableLiveData(false)
    val redemptionStatus = MutableLiveData<RedemptionStatus>()
    val applyEvent = MutableLiveData<ApplyTrigger>()
    val validationEvent = MutableLiveData<ValidationEvent>()

    var cardType = CardType.GIFT_CARD
    var cardNumber = ""
    var accessCode = ""
    var promoCode = ""
    var employeeNumber = ""
    var balance: Long? = null

    enum class ApplyTrigger {
        TRY_TO_APPLY
    }

    enum class RedemptionStatus {
        SUCCESS,
        ERROR_CARD_ACTIVATION,
        ERROR_PERSISTENT_PROBLEM,
        ERROR_ZERO_BALANCE,
        ERROR_ALREADY_IN_USE,
        ERROR_GENERAL
    }

    enum class ValidationEvent {
        PROMO_CODE_APPLIED,
        PROMO_CODE_REDEEMED,
        EMPLOYEE_DISCOUNT_APPLIED,
        EMPLOYEE_DISCOUNT_NOT_FOUND,
        NO_NORDSTROM_CARD,
        VALIDATION_FAILED,
        ERROR
    }

    /**
     * Each error field holds a string resource id, and R.string.empty means no error. Every
     * validator writes one of these on both pass and fail, so a stale message clears once the
     * input becomes valid.
     */
    val cardNumberError = MutableLiveData<Int>()
    val accessCodeError = MutableLiveData<Int>()
    val promoCodeError = MutableLiveData<Int>()
    val employeeNumberError = MutableLiveData<Int>()

    /**
     * The card number is validated first, and a blank or badly formatted one stops here without
     * touching loading. With a valid ten-character number, only applyEvent fires and the access
     * code is never checked. Any other valid length also needs a valid access code before the
     * cache is called. loading is reset even when the access code fails, because errors from the
     * cache are caught inside applyNordstromGiftCard.
     */
    fun applyGiftCard() = viewModelScope.launch {
        if (validateCardNumber()) {
            loading.value = true
            if (cardNumber.length == 10) {
                applyDalvoBexGiftCard()
            } else if (validateAccessCode()) {
                applyNordstromGiftCard(cardNumber, accessCode)
            }
            loading.value = false
        }
    }

    fun applyEmployeeDiscount() = viewModelScope.launch {
        try {
            // loading is set before validation so the finally block always has a true value to
            // reset, even when the input fails.
            loading.value = true
            if (validateEmployeeNumber()) {
                cache.applyEmployeeNumber(employeeNumber)
                validationEvent.value = ValidationEvent.EMPLOYEE_DISCOUNT_APPLIED
            } else {
                validationEvent.value = ValidationEvent.VALIDATION_FAILED
            }
        } catch (e: InvoiceRepository.EmployeeDiscountNotFound) {
            validationEvent.value = ValidationEvent.EMPLOYEE_DISCOUNT_NOT_FOUND
            log.debug("RedemptionFromViewModel: EmployeeDiscountNotFound Error occurs in applyEmployeeDiscount()")
            log.logError(e)
            reportEmployeeNumberNotFound()
        } catch (e: InvoiceRepository.EmployeeDiscountNoNordstromCard) {
            validationEvent.value = ValidationEvent.NO_NORDSTROM_CARD
            log.debug("RedemptionFromViewModel: EmployeeDiscountNoNordstromCard Error occurs in applyEmployeeDiscount()")
            log.logError(e)
            reportNoNordstromCard()
        } catch (e: Exception) {
            validationEvent.value = ValidationEvent.ERROR
            log.debug("RedemptionFromViewModel: Error occurs in applyEmployeeDiscount()")
            log.logError(e)
        } finally {
            loading.value = false
        }
    }

    /**
     * The word "employee" opens the employee discount fields (PROMO_CODE_APPLIED). Any other code
     * is checked as a promotion code and sent to the server with the totals: PROMO_CODE_REDEEMED
     * once accepted, or the code's error.
     */
    fun applyPromoCode() = viewModelScope.launch {
        // The keyword check runs before validatePromoCode, so the keyword never has to match the
        // promotion-code format and never reaches the cache.
        if (promoCode.isNotBlank() && InputValidator.isEmployeeKeyword(promoCode)) {
            promoCodeError.value = R.string.empty
            validationEvent.value = ValidationEvent.PROMO_CODE_APPLIED
            return@launch
        }
        if (!validatePromoCode()) {
            validationEvent.value = ValidationEvent.VALIDATION_FAILED
            return@launch
        }
        try {
            loading.value = true
            // The code is sent uppercased, so the user's letter case does not matter to the server
            // lookup.
            cache.applyPromoCode(promoCode.uppercase())
            validationEvent.value = ValidationEvent.PROMO_CODE_REDEEMED
        } catch (e: InvoiceRepository.PromoCodeNotFound) {
            promoCodeError.value = R.string.promotion_code_not_found
            validationEvent.value = ValidationEvent.VALIDATION_FAILED
        } catch (e: Exception) {
            log.logError(e)
            validationEvent.value = ValidationEvent.ERROR
        } finally {
            loading.value = false
        }
    }

    /**
     * Nothing is applied here: an observer of applyEvent is expected to perform the application
     * for ten-character cards.
     */
    private fun applyDalvoBexGiftCard() {
        log.debug("RedemptionFromViewModel: applyDalvoBexGiftCard()")
        applyEvent.value = ApplyTrigger.TRY_TO_APPLY
    }

    private suspend fun applyNordstromGiftCard(cardNumber: String, accessCode: String) {
        log.debug("RedemptionFromViewModel: applyNordstromGiftCard()")
        val nordstromGiftCard = NordstromGiftCard(
            accountNumber = cardNumber,
            accessCode = accessCode
        )
        try {
            val result = addGiftCard(nordstromGiftCard)
            // A failed card is removed from the cache's list so it does not stay applied.
            // ALREADY_IN_USE is excluded because the matching card is an earlier, still-valid
            // entry that must be kept.
            if (result != RedemptionResult.SUCCESS && result != RedemptionResult.ALREADY_IN_USE) {
                cache.removeGiftCardFromList(nordstromGiftCard)
            }
            // The when is used as an expression over the enum, so adding a RedemptionResult value
            // will not compile until it gets a status here.
            redemptionStatus.value = when(result) {
                RedemptionResult.SUCCESS -> RedemptionStatus.SUCCESS
                RedemptionResult.ZERO_BALANCE -> RedemptionStatus.ERROR_ZERO_BALANCE
                RedemptionResult.CARD_NOT_ACTIVATED -> RedemptionStatus.ERROR_CARD_ACTIVATION
                RedemptionResult.CARD_FRAUD,
                RedemptionResult.ACCESS_NUMBER_INVALID -> RedemptionStatus.ERROR_PERSISTENT_PROBLEM
                RedemptionResult.ALREADY_IN_USE -> RedemptionStatus.ERROR_ALREADY_IN_USE
                RedemptionResult.FAILED -> RedemptionStatus.ERROR_GENERAL
            }
        } catch (e: Exception) {
            log.debug("RedemptionFromViewModel: Error occurs in applyNordstromGiftCard()")
            log.logError(e)
            redemptionStatus.value = RedemptionStatus.ERROR_GENERAL
        }
    }

    private suspend fun addGiftCard(cardToCheck: NordstromGiftCard): RedemptionResult {
        // Matching uses NordstromGiftCard equality against the cache's applied list, and a null
        // list counts as not added. A duplicate therefore returns before any cache call.
        val alreadyAdded = getAppliedGiftCards()?.contains(cardToCheck) ?: false
        if (alreadyAdded)
            return RedemptionResult.ALREADY_IN_USE

        cache.applyGiftCard(cardToCheck)
        return evaluateGiftCardResult(cardToCheck)
    }

    /**
     * The card is read from the totals stored after cache.applyGiftCard, so this must run after
     * that call. Branch order decides ties: a zero balance wins over any error code. Example:
     * balance 500, no error code and amountToUse 500 gives SUCCESS, while amountToUse 0 or null
     * gives FAILED. A card missing from the totals also gives FAILED.
     */
    private fun evaluateGiftCardResult(appliedCard: NordstromGiftCard): RedemptionResult {
        var result: RedemptionResult? = null
        // The card inspected is the one just applied, found by its account number in the totals.
        val card = cache.storedTotals?.lineItemTotals?.giftCards?.lastOrNull { it.accountNumber == appliedCard.accountNumber }

        if (card != null) {
            when {
                card.balance == 0 ->
                    result = RedemptionResult.ZERO_BALANCE
                card.errorCode == "134"  ->
                    result = RedemptionResult.CARD_NOT_ACTIVATED
                card.errorCode == "501" ->
                    result = RedemptionResult.CARD_FRAUD
                card.errorCode == "125" ->
                    result = RedemptionResult.ACCESS_NUMBER_INVALID
                card.amountToUse != null && card.amountToUse!! > 0 ->
                    result = RedemptionResult.SUCCESS
                else ->
                    result = RedemptionResult.FAILED
            }
        }
        return result ?: RedemptionResult.FAILED
    }

    private fun getAppliedGiftCards() = cache.getAppliedGiftCards()

    /**
     * A blank number is reported as required before any format check. Only GIFT_CARD and
     * NORDSTROM_NOTE have format validators, and any other card type passes with its error
     * cleared.
     */
    private fun validateCardNumber(): Boolean {
        return when {
            cardNumber.isBlank() -> {
                cardNumberError.value = R.string.card_number_required
                false
            }
            cardType == CardType.GIFT_CARD -> {
                if (!InputValidator.isValidGiftCardNumber(cardNumber)) {
                    reportCardNumberError()
                    return false
                } else {
                    cardNumberError.value = R.string.empty
                    return true
                }
            }
            cardType == CardType.NORDSTROM_NOTE -> {
                if (!InputValidator.isValidNoteNumber(cardNumber)) {
                    reportNordstromNoteError()
                    return false
                } else {
                    cardNumberError.value = R.string.empty
                    return true
                }
            }
            else -> {
                cardNumberError.value = R.string.empty
                return true
            }
        }
    }

    /**
     * Only reached for numbers that are not ten characters long. A blank code gets the required
     * message, and a badly formatted one gets a message chosen by its length.
     */
    private fun validateAccessCode(): Boolean {
        return when {
            accessCode.isBlank() -> {
                accessCodeError.value = R.string.access_code_required
                false
            }
            !InputValidator.isValidCode(accessCode) -> {
                reportAccessCodeError()
                false
            }
            else -> {
                accessCodeError.value = R.string.empty
                true
            }
        }
    }

    private fun validatePromoCode(): Boolean {
        return when {
            promoCode.isBlank() -> {
                promoCodeError.value = R.string.field_required
                false
            }
            !InputValidator.isValidPromoCode(promoCode) -> {
                reportPromoCodeError()
                false
            }
            else -> {
                promoCodeError.value = R.string.empty
                true
            }
        }
    }

    /**
     * Only emptiness is checked here. Whether the number exists is decided by the cache call,
     * which throws EmployeeDiscountNotFound.
     */
    private fun validateEmployeeNumber(): Boolean {
        return when {
            employeeNumber.isBlank() -> {
                employeeNumberError.value = R.string.field_required
                false
            }
            else -> {
                employeeNumberError.value = R.string.empty
                true
            }
        }
    }

    /**
     * This is the internal outcome of a gift-card attempt. applyNordstromGiftCard maps it to the
     * RedemptionStatus the UI sees, so that CARD_FRAUD and ACCESS_NUMBER_INVALID share one status.
     */
    enum class RedemptionResult {
        SUCCESS,
        FAILED,
        ALREADY_IN_USE,
        ZERO_BALANCE,
        CARD_NOT_ACTIVATED,
        CARD_FRAUD,
        ACCESS_NUMBER_INVALID
    }

    /**
     * A length of 10 or 16 means the size is right but the content is wrong, so the wrong-format
     * message is shown. Example: a 12-character entry gets the must-be-10-or-16 message instead.
     */
    private fun reportCardNumberError() {
        when {
            cardNumber.length.let { it == 10 || it == 16 } -> cardNumberError.value =
                R.string.gift_cards_wrong_format
            else -> cardNumberError.value =
                R.string.gift_cards_must_be_10_or_16_characters
        }
    }

    /**
     * Same rule for notes: 16 characters that fail validation get the wrong-format message, and
     * any other length gets the 16-character message.
     */
    private fun reportNordstromNoteError() {
        when {
            cardNumber.length == 16 -> cardNumberError.value =
                R.string.gift_cards_wrong_format
            else -> cardNumberError.value =
                R.string.nordstrom_note_must_be_16_characters
        }
    }

    /**
     * A 3- or 8-character code that fails validation gets the wrong-format message. Example: a
     * 5-character code gets the must-be-3-or-8 message.
     */
    private fun reportAccessCodeError() {
        when {
            accessCode.length.let { it == 8 || it == 3 } -> accessCodeError.value =
                R.string.gift_cards_wrong_format
            else -> accessCodeError.value =
                R.string.access_code_must_be_3_or_8_characters
        }
    }

    private fun reportPromoCodeError() {
        promoCodeError.value = R.string.promotion_code_wrong_format
    }

    /**
     * This sets the field message under the employee number, alongside the
     * EMPLOYEE_DISCOUNT_NOT_FOUND event sent by applyEmployeeDiscount.
     */
    private fun reportEmployeeNumberNotFound() {
        employeeNumberError.value = R.string.employee_number_not_found_employee_discount_error
    }

    /**
     * This shows the missing-card message under the employee number field, because the failure
     * comes from the discount request.
     */
    private fun reportNoNordstromCard() {
        employeeNumberError.value = R.string.no_nordstrom_card_employee_discount_error
    }
}
