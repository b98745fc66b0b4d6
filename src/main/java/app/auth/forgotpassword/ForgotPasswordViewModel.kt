/*
 * Holds the email typed on the forgot-password screen and publishes a message resource and a load
 * state as LiveData. validateAndSubmit checks the email first and starts the request only when the
 * check passes. The request runs in viewModelScope, so it is cancelled with the view model, and
 * loadState moves from LOADING to SUCCESS or ERROR.
 */
package app.auth.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.repository.MemberAuthRepository
import kotlinx.coroutines.launch

/**
 * Validates the email, then asks the server to send the member a reset-password link.
 */
class ForgotPasswordViewModel(
    private val authRepository: MemberAuthRepository,
    private val log: Logger
) : ViewModel() {
    var email = ""
    val messageResId = MutableLiveData<Int>()
    val loadState = MutableLiveData<LoadState>()

    private fun validateEmail(): Boolean {
        // setValue is used, so this must be called on the main thread.
        messageResId.value = when {
            email.isBlank() -> R.string.required_field
            !InputValidator.isValidEmail(email) -> R.string.invalid_email
            else -> R.string.empty
        }
        // Valid exactly when the chosen message is R.string.empty; for example, "   " is blank, so
        // the message becomes required_field and false is returned.
        return messageResId.value == R.string.empty
    }

    fun validateAndSubmit() {
        if (!validateEmail()) return
        viewModelScope.launch {
            try {
                loadState.value = LoadState.LOADING
                authRepository.submitForgotPassword(email)
                loadState.value = LoadState.SUCCESS
            } catch (e: Exception) {
                log.logError(e)
                loadState.value = LoadState.ERROR
            }
        }
    }

    enum class LoadState {
        LOADING,
        SUCCESS,
        ERROR
    }
}
