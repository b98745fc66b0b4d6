/*
 * Validates the entered email and, only if it passes, looks the customer up through AuthRepository
 * on the view model's scope. Progress, the lookup result and the validation message are published
 * through LiveData. The code and access token from a successful lookup are kept in fields, so
 * callers can read them once resultState turns SUCCESS.
 */
package app.start.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.trunks.OperationResult
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.data.model.auth.ocp.OcpCode
import kotlinx.coroutines.launch
import repository.AuthRepository

class FindCustomerViewModel(private val authRepository: AuthRepository, private val log: Logger) :
    ViewModel() {

    var email: String = ""

    var ocpCode: OcpCode? = null
    var ocpAccessToken: String? = null

    val messageResId = MutableLiveData<Int>()

    val progressState = MutableLiveData<Int>()
    val resultState = MutableLiveData<OperationResult?>(null)

    /**
     * The previous code and token are cleared first, so a failed lookup never leaves stale values
     * from an earlier one.
     */
    private fun findCustomer() = viewModelScope.launch {
        ocpCode = null
        ocpAccessToken = null

        try {
            try {
                // marks the lookup as running
                progressState.value = Int.MAX_VALUE
                val response = authRepository.findCustomer(email)
                ocpCode = response.code
                ocpAccessToken = response.ocpAccessToken
                resultState.value = OperationResult.SUCCESS
            } catch (e: Exception) {
                log.debug(message = "FindCustomerViewModel: Error occurs in findCustomer()")
                log.logError(e)
                // Any exception ends in FAILED, and the finally block still updates progress
                // afterwards.
                resultState.value = OperationResult.FAILED
            }
        } finally {
            // marks the lookup as finished
            progressState.value = Int.MAX_VALUE - 2
        }
    }

    /**
     * Every call sets exactly one message: required_field for blank input, invalid_email for a bad
     * format, and otherwise the empty string resource, which clears an earlier error.
     */
    private fun validateEmail(): Boolean {
        var isValid = true
        if (email.isBlank()) {
            messageResId.value = R.string.required_field
            isValid = false
        } else if (!InputValidator.isValidEmail(email)) {
            messageResId.value = R.string.invalid_email
            isValid = false
        } else messageResId.value = R.string.empty
        return isValid
    }

    /**
     * The lookup starts only when validation passes. Otherwise only messageResId changes and no
     * request is made.
     */
    fun submit() {
        var isValid = true
        isValid = isValid && this.validateEmail()
        if (isValid) {
            this.findCustomer()
        }
    }

}
