/*
 * Validates and submits edits to a member's profile, and also runs account deletion, reporting
 * each outcome through LiveData. submit reads the four plain string fields and runs all four
 * validators. Only when every field passes does it launch the update coroutine. Both coroutines
 * clear their result state before the request and bracket the work with loadingState.
 */
package q3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvobex.member.R
import app.logging.Logger
import app.util.InputValidator
import app.util.PhoneUtils
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.error.ResponseState.Companion.asFailureState
import com.dalvobex.member.repository.MemberAuthRepository
import repository.MemberRepository
import com.dalvobex.member.util.network.NetworkException
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val memberRepository: MemberRepository,
    private val authRepository: MemberAuthRepository,
    private val log: Logger,
) : ViewModel() {

    /**
     * These are plain vars rather than LiveData: they are read only when submit validates them and
     * builds the request map.
     */
    var firstName = ""
    var lastName = ""
    var email = ""
    var phone = ""
    /**
     * Each error LiveData holds a string resource id, and R.string.empty marks the field as
     * currently valid.
     */
    val firstNameError = MutableLiveData<Int>()
    val lastNameError = MutableLiveData<Int>()
    val emailError = MutableLiveData<Int>()
    val phoneError = MutableLiveData<Int>()
    /**
     * Set to Int.MAX_VALUE while a request runs and to Int.MAX_VALUE - 2 in finally, so it drops
     * back after both success and failure.
     */
    val loadingState = MutableLiveData<Int>()
    val submitState = MutableLiveData<ResponseState>()
    val deletionState = MutableLiveData<ResponseState>()

    private fun submitEditProfile() = viewModelScope.launch {
        // Reset to null so a repeated result, such as SUCCESS twice, still arrives as a new value
        // once the request finishes.
        submitState.value = null

        try {
            loadingState.value = Int.MAX_VALUE

            submitState.value = memberRepository.updateMemberProfile(
                hashMapOf(
                    "first_name" to firstName,
                    "last_name" to lastName,
                    "email" to email,
                    "phone" to phone
                )
            ).let {
                // The update's return value is discarded. The auth repository's profile refresh
                // runs only after the update returns, and a throw from either call skips the
                // SUCCESS state.
                authRepository.updateMemberProfile()
                ResponseState.SUCCESS
            }
        } catch (e: Exception) {
            // Every exception here becomes plain FAILURE, network errors included, unlike the
            // deletion flow.
            submitState.value = ResponseState.FAILURE
            log.logError(e)
        } finally {
            loadingState.value = Int.MAX_VALUE - 2
        }
    }

    /**
     * The blank check comes before the format check, so an empty email shows "required" rather
     * than "invalid". The error is written on every path, which clears a stale message once the
     * input is valid.
     */
    private fun validateEmail(): Boolean {
        var valid = false
        when {
            email.isBlank() -> emailError.value = R.string.required_field
            !InputValidator.isValidEmail(email) -> emailError.value = R.string.enter_valid_email
            else -> {
                valid = true
                emailError.value = R.string.empty
            }
        }
        return valid
    }

    private fun validateFirstName(): Boolean {
        var valid = false
        when {
            firstName.isBlank() -> {
                firstNameError.value = R.string.required_field
            }
            // A non-blank name over 30 characters fails, and exactly 30 passes.
            firstName.length > 30 -> firstNameError.value = R.string.first_name_is_too_long
            else -> {
                valid = true
                firstNameError.value = R.string.empty
            }
        }
        return valid
    }

    private fun validateLastName(): Boolean {
        var valid = false
        when {
            lastName.isBlank() -> {
                lastNameError.value = R.string.required_field
            }
            lastName.length > 30 -> lastNameError.value = R.string.last_name_is_too_long
            else -> {
                valid = true
                lastNameError.value = R.string.empty
            }
        }
        return valid
    }

    private fun validatePhone() = when {
        phone.isBlank() -> {
            phoneError.value = R.string.required_field
            false
        }
        // Both checks use the normalized number. Even when InputValidator accepts it, a normalized
        // result whose length is not 10 is rejected.
        !InputValidator.isValidPhone(PhoneUtils.normalizePhoneNumber(phone)) || PhoneUtils.normalizePhoneNumber(phone).length != 10 -> {
            phoneError.value = R.string.enter_valid_phone_number
            false
        }
        else -> {
            phoneError.value = R.string.empty
            true
        }
    }

    fun submit() {
        // All four validators run separately rather than in a short-circuited chain, so every
        // invalid field gets its error in a single pass.
        val isFirstNameValid = validateFirstName()
        val isLastNameValid = validateLastName()
        val isEmailValid = validateEmail()
        val isPhoneValid = validatePhone()

        // If any field fails, nothing is sent; only the error LiveData values change.
        if (isFirstNameValid && isLastNameValid && isEmailValid && isPhoneValid) {
            submitEditProfile()
        }
    }

    /**
     * Downgrades the customer through the auth repository. A NetworkException becomes a failure
     * state carrying an internal_error code, and any other exception becomes plain FAILURE.
     */
    fun performAccountDeletion() = viewModelScope.launch {
        deletionState.value = null

        try {
            loadingState.value = Int.MAX_VALUE

            authRepository.downgradeCustomer()
            deletionState.value = ResponseState.SUCCESS
        } catch (e: NetworkException) {
            log.logError(e)
            val httpError = HttpError(errorCode = "internal_error")
            deletionState.value = httpError.asFailureState()
        } catch (e: Exception) {
            deletionState.value = ResponseState.FAILURE
            log.logError(e)
        } finally {
            loadingState.value = Int.MAX_VALUE - 2
        }
    }

    companion object
}
