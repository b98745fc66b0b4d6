/*
 * Holds the state of the login form. The view writes email and password, calls attemptLogin, and
 * observes LiveData for per-field error message resource ids, the login state and the error
 * banner's visibility. attemptLogin validates both fields. Only when both pass does it start a
 * coroutine that calls the repository and moves loginState from LOADING to either SUCCESSFUL_LOGIN
 * or LOGIN_ERROR. A failure is mapped to a message resource and then logged.
 */
package login

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.repository.MemberAuthRepository
import kotlinx.coroutines.launch

class LoginViewModel(
    private val authRepository: MemberAuthRepository,
    private val log: Logger
) : ViewModel() {
    val emailError = MutableLiveData<Int>()
    val passwordError = MutableLiveData<Int>()
    val loginError = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val loginState = MutableLiveData<LoginState>()
    var email = ""
    var password = ""

    /**
     * The blank check comes before the format check, so an empty or whitespace-only email reports
     * required_field rather than invalid_email. A valid email sets R.string.empty to clear any
     * earlier message.
     */
    private fun validateEmail(): Boolean {
        return when {
            email.isBlank() -> {
                emailError.value = R.string.required_field
                false
            }
            !InputValidator.isValidEmail(email) -> {
                emailError.value = R.string.invalid_email
                false
            }
            else -> {
                emailError.value = R.string.empty
                true
            }
        }
    }

    /**
     * The password is only checked for blankness; its length and content are not validated.
     */
    private fun validatePassword(): Boolean {
        return when {
            password.isBlank() -> {
                passwordError.value = R.string.required_field
                false
            }
            else -> {
                passwordError.value = R.string.empty
                true
            }
        }
    }

    fun attemptLogin() {
        // Both validations run so every field gets its error state.
        val isEmailValid = validateEmail()
        val isPasswordValid = validatePassword()
        if (isEmailValid && isPasswordValid) {
            login()
        }
    }

    private fun login() {
        // viewModelScope cancels this work when the ViewModel is cleared. Its main-thread
        // dispatcher is what allows these direct LiveData value writes.
        viewModelScope.launch {
            try {
                loginState.value = LoginState.LOADING
                authRepository.login(email, password)
                // This line is reached only if login returns without throwing.
                loginState.value = LoginState.SUCCESSFUL_LOGIN
            } catch (e: Exception) {
                loginState.value = LoginState.LOGIN_ERROR
                showLoginError(e)
                log.logError(e)
            }
        }
    }

    private fun showLoginError(e: Exception) {
        // Only this error path writes errorVisibility; a successful login leaves it untouched.
        errorVisibility.value = View.VISIBLE
        // The two repository exception types get their own messages, and any other exception gets
        // the generic message.
        loginError.value = when (e) {
            is MemberAuthRepository.UnauthorizedException -> R.string.incorrect_username_or_password
            is MemberAuthRepository.TooManyAttemptsException -> R.string.too_many_failed_attempts
            else -> R.string.generic_error_message
        }
    }

    enum class LoginState {
        LOADING,
        SUCCESSFUL_LOGIN,
        LOGIN_ERROR
    }
}
