/*
 * Drives email code verification. sendVerificationCode asks the repository to send a code for
 * userEmail with ocpAccessToken. submitCode validates verificationCode and, only if it passes,
 * verifyCode checks the code and stores the returned customerId. The caller must set the var
 * fields before these calls, because each request reads them when it runs. Results reach observers
 * through sendResult, resultState, validationMessage and loadingState, all written from
 * viewModelScope coroutines on the main thread.
 */
package app.storeprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.trunks.OperationResult
import app.util.InputValidator
import com.dalvobex.member.R
import kotlinx.coroutines.launch
import repository.AuthRepository

class StoreProfileViewModel(
    private val authRepository: AuthRepository,
    private val log: Logger
) : ViewModel() {

    var userEmail = ""
    var verificationCode = ""
    var ocpAccessToken = ""
    var customerId = ""

    val loadingState: MutableLiveData<Int> = MutableLiveData()
    val sendResult: MutableLiveData<Status?> = MutableLiveData(null)
    val resultState: MutableLiveData<OperationResult?> = MutableLiveData(null)
    val validationMessage: MutableLiveData<Int> = MutableLiveData()

    private fun validateVerificationCode(): Boolean {
        // R.string.empty means no error, so the method returns true only when neither check above
        // matched; a blank code gives required_field and false.
        validationMessage.value = when {
            verificationCode.isBlank() -> R.string.required_field
            !InputValidator.isValidCode(verificationCode) -> R.string.invalid_verification_code
            else -> R.string.empty
        }
        return validationMessage.value == R.string.empty
    }

    fun submitCode() {
        if (validateVerificationCode())
            verifyCode()
    }

    fun sendVerificationCode(isInitial: Boolean = false) = viewModelScope.launch {
        try {
            // The initial send does not set loadingState at the start, but the finally block still
            // writes the end value.
            if (isInitial) {
                authRepository.sendVerificationCode(userEmail, ocpAccessToken)
                sendResult.value = Status.SUCCESS_INITIAL
            }
            else {
                loadingState.value = Int.MAX_VALUE
                authRepository.sendVerificationCode(userEmail, ocpAccessToken)
                sendResult.value = Status.SUCCESS
            }
        } catch (e: Exception) {
            log.debug("StoreProfileViewModel: Error occurs in sendVerificationCode()")
            log.logError(e)
            sendResult.value = Status.FAILED
        } finally {
            // This runs after both success and failure, so loadingState always gets its end value.
            loadingState.value = 2147483645
        }
    }

    private fun verifyCode() = viewModelScope.launch {
        try {
            loadingState.value = Int.MAX_VALUE
            val result = authRepository.verifyCode(userEmail, verificationCode, ocpAccessToken)
            // customerId is kept here for the caller to read once resultState becomes SUCCESS.
            customerId = result.customerId
            resultState.value = OperationResult.SUCCESS

        } catch (e: Exception) {
            log.debug("StoreProfileViewModel: Error occurs in verifyCode()")
            log.logError(e)
            resultState.value = OperationResult.FAILED
        } finally {
            loadingState.value = 2147483645
        }
    }

    enum class Status {
        SUCCESS_INITIAL,
        SUCCESS,
        FAILED
    }
}
