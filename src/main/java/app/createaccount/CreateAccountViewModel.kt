/*
 * Runs a sign-up form: it holds the entered fields, checks them into LiveData flags that the view
 * observes, and on submit creates the member and then logs in. screenState drives the form and
 * loading visibility through an observer registered in init. submit checks the form first and only
 * then calls createAccount. createAccount sets LOADING, fetches a session id, creates the member
 * and logs in. It ends in FINISHED on success, or in INPUT or ERROR depending on the exception.
 */
package app.createaccount

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.data.model.createaccount.CreateAccountRequestBody
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.repository.CreateMemberRepository
import com.dalvobex.member.repository.MemberAuthRepository
import com.dalvobex.member.repository.TrustEvRepository
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val createMemberRepository: CreateMemberRepository,
    private val authRepository: MemberAuthRepository,
    private val trustEvRepository: TrustEvRepository,
    private val logger: Logger
) : ViewModel() {

    /**
     * Null means no choice has been made, and isFormValid then shows genderErrorVisibility and
     * fails.
     */
    var gender: GenderClothingPreference? = null
    var profileAnswers: ProfileAnswers? = null
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var password: String = ""

    //region live data
    val emailErrorMessage = MutableLiveData<Int>()
    /**
     * Each of these four flags mirrors one password rule in validatePassword, so the view can mark
     * each rule separately.
     */
    val passwordNoSpaces = MutableLiveData<Boolean>()
    val passwordHasLetters = MutableLiveData<Boolean>()
    val passwordHasDigits = MutableLiveData<Boolean>()
    val passwordLongEnough = MutableLiveData<Boolean>()
    val genderErrorVisibility = MutableLiveData(View.GONE)
    val formErrorVisibility = MutableLiveData(View.GONE)
    /**
     * Set visible only when the email is already in use; any other failure hides it.
     */
    val errorVisibility = MutableLiveData(View.GONE)
    val formVisibility = MutableLiveData<Int>()
    val loadingVisibility = MutableLiveData<Int>()
    //endregion

    val screenState = MutableLiveData<ScreenState>() //Triggers UI state

    /**
     * Registering the observer before setting INPUT means the first state already sets
     * formVisibility.
     */
    init {
        screenState.observeForever(::onScreenStateChanged)
        screenState.value = ScreenState.INPUT
    }

    /**
     * Both views are reset to GONE first, so exactly one of form or loading is visible after any
     * change; null is handled like FINISHED.
     */
    private fun onScreenStateChanged(screenState: ScreenState?) {
        formVisibility.value = View.GONE
        loadingVisibility.value = View.GONE
        when (screenState) {
            CreateAccountViewModel.ScreenState.INPUT ->
                formVisibility.value = View.VISIBLE
            CreateAccountViewModel.ScreenState.ERROR ->
                formVisibility.value = View.VISIBLE
            CreateAccountViewModel.ScreenState.LOADING ->
                loadingVisibility.value = View.VISIBLE
            CreateAccountViewModel.ScreenState.FINISHED, null ->
                loadingVisibility.value = View.VISIBLE
        }
    }

    /**
     * validateEmail and validatePassword both always run, because neither sits on the right of a
     * short-circuited &&, so every indicator refreshes on each submit.
     */
    private fun isFormValid(): Boolean {
        genderErrorVisibility.value = if (gender == null) View.VISIBLE else View.GONE
        val isEmailAndGenderValid = validateEmail() && gender != null
        return validatePassword() && isEmailAndGenderValid
    }

    fun validateEmail(): Boolean {
        var isValid = InputValidator.isValidEmail(email)

        emailErrorMessage.value = if (isValid) {
            R.string.empty
        } else {
            R.string.create_account_email_error
        }

        return isValid
    }

    /**
     * Every rule is evaluated and published even after an earlier one fails. For example, "abc
     * def" gives no spaces false, letters true, digits false and long enough true (7 characters),
     * so the result is invalid.
     */
    fun validatePassword(): Boolean {
        var isValid = true

        (!password.contains(" ")).also {
            isValid = isValid && it
            passwordNoSpaces.value = it
        }

        InputValidator.containsLetter(password).also {
            isValid = isValid && it
            passwordHasLetters.value = it
        }

        InputValidator.containsDigit(password).also {
            isValid = isValid && it
            passwordHasDigits.value = it
        }

        (password.length >= 7).also {
            isValid = isValid && it
            passwordLongEnough.value = it
        }

        formErrorVisibility.value = if (isValid) View.GONE else View.VISIBLE

        return isValid
    }

    fun submit() {
        if (isFormValid()) {
            createAccount()
        }
    }

    /**
     * A failure at any step skips the later ones, so login only runs after createMember returns.
     */
    private fun createAccount() {
        viewModelScope.launch {
            try {
                screenState.value = ScreenState.LOADING
                val sessionId2 = trustEvRepository.getSessionId()
                createMemberRepository.createMember(
                    CreateAccountRequestBody(
                        email = email,
                        password = password,
                        firstName = firstName,
                        lastName = lastName,
                        genderClothingPreference = gender?.jsonValue ?: GenderClothingPreference.WOMEN.jsonValue,
                        profileAnswers = profileAnswers,
                        trustEVSessionId = sessionId2)
                )
                // Logs in with the same email and password that were just registered.
                authRepository.login(
                    username = email,
                    password = password
                )
                screenState.value = ScreenState.FINISHED
            } catch (emailException: CreateMemberRepository.EmailAlreadyInUseException) {
                // This exception returns the user to INPUT with the email error shown, so the
                // address can be edited and submitted again.
                logger.logError(emailException)
                errorVisibility.value = View.VISIBLE
                screenState.value = ScreenState.INPUT
            } catch (e: Exception) {
                // Any other failure moves to ERROR, which onScreenStateChanged still shows as the
                // visible form.
                logger.logError(e)
                errorVisibility.value = View.GONE
                screenState.value = ScreenState.ERROR
            }
        }
    }

    companion object {
    }

    /**
     * Each value maps in onScreenStateChanged to either the form or the loading view.
     */
    enum class ScreenState {
        INPUT,
        LOADING,
        ERROR,
        FINISHED
    }
}
