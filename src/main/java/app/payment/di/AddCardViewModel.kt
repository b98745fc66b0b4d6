/*
 * Holds the add-card form's field values and drives its error, visibility and card-icon LiveData.
 * Card number changes flow through brand detection into an icon drawable, and view-state changes
 * switch the loading and content visibility. submitCreditCard checks the fields, then a coroutine
 * gets a registration id for the account number and CVV from the repository before adding the
 * card. Failures map to field or form errors and return the view to DATA.
 */
package app.payment.di

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvobex.member.R
import com.dalvobex.member.data.model.creditcard.AddCreditCardRequest
import com.dalvobex.member.repository.PaymentRepository
import app.logging.Logger
import app.payment.format.CardBrand
import app.payment.format.CardNumberFormatter
import kotlinx.coroutines.launch

class AddCardViewModel(
    private val paymentRepository: PaymentRepository,
    private val log: Logger,
) : ViewModel() {

    /**
     * LOADING shows only the loading view, DATA shows only the content, and FINISHED hides both.
     */
    enum class LoadState { LOADING, DATA, FINISHED }

    var billingName: String = ""
    var expirationDate: String = ""
    var securityCode: String = ""
    var zipCode: String = ""
    val cardNumber = MutableLiveData<String>()

    val cardNumberError = MutableLiveData<Int>()
    val securityCodeError = MutableLiveData<Int>()
    val formError = MutableLiveData<Int>()

    val loadingVisibility = MutableLiveData<Int>()
    val contentVisibility = MutableLiveData<Int>()
    val viewState = MutableLiveData<LoadState>()

    private val cardType = MutableLiveData<CardBrand>()
    val cardIcon = MutableLiveData<Int>()

    init {
        cardNumber.observeForever { cardNumber -> updateCardType(cardNumber) }
        viewState.observeForever { viewState -> updateVisibilities(viewState) }
        cardType.observeForever { cardType -> updateCardIcon(cardType) }
        // Sets the generic icon before any number is entered, since cardType has no value yet and
        // its observer has not fired.
        cardIcon.value = R.drawable.ic_credit_card_2
    }

    private fun updateVisibilities(viewState: LoadState?) {
        // Both views are reset to GONE first, so only the view matching the state ends up visible;
        // null and FINISHED leave both hidden.
        loadingVisibility.value = View.GONE
        contentVisibility.value = View.GONE
        when (viewState) {
            LoadState.LOADING -> loadingVisibility.value = View.VISIBLE
            LoadState.DATA -> contentVisibility.value = View.VISIBLE
            else -> {}
        }
    }

    /**
     * Each cardNumber change re-detects the brand, which in turn updates cardIcon through the
     * cardType observer.
     */
    private fun updateCardType(cardNumber: String) {
        cardType.value = CardNumberFormatter.detectCardType(cardNumber)
    }

    private fun updateCardIcon(cardType: CardBrand?) {
        // Unknown or null brands fall back to the generic card icon.
        cardIcon.value = when (cardType) {
            CardBrand.AMERICAN_EXPRESS -> R.drawable.ic_amex
            CardBrand.DISCOVER -> R.drawable.ic_discover_card
            CardBrand.MASTERCARD -> R.drawable.ic_master_card
            CardBrand.VISA -> R.drawable.ic_visa
            CardBrand.NORDSTROM -> R.drawable.ic_nordstrom_card
            else -> R.drawable.ic_credit_card_2
        }
    }

    private fun addCreditCard() {
        viewModelScope.launch {
            try {
                viewState.value = LoadState.LOADING
                // Spaces are stripped, so "4111 1111 1111 1111" is sent as 16 digits; a null
                // number ends in the generic form error.
                val acctNum =
                    cardNumber.value?.replace(" ", "") ?: throw Exception("Something is null")
                val cvv = securityCode
                // The registration id stands in for the number and CVV, which are not put into the
                // AddCreditCardRequest itself.
                val registrationId =
                    paymentRepository.getVantivPayPageRegistrationId(acctNum, cvv)
                        ?: throw Exception("Something is null")
                paymentRepository.addCreditCard(
                    AddCreditCardRequest(
                        zipCode = zipCode,
                        cardHolderName = billingName,
                        vantivPayPageRegistrationId = registrationId,
                        expirationMonth = expirationDate.substringBefore("/"),
                        expirationYear = expirationDate.substringAfter("/")
                    )
                )
                viewState.value = LoadState.FINISHED
            } catch (e: PaymentRepository.CardInvalidException) {
                cardNumberError.value = R.string.card_number_invalid
                viewState.value = LoadState.DATA
                log.logError(e)
            } catch (e: PaymentRepository.CvvInvalidException) {
                securityCodeError.value = R.string.security_code_invalid
                viewState.value = LoadState.DATA
                log.logError(e)
            } catch (e: Exception) {
                formError.value = R.string.generic_error
                viewState.value = LoadState.DATA
                log.logError(e)
            }
        }
    }

    private fun validateForm(): Boolean {
        with(this) {
            // Length 5 matches the MM/YY shape, but the digits and slash are not checked here.
            if (billingName.isBlank() || expirationDate.isBlank() || expirationDate.length != 5 || securityCode.isBlank() || zipCode.isBlank() || cardNumber.value.isNullOrBlank()) {
                formError.value = R.string.please_fill_out_all_fields
                return false
            }
        }
        // Clears earlier errors by posting the empty string resource rather than null.
        cardNumberError.value = R.string.empty
        securityCodeError.value = R.string.empty
        formError.value = R.string.empty
        return true
    }

    fun submitCreditCard() {
        // Only a form that passes validation reaches the repository calls.
        if (validateForm()) addCreditCard()
    }

    companion object
}
